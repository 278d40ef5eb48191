/*
 * Realm-persisted record of one comment, mirroring the JSON keys quoted above each field, with
 * plain get/set pairs and no logic. It has no @PrimaryKey, so Realm has nothing to match on and
 * storing the same vcmId twice gives two rows.
 */
package com.dalvinia.common.entity;

import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

@RealmClass
public class CommentEntity extends RealmObject {

    //   "vcmId":5,
    private int vcmId;
    //    "vcmTitle":"两面",
    private String vcmTitle;
    //    "vcmContent":"教的很好",
    private String vcmContent;
    //    "vcmUserId":402,
    private int vcmUserId;
    //    "vcmCreateTime"
    private String vcmCreateTime;
    //    "vcmVId":4,
    private int vcmVId;
    //    "vcmUserName":""
    private String vcmUserName;

    /**
     * Unlike the fields above, link has no sample JSON key beside it, and it is not filled by
     * anything in this class.
     */
    private String link;
    /**
     * Realm requires a public no-argument constructor on model classes, so this stays even though
     * it is empty.
     */
    public CommentEntity() {
    }

    public int getVcmId() {
        return vcmId;
    }

    public void setVcmId(int vcmId) {
        this.vcmId = vcmId;
    }

    public String getVcmTitle() {
        return vcmTitle;
    }

    public void setVcmTitle(String vcmTitle) {
        this.vcmTitle = vcmTitle;
    }

    public String getVcmContent() {
        return vcmContent;
    }

    public void setVcmContent(String vcmContent) {
        this.vcmContent = vcmContent;
    }

    public int getVcmUserId() {
        return vcmUserId;
    }

    public void setVcmUserId(int vcmUserId) {
        this.vcmUserId = vcmUserId;
    }

    /**
     * The creation time stays the raw JSON string; nothing here parses or checks its format.
     */
    public String getVcmCreateTime() {
        return vcmCreateTime;
    }

    public void setVcmCreateTime(String vcmCreateTime) {
        this.vcmCreateTime = vcmCreateTime;
    }

    public int getVcmVId() {
        return vcmVId;
    }

    public void setVcmVId(int vcmVId) {
        this.vcmVId = vcmVId;
    }

    public String getVcmUserName() {
        return vcmUserName;
    }

    public void setVcmUserName(String vcmUserName) {
        this.vcmUserName = vcmUserName;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
