/*
 * Backs an expandable list of video groups. setData copies the caller's outer list, and each inner
 * list of VideoGatherEntity becomes one group's children. Group headers take their title from a
 * fixed three-entry array and a bar color chosen by index. Child rows show a date, play count,
 * name, praise count and a Glide-loaded image. Both view methods reuse recycled rows through
 * holders kept in view tags. Styling is fixed for positions 0, 1 and 2, so the order of groups
 * passed to setData decides each group's title and color.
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
import com.dalvinia.common.util.DateUtils;
import com.dalvinia.photograph.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class RecommendAdapter extends BaseExpandableListAdapter {

    /**
     * Created once and only cleared and refilled by setData, so the adapter owns this outer list
     * while the inner lists remain the caller's objects.
     */
    private ArrayList<ArrayList<VideoGatherEntity>> recommendLists = new ArrayList<>();
    private Context mContext;
    /**
     * Indexed by group position; getGroupView checks the length, so only the first three groups
     * get a title from here.
     */
    private String title[] = {"每日一推","最热视频","最新视频"};

    public RecommendAdapter(Context context){
        this.mContext = context;
    }

    public void setData(ArrayList<ArrayList<VideoGatherEntity>> recommends){
        // Clearing and then adding copies the outer list, so later changes to the caller's outer
        // list do not show here; addAll throws on a null argument.
        recommendLists.clear();
        recommendLists.addAll(recommends);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return recommendLists == null ? 0 : recommendLists.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null inner list counts as a group with no children.
        return recommendLists == null ? 0 : (recommendLists.get(groupPosition) == null ? 0 :recommendLists.get(groupPosition).size() );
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
        return groupPosition + childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // False tells the list that ids may not identify the same item after the data changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        CourseArrangeGroupViewHolder groupViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.recommend_group_title, null);
            groupViewHolder = new CourseArrangeGroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (CourseArrangeGroupViewHolder) convertView.getTag();
        }
        // The length check keeps groups past the third from indexing outside the array.
        if(groupPosition < title.length) {
            groupViewHolder.module_name.setText(title[groupPosition]);
        }
        // Only positions 0 to 2 get a bar color; any later group keeps whatever color its recycled
        // view already had.
        if(groupPosition == 0) {
            groupViewHolder.module_view.setBackgroundColor(mContext.getResources().getColor(R.color.daily_line));
        }else if(groupPosition == 1){
            groupViewHolder.module_view.setBackgroundColor(mContext.getResources().getColor(R.color.hot_line));
        }else if(groupPosition == 2){
            groupViewHolder.module_view.setBackgroundColor(mContext.getResources().getColor(R.color.new_line));
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is built only when both the outer list and this group's list are non-empty.
        if(recommendLists.size()>0 && recommendLists.get(groupPosition).size()>0){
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
            }else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The date is visible only in the first group, and both branches set it because rows
            // are recycled between groups.
            if(groupPosition == 0){
                viewHolder.date.setVisibility(View.VISIBLE);
            }else {
                viewHolder.date.setVisibility(View.GONE);
            }

            // The divider is hidden on the last child of each group, which includes the single
            // child of a one-item group; for example, with 3 children, positions 0 and 1 show it
            // and position 2 hides it.
            if(recommendLists.get(groupPosition).size()==1){
                viewHolder.card_line.setVisibility(View.GONE);
            }else if(childPosition == recommendLists.get(groupPosition).size()-1){
                viewHolder.card_line.setVisibility(View.GONE);
            }else {
                viewHolder.card_line.setVisibility(View.VISIBLE);
            }

            final VideoGatherEntity videoGatherEntity = getChild(groupPosition,childPosition);

            // The date text is set on every row, even in groups where the date view is hidden.
            viewHolder.date.setText(DateUtils.getCreateTime(videoGatherEntity.getvCreateTime()));
            viewHolder.playTimes.setText(getViewCount(videoGatherEntity.getvPlayCount()));
            viewHolder.videoName.setText(videoGatherEntity.getvTitle());
            viewHolder.supportNum.setText(videoGatherEntity.getvPraiseCount()+"");
            Glide.with(mContext).load(videoGatherEntity.getvVideoUrl()).centerCrop().placeholder(R.drawable.default_720x405).error(R.drawable.default_720x405)
                    .crossFade().into(viewHolder.videoBg);
        }
        return convertView;
    }

    /**
     * Same rule as the play-count helper in HorizontalListViewAdapter; for example, 250000 becomes
     * "25.0万", and 500 stays "500".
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
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the expandable list deliver child clicks to its listener.
        return true;
    }

    /**
     * Filled once when a child row is inflated and then reused through the row's tag.
     */
    public class ViewHolder {
        ImageView videoBg;
        TextView videoName;
        TextView playTimes;
        TextView supportNum;
        TextView date;
        View card_line;
    }

    /**
     * 分组标题视图
     */
    public class CourseArrangeGroupViewHolder {
        TextView module_name;
        View module_view;
        /**
         * Looks up the title text and the colored bar once, so that recycled header views skip
         * findViewById.
         */
        public CourseArrangeGroupViewHolder(View v) {
            module_name = (TextView) v.findViewById(R.id.group_title);
            module_view = v.findViewById(R.id.view_line);
        }
    }

}
