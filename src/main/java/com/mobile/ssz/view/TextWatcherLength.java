/*
 * Reuses TextWatcherCharLen's limit handling; the length override counts the string's UTF-16
 * chars, one per char.
 */
package com.mobile.ssz.view;

import android.widget.EditText;

/**
 * edittext 输入字符个数限制的监听器: 与 TextWatcherCharLen 相同, 只是按字符个数计长度。
 */
public class TextWatcherLength extends TextWatcherCharLen {

	public TextWatcherLength(EditText et, int max) {
		super(et, max);
	}

	@Override
	protected long length(String s) {
		return s.length();
	}
}
