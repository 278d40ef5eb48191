/*
 * Plain cell of the channel grid, not stored in the Realm, built in code from a sub-channel and
 * the group it belongs to.
 */
package com.dalvinia.common.entity;

/**
 * 频道网格中的一格：子频道id，所属分组名(theme)，子频道名(category)，同一分组共用一个headerId
 */
public class ChannelEntity {
    private int channelId;
    private String theme;
    private String category;
    /**
     * Stays 0 until setHeaderId is called; all cells of one group must be given the same value.
     */
    private int headerId;

    public ChannelEntity(int channelId, String theme, String category) {
        this.channelId = channelId;
        this.theme = theme;
        this.category = category;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getTheme() {
        return theme;
    }

    public String getCategory() {
        return category;
    }

    public int getHeaderId() {
        return headerId;
    }

    public void setHeaderId(int headerId) {
        this.headerId = headerId;
    }
}
