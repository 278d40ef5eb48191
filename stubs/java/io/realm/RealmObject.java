// Stand-in for Realm 0.82's io.realm.RealmObject: base of the models; a managed object has a row.
package io.realm;

import io.realm.internal.Row;

public abstract class RealmObject {
    // transient: JSON binding by field (Gson) leaves them alone.
    protected transient Row row;
    protected transient Realm realm;

    public boolean isValid() {
        return row != null && row.isAttached();
    }
}
