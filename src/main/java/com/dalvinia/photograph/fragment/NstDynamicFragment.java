/*
 * Recommendation feed shown as an ExpandableListView whose groups stay open. The observer is
 * handed to RealmUtil in onCreateView and removed in onDestroy; onActivityCreated creates
 * RecommendModel, draws from the cached RecommendCardEntity keyed by
 * PhotographUrl.getRecommendUrl(), expands every group, then starts the fetch. Each onChange
 * repeats the redraw and the expansion. With no cached row, emptyLayout is shown instead of data.
 */
package com.dalvinia.photograph.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.dalvinia.common.entity.RecommendCardEntity;
import com.dalvinia.common.entity.VideoGatherEntity;
import com.dalvinia.common.httpcallback.LoadCallBack;
import com.dalvinia.common.realmImp.RealmObserver;
import com.dalvinia.common.realmImp.RealmService;
import com.dalvinia.common.realmImp.RealmUtil;
import com.dalvinia.common.util.PhotographUrl;
import com.dalvinia.photograph.R;
import com.dalvinia.photograph.adapter.SubscribeAdapter;
import com.dalvinia.photograph.model.RecommendModel;

import java.util.ArrayList;

/**
 * 推荐界面的动态Fragment
 */
public class NstDynamicFragment extends Fragment {

    private LinearLayout emptyLayout;
    private ExpandableListView subElistView;
    private SubscribeAdapter adapter;
    private RecommendModel model;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub, null);
        emptyLayout = (LinearLayout) view.findViewById(R.id.empty_layout);
        subElistView = (ExpandableListView) view.findViewById(R.id.sub_eListview);
        addObserver();
        adapter = new SubscribeAdapter(getActivity(), true);
        subElistView.setAdapter(adapter);
        subElistView.setOnGroupClickListener(groupClickListener);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The load callback is empty; view updates come only from recommendObserver.
        model = new RecommendModel(new LoadCallBack() {
            @Override
            public void loadFinished(Object data) {

            }
        });
        notifyRecommendView();
        // Runs after the cache read; groups that arrive later are expanded by the observer.
        setExpandGroup();
        model.getFromNet();

    }

    /**
     * Returning true consumes every group click, so a tap never collapses a group; with
     * setExpandGroup this keeps all groups open.
     */
    private ExpandableListView.OnGroupClickListener groupClickListener = new ExpandableListView.OnGroupClickListener() {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            return true;
        }
    };

    private void addObserver() {
        RealmUtil.addObserverHashMap(RecommendCardEntity.class.getName(),
                "ACT_CREATE",
                "SOURCE_NET",
                recommendObserver);
    }

    /**
     * Redraws from the cache and re-expands, since the new data may bring groups that are not yet
     * expanded.
     */
    private RealmObserver recommendObserver = new RealmObserver() {
        @Override
        public void onChange() {
            notifyRecommendView();
            setExpandGroup();
        }
    };

    /**
     * model.getRecommendList turns the cached entity into one list per group for the adapter;
     * without the row, emptyLayout is shown and the adapter keeps its previous data.
     */
    private void notifyRecommendView() {
        RecommendCardEntity recommendCardEntity = RealmService.configRealm()
                .where(RecommendCardEntity.class).equalTo("primaryKey", PhotographUrl.getRecommendUrl()).findFirst();
        if (recommendCardEntity != null) {
            emptyLayout.setVisibility(View.GONE);
            ArrayList<ArrayList<VideoGatherEntity>> reCommendList = model.getRecommendList(recommendCardEntity);
            adapter.setData(reCommendList);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the adapter's count after setData, so it must follow notifyRecommendView; with zero
     * groups the loop does nothing.
     */
    private void setExpandGroup() {
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            subElistView.expandGroup(i);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the observer that onCreateView registered.
        RealmUtil.removeObserver(recommendObserver);
    }
}
