// Stand-in for Realm 0.82's io.realm.internal.Table: columns and rows held in memory. A row is an
// Object[] of cells (Long, String, the linked row's Object[] or null, or a List of linked rows).
package io.realm.internal;

import io.realm.exceptions.RealmException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Table {
    public static final long NO_MATCH = -1;
    public static final long NO_PRIMARY_KEY = -2;

    final ImplicitTransaction group;
    final List<Object[]> rows = new ArrayList<Object[]>();
    private final String name;
    private final List<String> names = new ArrayList<String>();
    private final List<ColumnType> types = new ArrayList<ColumnType>();
    private final List<Table> targets = new ArrayList<Table>();
    private final Set<Long> indexed = new HashSet<Long>();
    private long primaryKey = NO_PRIMARY_KEY;

    Table(ImplicitTransaction group, String name) {
        this.group = group;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public long addColumn(ColumnType type, String name) {
        return addColumnLink(type, name, null);
    }

    public long addColumnLink(ColumnType type, String name, Table target) {
        names.add(name);
        types.add(type);
        targets.add(target);
        return names.size() - 1;
    }

    /** "" or null means no primary key. */
    public void setPrimaryKey(String columnName) {
        primaryKey = columnName == null || columnName.isEmpty() ? NO_PRIMARY_KEY : getColumnIndex(columnName);
    }

    public long getPrimaryKey() {
        return primaryKey;
    }

    public boolean hasPrimaryKey() {
        return primaryKey >= 0;
    }

    public void addSearchIndex(long columnIndex) {
        indexed.add(columnIndex);
    }

    public boolean hasSearchIndex(long columnIndex) {
        return indexed.contains(columnIndex);
    }

    public long getColumnCount() {
        return names.size();
    }

    public String getColumnName(long columnIndex) {
        return names.get((int) columnIndex);
    }

    public long getColumnIndex(String columnName) {
        return names.indexOf(columnName);
    }

    public ColumnType getColumnType(long columnIndex) {
        return types.get((int) columnIndex);
    }

    public Table getLinkTarget(long columnIndex) {
        return targets.get((int) columnIndex);
    }

    public boolean hasSameSchema(Table table) {
        if (table == null) {
            throw new IllegalArgumentException("The argument cannot be null");
        }
        return names.equals(table.names) && types.equals(table.types);
    }

    public long size() {
        return rows.size();
    }

    public long findFirstLong(long columnIndex, long value) {
        return findFirst(columnIndex, value);
    }

    public long findFirstString(long columnIndex, String value) {
        return findFirst(columnIndex, value);
    }

    private long findFirst(long columnIndex, Object value) {
        for (int i = 0; i < rows.size(); i++) {
            if (value.equals(rows.get(i)[(int) columnIndex])) {
                return i;
            }
        }
        return NO_MATCH;
    }

    public Row getUncheckedRow(long index) {
        return new Row(this, rows.get((int) index));
    }

    /** Adds a row of default values: 0, "", no link, an empty link list. */
    public long addEmptyRow() {
        group.checkWritable();
        Object[] cells = new Object[names.size()];
        for (int i = 0; i < cells.length; i++) {
            ColumnType type = types.get(i);
            cells[i] = type == ColumnType.INTEGER ? (Object) 0L : type == ColumnType.STRING ? "" : type == ColumnType.LINK_LIST ? new ArrayList<Object[]>() : null;
        }
        if (hasPrimaryKey()) {
            checkUnique(cells[(int) primaryKey], null);
        }
        rows.add(cells);
        return rows.size() - 1;
    }

    public long addEmptyRowWithPrimaryKey(Object primaryKeyValue) {
        Object value;
        if (getColumnType(primaryKey) == ColumnType.STRING) {
            if (!(primaryKeyValue instanceof String)) {
                throw new IllegalArgumentException("Primary key value is not a String: " + primaryKeyValue);
            }
            value = primaryKeyValue;
        } else {
            try {
                value = Long.parseLong(String.valueOf(primaryKeyValue));
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("Primary key value is not a long: " + primaryKeyValue);
            }
        }
        checkUnique(value, null);
        long index = addEmptyRow();
        rows.get((int) index)[(int) primaryKey] = value;
        return index;
    }

    private void checkUnique(Object value, Object[] owner) {
        long found = findFirst(primaryKey, value);
        if (found != NO_MATCH && rows.get((int) found) != owner) {
            throw new RealmException("Primary key constraint broken. Value already exists: " + value);
        }
    }

    void set(Object[] cells, long columnIndex, Object value) {
        group.checkWritable();
        if (columnIndex == primaryKey) {
            checkUnique(value, cells);
        }
        cells[(int) columnIndex] = value;
    }

    /** Removes every row; links from other tables to them are dropped. */
    public void clear() {
        group.checkWritable();
        for (Table table : group.tables.values()) {
            for (int c = 0; c < table.targets.size(); c++) {
                if (table.targets.get(c) != this) {
                    continue;
                }
                for (Object[] cells : table.rows) {
                    if (cells[c] instanceof List) {
                        ((List<?>) cells[c]).clear();
                    } else {
                        cells[c] = null;
                    }
                }
            }
        }
        rows.clear();
    }
}
