/*
 * Adapts RefreshLV to an IXListViewListener and adds a load-more switch and a page counter.
 * setXListViewListener wraps that listener in RefreshLV's OnRefreshListener, and
 * setOnScrollListener keeps RefreshLV's own scroll handling in place while storing any other
 * listener, to which onScroll and onScrollStateChanged forward every event. The page starts at 1
 * and changes only through resetPage, nextPage, setPage and pageFailed, which callers use to keep
 * it in step with their loads.
 */
package com.mobile.ssz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

/**
 * 下拉刷新、滑到底部加载更多的ListView: RefreshLV 加上 IXListViewListener、两个开关和分页页码(从1开始)。
 */
public class XListView extends RefreshLV {

	/** 刷新和加载更多的回调 */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private boolean pullLoadEnable = true;
	/** 外部设置的滚动监听: RefreshLV 自己要监听滚动, 外部的只转发 */
	private OnScrollListener outScrollListener;
	private int page = 1;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setXListViewListener(final IXListViewListener l) {
		// onRefreshing maps to onRefresh and onLoadMore to onLoadMore, both calling the captured
		// listener.
		setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefreshing() {
				l.onRefresh();
			}

			@Override
			public void onLoadMore() {
				l.onLoadMore();
			}
		});
	}

	public void setPullRefreshEnable(boolean enable) {
		// refreshEnable belongs to RefreshLV, so this writes straight into the parent's pull-down
		// switch.
		refreshEnable = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
	}

	public void resetPage() {
		page = 1;
	}

	public void nextPage() {
		page++;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int currentPage() {
		return page;
	}

	/** A load of that page failed: unless the list has moved on, the next load-more asks for it again. */
	public void pageFailed(int failed) {
		// Example: a load of page 3 fails while page is 3, so page drops to 2 and the next
		// nextPage asks for 3 again; a failed page 1 is left alone, and if page has already moved
		// past the failed one nothing changes.
		if (failed > 1 && page == failed) {
			page = failed - 1;
		}
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		// Only the list itself reaches the real listener slot; any other listener is kept for
		// forwarding, so it cannot replace the list's own scroll handling.
		if (l == this) {
			super.setOnScrollListener(l);
		} else {
			outScrollListener = l;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The parent's handling runs first, then the outside listener sees the same values.
		super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		if (outScrollListener != null) {
			outScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// With load-more switched off RefreshLV never sees state changes, so settling at the end
		// of the list asks for no next page; the outside listener still gets every change.
		if (pullLoadEnable) {
			super.onScrollStateChanged(view, scrollState);
		}
		if (outScrollListener != null) {
			outScrollListener.onScrollStateChanged(view, scrollState);
		}
	}
}
