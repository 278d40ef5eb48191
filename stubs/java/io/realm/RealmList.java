// Stand-in for Realm 0.82's io.realm.RealmList: a plain list for standalone objects, or a view of a
// stored link list for managed ones (elements added to it are copied into the Realm if needed).
package io.realm;

import io.realm.internal.LinkView;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmList<E extends RealmObject> extends AbstractList<E> {
    private final Class<E> clazz;
    private final LinkView view;
    private final Realm realm;
    private final List<E> plain;

    public RealmList() {
        this(null, null, null);
    }

    RealmList(Class<E> clazz, LinkView view, Realm realm) {
        this.clazz = clazz;
        this.view = view;
        this.realm = realm;
        plain = view == null ? new ArrayList<E>() : null;
    }

    @Override
    public E get(int location) {
        return view == null ? plain.get(location) : realm.get(clazz, view.getTargetRowIndex(location));
    }

    @Override
    public int size() {
        return view == null ? plain.size() : (int) view.size();
    }

    @Override
    public void add(int location, E object) {
        if (view == null) {
            plain.add(location, object);
        } else {
            view.insert(location, managed(object).row.getIndex());
        }
    }

    @Override
    public E set(int location, E object) {
        if (view == null) {
            return plain.set(location, object);
        }
        E old = get(location);
        view.set(location, managed(object).row.getIndex());
        return old;
    }

    @Override
    public E remove(int location) {
        if (view == null) {
            return plain.remove(location);
        }
        E old = get(location);
        view.remove(location);
        return old;
    }

    @Override
    public void clear() {
        if (view == null) {
            plain.clear();
        } else {
            view.clear();
        }
    }

    private E managed(E object) {
        if (object == null) {
            throw new IllegalArgumentException("RealmList does not accept null values");
        }
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return realm.getTable(object.getClass()).hasPrimaryKey() ? realm.copyToRealmOrUpdate(object) : realm.copyToRealm(object);
    }
}
