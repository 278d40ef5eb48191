/*
 * Carries the result of a user action on a video item, such as a praise or collect: the item id
 * plus praise, collect and subscribe counts, held as long values in plain get/set pairs with no
 * logic.
 */
package com.dalvinia.common.entity;

/**
 * 一个实体，用于接收与用户操作相关的参数：例：点赞，收藏等
 */
public class ActionEntity {
    private int vcId;
    private long vcPraiseCount;
    private long vcCollectCount;
    private long subscribeCount;

    public int getVcId() {
        return vcId;
    }

    public void setVcId(int vcId) {
        this.vcId = vcId;
    }

    public long getVcPraiseCount() {
        return vcPraiseCount;
    }

    public void setVcPraiseCount(long vcPraiseCount) {
        this.vcPraiseCount = vcPraiseCount;
    }

    public long getVcCollectCount() {
        return vcCollectCount;
    }

    public void setVcCollectCount(long vcCollectCount) {
        this.vcCollectCount = vcCollectCount;
    }

    public long getSubscribeCount() {
        return subscribeCount;
    }

    public void setSubscribeCount(long subscribeCount) {
        this.subscribeCount = subscribeCount;
    }
}
