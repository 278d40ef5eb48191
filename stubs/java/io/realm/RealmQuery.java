// Stand-in for Realm 0.82's io.realm.RealmQuery: equality conditions on String fields, findFirst, findAll.
package io.realm;

import io.realm.internal.ColumnType;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private final Table table;
    private final List<Long> columns = new ArrayList<Long>();
    private final List<String> values = new ArrayList<String>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        table = realm.getTable(clazz);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        long column = table.getColumnIndex(fieldName);
        if (column < 0) {
            throw new IllegalArgumentException(String.format("Field '%s' does not exist.", fieldName));
        }
        if (table.getColumnType(column) != ColumnType.STRING) {
            throw new IllegalArgumentException(String.format("Field '%s': type mismatch. Was STRING, expected %s.", fieldName, table.getColumnType(column)));
        }
        columns.add(column);
        values.add(value);
        return this;
    }

    /** The first row, in table order, meeting every condition; null when none does. */
    public E findFirst() {
        List<E> found = find(1);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Every row meeting the conditions, in table order. */
    public List<E> findAll() {
        // This returns a plain list fixed when the query runs; Realm 0.82 returns a RealmResults
        // that follows later changes to the table.
        return find(Long.MAX_VALUE);
    }

    private List<E> find(long most) {
        realm.checkIfValid();
        List<E> found = new ArrayList<E>();
        rows:
        for (long i = 0; i < table.size() && found.size() < most; i++) {
            for (int c = 0; c < columns.size(); c++) {
                if (!table.getUncheckedRow(i).getString(columns.get(c)).equals(values.get(c))) {
                    continue rows;
                }
            }
            found.add(realm.get(clazz, i));
        }
        return found;
    }
}
