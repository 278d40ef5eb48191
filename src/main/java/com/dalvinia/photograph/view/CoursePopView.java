/*
 * Lays out a dropdown grid of channel entries with sticky headers, opened and closed in step with
 * a rotating arrow icon. Opening flips the arrow by -180 degrees and, when that rotation ends,
 * inserts the pop into the host layout (first time only) and places it. Closing rotates the arrow
 * back and then slides the pop up by its own height. The fields is_opened, is_creatPop and
 * mPoppyViewHeight carry state between these calls. openCategoryPopList must run before
 * closeCategoryList, because it stores the arrow view that both animations use.
 */
package com.dalvinia.photograph.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalvinia.common.entity.ChannelEntity;
import com.dalvinia.common.model.ChannelModel;
import com.dalvinia.photograph.R;
import com.dalvinia.photograph.adapter.ChannelAdapter;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.List;

public class CoursePopView extends RelativeLayout implements View.OnClickListener{

    /**
     * Inflated pop root. It is never added to this view itself; setPoppyViewOnView places it
     * inside a FrameLayout in the host layout.
     */
    private View category_pop;
    private View category_pop_empty;
    private LinearLayout category_pop_content;
    private ImageView selectView;
    private StickyGridHeadersGridView category_list;

    /**
     * Read inside translateYPoppyView to pick the target offset: 0 when open, minus the pop height
     * when closed.
     */
    public boolean is_opened = false;
    private ChannelAdapter categoryListAdapter;
    private OnCallBackListener listener;
    private List<ChannelEntity> channelEntities;
    private int position;
    /**
     * Stays false until the first posted translation runs. It guards the one-time insertion into
     * the host and the zero-duration first move.
     */
    private boolean is_creatPop;
    private ChannelModel channelModel;
    private Context mContext;

    //props about animation
    final int FLIP_ANIMATION_DURATION = 100;
    final Interpolator ANIMATION_INTERPOLATOR = new LinearInterpolator();
    Animation mRotateAnimation;
    Animation mResetRotateAnimation;
    final int rotateAngle = -180;
    /**
     * -1 means not yet measured. It is filled from the pop height on the first posted run and then
     * reused.
     */
    private  int mPoppyViewHeight = -1;

    public CoursePopView(Context context) {
        this(context, null);
    }

    public CoursePopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initPopView must run before updateData, because updateData fills the list and adapter that
     * initPopView creates.
     */
    public CoursePopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initPopView();
        updateData();
    }

    private void updateData() {

         channelModel = new ChannelModel();
         // Appends into the same list instance given to the adapter in initPopView, so
         // notifyDataSetChanged is enough to refresh the grid.
         channelEntities.addAll(channelModel.generateHeaderId(channelModel.getChannelEntities()));

         categoryListAdapter.notifyDataSetChanged();

    }

    public void initPopView() {
        category_pop = LayoutInflater.from(mContext).inflate(R.layout.category_list_pop, null);
        category_list = (StickyGridHeadersGridView) category_pop.findViewById(R.id.category_list);
        channelEntities = new ArrayList<ChannelEntity>();
        categoryListAdapter = new ChannelAdapter<ChannelEntity>(mContext,channelEntities,R.layout.channel_header, R.layout.channel_item);
        category_list.setAdapter(categoryListAdapter);
        category_pop_content = (LinearLayout) category_pop.findViewById(R.id.category_pop_content);
        category_pop_content.setOnClickListener(this);
        category_pop_empty = category_pop.findViewById(R.id.category_pop_empty);
        category_pop_empty.setOnClickListener(this);

        // Forwards the raw adapter item to the callback. setCallbackListener must be called first,
        // or a click throws a NullPointerException.
        category_list.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object object = categoryListAdapter.getItem(position);
                listener.selectData(object);
            }
        });
    }



    /**
     * Stores the arrow that both rotations act on; the pop appears only after the rotation
     * finishes.
     */
    public void openCategoryPopList(ImageView select_category) {
        selectView = select_category;
        is_opened = true;
        startRotateAnimation();
    }

    public void closeCategoryList() {
        is_opened = false;
        stopRotateAnimation();
    }

    public void  startRotateAnimation() {
        selectView.clearAnimation();
        // Rotates from 0 to -180 degrees about the icon centre over 100 ms. fillAfter keeps the
        // arrow flipped once the animation ends.
        mRotateAnimation = new RotateAnimation(0, rotateAngle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setInterpolator(ANIMATION_INTERPOLATOR);
        mRotateAnimation.setDuration(FLIP_ANIMATION_DURATION);
        mRotateAnimation.setFillAfter(true);
        mRotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showPoppyView();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        selectView.startAnimation(mRotateAnimation);
    }

    public void stopRotateAnimation() {
        // Clears the held flipped state before animating from -180 back to 0. dismissPoppyView
        // runs only when this reverse rotation ends.
        selectView.clearAnimation();
        mResetRotateAnimation = new RotateAnimation(rotateAngle, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mResetRotateAnimation.setInterpolator(ANIMATION_INTERPOLATOR);
        mResetRotateAnimation.setDuration(FLIP_ANIMATION_DURATION);
        mResetRotateAnimation.setFillAfter(true);
        mResetRotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismissPoppyView();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        selectView.startAnimation(mResetRotateAnimation);
    }

    public void showPoppyView() {
        // The first open wraps the host child and adds the pop. Later opens only move the pop,
        // which is already attached.
        if (!is_creatPop) {
            setPoppyViewOnView();
        }
        translateYPoppyView();
    }

    public void dismissPoppyView() {
        translateYPoppyView();
    }


    private void setPoppyViewOnView() {
        // The host is this view's grandparent, and the child at index 2 is the one covered. The
        // host must have at least three children.
        ViewGroup parent = (ViewGroup) getParent().getParent();         //宿主
        View child = parent.getChildAt(2);          //要添加到的子view
        ViewGroup.LayoutParams old_layoutParams = child.getLayoutParams();//保持原来的布局属性
        int old_indexChild = parent.indexOfChild(child);//子view的位置
        FrameLayout frameLayout_cover = new FrameLayout(mContext);
        // Swaps the child for a FrameLayout at the same index with the same layout params, then
        // re-adds the child inside it. The pop can then overlay the child from the top.
        parent.removeView(child);
        parent.addView(frameLayout_cover, old_indexChild, old_layoutParams);
        frameLayout_cover.addView(child);
        //add cover layout
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.TOP;

        frameLayout_cover.addView(category_pop, layoutParams);
        // This offset is replaced when the posted translation in translateYPoppyView runs.
        category_pop.setTranslationY(category_pop.getHeight());

        parent.invalidate();
        category_pop.setVisibility(View.VISIBLE);

    }

    private void translateYPoppyView() {
        if (is_creatPop) {
            category_pop.setVisibility(View.VISIBLE);
        }
        // Posting defers the work until pending layout is done, so getHeight returns the measured
        // pop height.
        category_pop.post(new Runnable() {
            @Override
            public void run() {

                // Example: a pop 600 px high sits at 0 when open and at -600 when closed, fully
                // above the top of its frame.
                int translationY = 0;
                if (mPoppyViewHeight <= 0) {
                    mPoppyViewHeight = category_pop.getHeight();
                }
                if (!is_opened) {
                    translationY = -mPoppyViewHeight;
                    Log.e("translationY:", "收起" + translationY);
                } else {
                    Log.e("translationY:", "展开" + translationY);
                }
                // The first call always comes from showPoppyView with is_opened true, so the pop
                // jumps to 0 without animating. Every later call animates over 100 ms.
                if (!is_creatPop) {
                    ViewPropertyAnimator.animate(category_pop).setDuration(0).translationY(translationY);
                    is_creatPop = true;
                } else {
                    ViewPropertyAnimator.animate(category_pop).setDuration(FLIP_ANIMATION_DURATION).translationY(translationY);
                }
            }
        });
    }

    public void setCallbackListener(OnCallBackListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Clicks on category_pop_content also arrive here but match nothing, so they are swallowed
        // and the list stays open.
        if (category_pop_empty.equals(v)) {
            closeCategoryList();

        }
    }


    /**
     * Receives the adapter item untyped, as Object.
     */
    public interface OnCallBackListener {
        void selectData(Object object);
    }

}
