/*
 * Adapter that shows a list of strings, with one inflated TextView row per entry; setData swaps in
 * the caller's list and refreshes the view.
 */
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
 * The "Mine" menu: one text row per entry.
 */
public class MineAdapter extends BaseAdapter {
    private ArrayList<String> rows = new ArrayList<>();
    private LayoutInflater inflater;

    public MineAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's reference, not a copy. null is accepted and gives zero rows.
     */
    public void setData(ArrayList<String> rows) {
        this.rows = rows;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows == null ? 0 : rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when the list passes convertView. The root of mine_item must be
        // a TextView for the cast below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mine_item, parent, false);
        }
        ((TextView) convertView).setText(rows.get(position));
        return convertView;
    }
}
