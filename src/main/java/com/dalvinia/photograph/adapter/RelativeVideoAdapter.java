/*
 * Feeds a list widget with one card per video entity, taking the list from setData and binding
 * title, author, praise count, play count and a Glide-loaded image into each row. Rows are
 * recycled through a holder kept in the view tag, so id lookups happen only when a row is first
 * inflated. getViewCount turns play counts into the short form shown on the card.
 */
package com.dalvinia.photograph.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalvinia.common.entity.VideoEntity;
import com.dalvinia.photograph.R;

import io.realm.RealmList;

import java.text.DecimalFormat;

public class RelativeVideoAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts empty so getCount works before setData; setData replaces it with the caller's list
     * itself, not a copy, and may set it to null.
     */
    private RealmList<VideoEntity> relativeVideoList = new RealmList<>();
    private LayoutInflater inflater;

    public RelativeVideoAdapter(Context context) {
        mContext = context;
        if (mContext != null) {
            // The inflater is built only for a non-null context, and getView relies on it for new
            // rows.
            inflater = LayoutInflater.from(mContext);
        }
    }

    public void setData(RealmList<VideoEntity> videoEntities) {
        relativeVideoList = videoEntities;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget asks for no rows.
        return relativeVideoList != null ? relativeVideoList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return relativeVideoList != null ? relativeVideoList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        VideoEntity videoEntity = relativeVideoList.get(position);
        if (convertView == null) {
            vh = new RelativeVideoAdapter.ViewHolder();
            // Only a fresh row is inflated and searched by id; the holder stored in the tag lets
            // recycled rows skip findViewById.
            convertView = inflater.inflate(R.layout.video_card, null);
            vh.courseBg = (ImageView) convertView.findViewById(R.id.iv_courseBg);
            vh.courseName = (TextView) convertView.findViewById(R.id.tv_course_name);
            vh.playTimes = (TextView) convertView.findViewById(R.id.video_times);
            vh.supportNum = (TextView) convertView.findViewById(R.id.support_num);
            vh.userName = (TextView) convertView.findViewById(R.id.userName);
            convertView.setTag(vh);
        } else {
            vh = (RelativeVideoAdapter.ViewHolder) convertView.getTag();
        }
        vh.courseName.setText(videoEntity.getvTitle());
        vh.userName.setText("作者：" + videoEntity.getvAuthorName());
        vh.supportNum.setText(videoEntity.getvPraiseCount() + "");
        vh.playTimes.setText(getViewCount(videoEntity.getvPlayCount()));
        // Glide loads from the video URL into the background image, showing the placeholder while
        // loading and the same drawable if loading fails.
        Glide.with(mContext).load(videoEntity.getvVideoUrl()).centerCrop()
                .placeholder(R.drawable.default_720_405_xh).error(R.drawable.default_720_405_xh).crossFade()
                .into(vh.courseBg);
        return convertView;
    }

    // Counts of ten thousand and more are shown in units of 万
    private String getViewCount(int viewCountNum) {
        String view_count;
        if (viewCountNum >= 10000) {
            DecimalFormat df = new DecimalFormat("0.0");
            // For example 12345 gives 1.2345, formatted with one decimal as 1.2 plus the unit;
            // 9999 stays 9999 in the else branch.
            view_count = df.format(viewCountNum / 10000.0) + "万";
        } else {
            view_count = viewCountNum + "";
        }
        return view_count;
    }

    static class ViewHolder {
        ImageView courseBg;
        TextView courseName;
        TextView playTimes;
        TextView supportNum;
        TextView userName;
    }
}
