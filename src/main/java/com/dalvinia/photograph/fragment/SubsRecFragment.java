/*
 * Shows the recommended videos as an expandable list whose groups stay open. RecommendModel turns
 * the RecommendCardEntity stored under the recommend URL into a list of groups, each a list of
 * VideoGatherEntity, and this goes to SubscribeAdapter. With no stored row, an empty layout is
 * shown instead. recommendObserver repeats this step and re-expands the groups whenever a
 * RecommendCardEntity is created from the network, so fetched data replaces the cached view.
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

public class SubsRecFragment extends Fragment {


    private ExpandableListView subElistView;
    private LinearLayout emptyLayout;
    private SubscribeAdapter adapter;
    private RecommendModel model;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub, null);

        emptyLayout = (LinearLayout) view.findViewById(R.id.empty_layout);
        subElistView = (ExpandableListView) view.findViewById(R.id.sub_eListview);
        addObserver();
        adapter = new SubscribeAdapter(getActivity(),false);
        subElistView.setAdapter(adapter);
        subElistView.setOnGroupClickListener(groupClickListener);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        model = new RecommendModel(new LoadCallBack() {
            @Override
            public void loadFinished(Object data) {

            }
        });
        // Cached data is shown and expanded before the fetch starts, so a stored row appears at
        // once and the observer refreshes it later.
        notifyRecommendView();
        setExpandGroup();
        model.getFromNet();



    }

    private void addObserver() {
        RealmUtil.addObserverHashMap(RecommendCardEntity.class.getName(), "ACT_CREATE", "SOURCE_NET", recommendObserver);
    }

    private RealmObserver recommendObserver = new RealmObserver() {
        @Override
        public void onChange() {
            notifyRecommendView();
            setExpandGroup();
        }
    };

    private void notifyRecommendView(){
        RecommendCardEntity recommendCardEntity = RealmService.configRealm().where(RecommendCardEntity.class).equalTo("primaryKey", PhotographUrl.getRecommendUrl()).findFirst();
        // Other RecommendCardEntity writes, such as a channel's cards, also fire the observer, but
        // this lookup reads only the row keyed by the recommend URL.
        if (recommendCardEntity != null){
            emptyLayout.setVisibility(View.GONE);
            ArrayList<ArrayList<VideoGatherEntity>> reCommendList = model.getRecommendList(recommendCardEntity);
            adapter.setData( reCommendList);
        }else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Expands the groups the adapter holds at this moment; the observer calls it again after a
     * refresh.
     */
    private void setExpandGroup(){
        int groupCount = adapter.getGroupCount();
        for (int i = 0; i < groupCount; i ++){
            subElistView.expandGroup(i);
        }
    }

    private ExpandableListView.OnGroupClickListener groupClickListener = new ExpandableListView.OnGroupClickListener() {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

            // Returning true consumes the click, so ExpandableListView skips its default collapse
            // and tapping cannot close the expanded groups.
            return true;
        }
    };

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Pairs with addObserver in onCreateView, so a destroyed fragment no longer reacts to new
        // rows.
        RealmUtil.removeObserver(recommendObserver);
    }
}
