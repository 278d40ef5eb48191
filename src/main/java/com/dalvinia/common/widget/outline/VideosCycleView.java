/*
 * Builds a list of open videos from the VideoItems list it is given and highlights the entry at
 * selectItem. Group-title rows cannot be clicked. Although it implements a click listener, it is a
 * plain object, not a View: buildOpenVideo inflates the layout, wires the adapter and listeners,
 * and returns the root for the caller to attach. Only the constructor that takes a list sets the
 * inflater, and buildOpenVideo needs the inflater. It also creates videosListView and measures
 * itemHeight, so scrollItem, setSelection and notification need it to run first. Row clicks go to
 * the OnItemClickListener. Scroll offsets are posted through a Handler, which applies them to the
 * list.
 */
package com.dalvinia.common.widget.outline;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvinia.common.R;
import com.dalvinia.common.util.CommonUtils;

import java.util.ArrayList;

import org.videolan.vlc.videoentity.VideoItems;

public class VideosCycleView implements View.OnClickListener{

	private ArrayList<VideoItems> openVideosList;
	private LayoutInflater inflater;
	private ExtendedListView videosListView;
	private OpenVideosCycleAdapter mAadapter;
	private Context mContext;
	private OnItemClickListener itemListener;
	private OnChildItemClickListener childItemListener;
	/**
	 * Height of one row in pixels. It stays 0 until buildOpenVideo runs, and while it is 0 every
	 * scroll offset is 0.
	 */
	private int itemHeight = 0;
	private int selectItem = 0;
	/**
	 * Updated on every scroll, but only written to the log.
	 */
	private int firstIndex = 0;
	
	
	public VideosCycleView(Context context,AttributeSet attrs){
		super();
		mContext = context;
	}
	
	public VideosCycleView(Context context,AttributeSet attrs,int defStyle){
		super();
		mContext = context;
	}
	
	public VideosCycleView(Context context,ArrayList<VideoItems> videosItem){
		super();
		mContext = context;
		openVideosList = videosItem;
		inflater = LayoutInflater.from(context);
	}
	
	public View buildOpenVideo(){
		View openVideoView = inflater.inflate(R.layout.open_videos_cycle_list, null);
		videosListView = (ExtendedListView) openVideoView.findViewById(R.id.open_videos);
		mAadapter = new OpenVideosCycleAdapter();
		videosListView.setAdapter(mAadapter);
		videosListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Remembers the index of the top visible row.
				firstIndex = firstVisibleItem;
			}
		});
		videosListView.setOnItemClickListener(onItemClickListener);
		
		View v = inflater.inflate(R.layout.open_video_item, null);
		// The row is inflated with no parent just to find its height, which comes from
		// CommonUtils.getViewHeight.
		itemHeight =  CommonUtils.getViewHeight(v);
		
		return openVideoView;
	}
	
	/**
	 * Works out how far back to scroll so that the row at pos is not pinned to the top. Only
	 * positions up to size-5 send anything. When 1 or 2 rows lie between pos and size-4, the
	 * offset is that many rows; otherwise it is three rows. For example, with size 20, pos 15
	 * gives -1 row and pos 14 gives -2 rows. Pos 10 gives -3 rows, and pos 16 sends nothing. The
	 * first test is always true inside this branch, because pos <= size-5 makes size-4-pos at
	 * least 1.
	 */
	public void scrollItem(int pos){
		 Message msg = handler.obtainMessage();
		 int size = openVideosList.size();
		 int offset = 0;
		 if(pos <= size -5 ){
			 if ((size - 4 - pos > 0)&&(size - 4 - pos < 3)) {
				 offset = -(size - 4 - pos) *itemHeight ;
	 		}
			else{
				offset = -3 *itemHeight; 
			}
			 Log.d("robin", "offset "+offset+" itemHeight "+itemHeight+" firstIndex "+firstIndex
					 +" pos "+pos+" size "+openVideosList.size());
			 // The offset travels as a boxed Integer in msg.obj, and the handler unboxes it.
			 msg.obj = offset;
		    handler.sendMessage(msg); 
		 }
	}
	
	public interface OnItemClickListener{
		public void onItemClick(int position);
	}
	
	public interface OnChildItemClickListener{
		public void onItemClick(VideoItems itemVideo);
	}
   
	/**
	 * Only changes the index used for the highlight, so call notification() afterward to repaint
	 * the rows.
	 */
	public void setSelectItem(int position) {
		selectItem = position;
	}

	public void setSelection(int position) {
		videosListView.setSelection(position);
	}

	/**
	 * Handler without an explicit Looper, so it binds to the thread that creates this object, and
	 * the smooth scroll runs from that thread's message queue.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			videosListView.smoothScrollBy((Integer) msg.obj, 0); 
		}
	};
	
	/**
	 * A click on the row that is already selected is ignored. Any other position is passed to
	 * itemListener without a null check, so setOnItemClickListener must be called before the list
	 * can be clicked.
	 */
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener(){

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if(position != selectItem){
				itemListener.onItemClick(position);
			}
		}
		
	};
	
	public void setVideoItemsOutLine(ArrayList<VideoItems> videosList){
		this.openVideosList = videosList;
	}
	
	public void notification(){
		mAadapter.notifyDataSetChanged();
	}
	
	@Override
	public void onClick(View v) {	
	}

	class OpenVideosCycleAdapter extends BaseAdapter{

		
		@Override
		public int getCount() {
			// A null list counts as empty, so nothing is drawn before a list is supplied.
			return openVideosList == null ?0:openVideosList.size();
		}

		@Override
		public View getItem(int position) {
			// Returns a newly built row View, not a VideoItems, and it has no parent.
			return getView(position,null,null);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Rows whose VideoItems is a group title are disabled, so they don't respond to taps. With
		 * a null list every row counts as enabled.
		 */
		@Override
		public boolean isEnabled(int position) {
			boolean enable = true;
			if(openVideosList!=null){
				VideoItems itemVideo = openVideosList.get(position);
				if(itemVideo.isGroupTitle()){
					enable = false;
				}
			}
			return enable;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if(openVideosList!=null){
				VideoItems itemVideo = openVideosList.get(position);
				// New rows get a ViewHolder stored as the tag. Recycled rows reuse that holder and
				// skip the findViewById lookup.
				if (convertView == null) {
					viewHolder = new ViewHolder();
					convertView = inflater.inflate(R.layout.open_video_item, null);
					viewHolder.textView = (TextView) convertView.findViewById(R.id.video_item);
					convertView.setTag(viewHolder);
				} else {
					viewHolder = (ViewHolder) convertView.getTag();
				}
				viewHolder.textView.setText(itemVideo.getTitle());
				// The colour is set on both branches, so a recycled row never keeps the highlight
				// from its earlier position.
				if(position == selectItem){
					viewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.video_outline_select));
				}else{
					viewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.video_outline_normal));
				}
			}
			
			// With a null list this returns convertView unchanged, which is null for a new row.
			return convertView;
		}

		
		public class ViewHolder {
			public TextView textView;
		}
		
	}
	
    public void setOnItemClickListener(OnItemClickListener itemListener){
		this.itemListener = itemListener;
	}
    
    public void setOnChildItemClickListener(OnChildItemClickListener itemListener){
		this.childItemListener = itemListener;
	}
}
