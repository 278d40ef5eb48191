/*
 * Shows channels in a grid and opens a channel's list page when one is tapped. onCreate sets up
 * the views and adapter, asks ChannelModel to fetch channels from the network, and shows any it
 * already holds. It then registers a Realm observer that refreshes the grid after each network
 * update. The adapter and notifyAdapter share channelEntities, so the grid changes only by
 * refilling that list, and the observer is removed in onDestroy.
 */
package com.dalvinia.photograph.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.dalvinia.common.BaseClass.BaseFragmentActivity;
import com.dalvinia.common.entity.ChannelEntity;
import com.dalvinia.common.entity.ChannelResponse;
import com.dalvinia.common.model.ChannelModel;
import com.dalvinia.common.realmImp.RealmObserver;
import com.dalvinia.common.realmImp.RealmUtil;
import com.dalvinia.photograph.R;
import com.dalvinia.photograph.adapter.ChannelAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChannelActivity extends BaseFragmentActivity implements View.OnClickListener {

    private GridView mGridView;
    private ChannelAdapter channelAdapter;
    private Context mContext;
    /**
     * This same list is handed to the adapter. Refreshes change its contents in place and never
     * replace the object, so the adapter keeps seeing the current data.
     */
    private List<ChannelEntity> channelEntities;
    private ChannelModel channelModel;
    private ImageView nav_search;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel);
        mContext = this;
        initView();
        initData();
        addObserver();
    }

    private void initView() {
        mGridView = (GridView) findViewById(R.id.channel_list);
        channelEntities = new ArrayList<>();
        // The adapter gets a header layout and an item layout. The entries it receives come from
        // generateHeaderId.
        channelAdapter = new ChannelAdapter<>(mContext,
                channelEntities,
                R.layout.channel_header,
                R.layout.channel_item);
        mGridView.setAdapter(channelAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is cast to ChannelEntity, so anything the adapter returns at a grid
                // position must be one.
                ChannelEntity entity = (ChannelEntity) channelAdapter.getItem(position);
                Intent it = new Intent() ;
                Bundle b = new Bundle();
                // ChannelListActiviy.handBundle reads these two keys back; the category is used as
                // the title.
                b.putInt("channelId", entity.getChannelId());
                b.putString("channelName",entity.getCategory());
                it.putExtras(b);
                it.setClass(ChannelActivity.this,ChannelListActiviy.class);
                startActivity(it);
            }
        });
        nav_search = (ImageView) findViewById(R.id.nav_search);
        nav_search.setOnClickListener(this);
    }

    private void initData() {
        channelModel = ChannelModel.getChannelModel();
        // The network fetch is started first. notifyAdapter right after only shows entities the
        // model already holds, and later results arrive through channelObserver.
        channelModel.getChannelListByNet();
        notifyAdapter();

    }

    private void notifyAdapter() {
        // An empty or null result changes nothing, so whatever the grid last showed stays on
        // screen.
        if (channelModel.getChannelEntities() != null
                && channelModel.getChannelEntities().size() > 0) {
            // The adapter's list is replaced, so each channel shows once after every refresh.
            channelEntities.clear();
            channelEntities.addAll(channelModel.generateHeaderId(channelModel.getChannelEntities()));
            channelAdapter.notifyDataSetChanged();
        }
    }

    private RealmObserver channelObserver = new RealmObserver() {
        @Override
        public void onChange() {
            notifyAdapter();
        }
    };

    private void addObserver() {
        // The observer is keyed by the ChannelResponse class name with creation and network-source
        // tags, and the same object is passed to removeObserver in onDestroy.
        RealmUtil.addObserverHashMap(ChannelResponse.class.getName(), "ACT_CREATE", "SOURCE_NET", channelObserver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RealmUtil.removeObserver(channelObserver);
    }

    @Override
    public void onClick(View v) {
        // Only nav_search has this listener, so every click here opens search.
        Intent intent=new Intent(this,SearchActivity.class);
        startActivity(intent);
    }
}
