/*
 * Screen that moves the balance described by a ZichBaseInfo, read from the "zcInfo" Intent extra,
 * out to its bank card, asking for province, city and branch name only when the bank has branches.
 * onCreate injects the views, loads the province list from XML and calls initPage to fill in the
 * logo, bank name, card tail, amount and remaining count. Confirm runs comfirm, which validates
 * the fields and opens a password dialog. Its confirm checks the password length, then reqZc posts
 * the salted MD5 password, amount and optional location to /app/drawDownCash.htm. zcCallback
 * finishes on success, opens errorPwd on code 9030 and otherwise hands the result to
 * handleException.
 */
package com.mobile.ssz.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.http.LogicCallback;
import com.mobile.ssz.http.LogicTask;
import com.mobile.ssz.model.City;
import com.mobile.ssz.model.Provence;
import com.mobile.ssz.model.Request;
import com.mobile.ssz.model.ZcBankInfoData;
import com.mobile.ssz.model.ZichBaseInfo;
import com.mobile.ssz.ui.util.AttrUtils;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.ui.util.ParseXmlUtils;
import com.mobile.ssz.utils.BigDecimalUtils;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.utils.MD5;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

public class PwdZcInputActivity extends BaseActivity implements
		OnClickListener {

	@InjectView(R.id.llyPwdZcInputCity)
	LinearLayout llyPwdZcInputCity;
	@InjectView(R.id.tvPwdZcInputKzcje)
	TextView tvPwdZcInputKzcje;
	@InjectView(R.id.tvPwdZcInputCancle)
	TextView tvPwdZcInputCancle;

	/**
	 * Starts as an empty list, so if parsing fails in onCreate the province picker opens with no
	 * items.
	 */
	private List<Provence> provences = new ArrayList<Provence>();
	@InjectView(R.id.etPwdZcInputProv)
	EditText etPwdZcInputProv;
	@InjectView(R.id.etPwdZcInputZhName)
	EditText etPwdZcInputZhName;
	@InjectView(R.id.etPwdZcInputCity)
	EditText etPwdZcInputCity;
	@InjectView(R.id.llyPwdZcInputProv)
	LinearLayout llyPwdZcInputProv;
	@InjectView(R.id.llyPwdZcInputZhxx)
	LinearLayout llyPwdZcInputZhxx;

	/**
	 * Set once from the Intent; initPage skips filling the page when it is null, while the amount
	 * watcher, comfirm and reqZc all read its balance.
	 */
	ZichBaseInfo zcInfo;
	/**
	 * True only when hasBranch is exactly "1". It decides whether the branch block is shown,
	 * whether validate requires province, city and branch, and whether reqZc sends them.
	 */
	boolean isZhBank;
	@InjectView(R.id.etPwdZcInputZcje)
	EditText etPwdZcInputZcje;
	@InjectView(R.id.tvPwdZcInputType)
	TextView tvPwdZcInputType;
	@InjectView(R.id.ivPwdZcInputIcon)
	ImageView ivPwdZcInputIcon;
	@InjectView(R.id.tvPwdZcInputYhkh)
	TextView tvPwdZcInputYhkh;
	@InjectView(R.id.tvPwdZcInputKzccs)
	TextView tvPwdZcInputKzccs;
	@InjectView(R.id.btnPwdZcInputConfirm)
	Button btnPwdZcInputConfirm;
	/**
	 * Chosen in the province picker; the city picker lists its cities.
	 */
	private Provence provence;
	/**
	 * Built on first use and reused, so its items reflect provences at that moment.
	 */
	AlertDialog provDialog;
	private City city;
	/**
	 * pwdDialog and etPwdZcDialogMm are shared with errorPwd, which clears the field and shows the
	 * same dialog again; pwd holds the last entered password for reqZc.
	 */
	Dialog pwdDialog;
	EditText etPwdZcDialogMm;
	String pwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.pwd_zc_input_layout);
		ButterKnife.inject(this);

		Intent intent = getIntent();
		if (intent != null) {
			zcInfo = (ZichBaseInfo) intent.getSerializableExtra("zcInfo");
		}

		// Not focusable, so these two fields can only be filled through the picker dialogs opened
		// by clicking their rows.
		etPwdZcInputProv.setFocusable(false);
		etPwdZcInputCity.setFocusable(false);

		// A parse failure is only printed, and provences keeps its initial empty list.
		try {
			provences = ParseXmlUtils.getProvinces(PwdZcInputActivity.this);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Runs after injection and after zcInfo is read, since it needs both.
		initPage();
	}

	@Override
	@OnClick({ R.id.tvPwdZcInputCancle, R.id.llyPwdZcInputProv,
			R.id.llyPwdZcInputCity, R.id.btnPwdZcInputConfirm })
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.tvPwdZcInputCancle:
			finish();
			break;
		case R.id.llyPwdZcInputProv:
			alertProvDialog();
			break;
		// The check needs both a selected provence and non-empty province text.
		case R.id.llyPwdZcInputCity:

			// Without a chosen province the city list is not shown.
			if (provence != null
					&& !TextUtils.isEmpty(etPwdZcInputProv.getText())) {
				alertCityDialog();
			}
			break;
		case R.id.btnPwdZcInputConfirm:
			comfirm();
			break;
		}
	}

	private void initPage() {
		etPwdZcInputZcje.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The button is enabled only when the field is non-empty and zeroBigDecimal
				// returns true for the stored balance; the typed value itself is not checked.
				if (s != null && s.length() > 0) {
					boolean isBig = BigDecimalUtils.zeroBigDecimal(zcInfo
							.getBalance());
					if (isBig) {
						PageUtils.btnClickable(getResources(),
								btnPwdZcInputConfirm);
					} else {
						PageUtils.btnUnClickable(getResources(),
								btnPwdZcInputConfirm);
					}
				} else {
					PageUtils.btnUnClickable(getResources(),
							btnPwdZcInputConfirm);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// The watcher is added before setText below, so filling the amount fires it and sets the
		// button's first state.
		if (zcInfo != null) {
			DisplayImageOptions options = App.initOptions(
					R.drawable.header_default_small, true, true);
			PageUtils.setImgToImageView(ivPwdZcInputIcon, options,
					zcInfo.getBankLogo(), R.drawable.header_default_small);
			tvPwdZcInputType.setText(zcInfo.getBankName());

			String cardNo = zcInfo.getCardNo();
			if (!TextUtils.isEmpty(cardNo)) {
				// Only the last four digits are kept, e.g. "6222020012345678" gives the prefix
				// plus "5678"; a number shorter than four leaves the label as it was.
				if (cardNo.length() >= 4) {
					cardNo = "\u5c3e\u53f7" + cardNo.substring(cardNo.length() - 4);
					tvPwdZcInputYhkh.setText(cardNo);
				}
			}

			// Null, empty or any value other than "1" means no branch details are asked for.
			if (TextUtils.isEmpty(zcInfo.getHasBranch())
					|| !zcInfo.getHasBranch().equals("1")) {
				isZhBank = false;
				llyPwdZcInputZhxx.setVisibility(View.GONE);
			} else {
				isZhBank = true;
				llyPwdZcInputZhxx.setVisibility(View.VISIBLE);
			}

			// The same formatted balance goes into the editable amount field and the
			// available-amount label.
			String kzcje = AttrUtils.getPrice(zcInfo.getBalance());
			etPwdZcInputZcje.setText(kzcje);
			tvPwdZcInputKzcje.setText(kzcje);

			// This runs after setText, so a count of zero or less disables the button even though
			// the watcher has just enabled it.
			if (zcInfo.getLessTimes() > 0) {
				tvPwdZcInputKzccs.setText(zcInfo.getLessTimes() + "");
			} else {
				PageUtils.btnUnClickable(getResources(), btnPwdZcInputConfirm);
				tvPwdZcInputKzccs.setText("0");
			}
		}
	}

	private void comfirm() {
		String prov = etPwdZcInputProv.getText().toString();
		String city = etPwdZcInputCity.getText().toString();
		String zhName = etPwdZcInputZhName.getText().toString();
		// The amount validated and shown in the dialog comes from the stored balance, not from the
		// edited amount field.
		String amount = zcInfo.getBalance().toString();

		boolean isValidate = validate(prov, city, zhName, amount);
		if (isValidate) {
			// Each confirm click builds a fresh dialog and replaces the pwdDialog reference.
			pwdDialog = new Dialog(this, R.style.dialog);
			pwdDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			pwdDialog.setContentView(R.layout.pwd_zc_dialog_layout);

			TextView tvPwdZcDialogJe = (TextView) pwdDialog
					.findViewById(R.id.tvPwdZcDialogJe);
			tvPwdZcDialogJe.setText(amount);

			etPwdZcDialogMm = (EditText) pwdDialog
					.findViewById(R.id.etPwdZcDialogMm);
			final TextView tvPwdZcDialogConfirm = (TextView) pwdDialog
					.findViewById(R.id.tvPwdZcDialogConfirm);

			// Dialog confirm starts disabled; the watcher below enables it once
			// PageUtils.pwdLength accepts the typed password.
			PageUtils.btnUnClickable(getResources(), tvPwdZcDialogConfirm);
			tvPwdZcDialogConfirm.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// validate(pwd) checks the 6–16 length again; the request starts before the
					// dialog closes.
					pwd = etPwdZcDialogMm.getText().toString();
					boolean isValidate = validate(pwd);
					if (isValidate) {
						reqZc();
						pwdDialog.dismiss();
					}
				}
			});
			etPwdZcDialogMm.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					if (s != null && s.length() > 0) {
						if (PageUtils.pwdLength(etPwdZcDialogMm.getText().toString())) {
							PageUtils.btnClickable(getResources(),
									tvPwdZcDialogConfirm);
						} else {
							PageUtils.btnUnClickable(getResources(),
									tvPwdZcDialogConfirm);
						}
					} else {
						PageUtils.btnUnClickable(getResources(),
								tvPwdZcDialogConfirm);
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			pwdDialog.findViewById(R.id.tvPwdZcDialogCancle)
					.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							pwdDialog.dismiss();
						}
					});

			// BadTokenException is swallowed so a show after the activity's window has gone does
			// not crash; the two setters below still run.
			try {
				pwdDialog.show();
			} catch (WindowManager.BadTokenException e) {
			}

			// Back dismisses the dialog, but a touch outside it does not.
			pwdDialog.setCancelable(true);
			pwdDialog.setCanceledOnTouchOutside(false);
		}
	}

	private void reqZc() {
		String zhName = etPwdZcInputZhName.getText().toString();
		etPwdZcInputZcje.getText().toString();

		Map<String, Object> params = new HashMap<String, Object>();
		// The password is sent only as MD5.encodeByMd5AndSalt output, and the amount is the
		// balance object itself.
		params.put("password", MD5.encodeByMd5AndSalt(pwd));
		params.put("amount", zcInfo.getBalance());
		// Non-branch banks send only password and amount; branch banks always send all three keys,
		// with empty strings for a province or city not chosen.
		if (isZhBank) {
			if (provence != null) {
				params.put("province", provence.getId());
			} else {
				params.put("province", "");
			}
			if (city != null) {
				params.put("city", city.getId());
			} else {
				params.put("city", "");
			}

			params.put("branch", zhName);
		}
		String urlPost = new StringBuilder(String.valueOf(App.baseSszUrl))
				.append("/app/drawDownCash.htm").toString();
		// The response arrives in zcCallback.
		LogicTask taskPost = new LogicTask(zcCallback, PwdZcInputActivity.this);
		taskPost.execute(new Request(urlPost, params, false));
	}

	private void alertProvDialog() {
		if (provDialog == null) {
			int len = provences.size();
			String[] items = new String[len];
			for (int i = 0; i < len; i++) {
				items[i] = provences.get(i).getName();
			}
			provDialog = new AlertDialog.Builder(PwdZcInputActivity.this)
					.setTitle("\u8bf7\u9009\u62e9\u7701\u4efd")
					.setItems(items, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Sets the province and clears the city text so that a city from the
							// previous province is not left on screen.
							if (provences != null && provences.size() > 0) {
								provence = provences.get(which);
								etPwdZcInputProv.setText(provence.getName());
								etPwdZcInputCity.setText("");
							}
							provDialog.dismiss();
						}
					}).show();
		} else {
			provDialog.show();
		}
	}

	private void alertCityDialog() {
		// Returns silently when there is no province or it has no city list.
		if (provence == null || provence.getCitys() == null) {
			return;
		}
		List<City> citys = provence.getCitys();
		int len = citys.size();
		String[] items = new String[len];
		for (int i = 0; i < len; i++) {
			items[i] = citys.get(i).getName();
		}
		// Rebuilt on every call because the items depend on the current province.
		new AlertDialog.Builder(PwdZcInputActivity.this)
				.setTitle("\u8bf7\u9009\u62e9\u57ce\u5e02")
				.setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (provences != null && provences.size() > 0) {
							// which indexes the same list the items were built from, so it matches
							// the row that was tapped.
							city = provence.getCitys().get(which);
							etPwdZcInputCity.setText(city.getName());
						}
						dialog.dismiss();
					}
				}).show();
	}

	/**
	 * Code "9030" shows the password error dialog; any other refusal goes to handleException.
	 */
	LogicCallback<ZcBankInfoData> zcCallback = new LogicCallback<ZcBankInfoData>() {
		@Override
		public void onComplete(ZcBankInfoData result) {
			// Code 9030 is checked before handleException so that this refusal gets the password
			// error dialog instead of the generic handling.
			if (result.hasException()) {
				String code = result.getError().getCode();
				if (!TextUtils.isEmpty(code) && code.equals("9030")) {
					errorPwd();
					return;
				}
			}
			// A true return means the error was dealt with there, so no success toast is shown.
			if (result.handleException(PwdZcInputActivity.this)) {
				return;
			}
			Toast.makeText(PwdZcInputActivity.this, "\u8f6c\u51fa\u6210\u529f",
					Toast.LENGTH_LONG).show();
			finish();
		}
	};

	/**
	 * 密码错误处理
	 */
	private void errorPwd() {
		final Dialog errorDialog = new Dialog(PwdZcInputActivity.this,
				R.style.dialog);
		errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		errorDialog.setContentView(R.layout.pwd_zc_error_dialog_layout);
		// Reset opens PwdZcSetActivity with pageFrom "zc_reset_pwd" and leaves this activity on
		// the stack.
		errorDialog.findViewById(R.id.tvPwdZcErrorReset).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent reIntent = new Intent(
								PwdZcInputActivity.this,
								PwdZcSetActivity.class);
						reIntent.putExtra("pageFrom", "zc_reset_pwd");
						startActivity(reIntent);
						errorDialog.dismiss();
					}
				});
		errorDialog.findViewById(R.id.tvPwdZcErrorRenew).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Retry clears the password, which makes the watcher disable the dialog's
						// confirm again, then reshows the same pwdDialog.
						errorDialog.dismiss();
						etPwdZcDialogMm.setText("");
						pwdDialog.show();
					}
				});
		try {
			errorDialog.show();
		} catch (WindowManager.BadTokenException e) {
		}
		errorDialog.setCancelable(true);
		errorDialog.setCanceledOnTouchOutside(false);
	}

	private boolean validate(String newPwd) {
		boolean result = false;
		if (TextUtils.isEmpty(newPwd)) {
			DialogUtil.toast(PwdZcInputActivity.this, "\u8bf7\u8f93\u5165\u8f6c\u51fa\u5bc6\u7801");
		} else {
			// E.g. 5 characters is refused with a toast, while 6 or 16 passes.
			long len = newPwd.length();
			if (len >= 6 && len <= 16) {
				result = true;
			} else {
				DialogUtil.toast(PwdZcInputActivity.this, "\u8bf7\u8f93\u5165\u6709\u6548\u7684\u8f6c\u51fa\u5bc6\u7801");
			}
		}
		return result;
	}

	private boolean validate(String prov, String city, String zhName,
			String amout) {
		boolean result = false;
		// The checks run in order and only the first failure is toasted: empty amount, then amount
		// ≤ 0 (e.g. "0.00"), then, for branch banks only, province, city and branch name.
		if (TextUtils.isEmpty(amout)) {
			DialogUtil.toast(PwdZcInputActivity.this, "\u8bf7\u8f93\u5165\u8f6c\u51fa\u91d1\u989d");
		} else if (Float.parseFloat(amout) <= 0) {
			DialogUtil.toast(PwdZcInputActivity.this, "\u8bf7\u8f93\u5165\u6709\u6548\u7684\u8f6c\u51fa\u91d1\u989d");
		} else if (isZhBank) {
			if (TextUtils.isEmpty(prov)) {
				DialogUtil.toast(PwdZcInputActivity.this, "\u8bf7\u9009\u62e9\u6240\u5728\u7701\u4efd");
			} else if (TextUtils.isEmpty(city)) {
				DialogUtil.toast(PwdZcInputActivity.this, "\u8bf7\u9009\u62e9\u6240\u5728\u57ce\u5e02");
			} else if (TextUtils.isEmpty(zhName)) {
				DialogUtil.toast(PwdZcInputActivity.this, "\u8bf7\u8f93\u5165\u652f\u884c\u540d\u79f0");
			} else {
				result = true;
			}
		} else {
			result = true;
		}

		return result;
	}

}
