/*
 * Backs an expandable list whose groups are lists of video entities: each group row uses the user
 * info layout and each child row a video card. setData copies the given groups into the adapter's
 * own list and notifies the widget. The isDynamic flag, fixed at construction, decides whether
 * group rows show the subscribe action. Child rows show title, praise count, play count via
 * getViewCount and a Glide image, with a divider under all but the last child of a group.
 */
package com.dalvinia.photograph.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalvinia.common.entity.VideoGatherEntity;
import com.dalvinia.photograph.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class SubscribeAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * Never reassigned; setData clears and refills it, so the caller's outer list is not kept,
     * though the inner group lists are the caller's own objects.
     */
    private ArrayList<ArrayList<VideoGatherEntity>> recommendLists = new ArrayList<>();
    private boolean isDynamic;

    public SubscribeAdapter(Context context, boolean isDynamic) {
        mContext = context;
        this.isDynamic = isDynamic;
    }

    public void setData(ArrayList<ArrayList<VideoGatherEntity>> list) {
        recommendLists.clear();
        // The argument must be non-null, since addAll on a null collection throws.
        recommendLists.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return recommendLists == null ? 0 : recommendLists.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null group counts as having no children.
        if (recommendLists != null && recommendLists.get(groupPosition) != null) {
            return recommendLists.get(groupPosition).size();
        }
        return 0;
    }

    @Override
    public ArrayList<VideoGatherEntity> getGroup(int groupPosition) {
        return recommendLists.get(groupPosition);
    }

    @Override
    public VideoGatherEntity getChild(int groupPosition, int childPosition) {
        return recommendLists.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are the sum of the two positions, e.g. group 2, child 3 gives 5; hasStableIds
        // returns false, so the widget does not treat ids as stable.
        return groupPosition + childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.dynamic_group_info, null);
            viewHolder = new GroupViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }
        // Only the subscribe action's visibility is bound here: hidden when isDynamic is true,
        // shown otherwise.
        if (isDynamic) {
            viewHolder.sub_action.setVisibility(View.GONE);
        } else {
            viewHolder.sub_action.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Binding happens only when there is at least one group and the requested group has
        // children; otherwise convertView is returned as given.
        if (recommendLists.size() > 0 && recommendLists.get(groupPosition).size() > 0) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.video_card_item, null);
                viewHolder.videoBg = (ImageView) convertView.findViewById(R.id.video_bg);
                viewHolder.videoName = (TextView) convertView.findViewById(R.id.video_card_name);
                viewHolder.playTimes = (TextView) convertView.findViewById(R.id.video_times);
                viewHolder.supportNum = (TextView) convertView.findViewById(R.id.support_num);
                viewHolder.date = (TextView) convertView.findViewById(R.id.date);
                viewHolder.card_line = convertView.findViewById(R.id.card_line);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The divider is hidden under the last child; for a group of 3, children 0 and 1 show
            // it and child 2 does not. A one-child group falls under the same rule.
            if (recommendLists.get(groupPosition).size() == 1 || childPosition == recommendLists.get(groupPosition).size() - 1) {
                viewHolder.card_line.setVisibility(View.GONE);
            } else {
                viewHolder.card_line.setVisibility(View.VISIBLE);
            }
            // The date field is hidden on every bound card.
            viewHolder.date.setVisibility(View.GONE);
            VideoGatherEntity videoEntity = getChild(groupPosition, childPosition);
            viewHolder.playTimes.setText(getViewCount(videoEntity.getvPlayCount()));
            viewHolder.videoName.setText(videoEntity.getvTitle());
            viewHolder.supportNum.setText(videoEntity.getvPraiseCount() + "");
            // Glide loads the video URL into the card image with a centre crop, using the same
            // drawable as placeholder and on error.
            Glide.with(mContext).load(videoEntity.getvVideoUrl()).centerCrop().placeholder(R.drawable.default_720x405)
                    .error(R.drawable.default_720x405).crossFade().into(viewHolder.videoBg);
        }
        return convertView;
    }

    // Counts of ten thousand and more are shown in units of 万
    private String getViewCount(int viewCountNum) {
        String view_count;
        if (viewCountNum >= 10000) {
            DecimalFormat df = new DecimalFormat("0.0");
            // For example 25000 gives 2.5 and the text 2.5万; values under 10000 are shown as plain
            // integers.
            view_count = df.format(viewCountNum / 10000.0) + "万";
        } else {
            view_count = viewCountNum + "";
        }
        return view_count;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public class GroupViewHolder {
        TextView user_name;
        TextView user_video_num;
        TextView user_sub_num;
        ImageView user_avater;
        TextView sub_action;

        /**
         * Looks up the group row's child views once, when the row is first inflated.
         */
        public GroupViewHolder(View convertView) {
            user_name = (TextView) convertView.findViewById(R.id.user_name);
            user_avater = (ImageView) convertView.findViewById(R.id.user_avater);
            user_video_num = (TextView) convertView.findViewById(R.id.user_video_num);
            user_sub_num = (TextView) convertView.findViewById(R.id.user_sub_num);
            sub_action = (TextView) convertView.findViewById(R.id.sub_action);
        }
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
