/*
 * Wraps a full-screen PopupWindow that lists videos and lets the user pick one. buildView must run
 * first, since it inflates the layout, wires the outside area, cancel icon and list, and creates
 * the window. setData and setIndex then feed the adapter. showPopWindow anchors the window to the
 * hosting Activity's video_play_parent view. Picking an item reports its position and then
 * dismisses. Every dismissal calls the OnDismissListener, so both listeners must be set before the
 * window is shown.
 */
package com.dalvinia.photograph.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalvinia.common.entity.VideoEntity;
import com.dalvinia.photograph.R;
import com.dalvinia.photograph.adapter.VideoPopAdapter;

import io.realm.RealmList;

public class VideosPopView implements View.OnClickListener{

    LayoutInflater inflater;
    private View appraise_pop;
    private Context mContext;
    private PopupWindow mVideoPopupWindow;
    private View appraise_outside_view;
    private ListView video_list;
    private VideoPopAdapter videoPopAdapter;
    private OnDismissListener dismissListener;
    private ImageView cancel;
    private TextView video_num;
    private NextPositionListener nextPositionListener;
    /**
     * The position is reported before dismissing, so the NextPositionListener runs before the
     * OnDismissListener.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            nextPositionListener.position(position);
            if (mVideoPopupWindow.isShowing()) {
                mVideoPopupWindow.dismiss();
            }
        }
    };

    /**
     * The context must be an Activity, because showPopWindow casts it to find the anchor view.
     */
    public VideosPopView(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public interface  OnDismissListener{
        void dismiss();
    }

    public interface NextPositionListener{
        void position(int index);
    }


    public  void buildView() {
        appraise_pop = inflater.inflate(R.layout.video_list_pop, null);
        video_list = (ListView)appraise_pop.findViewById(R.id.video_pop_list);
        appraise_outside_view = appraise_pop.findViewById(R.id.appraise_outside_view);
        appraise_outside_view.setOnClickListener(this);
        videoPopAdapter = new VideoPopAdapter(mContext);
        video_list.setAdapter(videoPopAdapter);
        cancel = (ImageView)appraise_pop.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        video_num = (TextView)appraise_pop.findViewById(R.id.video_num);


        //init PopupWindow
        mVideoPopupWindow = new PopupWindow(appraise_pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mVideoPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs for every way the window closes, including an item pick, the outside area,
                // the cancel icon and Back. A missing listener throws here.
                dismissListener.dismiss();
            }
        });
        video_list.setOnItemClickListener(onItemClickListener);
    }

    public void setData(RealmList<VideoEntity> realmList) {
        videoPopAdapter.setData(realmList);
        // Example: five entries give the label 共5个视频.
        video_num.setText("共"+realmList.size()+"个视频");
    }

    /**
     * The list is redrawn so the rows reflect the new index.
     */
    public void setIndex(int index) {
        videoPopAdapter.setIndex(index);
        videoPopAdapter.notifyDataSetChanged();
    }

    public void showPopWindow() {

        // Fully transparent background, so only the inflated layout is visible.
        mVideoPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        mVideoPopupWindow.showAtLocation((View) ((Activity) mContext).findViewById(R.id.video_play_parent), Gravity.BOTTOM, 0, 0);

        // These settings come after showAtLocation; the update call at the end applies them to the
        // window already showing.
        mVideoPopupWindow.setAnimationStyle(R.style.app_pop);
        mVideoPopupWindow.setOutsideTouchable(true);
        //设置pop获取焦点，如果为false点击返回按钮会退出当前Activity，如果pop中有Editor的话，focusable必须要为true
        mVideoPopupWindow.setFocusable(true);
        //更新pop状态
        mVideoPopupWindow.update();
    }

    @Override
    public void onClick(View v) {
        // The outside area and the cancel icon close the window in the same way, and only while it
        // is showing.
        if (v.equals(appraise_outside_view)) {
            if (mVideoPopupWindow.isShowing()) {
                mVideoPopupWindow.dismiss();
            }
        } else if(v.equals(cancel)) {
                if (mVideoPopupWindow.isShowing()) {
                    mVideoPopupWindow.dismiss();
                }
        }
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public void setNextPositionListener(NextPositionListener nextPositionListener) {
        this.nextPositionListener = nextPositionListener;
    }
}
