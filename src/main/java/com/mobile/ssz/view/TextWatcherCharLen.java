/*
 * Limits an EditText to maxLength, as measured by StrUtils.calculateLength, and can show the
 * remaining count in another TextView. Only afterTextChanged does any work: on overflow it removes
 * text before the cursor, then updates the counter.
 */
package com.mobile.ssz.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.mobile.ssz.utils.StrUtils;

/**
 * @使用描述  edittext 输入长度限制的监听器
 */
public class TextWatcherCharLen implements TextWatcher {
    private TextView changeEdit;//可以改变显示的textView
    private EditText editText;
    private int maxLength;
    private int editStart;
    private int editEnd;

    public TextWatcherCharLen(EditText et, int max) {
        this(et, max, null);
    }

    public TextWatcherCharLen(EditText et, int max, TextView changeEdit) {
        this.editText = et;
        this.maxLength = max;
        this.changeEdit = changeEdit;

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        long len = length(s.toString());
        editStart = editText.getSelectionStart();
        editEnd = editText.getSelectionEnd();
        // 超出长度时删除光标前的一个字符
        if (len > maxLength && editStart > 0) {
            s.delete(editStart - 1, editEnd);
            editStart--;
            editEnd--;
            len = length(s.toString());
        }

        if (changeEdit != null) {
            long remaining = maxLength - len;
            // The clamp keeps the counter from going negative, e.g. max 10 with length 12 and the
            // cursor at 0 shows 0.
            if (remaining < 0) remaining = 0;
            changeEdit.setText(remaining + "");
        }
    }

    /** 输入内容的长度 */
    protected long length(String s) {
        return StrUtils.calculateLength(s);
    }
}
