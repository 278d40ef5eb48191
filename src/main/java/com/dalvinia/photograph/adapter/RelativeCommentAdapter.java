/*
 * Adapter over a RealmList of comments that fills one comment_item row per entry. getView keeps a
 * view holder as the row's tag, so findViewById runs only when a row is first inflated. Glide
 * loads each avatar link into the reused ImageView.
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
import com.dalvinia.common.entity.CommentEntity;
import com.dalvinia.photograph.R;

import io.realm.RealmList;

/**
 * Comments of a video: avatar (link), user name, time and content.
 */
public class RelativeCommentAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts as an empty list; setData may replace it with null.
     */
    private RealmList<CommentEntity> comments = new RealmList<>();
    private LayoutInflater inflater;

    public RelativeCommentAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list; null (nothing stored yet) gives zero rows.
     */
    public void setData(RealmList<CommentEntity> comments) {
        this.comments = comments;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // null counts as zero rows, so the list asks getView for no rows while comments is null.
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments == null ? null : comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.comment_item, parent, false);
            vh = new ViewHolder();
            vh.avater = (ImageView) convertView.findViewById(R.id.comment_avater);
            vh.userName = (TextView) convertView.findViewById(R.id.comment_user_name);
            vh.time = (TextView) convertView.findViewById(R.id.comment_time);
            vh.content = (TextView) convertView.findViewById(R.id.comment_content);
            // The holder is stored on the row, so a recycled row finds its four views without
            // looking them up again.
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        CommentEntity comment = comments.get(position);
        vh.userName.setText(comment.getVcmUserName());
        vh.time.setText(comment.getVcmCreateTime());
        vh.content.setText(comment.getVcmContent());
        // The same drawable shows while the avatar loads and when the link fails. Loading into a
        // reused view replaces that view's earlier Glide request.
        Glide.with(mContext).load(comment.getLink()).placeholder(R.drawable.homepage_user_small_xh)
                .error(R.drawable.homepage_user_small_xh).into(vh.avater);
        return convertView;
    }

    static class ViewHolder {
        ImageView avater;
        TextView userName;
        TextView time;
        TextView content;
    }
}
