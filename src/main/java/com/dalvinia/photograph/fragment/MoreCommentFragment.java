/*
 * Video-card list for one channel under sort code 3. onActivityCreated shows the cached
 * RecommendCardEntity whose primaryKey is PhotographUrl.getChannelOperationUrl(channelId, 3),
 * hands channelObserver to RealmUtil, then asks ChannelSortModel to fetch the same channel and
 * code. Each onChange re-reads that row through notifyData and passes its getResultInfo to the
 * adapter. updateData switches channels; until it runs channelId is 0.
 */
package com.dalvinia.photograph.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalvinia.common.entity.RecommendCardEntity;
import com.dalvinia.common.httpcallback.LoadCallBack;
import com.dalvinia.common.realmImp.RealmObserver;
import com.dalvinia.common.realmImp.RealmService;
import com.dalvinia.common.realmImp.RealmUtil;
import com.dalvinia.common.util.PhotographUrl;
import com.dalvinia.photograph.R;
import com.dalvinia.photograph.activity.KplayVideoActivity;
import com.dalvinia.photograph.adapter.VideoCardAdapter;
import com.dalvinia.photograph.model.ChannelSortModel;

/**
 * Description:更多评论Fragment
 */
public class MoreCommentFragment extends Fragment {
    private ListView channelCardLv;
    /**
     * Passed to every getFromNet call and to the cache key, so the fetched row and the row read
     * back match.
     */
    private static final int moreComment = 3;
    private VideoCardAdapter adapter;
    private ChannelSortModel sortModel;

    /**
     * Read by both the fetch and the cache lookup; Java's default 0 applies until updateData sets
     * it.
     */
    private int channelId;
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent it = new Intent();
            // Opens KplayVideoActivity with the tapped card's getvId as the "videoId" extra.
            it.putExtra("videoId", adapter.getItem(position).getvId());
            it.setClass(getActivity(), KplayVideoActivity.class);
            startActivity(it);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channel_list, null);
        channelCardLv = (ListView) view.findViewById(R.id.channel_card_list);
        channelCardLv.setOnItemClickListener(onItemClickListener);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new VideoCardAdapter(getActivity());
        channelCardLv.setAdapter(adapter);
        // Shows any cached row before the network call, so the list is not blank while the fetch
        // runs.
        notifyData();
        channelCardLv.setAdapter(adapter);
        // The callback does nothing; fetched data reaches the list only through channelObserver.
        sortModel = new ChannelSortModel(new LoadCallBack() {
            @Override
            public void loadFinished(Object data) {

            }
        });
        addObserver();
        sortModel.getFromNet(channelId, moreComment);
    }

    /**
     * Once onActivityCreated has built sortModel, refetches for the new channel; before that the
     * id is only stored and the first fetch picks it up. The list is redrawn by channelObserver,
     * not here.
     */
    public void updateData(int channelId) {
        this.channelId = channelId;
        if (sortModel != null) {
            sortModel.getFromNet(channelId, moreComment);
        }
    }

    private void addObserver() {
        RealmUtil.addObserverHashMap(RecommendCardEntity.class.getName(),
                "ACT_CREATE",
                "SOURCE_NET",
                channelObserver);
    }


    private RealmObserver channelObserver = new RealmObserver() {
        @Override
        public void onChange() {
            notifyData();
        }
    };

    /**
     * findFirst gives null when no row has that key, and the adapter then keeps what it already
     * shows.
     */
    private void notifyData() {
        RecommendCardEntity cardEntity = RealmService.configRealm()
                .where(RecommendCardEntity.class)
                .equalTo("primaryKey", PhotographUrl.getChannelOperationUrl(channelId, moreComment)).findFirst();
        if (cardEntity != null) {
            adapter.setData(cardEntity.getResultInfo());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with addObserver in onActivityCreated, so a gone tab no longer hears of new rows.
        RealmUtil.removeObserver(channelObserver);
    }
}
