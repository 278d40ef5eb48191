/*
 * Shows a list of users, one row each, from a list handed in by setData. Each row reuses a holder
 * stored in the view tag, binds only the user name, hides the subscribe action and attaches a
 * badge to the avatar.
 */
package com.dalvinia.photograph.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvinia.common.entity.UserEntity;
import com.dalvinia.common.widget.BadgeView;
import com.dalvinia.photograph.R;

import java.util.ArrayList;

public class SubUserAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Holds the caller's list after setData; a null list is treated as empty by getCount and
     * getItem.
     */
    private ArrayList<UserEntity> userEntities = new ArrayList<>();
    private LayoutInflater inflater;

    public SubUserAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    public void setData(ArrayList<UserEntity> userEntities) {
        this.userEntities = userEntities;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return userEntities == null ? 0 : userEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return userEntities == null ? null : userEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflation and id lookups happen only for a new row; recycled rows get the holder
            // back from the tag.
            convertView = inflater.inflate(R.layout.dynamic_group_info, null);
            viewHolder = new ViewHolder();
            viewHolder.user_name = (TextView) convertView.findViewById(R.id.user_name);
            viewHolder.user_sub_num = (TextView) convertView.findViewById(R.id.user_sub_num);
            viewHolder.user_video_num = (TextView) convertView.findViewById(R.id.user_video_num);
            viewHolder.user_avater = (ImageView) convertView.findViewById(R.id.user_avater);
            viewHolder.sub_action = (TextView) convertView.findViewById(R.id.sub_action);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        UserEntity userEntity = userEntities.get(position);
        viewHolder.user_name.setText(userEntity.getUsername());
        // The subscribe action is hidden on every row of this list.
        viewHolder.sub_action.setVisibility(View.GONE);
        // A badge with the new-label background is built on each bind and pointed at the avatar
        // view through setTargetView.
        BadgeView bv = new BadgeView(mContext);
        bv.setBackgroundResource(R.drawable.content_user_newleb_xh);
        bv.setTargetView(viewHolder.user_avater);
        return convertView;
    }

    class ViewHolder {
        public TextView user_name;
        public TextView user_sub_num;
        public ImageView user_avater;
        public TextView sub_action;
        public TextView user_video_num;
    }
}
