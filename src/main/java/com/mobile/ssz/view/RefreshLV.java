/*
 * A ListView with a pull-down header that triggers a refresh and a footer that triggers load-more
 * when scrolling stops at the bottom. Header and footer are hidden by a negative top padding equal
 * to their measured height and shown by zero padding. onTouchEvent drives the header through
 * DOWN_PULL, RELEASE_REFRESH and REFRESHING and calls onRefreshing on release. onScroll records
 * the position, and onScrollStateChanged uses it to call onLoadMore. Callers end each cycle with
 * stopRefresh or stopLoadMore.
 */
package com.mobile.ssz.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mobile.ssz.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/** 支持下拉刷新和滑到底部加载更多的ListView */
public class RefreshLV extends ListView implements AbsListView.OnScrollListener {

	/** 头部视图 */
	private View headerView;
	/** 脚部视图 */
	private View footerView;

	private ImageView ivArrow;
	private ProgressBar mProgressbar;
	private TextView tvState;
	private TextView tvTime;

	/** 下拉刷新RotateAnimation */
	private RotateAnimation downAnimation;
	/** 释放刷新RotateAnimation */
	private RotateAnimation upAnimation;

	/** 刷新状态 */
	private final int DOWN_PULL = 0;
	/**
	 * DOWN_PULL becomes RELEASE_REFRESH once the header is dragged past its full height, and
	 * REFRESHING after release until stopRefresh.
	 */
	private final int RELEASE_REFRESH = 1;
	private final int REFRESHING = 2;
	/** 当前状态 */
	private int currentHeaderViewState = DOWN_PULL;

	/** 按下时的Y坐标 */
	private int downY;
	/** headerView 高度 */
	private int headerViewHeight;
	/** 脚部VIEW 高度 */
	private int footerViewHeight;
	/** 是否滑动到底部 */
	private boolean isScroll2Bottom = false;
	/** 是否正在加载更多 */
	private boolean isLoadingMore = false;
	/** 是否允许下拉刷新 */
	protected boolean refreshEnable = true;

	/**
	 * The list sets itself as its own scroll listener, so an outside setOnScrollListener would
	 * replace it and stop load-more.
	 */
	public RefreshLV(Context context, AttributeSet attrs) {
		super(context, attrs);
		// initial
		initHeader();
		initFooter();
		// listener
		setOnScrollListener(this);
	}

	private void initFooter() {
		footerView = View.inflate(getContext(), R.layout.listview_footer, null);
		// measure(0, 0) uses unspecified specs, so the height is known before layout and can hide
		// the footer with padding.
		footerView.measure(0, 0);
		footerViewHeight = footerView.getMeasuredHeight();
		footerView.setPadding(0, -footerViewHeight, 0, 0);
		addFooterView(footerView);
	}

	private void initHeader() {
		headerView = View.inflate(getContext(), R.layout.listview_header, null);
		ivArrow = (ImageView) headerView.findViewById(R.id.iv_listview_header_arrow);
		mProgressbar = (ProgressBar) headerView
				.findViewById(R.id.pb_listview_header);
		tvState = (TextView) headerView
				.findViewById(R.id.tv_listview_header_state);
		tvTime = (TextView) headerView
				.findViewById(R.id.tv_listview_header_time);
		headerView.measure(0, 0);
		headerViewHeight = headerView.getMeasuredHeight();
		headerView.setPadding(0, -headerViewHeight, 0, 0);
		addHeaderView(headerView);
		initAnimation();
	}

	private void initAnimation() {
		// The arrow rotates about its centre by -180 degrees; fillAfter keeps the end angle, so up
		// and down alternate.
		upAnimation = new RotateAnimation(0f, -180f, RotateAnimation.RELATIVE_TO_SELF,
				0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		upAnimation.setDuration(200);
		upAnimation.setFillAfter(true);

		downAnimation = new RotateAnimation(-180f, -360f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF,
				0.5f);
		downAnimation.setDuration(200);
		downAnimation.setFillAfter(true);
	}

	// //////////////////////////////////////////////////// OnTouch ////////////////////////////////////////////////////
	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = (int) ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			int moveY = (int) ev.getY();
			// The drag is halved: with a 120px header, a 300px pull gives padding 30 (release
			// state), and a 200px pull gives -20 (pull state).
			int diff = (moveY - downY) / 2;
			// This only applies while the header row is first visible, the drag is downward and no
			// refresh runs.
			if (refreshEnable && mFirstVisibleItem == 0 && diff > 0
					&& currentHeaderViewState != REFRESHING) {
				int paddingTop = -headerViewHeight + diff;
				// 可刷新
				if (paddingTop > 0 && currentHeaderViewState == DOWN_PULL) {
					currentHeaderViewState = RELEASE_REFRESH;
					refreshHeaderViewState();
				} else if (paddingTop < 0
						&& currentHeaderViewState == RELEASE_REFRESH) {
					currentHeaderViewState = DOWN_PULL;
					refreshHeaderViewState();
				}
				headerView.setPadding(0, paddingTop, 0, 0);
				// Consuming the move stops the list from scrolling while the header is pulled.
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			// A release before the threshold collapses the header; during REFRESHING a release
			// leaves it open.
			if (currentHeaderViewState == DOWN_PULL) {
				headerView.setPadding(0, -headerViewHeight, 0, 0);
			} else if (currentHeaderViewState == RELEASE_REFRESH) {
				// 刷新
				currentHeaderViewState = REFRESHING;
				refreshHeaderViewState();
				headerView.setPadding(0, 0, 0, 0);
				if (mOnRefreshListener != null) {
					mOnRefreshListener.onRefreshing();
				}

			}
			break;

		default:
			break;
		}
		return super.onTouchEvent(ev);

	}

	/**
	 * Supplies the last-refresh time shown by stopRefresh.
	 */
	private String getNowTime() {
		@SuppressLint("SimpleDateFormat")
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(new Date());
	}

	private void refreshHeaderViewState() {
		switch (currentHeaderViewState) {
		case DOWN_PULL:
			ivArrow.startAnimation(downAnimation);
			tvState.setText("下拉刷新");
			break;
		case RELEASE_REFRESH:
			ivArrow.startAnimation(upAnimation);
			tvState.setText("释放刷新");
			break;
		case REFRESHING:
			ivArrow.setVisibility(View.INVISIBLE);
			ivArrow.clearAnimation();
			mProgressbar.setVisibility(View.VISIBLE);
			tvState.setText("正在刷新中..");
			break;

		default:
			break;
		}
	}

	// //////////////////////////////////////////////////// OnScroll ////////////////////////////////////////////////////
	/** 第一个可见的item */
	private int mFirstVisibleItem;

	// ^^^^^^^^^^^^^^^^^^^^^^^^^^^^ Begin: OnScrollListener Implements ^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.mFirstVisibleItem = firstVisibleItem;
		// Counts include the header and footer, so this is true once the footer row is on screen.
		if (firstVisibleItem + visibleItemCount == totalItemCount) {
			isScroll2Bottom = true;
		} else {
			isScroll2Bottom = false;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		// isLoadingMore stays true until stopLoadMore, so reaching the bottom again does not
		// repeat onLoadMore.
		if ((scrollState == OnScrollListener.SCROLL_STATE_IDLE || scrollState == OnScrollListener.SCROLL_STATE_FLING)
				&& isScroll2Bottom && !isLoadingMore) {
			// 加载更多
			isLoadingMore = true;
			footerView.setPadding(0, 0, 0, 0);
			// Scrolls to the last row, the now-visible footer.
			setSelection(getCount() - 1);
			if (mOnRefreshListener != null) {
				mOnRefreshListener.onLoadMore();
			}
		}
	}

	// vvvvvvvvvvvvvvvvvvvvvvvvvvvv End: OnScrollListener Implements vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv

	public void setFootVisible(boolean flag) {
		// Zero padding shows the footer; negative full height hides it.
		if (flag) {
			footerView.setPadding(0, 0, 0, 0);
		} else {
			footerView.setPadding(0, -footerViewHeight, 0, 0);
		}
	}

	public void setHeadVisible(boolean flag) {
		if (flag) {
			headerView.setPadding(0, 0, 0, 0);
		} else {
			headerView.setPadding(0, -headerViewHeight, 0, 0);
		}
	}

	/** 刷新结束: 收起头部, 回到下拉状态 */
	public void stopRefresh() {
		// Only acts during a refresh; it restores the arrow, stamps the time and collapses the
		// header.
		if (currentHeaderViewState == REFRESHING) {
			currentHeaderViewState = DOWN_PULL;
			mProgressbar.setVisibility(View.GONE);
			ivArrow.setVisibility(View.VISIBLE);
			tvState.setText("下拉刷新");
			tvTime.setText(getNowTime());
			setHeadVisible(false);
		}
	}

	/** 加载更多结束: 收起脚部 */
	public void stopLoadMore() {
		// Clearing the flag lets the next stop at the bottom load more again.
		isLoadingMore = false;
		setFootVisible(false);
	}

	// //////////////////////////////////////////////////// OnRefreshListener ////////////////////////////////////////////////////
	public void setOnRefreshListener(OnRefreshListener oRefreshListener) {
		// With no listener, refresh and load-more still change the header and footer but call
		// nothing.
		mOnRefreshListener = oRefreshListener;
	}

	private OnRefreshListener mOnRefreshListener;

}
