// Stand-in for Realm 0.82's io.realm.internal.ImplicitTransaction: here the in-memory store itself
// (its tables by name and whether a write transaction is open).
package io.realm.internal;

import java.util.HashMap;
import java.util.Map;

public class ImplicitTransaction {
    final Map<String, Table> tables = new HashMap<String, Table>();
    private final String path;
    private boolean writable;

    public ImplicitTransaction(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean hasTable(String name) {
        return tables.containsKey(name);
    }

    /** Returns the named table, creating it (only inside a write transaction) when it is missing. */
    public Table getTable(String name) {
        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException("Invalid name. Name must be a non-empty String.");
        }
        Table table = tables.get(name);
        if (table == null) {
            if (!writable) {
                throw new IllegalStateException("Requested table is not in this Realm. Creating it requires a transaction: " + name);
            }
            table = new Table(this, name);
            tables.put(name, table);
        }
        return table;
    }

    public boolean isWritable() {
        return writable;
    }

    public void promoteToWrite() {
        writable = true;
    }

    public void commitAndContinueAsRead() {
        writable = false;
    }

    void checkWritable() {
        if (!writable) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }
}
