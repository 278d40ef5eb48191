/*
 * Realm row for one channel group, bound by field name from the channel-list answer and stored
 * inside ChannelResponse together with its sub-channels.
 */
package com.dalvinia.common.entity;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * A channel group (theme) and its sub-channels.
 */
@RealmClass
public class ChannelGroup extends RealmObject {
    /**
     * Primary key, so storing a group whose cId is already in the Realm replaces that row rather
     * than adding a second one.
     */
    @PrimaryKey
    private int cId;
    private String cName;
    private int cParentId;
    private int cSort;
    /**
     * Null when the JSON has no childChannel key, because the field has no initial value; check it
     * before iterating.
     */
    private RealmList<ChannelChild> childChannel;

    public ChannelGroup() {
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

    public RealmList<ChannelChild> getChildChannel() {
        return childChannel;
    }

    public void setChildChannel(RealmList<ChannelChild> childChannel) {
        this.childChannel = childChannel;
    }
}
