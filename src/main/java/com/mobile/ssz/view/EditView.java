/*
 * An EditText subclass whose static getAbsSpan wraps a string in a SpannedString with an absolute
 * text size, such as a hint sized apart from the typed text.
 */
package com.mobile.ssz.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.widget.EditText;

public class EditView extends EditText {
    private float size;
    private Context context;

    public EditView(Context context) {
        this(context, null);
    }

    public EditView(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
        this.size = -1;
    }

    /**
     * 根据用户输入的值、设置内容的大小
     *
     * @param value 内容
     * @param size  单位sp
     */
    public static SpannedString getAbsSpan(String value, int size) {
        //给内容设置大小
        SpannableString ss = new SpannableString(value);//定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(size, true);//设置字体大小 true表示单位是sp
        // The span covers the whole string and is exclusive at both ends, so text later inserted
        // at either edge would not take this size.
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Copying into a SpannedString gives the caller an immutable result whose span cannot be
        // changed.
        return new SpannedString(ss);
    }

}
