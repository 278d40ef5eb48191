// Stand-in for Realm 0.82's io.realm.RealmQuery: equality conditions on String fields, findFirst.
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
        realm.checkIfValid();
        rows:
        for (long i = 0; i < table.size(); i++) {
            for (int c = 0; c < columns.size(); c++) {
                if (!table.getUncheckedRow(i).getString(columns.get(c)).equals(values.get(c))) {
                    continue rows;
                }
            }
            return realm.get(clazz, i);
        }
        return null;
    }
}
