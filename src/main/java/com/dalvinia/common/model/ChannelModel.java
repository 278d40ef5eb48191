/*
 * Loads the channel tree from the network and caches it in Realm, then reads it back as a flat
 * list grouped for headers. getChannelListByNet saves the ChannelResponse under its request URL as
 * primary key, and getChannelEntities looks it up by that same URL. The fetch is asynchronous, so
 * getChannelEntities returns null until a response has been stored. generateHeaderId then numbers
 * the flat list by theme. getChannelModel gives a lazily built shared instance, but the public
 * constructors still allow separate ones.
 */
package com.dalvinia.common.model;

import android.os.Handler;

import com.dalvinia.common.api.VolleyApi;
import com.dalvinia.common.entity.ChannelEntity;
import com.dalvinia.common.entity.ChannelGroup;
import com.dalvinia.common.entity.ChannelResponse;
import com.dalvinia.common.httpcallback.LoadFailListener;
import com.dalvinia.common.realmImp.RealmHelper;
import com.dalvinia.common.realmImp.RealmService;
import com.dalvinia.common.util.ConfigLoader;
import com.dalvinia.common.util.PhotographUrl;
import com.dalvinia.common.util.ToastUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class ChannelModel {
    /**
     * volatile lets the double-checked read in getChannelModel see a fully constructed instance
     * from another thread.
     */
    private static volatile ChannelModel channelModel = null;

    private LoadFailListener loadFailListener;

    private  VolleyApi api;

    public ChannelModel(LoadFailListener loadFailListener) {
        api = new VolleyApi(false);
        this.loadFailListener = loadFailListener;
    }

    public ChannelModel() {
        api = new VolleyApi(false);
    }

    /**
     * 建立一个对Model层的全局单例的引用.
     */
    public static ChannelModel getChannelModel(){
        // The first check skips locking once the instance exists; the second, under the lock,
        // stops two threads that both saw null from each building one. The lock is the same class
        // object UserModel uses for its singleton.
        if (channelModel == null){
            synchronized (ConfigLoader.class){
                if (channelModel == null){
                    channelModel = new ChannelModel();
                }
            }
        }
        return channelModel;
    }

    public void getChannelListByNet(){
        // The URL is both the request address and the Realm key, so 704 and 720 must keep using
        // the same PhotographUrl value.
        final String url = PhotographUrl.getChannerPage();
        api.getRequestData(url, ChannelResponse.class, false, new VolleyApi.CallBackListener() {
            @Override
            public void callBack(Object data, int httpStatusCode) {
                // A non-200 status or a null body both end in the load-fail toast, and nothing is
                // written to Realm.
                if (httpStatusCode == 200 && data!=null) {
                    // new Handler() binds to the Looper of the thread running callBack, so the
                    // Realm write is queued on that thread and runs after callBack returns; that
                    // thread must have a Looper.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            ChannelResponse response = (ChannelResponse) data;
                            if (response != null) {
                                // Setting the key to the URL makes a later fetch replace the
                                // cached row instead of adding a second one, assuming RealmHelper
                                // writes by primary key.
                                response.setPrimaryKey(url);
                                RealmHelper.getInstance().createOrUpdateDbFromObj(response, ChannelResponse.class.getName(), "ACT_CREATE", "SOURCE_NET");
                            } else {
                                ToastUtile.getInstance().showNoDataToast();
                            }
                        }
                    });
                } else {
                    ToastUtile.getInstance().showLoadFailToast();
                }
            }
        });
    }

    public List<ChannelEntity> getChannelEntities(){
        List<ChannelEntity> entityList = null;
        // findFirst returns null when no response has been cached yet, and the method then returns
        // null rather than an empty list.
        ChannelResponse channelResponse = RealmService.configRealm().where(ChannelResponse.class).equalTo("primaryKey", PhotographUrl.getChannerPage()).findFirst();
        if (channelResponse != null) {
            List<ChannelGroup> groupList = channelResponse.getResultInfo();
            if (groupList != null && groupList.size() >= 0) {
                // Once a cached response has a group list, the result is a non-null list, empty if
                // no group has children.
                entityList = new ArrayList<>();
                for (int i = 0; i < groupList.size(); i++) {
                    // Groups whose child list is null add nothing; for groups A with 2 children, B
                    // with null and C with 1, the result has 3 entries.
                    if (groupList.get(i).getChildChannel() != null) {
                        for (int j = 0; j < groupList.get(i).getChildChannel().size(); j++) {
                            // Each child channel becomes one flat entry built from the child's id,
                            // the parent group's name and the child's own name, so the parent's
                            // name is repeated on each of its children.
                            ChannelEntity channelEntity = new ChannelEntity(groupList.get(i).getChildChannel().get(j).getcId(), groupList.get(i).getcName(), groupList.get(i).getChildChannel().get(j).getcName());
                            entityList.add(channelEntity);
                        }
                    }
                }
            }
        }
        return entityList;
    }

    /**
     *  按theme分组：同一theme的条目共用同一个headerId，headerId从1开始依次递增
     */
    public List<ChannelEntity> generateHeaderId(List<ChannelEntity> gridItems) {
        // Maps each theme to the header id it first received; HashMap also accepts a null theme,
        // which gets its own id like any other value.
        Map<String, Integer> mHeaderIdMap = new HashMap<>();
        int mHeaderId = 1;
        // The items are changed in place and the same list is returned; gridItems must not be
        // null. Themes x, y, x, z get header ids 1, 2, 1, 3.
        ListIterator<ChannelEntity> iterator = gridItems.listIterator();
        while (iterator.hasNext()) {
            ChannelEntity mGridItem = iterator.next();
            String theme = mGridItem.getTheme();
            if (!mHeaderIdMap.containsKey(theme)) {
                mGridItem.setHeaderId(mHeaderId);
                mHeaderIdMap.put(theme, mHeaderId);
                mHeaderId++;
            } else {
                mGridItem.setHeaderId(mHeaderIdMap.get(theme));
            }
        }
        return gridItems;
    }
}
