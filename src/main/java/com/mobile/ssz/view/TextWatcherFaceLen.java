/*
 * Enforces a maximum content length measured by StrUtils.calculateLength: whenever the text goes
 * past the limit it deletes what lies just before the cursor and shows the error view, and it
 * hides the error view once the text fits.
 */
package com.mobile.ssz.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mobile.ssz.utils.StrUtils;

/**
 * 带表情的内容长度限制: 超出时删掉光标前的一个字符(光标前是表情"[xx]"则整个删掉), 并显示超长提示。
 */
public class TextWatcherFaceLen implements TextWatcher {

	private final int maxLength;
	private final EditText editText;
	private final TextView errorView;

	public TextWatcherFaceLen(int max, EditText et, TextView errorView) {
		this.maxLength = max;
		this.editText = et;
		this.errorView = errorView;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString();
		if (StrUtils.calculateLength(text) > maxLength) {
			// 删除后会再次进入这里, 直到不超长
			int end = editText.getSelectionStart();
			// With the cursor at 0, or no selection (-1), the end of the text is used instead.
			if (end <= 0) {
				end = s.length();
			}
			int start = end - 1;
			// A ']' right before the cursor is taken as the end of an emoji code: for "ab[smile]"
			// with the cursor at 9, the last '[' is at 2, so all of "[smile]" is removed.
			if (text.charAt(start) == ']' && text.lastIndexOf('[', start) >= 0) {
				start = text.lastIndexOf('[', start);
			}
			s.delete(start, end);
			errorView.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the error view's space, so the layout does not shift as the message
			// comes and goes.
			errorView.setVisibility(View.INVISIBLE);
		}
	}
}
