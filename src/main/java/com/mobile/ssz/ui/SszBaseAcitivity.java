/*
 * Base activity that sets up a shared header with a title and a back control, and cancels this
 * screen's tagged HTTP requests when it is destroyed.
 */
package com.mobile.ssz.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mobile.ssz.R;
import com.zhy.http.okhttp.OkHttpUtils;

public abstract class SszBaseAcitivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * layout_resource is the id of the included header view, so it must be called after
     * setContentView. Adding "" turns a null name into the text "null" instead of failing.
     */
    protected void initHeader(int layout_resource, String titleName, String backName) {
        View view = findViewById(layout_resource);
        TextView title = ((TextView) view.findViewById(R.id.tvIncludeHeaderTitle));
        title.setText(titleName + "");
        TextView backTitle = ((TextView) view.findViewById(R.id.tvBackTitleInclude));
        backTitle.setText(backName + "");
        // 返回操作
        view.findViewById(R.id.llyZhouInitBack).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Only requests built with .tag(this) are cancelled; untagged requests carry on.
        super.onDestroy();
        // 取消以本页面为标记的请求
        OkHttpUtils.getInstance().cancelTag(this);
    }


}
