/*
 * Reads goal, order and amount extras. It shows the saved amount only when the response JSON in
 * strRes has ret_code 0000 and result_pay SUCCESS. The user then returns to MainActivity or opens
 * PublishGoalAcivity. Both exits pass isShowDialog, which is true when the amount is at least
 * 1000.
 */
package com.mobile.ssz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mobile.ssz.R;
import com.mobile.ssz.ui.util.AttrUtils;
import com.mobile.ssz.utils.BaseHelper;

import java.math.BigDecimal;

import org.json.JSONObject;

public class ZybSucessActivity extends BaseActivity implements View.OnClickListener {

	@InjectView(R.id.ivZybSucessMoney)
	TextView ivZybSucessMoney;
	@InjectView(R.id.tvZybSucessBack)
	TextView tvZybSucessBack;
	@InjectView(R.id.llyZybPublish)
	LinearLayout llyZybPublish;

	String pageFrom = "";
	String strRes = "";
	String money = "";
	String goalId = "";
	String orderNo = "";
	boolean isSucess;
	public static final String PAGE_ZYB_SUCESS = "zyb_sucess";
	/**
	 * The pageFrom sent to MainActivity is this class's simple name, ZybSucessActivity.
	 * PAGE_ZYB_SUCESS is only compared against the incoming pageFrom.
	 */
	protected static final String page_zyb_sucess = ZybSucessActivity.class.getSimpleName();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zyb_sucess_layout);
		ButterKnife.inject(this);
		initView();
	};

	@OnClick({ R.id.tvZybSucessBack, R.id.llyZybPublish })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvZybSucessBack:
			back();
			break;
		case R.id.llyZybPublish:
			publish();
			break;
		}
	}

	private void back() {
		Intent intent = new Intent(this, MainActivity.class);
		// CLEAR_TOP with SINGLE_TOP removes activities above an existing MainActivity and delivers
		// this intent to that instance rather than creating a new one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("pageFrom", page_zyb_sucess);
		intent.putExtra("orderNo", orderNo);
		intent.putExtra("isShowDialog", isShowDlg());
		startActivity(intent);
		finish();
	}

	private void publish() {
		// Unlike back(), this does not finish, so this screen stays under the publish screen.
		Intent intent = new Intent(this, PublishGoalAcivity.class);
		intent.putExtra("goalId", goalId);
		intent.putExtra("orderNo", orderNo);
		intent.putExtra("isShowDialog", isShowDlg());
		startActivity(intent);
	}

	private boolean isShowDlg() {
		// BigDecimal.compareTo returns -1 only when money is smaller, so this means money >= 1000:
		// "1000" gives 0 and true, and "999.99" gives -1 and false. A null money throws
		// NullPointerException, and a non-numeric one throws NumberFormatException.
		return new BigDecimal(money).compareTo(new BigDecimal(1000)) != -1;
	}

	private void initView() {
		Intent i = getIntent();
		if (i != null) {
			pageFrom = i.getStringExtra("pageFrom");
			goalId = i.getStringExtra("goalId");
			orderNo = i.getStringExtra("orderNo");
			money = i.getStringExtra("money");

			// strRes is read only when the caller passes pageFrom PAGE_ZYB_SUCESS; otherwise it
			// keeps its initial value and isSucess is read instead.
			if (!TextUtils.isEmpty(pageFrom) && pageFrom.equals(PAGE_ZYB_SUCESS)) {
				strRes = i.getStringExtra("strRes");
			} else {
				isSucess = i.getBooleanExtra("isSucess", false);
			}
		}
		progressSave();

	}

	private void progressSave() {
		JSONObject objContent = BaseHelper.string2JSON(strRes);
		String retCode = objContent.optString("ret_code");
		objContent.optString("ret_msg");
		// The text is set only when ret_code is exactly 0000 and result_pay equals SUCCESS
		// ignoring case; otherwise the layout's own text stays.
		if ("0000".equals(retCode)) {
			String resulPay = objContent.optString("result_pay");
			if ("SUCCESS".equalsIgnoreCase(resulPay)) {
				ivZybSucessMoney.setText("成功攒一笔  " + AttrUtils.getIntPrice(money) + "元");
			}
		}

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key also goes through back(), so it lands on MainActivity rather than the
		// previous screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
