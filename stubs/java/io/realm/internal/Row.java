// Stand-in for Realm 0.82's io.realm.internal.Row/UncheckedRow: one row's cells, read and written
// by column index.
package io.realm.internal;

import java.util.List;

public class Row {
    private final Table table;
    private final Object[] cells;

    Row(Table table, Object[] cells) {
        this.table = table;
        this.cells = cells;
    }

    public Table getTable() {
        return table;
    }

    /** The row's current position in its table, -1 once removed. */
    public long getIndex() {
        return table.rows.indexOf(cells);
    }

    public boolean isAttached() {
        return getIndex() >= 0;
    }

    public long getLong(long columnIndex) {
        return (Long) cells[(int) columnIndex];
    }

    public void setLong(long columnIndex, long value) {
        table.set(cells, columnIndex, value);
    }

    public String getString(long columnIndex) {
        return (String) cells[(int) columnIndex];
    }

    public void setString(long columnIndex, String value) {
        if (value == null) {
            throw new IllegalArgumentException("Null String is not allowed.");
        }
        table.set(cells, columnIndex, value);
    }

    @SuppressWarnings("unchecked")
    public LinkView getLinkList(long columnIndex) {
        return new LinkView(table.group, table.getLinkTarget(columnIndex), (List<Object[]>) cells[(int) columnIndex]);
    }

    public boolean isNullLink(long columnIndex) {
        return cells[(int) columnIndex] == null;
    }

    public long getLink(long columnIndex) {
        return table.getLinkTarget(columnIndex).rows.indexOf(cells[(int) columnIndex]);
    }

    public void setLink(long columnIndex, long targetRowIndex) {
        table.set(cells, columnIndex, table.getLinkTarget(columnIndex).rows.get((int) targetRowIndex));
    }

    public void nullifyLink(long columnIndex) {
        table.set(cells, columnIndex, null);
    }
}
