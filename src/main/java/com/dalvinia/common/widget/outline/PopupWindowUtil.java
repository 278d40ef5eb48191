/*
 * Wraps a PopupWindow that shows a given content view at the bottom of the screen. It dismisses on
 * outside touches and tells an optional listener once it closes. Call initPopup first: it creates
 * and shows the window, and dismissPopupWindow does nothing until then.
 */
package com.dalvinia.common.widget.outline;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import com.dalvinia.common.R;

public class PopupWindowUtil {
	
	private Context mContext;
	private PopupWindow mPopupWindow;
	private View view;
	private PopWindowScrollListener listener;
	
	public PopupWindowUtil(Context context, View view) {
		this.mContext = context;
		this.view = view;
	}
	
	public void initPopup(int width, int height,View downview){
		Log.d("robin", "width:"+width+" h :"+height);
		// Every call builds a new window and overwrites mPopupWindow, so dismissPopupWindow can
		// only reach the newest one.
		mPopupWindow = new PopupWindow(view, width, height);
	    // A colour of 0x000000 has alpha 0, so the background is fully transparent.
	    ColorDrawable cd = new ColorDrawable(0x000000);  
	    mPopupWindow.setBackgroundDrawable(cd);
	    mPopupWindow.setFocusable(true);
	    mPopupWindow.setOutsideTouchable(true);
	    mPopupWindow.showAtLocation(downview, Gravity.BOTTOM, width, 0);
	    // The animation style is set after the window is already showing, and the update() call
	    // that follows applies it to the shown window.
	    mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
	    mPopupWindow.update();
	    // Returning true for ACTION_OUTSIDE consumes the touch after dismissing. Every other event
	    // returns false and goes on to the popup normally.
	    mPopupWindow.setTouchInterceptor(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_OUTSIDE){
					mPopupWindow.dismiss();
					return true;
				}
				return false;
			}
		});
	    
	    // The listener field is read only when the window closes, so setPopWindowScrollListener
	    // may be called before or after initPopup.
	    mPopupWindow.setOnDismissListener(new OnDismissListener() {
			
			@Override
			public void onDismiss() {
				if(listener != null){
					listener.endDismiss();
				}
			}
		});
	}
	
	public void setPopWindowScrollListener(PopWindowScrollListener listener){
		this.listener = listener;
	}
	
	public void dismissPopupWindow(){
		if(mPopupWindow != null){
			mPopupWindow.dismiss();
		}
	}
	
	
	public interface PopWindowScrollListener{
		public void endDismiss();
	}
	
}
