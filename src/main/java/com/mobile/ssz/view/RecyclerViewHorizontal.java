/*
 * Keeps horizontal drags inside this RecyclerView: on touch-down it forbids its parent to
 * intercept, and once a move turns more vertical than horizontal it hands interception back so the
 * outer vertical scroller can take the gesture.
 */
package com.mobile.ssz.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 横向滑动的RecyclerView: 横向拖动时不让外层(纵向)滚动控件抢走触摸事件。
 */
public class RecyclerViewHorizontal extends RecyclerView {

	private float downX;
	private float downY;

	public RecyclerViewHorizontal(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			// Measured from the down point, not the previous move: a drag 10 px across and 30 px
			// down releases the parent.
			if (Math.abs(ev.getY() - downY) > Math.abs(ev.getX() - downX)) {
				getParent().requestDisallowInterceptTouchEvent(false);
			}
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
