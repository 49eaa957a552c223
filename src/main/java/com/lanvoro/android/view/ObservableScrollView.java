/*
 * A ScrollView that reports every scroll change to one listener before the normal scroll handling.
 * It calls onScrollEnded when the content's bottom edge lines up with the view's bottom edge, and
 * onScroll otherwise.
 */
package com.lanvoro.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
	public interface OnScrollListener {
		void onScroll(ObservableScrollView scrollView, int x, int y,
					  int oldx, int oldy);
		void onScrollEnded(ObservableScrollView scrollView, int x, int y,int oldx,int oldy);
	}

	private OnScrollListener scrollListener = null;

	public ObservableScrollView(Context context) {
		super(context);
	}
	
	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ObservableScrollView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		//接下来是判断是否滚动到底部逻辑
		View contentView =getChildAt(getChildCount()-1);
		// This is the bottom of the last child minus the lower edge of the visible area. For
		// example, a content bottom of 2000, a height of 800 and a scrollY of 1200 give 0.
		int distance = (contentView.getBottom() - (getHeight()+getScrollY()));

		//如果底部的距离是0，表示滚到底了
		if(distance == 0){
			if(scrollListener != null){
				scrollListener.onScrollEnded(this, x, y, oldx, oldy);
			}
		}else if(scrollListener != null){
			scrollListener.onScroll(this,x,y,oldx,oldy);
		}
		
		super.onScrollChanged(x, y, oldx, oldy);
	}
	
	public void setScrollViewListener(OnScrollListener listener){
		scrollListener = listener;
	}
}
