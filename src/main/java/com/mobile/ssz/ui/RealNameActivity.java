/*
 * Collects a real name and an ID card number, checks that neither is empty, and posts both encoded
 * with Base64SecurityUtil to the realNameCheck endpoint through LogicTask. The response arrives in
 * realCallback, which on success stores the returned user info and shows a success dialog. A
 * DelayCloseController waits a time derived from the message length and then signals mHandler,
 * which dismisses the dialog and finishes the activity. Cancel, the back key and a null response
 * finish the activity directly.
 */
package com.mobile.ssz.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.http.LogicCallback;
import com.mobile.ssz.http.LogicTask;
import com.mobile.ssz.model.BankBaseInfo;
import com.mobile.ssz.model.Request;
import com.mobile.ssz.model.UserBaseInfo;
import com.mobile.ssz.model.UserInfoData;
import com.mobile.ssz.ui.util.DelayCloseController;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.Base64SecurityUtil;
import com.mobile.ssz.utils.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RealNameActivity extends BaseActivity implements View.OnClickListener {

	@InjectView(R.id.tvRealCancle)
	TextView tvRealCancle;
	@InjectView(R.id.etRealName)
	EditText etRealName;
	@InjectView(R.id.etRealSfzh)
	EditText etRealSfzh;
	@InjectView(R.id.llyReal)
	LinearLayout llyReal;
	@InjectView(R.id.tvRealSave)
	TextView tvRealSave;

	String isReal = "0";
	private List<BankBaseInfo> bankList = new ArrayList<>();
	BankBaseInfo checkBankInfo = new BankBaseInfo();
	UserBaseInfo userInfo = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.real_name_layout);
		// Binding must follow setContentView, since the injector looks the views up in the
		// inflated layout.
		ButterKnife.inject(this);
	}

	LogicCallback<UserInfoData> realCallback = new LogicCallback<UserInfoData>() {

		@Override
		public void onComplete(UserInfoData result) {

			// A null result finishes the screen. The dialog appears only when handleException
			// returns false and the response carries data, so any other case leaves the screen
			// open for another try.
			if (result == null) {
				back(null);
			} else {

				if (!result.handleException(RealNameActivity.this)) {
					UserInfoData data = result;
					if (data.getData() != null) {
						userInfo = data.getData();
						alertThreadMessage();
					}
				}
			}

		}

	};

	@Override
	@OnClick({ R.id.tvRealCancle, R.id.tvRealSave })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvRealCancle:
			back(null);
			break;
		case R.id.tvRealSave:
			submit();
			break;
		}

	}

	/**
	 * Nothing is sent when validate rejects the input, and validate has already shown a toast.
	 */
	private void submit() {

		String realName = etRealName.getText().toString();
		String sfzh = etRealSfzh.getText().toString();

		boolean isValidate = validate(realName, sfzh);
		if (isValidate) {

			Map<String, Object> params = new HashMap<String, Object>();
			params.put("realName", Base64SecurityUtil.getEncryptString(realName));
			params.put("idCardNo", Base64SecurityUtil.getEncryptString(sfzh));
			params.put("encrypt", "0");

			String urlPost = App.baseSszUrl + "/app/ssz/realNameCheck.htm";
			LogicTask taskPost = new LogicTask(realCallback, this);
			taskPost.execute(new Request(urlPost, params, false));

		}
	}

	private void back(UserBaseInfo info) {

		this.finish();
	}

	/**
	 * Created without a Looper, this handler runs handleMessage on the thread that built the
	 * activity, so a timer-driven close can touch the dialog.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 0:

				if (alertDialog != null && alertDialog.isShowing()) {
					alertDialog.dismiss();
				}
				back(userInfo);
				break;
			}
		};
	};

	/**
	 * Set to 0, the same what value that mHandler's case 0 acts on.
	 */
	private final int CLOSE_ALERTDIALOG;
	private DelayCloseController delayCloseController;

	public RealNameActivity() {
		CLOSE_ALERTDIALOG = 0;
		// Field initializers run before this body, so mHandler already exists when it is handed to
		// the controller.
		this.delayCloseController = new DelayCloseController(mHandler);
	}

	private Dialog alertDialog = null;

	private void alertThreadMessage() {

		// The early return keeps a repeated success response from opening a second dialog or
		// scheduling another close.
		if (alertDialog != null) {
			return;
		}
		alertDialog = new Dialog(this, R.style.dialog);
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 使窗口中的标题栏隐藏
		alertDialog.setContentView(R.layout.alert_set_sucess_dialog);
		String desc = "实名认证成功";
		TextView tvDlgPwdSucessMsg = (TextView) alertDialog.findViewById(R.id.tvDlgPwdSucessMsg);
		tvDlgPwdSucessMsg.setText(desc);
		if (alertDialog != null) {
			alertDialog.show();
		}

		// the handler closes the dialog once the display time has passed
		delayCloseController.setCloseFlags(CLOSE_ALERTDIALOG);
		// The delay depends on the message length, which is six characters here.
		long time = PageUtils.displayTime(desc.length());
		delayCloseController.getTimer().schedule(delayCloseController, time);

	}

	private boolean validate(String name, String sfzh) {

		if (TextUtils.isEmpty(name)) {
			DialogUtil.toast(this, "请输入真实姓名");
			return false;
		}
		if (TextUtils.isEmpty(sfzh)) {
			DialogUtil.toast(this, "请输入身份证号");
			return false;
		}
		return true;

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key so the default handling does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back(null);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
