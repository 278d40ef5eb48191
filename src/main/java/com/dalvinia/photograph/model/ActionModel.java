/*
 * Sends like, favorite and subscribe requests for a video on behalf of the current user and
 * reports each outcome with a toast. Each request posts a form holding the user id from UserModel
 * plus a video or author id. Subscribing reads the cached video record through KplayVideoModel's
 * shared instance and toggles its subscribe flag in the Realm store before posting. If the post
 * fails, it toggles the flag again so the store ends where it began.
 */
package com.dalvinia.photograph.model;

import android.content.Context;

import com.dalvinia.common.api.VolleyApi;
import com.dalvinia.common.entity.ActResponse;
import com.dalvinia.common.entity.VideoGatherEntity;
import com.dalvinia.common.entity.VideoResponseEntity;
import com.dalvinia.common.httpcallback.LoadCallBack;
import com.dalvinia.common.httpcallback.LoadFailListener;
import com.dalvinia.common.model.UserModel;
import com.dalvinia.common.realmImp.RealmService;
import com.dalvinia.common.util.PhotographUrl;
import com.dalvinia.common.util.ToastUtile;

import java.util.HashMap;
import java.util.Map;

public class ActionModel {
    private VolleyApi volleyApi;
    private LoadCallBack loadCallBack;
    /**
     * The context argument is not kept; only the request client is created.
     */
    public ActionModel(Context mcontext) {
        volleyApi = new VolleyApi(false);

    }
    /**
     * Fire-and-forget: the caller gets no result. Success needs both a 200 status and a parsed
     * ActResponse, otherwise the failure toast shows.
     */
    public void actClickPraise(int videoId) {
        final String url = PhotographUrl.getClickPraiseUrl();
        Map<String, String> map = new HashMap<>();
        map.put("videoId", "" + videoId);
        map.put("userId", "" + UserModel.getUserModel().getUserId());
        volleyApi.postFormRequestData(url, ActResponse.class, map, new VolleyApi.CallBackListener() {
            @Override
            public void callBack(Object data, int statusCode) {
                if (statusCode == 200 && data != null) {
                    ToastUtile.getInstance().showMessageToast("+1");
                } else {
                    ToastUtile.getInstance().showLoadFailToast();
                }
            }
        });
    }

    /**
     * Same flow as actClickPraise against the favorites endpoint. Nothing is stored locally, so
     * the outcome shows only through the toast.
     */
    public void actCollectVideo(int videoId) {


        final String url = PhotographUrl.getCollectVideoUrl();
        Map<String, String> map = new HashMap<>();
        map.put("videoId", "" + videoId);
        map.put("userId", "" + UserModel.getUserModel().getUserId());
        volleyApi.postFormRequestData(url, ActResponse.class, map, new VolleyApi.CallBackListener() {
            @Override
            public void callBack(Object data, int statusCode) {
                if (statusCode == 200 && data != null) {
                    ToastUtile.getInstance().showMessageToast("收藏成功");

                } else {
                    ToastUtile.getInstance().showLoadFailToast();
                }
            }
        });

    }

    /**
     * Does nothing at all, not even a listener call, when the video has no cached record. The form
     * carries the video's author id rather than the video id.
     */
    public void actSubscribe(final int videoId, final LoadFailListener listener) {
        final String url = PhotographUrl.getSubscribeVideoUrl();
        final VideoGatherEntity videoInfo = KplayVideoModel.getKplayVideoModel().getVideoInfo(videoId);
        if (videoInfo != null) {
            // The flag is flipped before the request so the cached state changes at once. On
            // failure the listener receives the flipped value, then the flag is flipped back.
            changeIsSubscribe(videoInfo);
            Map<String, String> map = new HashMap<>();
            map.put("authorId", "" + videoInfo.getvAuthor());
            map.put("userId", "" + UserModel.getUserModel().getUserId());
            volleyApi.postFormRequestData(url, ActResponse.class, map, new VolleyApi.CallBackListener() {
                @Override
                public void callBack(Object data, int statusCode) {
                    if (statusCode == 200 && data != null) {
                        ToastUtile.getInstance().showMessageToast("成功");
                    } else {
                        ToastUtile.getInstance().showLoadFailToast();
                        // The listener gets the value before the revert, so for a record that
                        // started at 0 it is passed 1.
                        listener.loadFail(videoInfo.getIsSubscribe());
                        changeIsSubscribe(videoInfo);
                    }
                }
            });
        }
    }

    /**
     * Any nonzero value counts as set, so 0 becomes 1 while 1 or 2 becomes 0. The whole cached
     * response, looked up by the record's vId, is then written back with copyToRealm inside one
     * transaction.
     */
    public void changeIsSubscribe(VideoGatherEntity videoInfo) {
        RealmService.configRealm().beginTransaction();
        if (videoInfo.getIsSubscribe() == 0) {
            videoInfo.setIsSubscribe(1);
        } else {
            videoInfo.setIsSubscribe(0);
        }


        VideoResponseEntity videoResponseEntity = KplayVideoModel.getKplayVideoModel().getVideoResponseEntity(videoInfo.getvId());
        videoResponseEntity.setResultInfo(videoInfo);
        RealmService.configRealm().copyToRealm(videoResponseEntity);


        RealmService.configRealm().commitTransaction();        //修改完后一定要关闭事务否则下一个事务的开启会报错。
    }
}
