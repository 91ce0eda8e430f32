/*
 * An input area that toggles an emoji panel: after inflation the btn_face child gets this layout
 * as its click listener, and each click either hides a visible ll_facechoose panel or closes the
 * soft keyboard and shows the panel. hideFaceView is public so other code can close the panel and
 * learn whether it was open.
 */
package com.mobile.ssz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.mobile.ssz.R;

/**
 * 带表情面板的输入区: 点表情按钮(btn_face)收起键盘并显示/隐藏表情面板(ll_facechoose)。
 */
public class FaceWriteRelativeLayout extends RelativeLayout implements View.OnClickListener {

	public FaceWriteRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Children exist only once inflation finishes, so the listener is attached here and not in
		// the constructor; a layout without btn_face simply gets no toggle.
		View btnFace = findViewById(R.id.btn_face);
		if (btnFace != null) {
			btnFace.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		View faceView = findViewById(R.id.ll_facechoose);
		// hideFaceView doubles as the toggle: when the panel was visible it is hidden here and the
		// click ends.
		if (faceView == null || hideFaceView()) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getWindowToken(), 0);
		faceView.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏表情面板
	 * @return true--已隐藏 ；false--原本就隐藏
	 */
	public boolean hideFaceView() {
		View faceView = findViewById(R.id.ll_facechoose);
		if (faceView != null && faceView.getVisibility() == View.VISIBLE) {
			faceView.setVisibility(View.GONE);
			return true;
		}
		return false;
	}
}
