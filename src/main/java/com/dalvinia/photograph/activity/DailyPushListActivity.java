/*
 * Shows a list of daily push cards through DailyPushListAdapter, with a back icon that closes the
 * activity. onCreate finds the views first, then creates the adapter and gives it five entries.
 */
package com.dalvinia.photograph.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.dalvinia.common.BaseClass.BaseFragmentActivity;
import com.dalvinia.common.entity.RecommendCardEntity;
import com.dalvinia.photograph.R;
import com.dalvinia.photograph.adapter.DailyPushListAdapter;

import java.util.ArrayList;

public class DailyPushListActivity extends BaseFragmentActivity implements View.OnClickListener{
    private ListView dailyPushListView;
    private ImageView back;
    private DailyPushListAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_push);
        initView();
        initData();
    }

    /**
     * dailyPushListView is set in initView, so this must run after it.
     */
    private void initData() {
        adapter = new DailyPushListAdapter(this);
        dailyPushListView.setAdapter(adapter);
        ArrayList<RecommendCardEntity> cardEntities = new ArrayList<>();
        // Each of the five entries is a RecommendCardEntity built with its no-argument
        // constructor, so every card has that constructor's defaults.
        for (int i = 0;i<5;i++){
            cardEntities.add(new RecommendCardEntity());
        }
        adapter.setData(cardEntities);

    }

    private void initView() {
        back = (ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(this);
        dailyPushListView = (ListView) findViewById(R.id.video_list);
    }
    @Override
    public void onClick(View v) {
        if (v.equals(back)){
            finish();
        }
    }
}
