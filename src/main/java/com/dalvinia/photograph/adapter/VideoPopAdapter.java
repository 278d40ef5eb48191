/*
 * Lists video titles, one row each, and colours the row at the chosen index differently from the
 * rest. setData empties the adapter and adds the given entities; setIndex picks the highlighted
 * position.
 */
package com.dalvinia.photograph.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalvinia.common.entity.VideoEntity;
import com.dalvinia.photograph.R;

import io.realm.RealmList;

public class VideoPopAdapter extends ArrayAdapter<VideoEntity> {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Defaults to 0, so the first row is highlighted until setIndex is called.
     */
    private int index;

    public VideoPopAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_2);
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    public void setData(RealmList<VideoEntity> entities) {
        clear();
        if (entities != null) {
            // A null list leaves the adapter empty; ArrayAdapter's clear and addAll notify the
            // widget by default.
            addAll(entities);
        }
    }

    public void setIndex(int index) {
        // Only stores the position; colours change when rows are next bound.
        this.index = index;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        VideoEntity videoEntity = getItem(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.video_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both branches set a colour on every bind, so a recycled row never keeps a stale
        // highlight.
        if (position == index) {
            viewHolder.videoName.setTextColor(mContext.getResources().getColor(R.color.daily_line));
        } else {
            viewHolder.videoName.setTextColor(mContext.getResources().getColor(R.color.top_title_content_color));
        }
        viewHolder.videoName.setText(videoEntity.getvTitle());
        return convertView;
    }

    class ViewHolder {
        TextView videoName;

        public ViewHolder(View convertView) {
            videoName = (TextView) convertView.findViewById(R.id.videoName);
        }
    }
}
