/*
 * Shows recommended videos as an always-expanded grouped list backed by a Realm-cached
 * RecommendCardEntity. On create it shows whatever is cached, starts a network load through
 * RecommendModel, and registers recommendObserver so that a Realm change re-runs
 * notifyRecommendView. notifyRecommendView is the single refresh path: it reads the cached card,
 * toggles the empty view, converts the card into groups and expands every group. The observer is
 * removed again in onDestroy.
 */
package com.dalvinia.photograph.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalvinia.common.BaseClass.BaseFragmentActivity;
import com.dalvinia.common.entity.RecommendCardEntity;
import com.dalvinia.common.entity.VideoGatherEntity;
import com.dalvinia.common.httpcallback.LoadCallBack;
import com.dalvinia.common.realmImp.RealmObserver;
import com.dalvinia.common.realmImp.RealmService;
import com.dalvinia.common.realmImp.RealmUtil;
import com.dalvinia.common.util.PhotographUrl;
import com.dalvinia.photograph.R;
import com.dalvinia.photograph.adapter.RecommendAdapter;
import com.dalvinia.photograph.model.RecommendModel;

import java.util.ArrayList;

public class RecommendActivity extends BaseFragmentActivity implements View.OnClickListener {

    private ImageView nav_search, btn_history, btn_logo;
    private ExpandableListView recommendListView;
    private LinearLayout emptyLayout;
    private RecommendModel model;
    private RecommendAdapter adapter;

    /**
     * Registered in addObserver and removed in onDestroy; each change notification re-reads the
     * cache rather than using the changed data.
     */
    private RealmObserver recommendObserver = new RealmObserver() {
        @Override
        public void onChange() {
            notifyRecommendView();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        // initView must run before initData, which sets the adapter on the list view that initView
        // finds.
        initView();
        initData();
        addObserver();
    }

    private void addObserver() {
        // Keyed by the entity class name plus two tags; removal in onDestroy is by observer
        // reference only.
        RealmUtil.addObserverHashMap(RecommendCardEntity.class.getName(), "ACT_CREATE", "SOURCE_NET", recommendObserver);
    }

    private void initView() {
        nav_search = (ImageView) findViewById(R.id.nav_search);
        btn_history = (ImageView) findViewById(R.id.btn_history);
        btn_logo = (ImageView) findViewById(R.id.btn_logo);

        recommendListView = (ExpandableListView) findViewById(R.id.recommendListView);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);

        recommendListView.setOnChildClickListener(childClickListener);
        recommendListView.setOnGroupClickListener(groupClickListener);
        nav_search.setOnClickListener(this);
    }

    /**
     * model must exist before notifyRecommendView, which uses it to build the groups, and the
     * adapter must be attached first too. Cached data is shown before getFromNet starts, so the
     * screen is not blank while the request runs.
     */
    private void initData() {
        model = new RecommendModel(new LoadCallBack() {
            // The callback body is empty, so within this class the list refreshes after the load
            // only through recommendObserver.
            @Override
            public void loadFinished(Object data) {
            }
        });
        adapter = new RecommendAdapter(this);
        recommendListView.setAdapter(adapter);
        notifyRecommendView();
        model.getFromNet();
    }

    private void notifyRecommendView() {
        // The card is looked up by a primary key equal to the recommend URL, so at most one cached
        // card is read.
        RecommendCardEntity recommendCardEntity = RealmService.configRealm().where(RecommendCardEntity.class).equalTo("primaryKey", PhotographUrl.getRecommendUrl()).findFirst();
        // On null or an empty result list only the empty view is shown; the adapter keeps any data
        // it already had, and setExpandGroup still runs over it.
        if (recommendCardEntity == null || recommendCardEntity.getResultInfo().size() <= 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            ArrayList<ArrayList<VideoGatherEntity>> reCommendList = model.getRecommendList(recommendCardEntity);
            adapter.setData(reCommendList);
        }
        setExpandGroup();
    }

    /**
     * Expands groups 0 through getGroupCount()-1; for example, three groups expands 0, 1 and 2,
     * and with no data the loop does nothing.
     */
    private void setExpandGroup() {
        Log.d("devtag", adapter.getGroupCount() + "-------");
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            recommendListView.expandGroup(i);
        }
    }

    private ExpandableListView.OnChildClickListener childClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            // Passes only the child's vId to KplayVideoActivity, under the key videoId.
            VideoGatherEntity entity = adapter.getChild(groupPosition, childPosition);
            Intent it = new Intent();
            Bundle b = new Bundle();
            b.putInt("videoId", entity.getvId());
            it.putExtras(b);
            it.setClass(RecommendActivity.this, KplayVideoActivity.class);
            startActivity(it);
            // Returning false leaves the click unconsumed, so the list's default child handling
            // also runs.
            return false;
        }
    };

    // Groups stay expanded; consume group clicks so they cannot collapse
    private ExpandableListView.OnGroupClickListener groupClickListener = new ExpandableListView.OnGroupClickListener() {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            return true;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RealmUtil.removeObserver(recommendObserver);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nav_search:
                Intent intent = new Intent(this, SearchActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
