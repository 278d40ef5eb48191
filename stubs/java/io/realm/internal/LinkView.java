// Stand-in for Realm 0.82's io.realm.internal.LinkView: a stored list of links to rows of a table.
package io.realm.internal;

import java.util.List;

public class LinkView {
    private final ImplicitTransaction group;
    private final Table target;
    private final List<Object[]> links;

    LinkView(ImplicitTransaction group, Table target, List<Object[]> links) {
        this.group = group;
        this.target = target;
        this.links = links;
    }

    public long size() {
        return links.size();
    }

    public boolean isEmpty() {
        return links.isEmpty();
    }

    public long getTargetRowIndex(long pos) {
        return target.rows.indexOf(links.get((int) pos));
    }

    public void add(long targetRowIndex) {
        insert(links.size(), targetRowIndex);
    }

    public void insert(long pos, long targetRowIndex) {
        group.checkWritable();
        links.add((int) pos, target.rows.get((int) targetRowIndex));
    }

    public void set(long pos, long targetRowIndex) {
        group.checkWritable();
        links.set((int) pos, target.rows.get((int) targetRowIndex));
    }

    public void remove(long pos) {
        group.checkWritable();
        links.remove((int) pos);
    }

    public void clear() {
        group.checkWritable();
        links.clear();
    }
}
