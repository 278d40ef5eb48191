/*
 * Supplies a RecyclerView with one card per VideoEntity, showing the title, a shortened play count
 * and a cover image loaded by Glide. The caller marks the current item with setCurrentPosition.
 * onBindViewHolder compares each bound position to that index to show the playing label and switch
 * the title color. setCurrentPosition does not notify, so the highlight moves only when affected
 * items are bound again.
 */
package com.dalvinia.photograph.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalvinia.common.entity.VideoEntity;
import com.dalvinia.photograph.R;

import io.realm.RealmList;

import java.text.DecimalFormat;

public class HorizontalListViewAdapter extends RecyclerView.Adapter<HorizontalListViewAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private RealmList<VideoEntity> videoList;
    /**
     * Defaults to 0, so the first item is highlighted until setCurrentPosition is called.
     */
    private  int currentIndex;
    private Context mContext;
    /**
     * The RealmList is kept as given; getItemCount treats null as an empty list.
     */
    public HorizontalListViewAdapter(Context mContext,RealmList<VideoEntity> videoList){
        this.videoList = videoList;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Only stores the index; rows already on screen keep their old highlight until they are
     * rebound.
     */
    public void setCurrentPosition(int index){
        currentIndex = index;
    }

    @Override
    public HorizontalListViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.video_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VideoEntity videoEntity = videoList.get(position);
        holder.videoName.setText(videoEntity.getvTitle());
        holder.video_times.setText(getViewCount(videoEntity.getvPlayCount()));
        // The same drawable is shown while the cover loads and when loading fails.
        Glide.with(mContext).load(videoEntity.getvCoverUrl()).centerCrop().placeholder(R.drawable.default_720_405_xh).error(R.drawable.default_720_405_xh)
                .crossFade().into(holder.video_item_bg);
        // Both branches set visibility and color because holders are recycled across positions,
        // and a stale highlight would otherwise remain.
        if(position == currentIndex){
            holder.playing.setVisibility(View.VISIBLE);
            holder.videoName.setTextColor(mContext.getResources().getColor(R.color.daily_line));
        }else {
            holder.playing.setVisibility(View.GONE);
            holder.videoName.setTextColor(mContext.getResources().getColor(R.color.video_normal_text));
        }
    }
    /**
     * Counts of 10000 or more are divided by 10000, formatted with one decimal and suffixed with
     * 万; for example, 12345 gives "1.2万", while 9999 stays "9999".
     */
    private String getViewCount(int viewCountNum) {
        String view_count = "";
        if (viewCountNum >= 10000) {
            DecimalFormat df = new DecimalFormat("0.0");
            view_count = df.format( viewCountNum / 10000.0) + "万";
        } else {
            view_count = viewCountNum + "";

        }
        return view_count;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public int getItemCount() {
        return videoList != null ? videoList.size() : 0;
    }
    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView videoName;
        TextView video_times;
        TextView playing;
        ImageView video_item_bg;
        public ViewHolder(View itemView) {
            super(itemView);
            videoName = (TextView) itemView.findViewById(R.id.videoName);
            video_times = (TextView) itemView.findViewById(R.id.video_times);
            playing = (TextView) itemView.findViewById(R.id.playing);
            video_item_bg = (ImageView) itemView.findViewById(R.id.video_item_bg);
        }
    }
}
