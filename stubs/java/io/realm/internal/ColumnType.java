// Stand-in for Realm 0.82's io.realm.internal.ColumnType: the column kinds the models use.
package io.realm.internal;

public enum ColumnType {
    INTEGER, STRING, LINK, LINK_LIST
}
