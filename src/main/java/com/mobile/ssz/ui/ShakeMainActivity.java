/*
 * Runs the shake screen. A ShakeListener detects a shake, which hides the result panel, plays the
 * split-image animation and a sound, and pauses detection. Two seconds later it posts a shake
 * request and shows the progress row. onResume fetches the remaining shake count and shows the
 * no-chance row when it is zero or less. A shake reply of type "1" opens a red-packet dialog whose
 * Open button posts the packet id and swaps in a detail dialog; type "2" shows a user row that
 * opens that user's page. shakeInfo carries the latest reply to the dialogs and the row click.
 */
package com.mobile.ssz.ui;

import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.http.LogicCallback;
import com.mobile.ssz.http.LogicTask;
import com.mobile.ssz.model.RedOpenBaseInfo;
import com.mobile.ssz.model.RedOpenInfoData;
import com.mobile.ssz.model.Request;
import com.mobile.ssz.model.ShakeResultBaseInfo;
import com.mobile.ssz.model.ShakeResultInfo;
import com.mobile.ssz.model.ShakeTimesInfo;
import com.mobile.ssz.ui.util.AttrUtils;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.ConfigTools;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.view.RoundImageView;
import com.mobile.ssz.view.ShakeListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 摇一摇首页
 */
public class ShakeMainActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * llyShakeResult is shown or hidden as a whole, while the Progress, Chance and Name rows are
	 * switched by displayNoChance, displayProgress, hideProgress and displayName.
	 */
	@InjectView(R.id.llyShakeResultProgress)LinearLayout llyShakeResultProgress;
	@InjectView(R.id.llyShakeResultChance)LinearLayout llyShakeResultChance;
	@InjectView(R.id.llyShakeResult)LinearLayout llyShakeResult;
	@InjectView(R.id.tvShakeResultGoalname)TextView tvShakeResultGoalname;
	@InjectView(R.id.tvShakeResultName)TextView tvShakeResultName;
	@InjectView(R.id.ivShakeResultImg) RoundImageView ivShakeResultImg;
	@InjectView(R.id.llyShakeResultName) RelativeLayout llyShakeResultName;
	@InjectView(R.id.llyShakeBack) LinearLayout llyShakeBack;
	/**
	 * The two image halves that startAnim slides apart and back.
	 */
	@InjectView(R.id.rlyShakeImgUp)RelativeLayout rlyShakeImgUp;
	@InjectView(R.id.rlyShakeImgDown)RelativeLayout rlyShakeImgDown;
	
	Vibrator mVibrator;
	ShakeListener mShakeListener = null;
	/**
	 * Set in onPause and cleared in onResume so the runnable posted after a shake does not restart
	 * detection while the activity is in the background.
	 */
	boolean isPaused = false;
	/**
	 * Remaining shake count from the shakeTimes reply; it is read only in timesCallback.
	 */
	int times = 0;
	/**
	 * Latest shake result; null until the first shake reply with data, then read by the dialogs
	 * and by userPage.
	 */
	ShakeResultBaseInfo shakeInfo;
	RedOpenBaseInfo redInfo;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shake_main_layout);
		// Fields must be injected before the shake listener is set up, because its callback uses
		// llyShakeResult.
		ButterKnife.inject(this);
		
		mVibrator = (Vibrator) getApplication().getSystemService(
				VIBRATOR_SERVICE);
		
		// onShake stops the listener at once so another shake cannot start a second round during
		// the two-second animation; detection restarts only in the delayed runnable.
		mShakeListener = new ShakeListener(ShakeMainActivity.this);
		mShakeListener.setOnShakeListener(new ShakeListener.OnShakeListener() {
			public void onShake() {
				MobclickAgent.onEvent(ShakeMainActivity.this, "ssz_shake_android");
				llyShakeResult.setVisibility(View.GONE);
				
				startAnim(); 
				mShakeListener.stop();
				startVibrato(); // 声音的开始
				// The 2000 ms delay matches the two 1000 ms animation phases in startAnim.
				// requestShake is asynchronous, so displayProgress shows the progress row until
				// shakeCallback hides the panel.
				new Handler().postDelayed(new Runnable() { 
					public void run() {
						requestShake();
						displayProgress();
						mVibrator.cancel();
						if (!isPaused) {
							mShakeListener.start();
						}
					} 
				}, 2000);
				
			}
		});
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Detection restarts and the count is fetched again on each resume, so returning from
		// another screen refreshes the no-chance state.
		isPaused = false;
		if (mShakeListener != null) {
			mShakeListener.start();
		}
		requestTimes();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		isPaused = true;
		if (mShakeListener != null) {
			mShakeListener.stop();
		}
	}
	
	@Override
	@OnClick({R.id.llyShakeBack,R.id.llyShakeResultName})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.llyShakeBack:
			finish();
			break;
		case R.id.llyShakeResultName:
			userPage();
			break;
		}
	}
	
	private void requestTimes() {
		Map<String,Object> params = new HashMap<String,Object>();
		String urlPost = App.baseSszUrl+"/app/shakeTimes.htm";
		LogicTask taskPost = new LogicTask(timesCallback, ShakeMainActivity.this);
		taskPost.execute(new Request(urlPost, params, false));
	}
	/**
	 * Only a reply without exception and with data changes the UI: a count of 0 or less shows the
	 * no-chance row, any positive count such as 3 hides the progress row. Any other reply leaves
	 * the panel as it was.
	 */
	LogicCallback<ShakeTimesInfo> timesCallback = new LogicCallback<ShakeTimesInfo>(){
		@Override
		public void onComplete(ShakeTimesInfo result) {
			if (result != null && !result.hasException()) {
				if (result.getData() != null) {
					times = result.getData().getNumber();
					if (times <= 0) {
						displayNoChance();
					} else {
						hideProgress();
					}
				}
			}
		}
	};
	
	private void requestShake() {
		Map<String,Object> params = new HashMap<String,Object>();
		String urlPost = App.baseSszUrl+"/app/shake.htm";
		LogicTask taskPost = new LogicTask(shakeCallback, ShakeMainActivity.this, false);
		taskPost.execute(new Request(urlPost, params, false));
	}
	/**
	 * Hides the panel first, so the progress row shown after the shake goes away whatever the
	 * reply. Error code "9990" shows the no-chance row, "9999" shows the exception dialog, and any
	 * other code shows nothing.
	 */
	LogicCallback<ShakeResultInfo> shakeCallback = new LogicCallback<ShakeResultInfo>(){
		@Override
		public void onComplete(ShakeResultInfo result) {
			llyShakeResult.setVisibility(View.GONE);
			if (result != null) {
				if (result.hasException()) {
					if (result.getError() != null) {
						String errCode = result.getError().getCode();
						if (!TextUtils.isEmpty(errCode) && errCode.equals("9990")) {
							displayNoChance();
						} else if(!TextUtils.isEmpty(errCode) && errCode.equals("9999")) {
							DialogUtil.alertExcepDialog(ShakeMainActivity.this);
						}
					}
				} else {
					if(result.getData() != null){
						// Stored before handleResult because the dialogs and userPage read
						// shakeInfo, not the reply.
						shakeInfo = result.getData();
						handleResult();
					}
				}
			}
		}
	};
	
	/**
	 * Type "1" opens the red-packet dialog and "2" shows the user row; an empty or other type
	 * leaves the panel hidden as shakeCallback left it.
	 */
	private void handleResult() {
		String type = shakeInfo.getResultType();
		if (!TextUtils.isEmpty(type)) {
			if (type.equals("1")) {
				alertRedGetDialog();
			}
			if (type.equals("2")) {
				displayName();
				initUserLay();
			}
		}
	}
	
	private void initUserLay() {
		DisplayImageOptions options = App.initOptions(R.drawable.default_news_header, true, false);
		PageUtils.setImgToImageView(ivShakeResultImg, options, shakeInfo.getHeadImgUrl(), R.drawable.default_news_header);
		tvShakeResultName.setText(shakeInfo.getNickName());
		tvShakeResultGoalname.setText(shakeInfo.getShowMess());
	}
	
	/**
	 * Opens OtherActivity with the user id under "target_user_id"; an empty id does nothing.
	 */
	private void userPage() {
		if (!TextUtils.isEmpty(shakeInfo.getUserId())) {
			Intent usrIntent = new Intent(this, OtherActivity.class);
			usrIntent.putExtra("target_user_id", shakeInfo.getUserId());
			startActivity(usrIntent);
		}
	}
	
	/**
	 * Among the three rows, only the chance row is shown.
	 */
	private void displayNoChance() {
		llyShakeResult.setVisibility(View.VISIBLE);
		llyShakeResultChance.setVisibility(View.VISIBLE);
		llyShakeResultProgress.setVisibility(View.GONE);
		llyShakeResultName.setVisibility(View.GONE);
	}
	
	private void displayProgress() {
		llyShakeResult.setVisibility(View.VISIBLE);
		llyShakeResultProgress.setVisibility(View.VISIBLE);
		llyShakeResultChance.setVisibility(View.GONE);
		llyShakeResultName.setVisibility(View.GONE);
	}
	
	/**
	 * Leaves the chance and name rows in whatever state they already had.
	 */
	private void hideProgress() {
		llyShakeResult.setVisibility(View.VISIBLE);
		llyShakeResultProgress.setVisibility(View.GONE);
	}
	
	/**
	 * The chance row becomes INVISIBLE rather than GONE, so it keeps its space in the layout.
	 */
	private void displayName() {
		llyShakeResult.setVisibility(View.VISIBLE);
		llyShakeResultName.setVisibility(View.VISIBLE);
		llyShakeResultProgress.setVisibility(View.GONE);
		llyShakeResultChance.setVisibility(View.INVISIBLE);
	}

	/**
	 * 播放晃动动画
	 */
	public void startAnim() {
		// 上半部分，
		AnimationSet animup = new AnimationSet(true);
		// RELATIVE_TO_SELF fractions scale with the view's own height. For a 200 px half, the
		// first move lifts it 64 px over one second; the second, starting at 1000 ms, adds +0.32
		// on top, so the two sum back to 0 by the end.
		TranslateAnimation mytranslateanimup0 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
				0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, -0.32f);
		mytranslateanimup0.setDuration(1000);
 
		TranslateAnimation mytranslateanimup1 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
				0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0.32f);
		mytranslateanimup1.setDuration(1000);
		mytranslateanimup1.setStartOffset(1000);
 
		animup.addAnimation(mytranslateanimup0);
		animup.addAnimation(mytranslateanimup1);
		rlyShakeImgUp.startAnimation(animup);
		// 下半部分
		AnimationSet animdn = new AnimationSet(true);
		// The lower half mirrors this downward with 0.4, e.g. 80 px for a 200 px view, and returns
		// over the same two seconds.
		TranslateAnimation mytranslateanimdn0 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
				0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0.4f);
		mytranslateanimdn0.setDuration(1000);
 
		TranslateAnimation mytranslateanimdn1 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
				0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, -0.4f);
		mytranslateanimdn1.setDuration(1000);
		mytranslateanimdn1.setStartOffset(1000);
 
		animdn.addAnimation(mytranslateanimdn0);
		animdn.addAnimation(mytranslateanimdn1);
		rlyShakeImgDown.startAnimation(animdn);
	}
 
	/**
	 * 铃声模式为正常时播放摇一摇声音。
	 */
	public void startVibrato() {
		// Plays only in normal ringer mode, so silent and vibrate modes stay quiet.
		if(isCanRing()) {
			 MediaPlayer player = MediaPlayer.create(this, R.raw.shake);
			 player.setLooping(false);
			 // Each shake creates a new player, which releases itself when playback completes.
			 player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				 @Override
				 public void onCompletion(MediaPlayer mp) {
					 mp.release();
				 }
			 });
			 player.start();
		}
	}
	
	private boolean isCanRing() {
		AudioManager mAudioService= (AudioManager)getSystemService(AUDIO_SERVICE);
		if (mAudioService.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
			return true;
		} else {
			return false;
		}
	}
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops detection so the listener does not outlive the activity.
        if (mShakeListener != null) {
			mShakeListener.stop();
		}
    }
	
	Dialog redGetDialog;
	/**
	 * Builds a new dialog on each call and keeps it in redGetDialog so redCallback can dismiss it
	 * once the packet is opened.
	 */
	private void alertRedGetDialog() {
		redGetDialog = new Dialog(this, R.style.dialog);
		redGetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		redGetDialog.setContentView(R.layout.shake_red_get_dialog);
		
		TextView tvShakeRedGetTitle = (TextView) redGetDialog.findViewById(R.id.tvShakeRedGetTitle);
		
		tvShakeRedGetTitle.setText(shakeInfo.getTitle());
		
		TextView tvShakeRedGetDesc = (TextView) redGetDialog.findViewById(R.id.tvShakeRedGetDesc);
		tvShakeRedGetDesc.setText(shakeInfo.getDescription());
		
		ImageView ivShakeRedGetClose = (ImageView) redGetDialog.findViewById(R.id.ivShakeRedGetClose);
		ImageView ivShakeRedGetOpen = (ImageView) redGetDialog.findViewById(R.id.ivShakeRedGetOpen);
		
		// The dialog stays up while openRed runs; it closes only when redCallback gets data, so a
		// failed reply leaves it showing.
		ivShakeRedGetOpen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openRed();
			}
		});
		
		// Captures this instance so Close dismisses the dialog it was built with even if a later
		// shake replaces redGetDialog.
		final Dialog thisDialog = redGetDialog;
		ivShakeRedGetClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				thisDialog.dismiss();
			}
		});
		
		// show can throw BadTokenException when the activity's window is gone; it is caught so a
		// reply arriving after leaving the screen does not crash.
		try {
			redGetDialog.show();
		} catch (WindowManager.BadTokenException e) {
			
		}
		// Back and outside taps cannot close it; only Close or a successful open does.
		redGetDialog.setCancelable(false);
		redGetDialog.setCanceledOnTouchOutside(false);
	}
	
	private void openRed() {
		Map<String,Object> params = new HashMap<String,Object>();
		// The id is sent as a string, e.g. 42 becomes "42".
		params.put("redId", shakeInfo.getRedId()+"");
		String urlPost = App.baseSszUrl+"/app/openRed.htm";
		LogicTask taskPost = new LogicTask(redCallback, ShakeMainActivity.this, false);
		taskPost.execute(new Request(urlPost, params, false));
	}
	/**
	 * Goes on only when handleException, which receives the activity, returns false and data is
	 * present; it then swaps the get dialog for the detail dialog.
	 */
	LogicCallback<RedOpenInfoData> redCallback = new LogicCallback<RedOpenInfoData>(){
		@Override
		public void onComplete(RedOpenInfoData result) {
			llyShakeResult.setVisibility(View.GONE);
			if (result != null && !result.handleException(ShakeMainActivity.this)) {
				if(result.getData() != null){
					redInfo = result.getData();
					if (redGetDialog != null) {
						redGetDialog.dismiss();
					}
					alertRedOpenDialog();
				}
			}
		}
	};
	
	Dialog redOpenDialog;
	private void alertRedOpenDialog() {
		redOpenDialog = new Dialog(this, R.style.dialog);
		redOpenDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		redOpenDialog.setContentView(R.layout.shake_red_detail_dialog);
		
		TextView tvShakeRedDetailTitle = (TextView) redOpenDialog.findViewById(R.id.tvShakeRedDetailTitle);
		TextView tvShakeRedDetailDesc = (TextView) redOpenDialog.findViewById(R.id.tvShakeRedDetailDesc);
		// Title and description come from the shake reply, while the amount and rule text come
		// from redInfo.
		if (shakeInfo != null) {
			tvShakeRedDetailTitle.setText(shakeInfo.getTitle());
			tvShakeRedDetailDesc.setText(shakeInfo.getDescription());
		}
		
		TextView tvShakeRedDetailAmount = (TextView) redOpenDialog.findViewById(R.id.tvShakeRedDetailAmount);
		tvShakeRedDetailAmount.setText(AttrUtils.getIntPrice(redInfo.getAmount()));
		
		TextView tvShakeRedDetailRule = (TextView) redOpenDialog.findViewById(R.id.tvShakeRedDetailRule);
		tvShakeRedDetailRule.setText(redInfo.getTitle());
		
		ImageView ivShakeRedDetailClose = (ImageView) redOpenDialog.findViewById(R.id.ivShakeRedDetailClose);
		LinearLayout llyShakeRedDetailHis = (LinearLayout) redOpenDialog.findViewById(R.id.llyShakeRedDetailHis);
		
		llyShakeRedDetailHis.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				redOpenDialog.dismiss();
				
				// The records page URL carries the stored userId and token as query parameters;
				// the detail dialog is dismissed before the web page opens.
				String userId = ConfigTools.getConfigValue("userId", "");
				String token = PageUtils.getTokenUtf8();
				String webUrl = App.baseSszUrl+"/app/redRecords.htm?clientType=APP&userId="+userId+"&token="+token;
				Intent rIntent = new Intent(ShakeMainActivity.this, SszWebviewActivity.class);
				rIntent.putExtra("title", "红包");
				rIntent.putExtra("webUrl", webUrl);
				rIntent.putExtra("pageFrom", "page_shake_activity");
				startActivity(rIntent);
			}
		});
		
		ivShakeRedDetailClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				redOpenDialog.dismiss();
			}
		});
		
		// Guarded like the get dialog so a late reply does not crash, and made non-cancelable the
		// same way.
		try {
			redOpenDialog.show();
		} catch (WindowManager.BadTokenException e) {

		}
		redOpenDialog.setCancelable(false);
		redOpenDialog.setCanceledOnTouchOutside(false);
	}
}
