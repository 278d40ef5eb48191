package com.dalvinia.photograph.activity;

import com.dalvinia.common.entity.VideoGatherEntity;

/**
 * The stored videos the user has collected (isCollect 1); no list endpoint exists.
 */
public class MyCollectActivity extends SearchResultActivity {

    @Override
    protected String getTitleText() {
        return "我的收藏";
    }

    @Override
    protected boolean isShown(VideoGatherEntity video) {
        return video.getIsCollect() == 1;
    }
}
