/*
 * Shows one channel's video cards and opens the player when a card is tapped. onActivityCreated
 * reads the channelId argument, registers channelObserver and starts a fetch through
 * ChannelSortModel. The model's callback ignores its data; the list is filled instead by
 * notifyData. notifyData looks up the stored RecommendCardEntity whose key is the channel
 * operation URL for channelId and sort. It runs once at start, for any row already stored, and
 * again each time the observer fires.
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
import com.dalvinia.common.entity.VideoGatherEntity;
import com.dalvinia.common.httpcallback.LoadCallBack;
import com.dalvinia.common.realmImp.RealmObserver;
import com.dalvinia.common.realmImp.RealmService;
import com.dalvinia.common.realmImp.RealmUtil;
import com.dalvinia.common.util.PhotographUrl;
import com.dalvinia.photograph.R;
import com.dalvinia.photograph.activity.KplayVideoActivity;
import com.dalvinia.photograph.adapter.VideoCardAdapter;
import com.dalvinia.photograph.model.ChannelSortModel;

public class SortFragment extends Fragment {

    private ListView channelCardLv;
    private VideoCardAdapter adapter;
    private ChannelSortModel sortModel;
    private int channelId;
    /**
     * Sort code passed both to the fetch and to the URL that serves as the lookup key, so both
     * refer to the same sort; for channelId 7 the row read back is keyed by
     * getChannelOperationUrl(7, 4).
     */
    private static final int sort = 4;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channel_list, null);
        channelCardLv = (ListView) view.findViewById(R.id.channel_card_list);
        channelCardLv.setOnItemClickListener(onItemClickListener);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        sortModel = new ChannelSortModel(new LoadCallBack() {
            @Override
            public void loadFinished(Object data) {

            }
        });
        addObserver();
        channelId = this.getArguments().getInt("channelId");
        sortModel.getFromNet(channelId, sort);

        adapter = new VideoCardAdapter(getActivity());
        channelCardLv.setAdapter(adapter);
        notifyData();
    }

    /**
     * Switches channel and refetches without clearing the list. The cards change only when
     * channelObserver fires and notifyData looks up the new channel's key.
     */
    public void updateData(int channelId) {
        this.channelId = channelId;
        sortModel.getFromNet(channelId, sort);
    }

    private void addObserver() {
        // Registration is by entity class name, not by URL, so any RecommendCardEntity created
        // from the network wakes this observer; notifyData then filters by primaryKey.
        RealmUtil.addObserverHashMap(RecommendCardEntity.class.getName(), "ACT_CREATE", "SOURCE_NET", channelObserver);
    }

    private RealmObserver channelObserver = new RealmObserver() {
        @Override
        public void onChange() {
            notifyData();
        }
    };


    private void notifyData(){
        RecommendCardEntity cardEntity = RealmService.configRealm().where(RecommendCardEntity.class).equalTo("primaryKey", PhotographUrl.getChannelOperationUrl(channelId, sort)).findFirst();

        // A missing row leaves the adapter's current data as it was rather than clearing it.
        if (cardEntity != null){
            adapter.setData(cardEntity.getResultInfo());
        }
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The tapped card's vId is passed to KplayVideoActivity as the "videoId" extra.
            VideoGatherEntity entity = adapter.getItem(position);
            Intent it = new Intent();
            Bundle b = new Bundle();
            b.putInt("videoId", entity.getvId());
            it.putExtras(b);
            it.setClass(getActivity(), KplayVideoActivity.class);
            SortFragment.this.startActivity(it);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with addObserver in onActivityCreated, so a gone tab no longer hears of new rows.
        RealmUtil.removeObserver(channelObserver);
    }
}
