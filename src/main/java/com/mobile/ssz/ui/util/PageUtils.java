/*
 * Static helpers shared by screens: copying to the clipboard, looking up the app version,
 * validating phone, code and password input, switching button styles on and off, loading images
 * through the app-wide App.mImageLoader, showing a one-button alert dialog, controlling the
 * keyboard, and storing the logged-in user. The user methods share state through ConfigTools keys:
 * loginSuccess and saveUserInfo write them, loginFail blanks most of them, and getTokenUtf8 reads
 * the token back URL-encoded. The image methods set the default picture before starting a load, so
 * a reused ImageView does not keep showing its previous picture while the new one loads.
 */
package com.mobile.ssz.ui.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.ClipboardManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.model.GoalBaseInfo;
import com.mobile.ssz.model.ImageBaseInfo;
import com.mobile.ssz.model.UserBaseInfo;
import com.mobile.ssz.utils.ConfigTools;
import com.mobile.ssz.utils.DateUtil;
import com.mobile.ssz.utils.DeviceUtils;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.utils.ImageUtil;
import com.mobile.ssz.utils.LogUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * 和页面有关的公用方法
 */
@SuppressLint("NewApi")
public class PageUtils {

	/**
	 * Below API 11 the older android.text.ClipboardManager is used; from API 11 on, the text is
	 * stored as a ClipData with no label. Returning true tells a long-click listener that the
	 * event was consumed.
	 */
	@SuppressLint("NewApi")
	public static boolean onLongClickOfView(Context context, TextView textView) {
		if (DeviceUtils.getSDKVersionNumber() < 11) {
			ClipboardManager clipboardManager = (ClipboardManager) context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboardManager.setText(textView.getText());
		} else {
			android.content.ClipboardManager clipboardManager = (android.content.ClipboardManager) context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clipData = ClipData.newPlainText(null, textView.getText());
			clipboardManager.setPrimaryClip(clipData);
		}
		DialogUtil.toast(context, "已复制到粘贴板");
		return true;
	}

	/**
	 * Falls back to the fixed number when the package lookup fails, so callers always get a value.
	 */
	public static int getAppVersionCode(Context context) {
		int appVersion = 2016080101;
		try {
			appVersion = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			LogUtils.e("无法获取当前版本信息");
			LogUtils.e(e.getMessage());
		}
		return appVersion;
	}

	/**
	 * The font path is relative to the app's assets folder.
	 */
	public static void setTypeface(Context context, TextView textView) {
		Typeface fontFace = Typeface.createFromAsset(context.getAssets(),
				"fonts/Roboto-Regular.ttf");
		textView.setTypeface(fontFace);
	}

	/**
	 * Only the exact string "T" shows the badge; a null isOfficial throws on the equals call.
	 */
	public static void setHeadVImg(ImageView imgView, String isOfficial) {
		if (isOfficial.equals("T")) {
			imgView.setVisibility(View.VISIBLE);
		} else {
			imgView.setVisibility(View.GONE);
		}
	}

	/**
	 * The goal's own picture takes priority. An empty or null one falls back to the goal type's
	 * picture, which is returned as it is, even if empty.
	 */
	public static String getGoalImgUrl(GoalBaseInfo goalInfo) {
		if (!TextUtils.isEmpty(goalInfo.getGoalImg())) {
			return goalInfo.getGoalImg();
		} else {
			return goalInfo.getGoalTypeImg();
		}
	}

	/**
	 * Grows linearly at 200 per unit of len, e.g. a length of 10 gives 2000.
	 */
	public static long displayTime(int len) {
		return 200L * len;
	}

	/*
	 * 手机号验证
	 */
	public static boolean phoneValidate(String phoneNum) {
		// Requires exactly 11 digits starting with 1, e.g. "13812345678". Spaces, a "+" prefix or
		// any other length fail.
		if (TextUtils.isEmpty(phoneNum)) {
			return false;
		} else {
			Pattern p = Pattern.compile("^[1][0-9]{10}$");
			Matcher m = p.matcher(phoneNum);
			return m.matches();
		}

	}

	/*
	 * 验证码验证
	 */
	public static boolean yzmValidate(String yzm) {
		// Requires exactly six digits, so "12345" and "12a456" both fail.
		if (TextUtils.isEmpty(yzm)) {
			return false;
		} else {
			Pattern p = Pattern.compile("^[0-9]{6}$");
			Matcher m = p.matcher(yzm);
			return m.matches();
		}

	}

	/*
	 * 邀请码验证
	 */
	public static boolean yqmValidate(String yzm) {
		// The invitation code is optional, so empty or null counts as valid. Otherwise it must be
		// 4 to 20 digits; the length check gives the same answer as the pattern's {4,20} bound.
		if (TextUtils.isEmpty(yzm)) {
			return true;
		} else {
			if (yzm.length() < 4 || yzm.length() > 20) {
				return false;
			} else {
				Pattern p = Pattern.compile("^[0-9]{4,20}$");
				Matcher m = p.matcher(yzm);
				return m.matches();
			}
		}

	}

	/**
	 * 判断是否是数字字母组合
	 */
	public static boolean pwdValidate(String pwd) {
		// Accepts 6 to 16 ASCII letters or digits in any mix. All-digit and all-letter passwords
		// pass, and any other character fails.
		if (TextUtils.isEmpty(pwd)) {
			return false;
		} else {
			Pattern p = Pattern.compile("^[a-zA-Z0-9]{6,16}$");
			Matcher m = p.matcher(pwd);
			return m.matches();
		}
	}

	/**
	 * 判断填写数字字母是否在6--16
	 */
	public static boolean pwdLength(String pwd) {
		// Checks length only, 6 to 16 characters of any kind, so it accepts passwords that
		// pwdValidate rejects, such as "abc_12".
		if (TextUtils.isEmpty(pwd)) {
			return false;
		} else {
			boolean isLength = false;
			if (pwd.length() >= 6 && pwd.length() <= 16
					) {
				isLength = true;
			} else {
				isLength = false;
			}
			return isLength;
		}
	}

	/*
	 * 设置textview按钮样式为可点击
	 */
	public static void btnClickable(Resources resouces,TextView btn) {
		// For a TextView only the clickable flag and the colour change; the Button overloads below
		// also toggle enabled.
		btn.setClickable(true);
		btn.setTextColor(resouces.getColor(R.color.text_color_blue));
	}

	/*
	 * 设置textview按钮样式为不可点击
	 */
	public static void btnUnClickable(Resources resouces,TextView btn) {
		btn.setClickable(false);
		btn.setTextColor(resouces.getColor(R.color.text_color_unclick_btn));
	}

	/*
	 * 设置Button按钮样式为可点击
	 */
	public static void btnClickable(Resources resouces,Button btn) {
		// Sets enabled as well as clickable, because a disabled Button ignores clicks even when it
		// is clickable.
		btn.setClickable(true);
		btn.setEnabled(true);
		btn.setTextColor(resouces.getColor(R.color.white));
	}

	/*
	 * 设置Button按钮样式为不可点击
	 */
	public static void btnUnClickable(Resources resouces,Button btn) {
		btn.setEnabled(false);
		btn.setClickable(false);
		btn.setTextColor(resouces.getColor(R.color.text_color_unclick_btn));
	}

	/**
	 * The tag records which url the view was last asked to show. An empty url leaves the default
	 * picture, and a defaultDrawId of 0 clears the image instead.
	 */
	public static void setImgToImageView(ImageView imageview,
			DisplayImageOptions options, String imgUrl, int defaultDrawId) {
		imageview.setImageResource(defaultDrawId);
		if (!TextUtils.isEmpty(imgUrl)) {
			imageview.setTag(imgUrl);
			App.mImageLoader.displayImage(imgUrl.trim(), imageview, options);
		} else {
			// 设置了默认图片
			if (defaultDrawId != 0) {
				imageview.setImageResource(defaultDrawId);
			}
		}
	}

	/**
	 * The size comes from ImageUtil.getOneImageParams using the image's width, height and
	 * subWidth, and is applied only when imgInfo is present; the parent must accept
	 * FrameLayout.LayoutParams. The url's "_d" or "_x" mark becomes "_z", which gives the same
	 * result as AttrUtils.getImgUrlType(url, "z").
	 */
	public static void setImgToView(Activity context, ImageView imageview,
									DisplayImageOptions options, ImageBaseInfo imgInfo, float subWidth,
									int defaultDrawId) {
		if (imgInfo != null) {
			FrameLayout.LayoutParams params = ImageUtil.getOneImageParams(
					context, imgInfo.getWidth(), imgInfo.getHeight(), subWidth);
			imageview.setLayoutParams(params);
		}
		imageview.setImageResource(defaultDrawId);
		if (imgInfo != null && !TextUtils.isEmpty(imgInfo.getUrl())) {
				String imgUrl = imgInfo.getUrl().replace("_d", "_z").replace("_x","_z");

				imageview.setTag(imgUrl);
				App.mImageLoader
						.displayImage(imgUrl.trim(), imageview, options);
		}else {
			// 设置了默认图片
			if (defaultDrawId != 0) {
				imageview.setImageResource(defaultDrawId);
			}
		}
	}

	/**
	 * Sets no default picture and no tag. A null url throws on trim, and lis receives the loader's
	 * callbacks.
	 */
	public static void setImgToImageView(String url, ImageView iv,
			DisplayImageOptions options, ImageLoadingListener lis) {
		App.mImageLoader.displayImage(url.trim(), iv, options, lis);
	}

	/**
	 * 提示数字输入错误 errorMsg, butText
     * @param context
     * @param errorMsg
     * @param butText
     * @param otherDialog
     */
	public static void errorPwd(final Context context, String errorMsg,
								String butText,final Dialog otherDialog) {
		// The OK button dismisses this dialog, then re-shows otherDialog if one was given and is
		// hidden, so a dialog the caller hid before the error comes back. A BadTokenException from
		// a window that is gone is swallowed, and nothing is shown. Back cancels the dialog but
		// touching outside does not, and cancelling never re-shows otherDialog.
		final Dialog alertDialog = new Dialog(context, R.style.dialog);
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alertDialog.setContentView(R.layout.alert_dialog);
		TextView tvDlgAlertMsg = (TextView) alertDialog
				.findViewById(R.id.tvDlgAlertMsg);
		tvDlgAlertMsg.setText(errorMsg);
		TextView tvDlgAlertOk = (TextView) alertDialog
				.findViewById(R.id.tvDlgAlertOk);
		tvDlgAlertOk.setText(butText);
		tvDlgAlertOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				if(otherDialog!=null&&!otherDialog.isShowing()){
					otherDialog.show();
				}
			}
		});
		try {
			alertDialog.show();
		} catch (WindowManager.BadTokenException exception) {
		}
		alertDialog.setCancelable(true);
		alertDialog.setCanceledOnTouchOutside(false);
	}
	
	/**
	 * Passes no dialog to restore.
	 */
	public static void errorPwd(final Context context, String errorMsg,
			String butText) {
		errorPwd(context, errorMsg, butText,null);
	}

	
	/**
	 * @param tv 设置时间 为年月日的格式
	 * @param time
	 */
	public static void handleImgDate(TextView tv, Date time) {
		// The pattern drops leading zeros on month and day, so the third month and fifth day
		// appear as ".3.5"; DateUtil applies the pattern.
		SimpleDateFormat imgFormat = new SimpleDateFormat("yyyy.M.d");
		tv.setText(DateUtil.convertYearMonDay(time, imgFormat));
	}
	/**
	 * 打开软键盘
	 *
	 * @param context
	 *            上下文
	 */
	public static void openKeyboard(Context context) {
		// toggleSoftInput flips the keyboard state, so if the keyboard is already open this call
		// closes it.
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * 隐藏键盘
	 *
	 * @param context
	 */
	public static void hideKeyBoard(Context context) {
		// context must be an Activity or the cast throws. peekDecorView returns null before the
		// window has a decor view, and in that case nothing is hidden.
		InputMethodManager inputmanger = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputmanger.isActive()) {
			Activity activity = (Activity) context;
			View view = activity.getWindow().peekDecorView();
			if (view != null) {
				inputmanger.hideSoftInputFromWindow(view.getWindowToken(),
						0);
			}
		}
	}

	/**
	 * The stored token is URL-encoded as UTF-8, so '+' becomes "%2B" and '/' becomes "%2F". If
	 * encoding fails, the raw token is returned.
	 */
	public static String getTokenUtf8() {
		String token = ConfigTools.getConfigValue("token", "");
		try {
			token = URLEncoder.encode(token, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return token;
	}

	/**
	 *
	 * @Title: loginSuccess
	 * @Description: 用户登录成功
	 * @return void
     * @param user
     */
	public static void loginSuccess(UserBaseInfo user) {
		// "hasInited" and "key.of.is.forbidden" store true only when the value is exactly "T".
		ConfigTools.setConfigValue("userId", user.getUserId());
		ConfigTools.setConfigValue("token", user.getToken());
		ConfigTools.setConfigValue("userName", user.getUserName());
		ConfigTools.setConfigValue("yqmCode", user.getCode());
		ConfigTools.setConfigValue("hasInited", Boolean.valueOf("T".equals(user.getInited())));
		ConfigTools.setConfigValue("isCashPwd", user.getIsCashPwd());
		//共享目标数量
		ConfigTools.setConfigValue("goals_go", user.getShareableGoalCount(), true);
		ConfigTools.setConfigValue("key.of.is.forbidden", Boolean.valueOf("T".equals(user.getIsForbidden())), true);
	}

	/**
	 *
	 * @Title: saveUserInfo
	 * @Description: 获取用户信息成功
	 * @return void
	 * @param user
	 */
	public static void saveUserInfo(UserBaseInfo user) {
		// Refreshes the profile keys without touching userId or token, so the session stays as it
		// was.
		ConfigTools.setConfigValue("userName", user.getUserName());
		ConfigTools.setConfigValue("nickName", user.getNickName());
		ConfigTools.setConfigValue("yqmCode", user.getCode());
		ConfigTools.setConfigValue("userSex", user.getSex());
		ConfigTools.setConfigValue("headImgUrl",user.getHeadimgurl());
		ConfigTools.setConfigValue("isVip", user.getIsOfficial());
	}

	/**
	 *
	 * @Title: loginFail
	 * @Description: 用户登录失败
	 * @return void
	 */
	public static void loginFail() {
		// Blanks the session and profile keys and resets "isDistance" and "isCashPwd" to "0".
		// "goals_go", "key.of.is.forbidden" and "isVip" keep their values.
		ConfigTools.setConfigValue("userId", "");
		ConfigTools.setConfigValue("userName", "");
		ConfigTools.setConfigValue("nickName", "");
		ConfigTools.setConfigValue("yqmCode", "");
		ConfigTools.setConfigValue("token", "");
		ConfigTools.setConfigValue("userSex", "");
		ConfigTools.setConfigValue("headImgUrl", "");
		ConfigTools.setConfigValue("hasInited", Boolean.valueOf(false));
		ConfigTools.setConfigValue("isDistance", "0");
		ConfigTools.setConfigValue("isCashPwd", "0");
	}

	/** Shows hint in et at sizeDp dp, independent of the size of the typed text. */
	public static void setHintTextSize(EditText et, String hint, int sizeDp) {
		// The AbsoluteSizeSpan covers the whole hint in dp, and SpannedString passes it to the
		// hint as an immutable copy with its spans.
		SpannableString ss = new SpannableString(hint);
		ss.setSpan(new AbsoluteSizeSpan(sizeDp, true), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		et.setHint(new SpannedString(ss));
	}

}
