/*
 * Feeds a sticky-header grid from a flat list of ChannelEntity items. Each item becomes one cell
 * showing its category, and consecutive items sharing a header id are grouped under one header
 * showing the theme. The grid calls getHeaderId per position to find group boundaries, then
 * getHeaderView for each header and getView for each cell. Both view methods reuse recycled views
 * through a holder kept in the view's tag. The list is stored as given, not copied.
 */
package com.dalvinia.photograph.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvinia.common.entity.ChannelEntity;
import com.dalvinia.photograph.R;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class ChannelAdapter<T> extends BaseAdapter implements
        StickyGridHeadersSimpleAdapter {

    protected static final String TAG = ChannelAdapter.class.getSimpleName();

    /**
     * Must be non-null, because getCount reads its size directly.
     */
    private List<ChannelEntity> mItems = null;
    private int mHeaderResId;
    private int mItemResId;
    private LayoutInflater mInflater;

    public ChannelAdapter(Context context,
                          List<ChannelEntity> items, int headerResId,
                          int itemResId) {
        init(context, items, headerResId, itemResId);
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the list ask isEnabled for each position instead of treating every
        // position as enabled.
        return false;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public long getHeaderId(int position) {
        // Consecutive positions with the same value share one header; for example, header ids
        // 1,1,2 give two headers, the first above positions 0 and 1.
        return mItems.get(position).getHeaderId();
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.channel_header, parent,
                    false);

            holder = new HeaderViewHolder();
            holder.textView = (TextView) convertView
                    .findViewById(R.id.channel_theme);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        // The header's text comes from the item at the position the grid passes in, so that item's
        // theme labels the group.
        ChannelEntity channelEntity = (ChannelEntity) getItem(position);

        if (channelEntity.getTheme() != null) {
            Log.e("dddddddddddddd", channelEntity.getTheme());
            holder.textView.setText(channelEntity.getTheme());
        }

        return convertView;
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.channel_item, parent,
                    false);

            holder = new ViewHolder();
            holder.textView = (TextView) convertView
                    .findViewById(R.id.channel_category);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ChannelEntity channelEntity = (ChannelEntity) getItem(position);

        if (channelEntity.getCategory() != null) {
            holder.textView.setText(channelEntity.getCategory());
        }

        return convertView;
    }

    /**
     * Builds the inflater from the caller's context once, so that getView and getHeaderView reuse
     * it on every call.
     */
    private void init(Context context,
                      List<ChannelEntity> items, int headerResId,
                      int itemResId) {
        mItems = items;
        mHeaderResId = headerResId;
        mItemResId = itemResId;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Cached in each inflated view's tag, so findViewById runs only when a view is first created,
     * not on reuse.
     */
    protected class ViewHolder {
        public TextView textView;
    }

    protected class HeaderViewHolder {
        public TextView textView;
    }
}
