package com.dalvinia.photograph.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvinia.photograph.R;

import java.util.ArrayList;

/**
 * Search words: hot words as cells of the grid, or history words as rows of the list.
 */
public class SearchStringAdapter extends BaseAdapter {
    private ArrayList<String> words = new ArrayList<>();
    private LayoutInflater inflater;
    private boolean isHotGrid;

    public SearchStringAdapter(Context context, boolean isHotGrid) {
        inflater = LayoutInflater.from(context);
        this.isHotGrid = isHotGrid;
    }

    /**
     * Keeps the caller's list, which the caller may refill in place and pass again.
     */
    public void setData(ArrayList<String> words) {
        this.words = words;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return words == null ? 0 : words.size();
    }

    @Override
    public Object getItem(int position) {
        return words.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(isHotGrid ? R.layout.search_hot_item : R.layout.search_history_item, parent, false);
        }
        ((TextView) convertView).setText(words.get(position));
        return convertView;
    }
}
