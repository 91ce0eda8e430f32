/*
 * Callbacks RefreshLV fires on a released pull and on reaching bottom.
 */
package com.mobile.ssz.view;

public interface OnRefreshListener {

	/** 正在刷新顶部 */
	public void onRefreshing();

	/** 加载底部更多 */
	public void onLoadMore();
}
