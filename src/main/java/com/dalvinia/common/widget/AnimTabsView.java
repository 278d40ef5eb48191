/*
 * Draws a horizontal tab bar whose first child is a back button and whose other children are
 * equal-width text tabs added by addItem. Each tab's click handler keeps that tab's index and
 * calls select, which recolours the tabs, animates the float indicator from its present value to
 * the new index and reports the change. onDraw turns indicator into an underline position from the
 * first tab's left edge and width, so it depends on every tab having the same width.
 */
package com.dalvinia.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶部标签栏：左边返回箭头，右边等宽的标签，选中的标签下有滑动的指示条。
 * 标签按addItem的顺序从0编号，第一个标签初始为选中。
 */
public class AnimTabsView extends LinearLayout {
    private static final int COLOR_SELECTED = 0xFFFF6A00;
    private static final int COLOR_NORMAL = 0xFF666666;

    private final List<TextView> tabs = new ArrayList<>();
    private final Paint paint = new Paint();
    /**
     * Pixels per dp, read once; it is multiplied by 48 for the back button and the padding, and by
     * 3 for the underline height.
     */
    private final float density;
    /**
     * Index of the selected tab; it starts at 0, so the first tab added is drawn in the selected
     * colour.
     */
    private int current;
    // 指示条的位置，以标签序号计，动画时在两个序号之间变化
    private float indicator;
    private BackClickListener backClickListener;
    private IAnimTabsItemViewChangeListener changeListener;

    public AnimTabsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw by default; without this call the underline is never drawn.
        setWillNotDraw(false);
        // 右边留出和返回箭头一样宽的空白，让标签居中
        setPadding(0, 0, (int) (48 * density), 0);
        paint.setColor(COLOR_SELECTED);
        TextView back = new TextView(context);
        back.setText("\u2039");
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        back.setTextColor(COLOR_NORMAL);
        back.setGravity(Gravity.CENTER);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backClickListener != null) {
                    backClickListener.onClick();
                }
            }
        });
        // Fixed at 48 dp wide (96 px at density 2), the same as the right padding. It is added
        // first, so the tabs follow it.
        addView(back, new LayoutParams((int) (48 * density), LayoutParams.MATCH_PARENT));
    }

    public void addItem(String title) {
        // The index is read before the tab is added, so tabs are numbered 0, 1, 2 and each click
        // handler keeps its own number.
        final int position = tabs.size();
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tab.setGravity(Gravity.CENTER);
        tab.setTextColor(position == current ? COLOR_SELECTED : COLOR_NORMAL);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(position);
            }
        });
        tabs.add(tab);
        // Width 0 with weight 1 splits the free width evenly, which lets onDraw use the first
        // tab's width for every slot.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    private void select(int position) {
        // Clicking the tab that is already selected does nothing: there is no animation and no
        // listener call.
        if (position == current) {
            return;
        }
        int old = current;
        current = position;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
        // The slide starts from the indicator's present value, not from old, so a click during a
        // running slide continues from where the bar is.
        ValueAnimator animator = ValueAnimator.ofFloat(indicator, position);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                indicator = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
        // The listener is called right after the animation starts, before the slide has finished.
        if (changeListener != null) {
            changeListener.onChange(this, old, position);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabs.isEmpty()) {
            return;
        }
        View first = tabs.get(0);
        // Example: a first tab at left 96 with width 200 and indicator 1.5 gives left 396, halfway
        // between tabs 1 and 2.
        float left = first.getLeft() + indicator * first.getWidth();
        // A 3 dp bar along the bottom edge, one tab wide.
        canvas.drawRect(left, getHeight() - 3 * density, left + first.getWidth(), getHeight(), paint);
    }

    public void setOnBackClickListener(BackClickListener listener) {
        backClickListener = listener;
    }

    public void setOnAnimTabsItemViewChangeListener(IAnimTabsItemViewChangeListener listener) {
        changeListener = listener;
    }

    public interface BackClickListener {
        void onClick();
    }

    public interface IAnimTabsItemViewChangeListener {
        void onChange(AnimTabsView tabsView, int oldPosition, int currentPosition);
    }
}
