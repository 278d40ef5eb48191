/*
 * Fetches the recommendation cards, passes the parsed response to the LoadCallBack and caches it
 * in Realm under the request URL. It can also split a card response into three lists by video
 * type.
 */
package com.dalvinia.photograph.model;

import android.os.Handler;

import com.dalvinia.common.api.VolleyApi;
import com.dalvinia.common.entity.RecommendCardEntity;
import com.dalvinia.common.entity.VideoGatherEntity;
import com.dalvinia.common.httpcallback.LoadCallBack;
import com.dalvinia.common.realmImp.RealmHelper;
import com.dalvinia.common.util.PhotographUrl;
import com.dalvinia.common.util.ToastUtile;

import java.util.ArrayList;

public class RecommendModel{
    private VolleyApi volleyApi;
    private LoadCallBack loadCallBack;
    public RecommendModel(LoadCallBack callBack) {
        this.loadCallBack=callBack;
        volleyApi=new VolleyApi(false);
    }
    public void getFromNet() {
        final String url = PhotographUrl.getRecommendUrl();
        volleyApi.getRequestData(url, RecommendCardEntity.class, false, new VolleyApi.CallBackListener() {
            @Override
            public void callBack(final Object data, int statusCode) {
                // Called before the status check, so it sees the data even on a failed request,
                // where it may be null.
                loadCallBack.loadFinished(data);
                if (statusCode == 200 && data != null) {
                    // Persisting is deferred through a Handler on the current thread's Looper and
                    // runs after loadFinished has already returned.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            RecommendCardEntity recommendCardEntity=(RecommendCardEntity)data;
                            recommendCardEntity.setPrimaryKey(url);
                            RealmHelper.getInstance().createOrUpdateDbFromObj(recommendCardEntity, RecommendCardEntity.class.getName(), "ACT_CREATE", "SOURCE_NET");
                        }
                    });

                } else {
                    ToastUtile.getInstance().showLoadFailToast();

                }
            }

        });
    }

    /**
     * Returns null for a null argument. Otherwise it always returns three lists in the fixed order
     * daily, hot, new, and any of them may be empty.
     */
    public ArrayList<ArrayList<VideoGatherEntity>> getRecommendList(RecommendCardEntity recommendCardEntity){
        ArrayList<ArrayList<VideoGatherEntity>>  reCommendList=recommendCardEntity==null ? null: new ArrayList<ArrayList<VideoGatherEntity>>();
        if(recommendCardEntity!=null){
            ArrayList<VideoGatherEntity> dailyList=new ArrayList<VideoGatherEntity>();
            ArrayList<VideoGatherEntity> hotList=new ArrayList<VideoGatherEntity>();
            ArrayList<VideoGatherEntity> newList=new ArrayList<VideoGatherEntity>();
            // vType: 1 每日推荐, 2 热门, 3 最新
            for(VideoGatherEntity videoGatherEntity:recommendCardEntity.getResultInfo()){
                if(videoGatherEntity.getvType()== 1){
                    dailyList.add(videoGatherEntity);
                }else if(videoGatherEntity.getvType()== 2){
                    hotList.add(videoGatherEntity);
                }else if(videoGatherEntity.getvType()== 3){
                    newList.add(videoGatherEntity);
                }
            }
            // The order of these adds fixes which list sits at index 0, 1 and 2 of the result.
            reCommendList.add(dailyList);
            reCommendList.add(hotList);
            reCommendList.add(newList);
        }
        return  reCommendList;
    }


}
