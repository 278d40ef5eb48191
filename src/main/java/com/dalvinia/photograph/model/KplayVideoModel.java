/*
 * Fetches a video collection from the network and caches it in Realm under its request URL. It
 * reads that cache back as the raw response, the collection record, its video list or a list of
 * player items. It also swaps fragments in the relative_layout container. Network fetches and
 * fragment switching use fields set only by the Activity constructor, while the cache readers use
 * no instance fields, so ActionModel can call them on the shared instance from getKplayVideoModel.
 */
package com.dalvinia.photograph.model;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.dalvinia.common.api.VolleyApi;
import com.dalvinia.common.entity.VideoEntity;
import com.dalvinia.common.entity.VideoGatherEntity;
import com.dalvinia.common.entity.VideoResponseEntity;
import com.dalvinia.common.httpcallback.LoadCallBack;
import com.dalvinia.common.realmImp.RealmHelper;
import com.dalvinia.common.realmImp.RealmService;
import com.dalvinia.common.util.ConfigLoader;
import com.dalvinia.common.util.PhotographUrl;
import com.dalvinia.common.util.ToastUtile;
import com.dalvinia.photograph.R;

import io.realm.RealmList;

import java.util.ArrayList;

import org.videolan.vlc.videoentity.VideoItems;

/**
 * 加载视频数据和页面的切换
 */
public class KplayVideoModel{
    private VolleyApi volleyApi;
    private FragmentManager fm;
    private Fragment mContent;
    private LoadCallBack loadCallBack;
    /**
     * Only a FragmentActivity context works here; any other context makes the cast throw.
     */
    public KplayVideoModel(Context context) {
        volleyApi = new VolleyApi(false);
        fm=((FragmentActivity)context).getSupportFragmentManager();
    }


    /**
     * Leaves every field null, so instances made this way suit only the cache-reading methods.
     */
    public KplayVideoModel(){

    }
    /**
     * The volatile field plus the second null check inside the lock make threads racing on the
     * first call still share one instance.
     */
    private static volatile KplayVideoModel kplayVideoModel=null;
    public static KplayVideoModel getKplayVideoModel(){
        if(kplayVideoModel==null){
            synchronized(ConfigLoader.class){
                if(kplayVideoModel==null){
                    kplayVideoModel=new KplayVideoModel();
                }
            }

        }
        return kplayVideoModel;
    }

    /**
     * Same rules as ChannelListModel but in relative_layout: a repeated target is ignored, the
     * first call adds, and later calls hide the current fragment and add or show the target.
     */
    public void switchContent(Fragment to) {
        if (mContent != to) {
            FragmentTransaction transaction = fm.beginTransaction();
            if (mContent == null) {
                transaction.add(R.id.relative_layout, to).commit();
            } else {
                if (!to.isAdded()) {    // 先判断是否被add过
                    transaction.hide(mContent).add(R.id.relative_layout, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
                } else {
                    transaction.hide(mContent).show(to).commit(); // 隐藏当前的fragment，显示下一个
                }

            }
            mContent = to;
        }
    }
    /**
     * No result goes to a caller. Readers find the data later because the primary key set below is
     * the same URL that getWatchVideoUrl builds for each lookup.
     */
    public void getVideosFromNet(int videoId) {
        final String url = PhotographUrl.getWatchVideoUrl(videoId);
        volleyApi.getRequestData(url, VideoResponseEntity.class, false, new VolleyApi.CallBackListener() {

            @Override
            public void callBack(final Object data, int statusCode) {
                if (statusCode == 200 && data != null) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            VideoResponseEntity videoResponseEntity=(VideoResponseEntity)data;
                            videoResponseEntity.setPrimaryKey(url);
                            RealmHelper.getInstance().createOrUpdateDbFromObj(videoResponseEntity, VideoResponseEntity.class.getName(), "ACT_CREATE", "SOURCE_NET");
                        }
                    });

                } else {
                    ToastUtile.getInstance().showLoadFailToast();
                }
            }

        });
    }
    /**
     * Returns null when nothing has been cached for this video id.
     */
    public VideoResponseEntity getVideoResponseEntity(int videoId){
        return RealmService.configRealm().where(VideoResponseEntity.class).equalTo("primaryKey", PhotographUrl.getWatchVideoUrl(videoId)).findFirst();
    }
    public RealmList<VideoEntity> getVideoList(int videoId){
          VideoResponseEntity videoResponseEntity= RealmService.configRealm().where(VideoResponseEntity.class).equalTo("primaryKey", PhotographUrl.getWatchVideoUrl(videoId)).findFirst();
          // Null when either the response or its result info is missing, so callers must check
          // before iterating.
          return (videoResponseEntity!=null&&videoResponseEntity.getResultInfo()!=null) ? videoResponseEntity.getResultInfo().getVideos() : null;
    }
    /**
     * Never returns null: with no cached data the list is simply empty.
     */
    public ArrayList<VideoItems> getVideoItems(int videoId){
        ArrayList<VideoItems> videoItemsArrayList=new ArrayList<VideoItems>();

        VideoResponseEntity videoResponseEntity= RealmService.configRealm().where(VideoResponseEntity.class).equalTo("primaryKey", PhotographUrl.getWatchVideoUrl(videoId)).findFirst();
        if(videoResponseEntity!=null&&videoResponseEntity.getResultInfo()!=null){
            RealmList<VideoEntity> videoEntities=videoResponseEntity.getResultInfo().getVideos();
            boolean isHaveSubtitle=true;
            for(VideoEntity videoEntity:videoEntities){
                VideoItems videoItems=new VideoItems();
                videoItems.setId(videoEntity.getvId());
                videoItems.setTitle(videoEntity.getvTitle());
                videoItems.setSrt(videoEntity.getvVideoSubt());
                // The flag flips before it is read, so the first video gets the second URL and the
                // next one the first. Items at indexes 0, 2, 4 take the second URL and items at 1,
                // 3, 5 take the first.
                if (!isHaveSubtitle) {
                    isHaveSubtitle=true;
                } else {
                    isHaveSubtitle=false;
                }
                if(isHaveSubtitle){
                    videoItems.setUrl("http://media.example/lcms/video/file/af89a9b8-8689-11e4-acdf-5254005b49e4.mp4");
                }else{
                    videoItems.setUrl("http://media.example/lcms/video/file/eb428560-8689-11e4-acdf-5254005b49e4.mp4");
                }
                videoItemsArrayList.add(videoItems);

            }

        }
        return videoItemsArrayList;
    }

    /**
     * Returns the collection record itself, the same object ActionModel toggles and writes back,
     * or null if nothing is cached.
     */
    public VideoGatherEntity getVideoInfo(int videoId){
        VideoResponseEntity videoResponseEntity= RealmService.configRealm().where(VideoResponseEntity.class).equalTo("primaryKey", PhotographUrl.getWatchVideoUrl(videoId)).findFirst();
        return (videoResponseEntity!=null&&videoResponseEntity.getResultInfo()!=null) ? videoResponseEntity.getResultInfo() : null;

    }
}
