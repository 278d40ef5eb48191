/*
 * Builds its list once in onCreate: it reads every stored VideoGatherEntity and keeps those that
 * isShown accepts. Later changes to the store are not shown until the screen opens again.
 * getTitleText and isShown are the two hooks a subclass overrides; by default both use the word
 * extra. An empty-text view replaces the list when nothing matches.
 */
package com.dalvinia.photograph.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvinia.common.BaseClass.BaseFragmentActivity;
import com.dalvinia.common.entity.VideoGatherEntity;
import com.dalvinia.common.realmImp.RealmService;
import com.dalvinia.photograph.R;
import com.dalvinia.photograph.adapter.VideoCardAdapter;

import io.realm.RealmList;

/**
 * Videos stored by the app whose title contains the searched word (extra "word"); no search API
 * exists. Each row opens the player. MyCollectActivity reuses this screen with its own filter.
 */
public class SearchResultActivity extends BaseFragmentActivity {

    private VideoCardAdapter adapter;
    /**
     * The search word from the intent. It is set in onCreate before getTitleText and isShown read
     * it.
     */
    private String word;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_result);
        word = getIntent().getStringExtra("word");
        ((TextView) findViewById(R.id.tv_title)).setText(getTitleText());
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A standalone RealmList that collects the accepted objects and is handed to the adapter.
        RealmList<VideoGatherEntity> videos = new RealmList<>();
        for (VideoGatherEntity video : RealmService.configRealm().where(VideoGatherEntity.class).findAll()) {
            if (isShown(video)) {
                videos.add(video);
            }
        }
        ListView list = (ListView) findViewById(R.id.video_list);
        list.setEmptyView(findViewById(R.id.empty_text));
        adapter = new VideoCardAdapter(this);
        list.setAdapter(adapter);
        adapter.setData(videos);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The player reads the int extra "videoId", as RecommendActivity passes it.
                Intent it = new Intent(SearchResultActivity.this, KplayVideoActivity.class);
                // adapter is a field so this listener can read the video in the clicked row.
                it.putExtra("videoId", adapter.getItem(position).getvId());
                startActivity(it);
            }
        });
    }

    protected String getTitleText() {
        return word;
    }

    protected boolean isShown(VideoGatherEntity video) {
        // contains is case-sensitive, so the word 'Cat' does not match a title holding only 'cat'.
        return video.getvTitle().contains(word);
    }
}
