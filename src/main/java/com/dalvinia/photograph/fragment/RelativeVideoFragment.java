/*
 * Lists the videos related to one video, using data already stored locally; it starts no network
 * request of its own. The stored VideoResponseEntity is found by a primary key equal to the
 * watch-video URL for the videoId argument, and its related videos are handed to the adapter.
 */
package com.dalvinia.photograph.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvinia.common.entity.VideoEntity;
import com.dalvinia.common.entity.VideoResponseEntity;
import com.dalvinia.common.realmImp.RealmService;
import com.dalvinia.common.util.PhotographUrl;
import com.dalvinia.common.widget.MyListView;
import com.dalvinia.photograph.R;
import com.dalvinia.photograph.adapter.RelativeVideoAdapter;

import io.realm.RealmList;

public class RelativeVideoFragment extends Fragment {

    private MyListView relative_video_list;
    private RelativeVideoAdapter adapter;
    private int videoId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_relative_video, null);
        relative_video_list = (MyListView) view.findViewById(R.id.relative_video_list);
        adapter = new RelativeVideoAdapter(getActivity());
        relative_video_list.setAdapter(adapter);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        videoId = this.getArguments().getInt("videoId");
        updateList();
    }

    /**
     * Public so the host can call it again once the video response has been stored. It does
     * nothing if called before onCreateView (adapter is still null), if no row matches the key, or
     * if the row has no result info.
     */
    public void updateList() {
        VideoResponseEntity videoResponseEntity = RealmService.configRealm().where(VideoResponseEntity.class).equalTo("primaryKey", PhotographUrl.getWatchVideoUrl(videoId)).findFirst();
        if (adapter != null && videoResponseEntity != null && videoResponseEntity.getResultInfo() != null) {
            RealmList<VideoEntity> videoEntities = videoResponseEntity.getResultInfo().getRelatedVideos();
            adapter.setData(videoEntities);
        }
    }
}
