package com.mobile.ssz.utils;

/**
 * Callback for a tap on one item's text, given that item's position.
 */
public interface ItemTextViewClick {
	/**
	 * 点击每条评论
	 * @param position
	 */
	void onTextClick(int position);
}
