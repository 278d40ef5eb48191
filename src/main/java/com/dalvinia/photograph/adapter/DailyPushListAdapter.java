/*
 * Backs a list of RecommendCardEntity rows. setData replaces the list and notifies the view, which
 * then calls getCount and getView. getView inflates or reuses a row, caches its child views in a
 * holder, and hides the view with id topLineView on the first row only. A null or empty list gives
 * zero rows.
 */
package com.dalvinia.photograph.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvinia.common.entity.RecommendCardEntity;
import com.dalvinia.photograph.R;

import java.util.ArrayList;

public class DailyPushListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Starts empty so getCount returns 0 before setData is called; setData may also store null,
     * which the count and item methods treat as no data.
     */
    private  ArrayList<RecommendCardEntity> cardEntities = new ArrayList<>();

    public DailyPushListAdapter(Context mContext){
        this.inflater = LayoutInflater.from(mContext);
    }

    public void setData(ArrayList<RecommendCardEntity> cardEntities) {
        // The caller's list itself is kept, not a copy, and notifyDataSetChanged makes the view
        // ask for counts and rows again.
        this.cardEntities = cardEntities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cardEntities == null ? 0 : cardEntities.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when no list is set; otherwise position must lie within the list's range.
        return cardEntities == null ? null :  cardEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null){
            // Inflated without a parent, so layout parameters declared on the root element in XML
            // are not applied.
            convertView = inflater.inflate(R.layout.daily_push_item, null);
            viewHolder = new ViewHolder();
            viewHolder.topLineView = convertView.findViewById(R.id.topLineView);
            viewHolder.dot = (ImageView) convertView.findViewById(R.id.dot);
            viewHolder.playTimes = (TextView) convertView.findViewById(R.id.video_times);
            viewHolder.supportNum = (TextView) convertView.findViewById(R.id.support_num);
            viewHolder.videoName = (TextView) convertView.findViewById(R.id.videoName);
            viewHolder.daily_date = (TextView) convertView.findViewById(R.id.daily_date);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both branches are needed because rows are recycled, and a view first used at position 0
        // with the line gone may later be reused for another row.
        if(position == 0) {
            viewHolder.topLineView.setVisibility(View.GONE);
        }else {
            viewHolder.topLineView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    class ViewHolder{
        public View topLineView;
        public ImageView dot;
        public TextView daily_date;
        public TextView playTimes;
        public TextView supportNum;
        public TextView videoName;

    }
}
