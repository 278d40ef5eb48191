/*
 * Fetches the video cards for one channel in a given sort order, hands the parsed result to the
 * LoadCallBack, and caches it in Realm keyed by the request URL.
 */
package com.dalvinia.photograph.model;

import android.os.Handler;

import com.dalvinia.common.api.VolleyApi;
import com.dalvinia.common.entity.RecommendCardEntity;
import com.dalvinia.common.httpcallback.LoadCallBack;
import com.dalvinia.common.realmImp.RealmHelper;
import com.dalvinia.common.util.PhotographUrl;
import com.dalvinia.common.util.ToastUtile;

public class ChannelSortModel{
    private VolleyApi volleyApi;
    private LoadCallBack loadCallBack;
    public ChannelSortModel(LoadCallBack loadcallback) {
        volleyApi = new VolleyApi(false);
        this.loadCallBack = loadcallback;
    }

    /**
     * Each channelId and sortType pair yields its own URL, so every combination is cached as a
     * separate record.
     */
    public void getFromNet( int channelId, int sortType) {
        final String url = PhotographUrl.getChannelOperationUrl(channelId, sortType);
        volleyApi.getRequestData(url, RecommendCardEntity.class, false, new VolleyApi.CallBackListener() {

            @Override
            public void callBack(final Object data, int statusCode) {
                // Runs before the status check, so the callback also receives whatever data
                // arrives on failure, possibly null.
                loadCallBack.loadFinished(data);
                if (statusCode == 200 && data != null) {
                    // The Realm write is posted to the Looper of the thread running this callback,
                    // so it happens after loadFinished and this callback have returned.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            RecommendCardEntity channelOperateEntity=(RecommendCardEntity)data;
                            channelOperateEntity.setPrimaryKey(url);
                            RealmHelper.getInstance().createOrUpdateDbFromObj(channelOperateEntity, RecommendCardEntity.class.getName(), "ACT_CREATE", "SOURCE_NET");
                        }
                    });

                } else {
                    ToastUtile.getInstance().showLoadFailToast();
                }
            }

        });
    }
}
