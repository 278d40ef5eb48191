/*
 * Realm row for one sub-channel, filled from JSON by field name, so the field names must match the
 * server's keys.
 */
package com.dalvinia.common.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * A sub-channel (category) of a channel group; its cId is the channelId of the channel lists.
 */
@RealmClass
public class ChannelChild extends RealmObject {
    /**
     * Primary key: when written with copyToRealmOrUpdate, as RealmHelper does, an object with a
     * cId that is already stored replaces that row instead of adding one.
     */
    @PrimaryKey
    private int cId;
    private String cName;
    private int cParentId;
    private int cSort;

    public ChannelChild() {
    }

    public int getcId() {
        return cId;
    }

    public void setcId(int cId) {
        this.cId = cId;
    }

    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public int getcParentId() {
        return cParentId;
    }

    public void setcParentId(int cParentId) {
        this.cParentId = cParentId;
    }

    public int getcSort() {
        return cSort;
    }

    public void setcSort(int cSort) {
        this.cSort = cSort;
    }
}
