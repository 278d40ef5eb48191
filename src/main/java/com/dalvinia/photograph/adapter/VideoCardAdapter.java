/*
 * Lists video entities as cards, one per row, from a list passed to setData. Each card shows
 * title, praise count, play count shortened by getViewCount and a Glide-loaded image; the date is
 * hidden and the divider line is dropped on the last card. Rows are recycled through a holder
 * stored in the view tag.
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
import com.dalvinia.common.entity.VideoGatherEntity;
import com.dalvinia.photograph.R;

import io.realm.RealmList;

import java.text.DecimalFormat;

public class VideoCardAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts empty; setData swaps in the caller's list itself, and getCount and getItem treat null
     * as empty.
     */
    private RealmList<VideoGatherEntity> cardEntities = new RealmList<>();
    private LayoutInflater inflater;

    public VideoCardAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(RealmList<VideoGatherEntity> videoGatherEntities) {
        this.cardEntities = videoGatherEntities;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cardEntities == null ? 0 : cardEntities.size();
    }

    @Override
    public VideoGatherEntity getItem(int position) {
        return cardEntities == null ? null : cardEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Binding happens only when the list has entries; with none, convertView is returned
        // unchanged.
        if (cardEntities.size() > 0) {
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = inflater.inflate(R.layout.video_card_item, null);
                vh.videoBg = (ImageView) convertView.findViewById(R.id.video_bg);
                vh.videoName = (TextView) convertView.findViewById(R.id.video_card_name);
                vh.playTimes = (TextView) convertView.findViewById(R.id.video_times);
                vh.supportNum = (TextView) convertView.findViewById(R.id.support_num);
                vh.date = (TextView) convertView.findViewById(R.id.date);
                vh.card_line = convertView.findViewById(R.id.card_line);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            vh.date.setVisibility(View.GONE);
            // The divider shows under every card but the last; with 4 cards, positions 0 to 2 show
            // it and 3 does not. A single card is the last card too.
            if (cardEntities.size() == 1 || position == cardEntities.size() - 1) {
                vh.card_line.setVisibility(View.GONE);
            } else {
                vh.card_line.setVisibility(View.VISIBLE);
            }
            VideoGatherEntity videoGatherEntity = getItem(position);
            vh.playTimes.setText(getViewCount(videoGatherEntity.getvPlayCount()));
            vh.videoName.setText(videoGatherEntity.getvTitle());
            vh.supportNum.setText(videoGatherEntity.getvPraiseCount() + "");
            // Glide loads the video URL with a centre crop, showing the default drawable while
            // loading and on failure.
            Glide.with(mContext).load(videoGatherEntity.getvVideoUrl()).centerCrop().placeholder(R.drawable.default_720x405)
                    .error(R.drawable.default_720x405).crossFade().into(vh.videoBg);
        }
        return convertView;
    }

    // Counts of ten thousand and more are shown in units of 万
    private String getViewCount(int viewCountNum) {
        String view_count;
        if (viewCountNum >= 10000) {
            DecimalFormat df = new DecimalFormat("0.0");
            // For example 10000 gives exactly 1.0万 and 123456 gives 12.3万; below 10000 the count
            // is printed as an integer.
            view_count = df.format(viewCountNum / 10000.0) + "万";
        } else {
            view_count = viewCountNum + "";
        }
        return view_count;
    }

    public class ViewHolder {
        ImageView videoBg;
        TextView videoName;
        TextView playTimes;
        TextView supportNum;
        TextView date;
        View card_line;
    }
}
