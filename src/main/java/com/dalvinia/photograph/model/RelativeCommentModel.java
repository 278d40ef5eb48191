/*
 * Loads a video's comments from the network into Realm, reads them back from that cache, and posts
 * new comments. Fetching reports nothing to a caller. The data is stored under the comments URL
 * for the video, and getCommentList finds it by rebuilding that same URL as the key.
 */
package com.dalvinia.photograph.model;

import android.content.Context;
import android.os.Handler;

import com.dalvinia.common.api.VolleyApi;
import com.dalvinia.common.entity.CommentEntity;
import com.dalvinia.common.entity.CommentResponse;
import com.dalvinia.common.httpcallback.LoadCallBack;
import com.dalvinia.common.httpcallback.LoadSuccessListener;
import com.dalvinia.common.realmImp.RealmHelper;
import com.dalvinia.common.realmImp.RealmService;
import com.dalvinia.common.util.PhotographUrl;
import com.dalvinia.common.util.ToastUtile;

import io.realm.RealmList;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取评论和提交评论
 */
public class RelativeCommentModel{
    private VolleyApi volleyApi;
    private LoadCallBack loadCallBack;
    /**
     * Only the request client is set up; the context is ignored.
     */
    public RelativeCommentModel(Context context) {
        volleyApi = new VolleyApi(false);

    }
    /**
     * A failed fetch shows a toast and leaves any earlier cached comments in place.
     */
    public void getCommentsFromNet(int videoId) {
        final String url = PhotographUrl.getCommentsUrl(videoId);
        volleyApi.getRequestData(url, CommentResponse.class, false, new VolleyApi.CallBackListener() {
            @Override
            public void callBack(final Object data, int statusCode) {
                if (statusCode == 200 && data != null) {
                    // The cast and write run later on the current thread's Looper, so the cache is
                    // not yet updated when callBack returns.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            CommentResponse commentResponseEntity = (CommentResponse) data;
                            commentResponseEntity.setPrimaryKey(url);
                            RealmHelper.getInstance().createOrUpdateDbFromObj(commentResponseEntity, CommentResponse.class.getName(), "ACT_CREATE", "SOURCE_NET");
                        }
                    });

                } else {
                    ToastUtile.getInstance().showLoadFailToast();

                }
            }

        });
    }

    /**
     * The listener is called only on success; on failure only a toast shows. Nothing here
     * refreshes the cached list, and getCommentsFromNet is what reloads it.
     */
    public void commitComments(int videoId, String content, final LoadSuccessListener listener) {
        final String url = PhotographUrl.getCommitCommentUrl();
        Map<String, String> map = new HashMap<>();
        map.put("videoId", "" + videoId);
        map.put("userId", "12");
        map.put("content", content);
        volleyApi.postFormRequestData(url, CommentResponse.class, map, new VolleyApi.CallBackListener() {
            @Override
            public void callBack(Object data, int statusCode) {

                if (statusCode == 200 && data != null) {
                    listener.loadSuccess();
                } else {
                    ToastUtile.getInstance().showLoadFailToast();

                }
            }
        });

    }

    public RealmList<CommentEntity> getCommentList(int videoId) {
        CommentResponse commentResponseEntity = RealmService.configRealm().where(CommentResponse.class).equalTo("primaryKey", PhotographUrl.getCommentsUrl(videoId)).findFirst();
        // Null when no response is cached for this video or the response carries no result info.
        return (commentResponseEntity != null && commentResponseEntity.getResultInfo() != null) ? commentResponseEntity.getResultInfo() : null;
    }
}
