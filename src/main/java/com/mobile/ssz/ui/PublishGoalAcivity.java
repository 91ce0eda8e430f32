/*
 * Screen for writing and posting a text update tied to one goal. onCreate reads goalId, orderNo
 * and isShowDialog from the intent, sets up the draft state in init, then fetches the goal. Only
 * after that fetch succeeds is goalInfo set, the goal header filled and a topic tag inserted, and
 * onPublish does nothing while goalInfo is null. Text typed, picked in GetTopicActivity or posted
 * on the event bus goes into the edit field and is mirrored into zkbean, whose state also decides
 * whether the submit button is enabled. A successful post returns to MainActivity carrying orderNo
 * and isShowDialog.
 */
package com.mobile.ssz.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.http.BaseHttpResponse;
import com.mobile.ssz.http.OkUtils;
import com.mobile.ssz.model.GoalBaseInfo;
import com.mobile.ssz.model.GoalInfoData;
import com.mobile.ssz.model.PublishData;
import com.mobile.ssz.model.TopicFormatBean;
import com.mobile.ssz.model.ZKEditBean;
import com.mobile.ssz.ui.util.AttrUtils;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.utils.LogUtils;
import com.mobile.ssz.utils.StrUtils;
import com.mobile.ssz.view.FaceWriteRelativeLayout;
import com.mobile.ssz.view.IProgressDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PublishGoalAcivity extends BaseActivity implements TextWatcher {

	@InjectView(R.id.tvPubGoalDesc)
	TextView tvPubGoalDesc;
	@InjectView(R.id.ivPubGoalImg)
	ImageView ivPubGoalImg;
	@InjectView(R.id.tvPubGoalHeadSubmit)
	TextView tvPubGoalHeadSubmit;
	@InjectView(R.id.llyPubGoalHeadBack)
	TextView llyPubGoalHeadBack;
	@InjectView(R.id.etPubGoalError)
	TextView etPubGoalError;
	@InjectView(R.id.tvPubGoalName)
	TextView tvPubGoalName;
	@InjectView(R.id.etPubGoalContent)
	EditText etPubGoalContent;
	private FaceWriteRelativeLayout viewFace;
	/**
	 * Cursor position captured in afterTextChanged and moved back there when characters are
	 * removed over the limit.
	 */
	protected int editStart;
	String goalId;
	String goalType;
	String orderNo;
	/**
	 * Holds the draft's content, type and goal info; it is created in init, so it is null until
	 * init has run.
	 */
	private ZKEditBean zkbean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publish_goal_activity);
		// Injection must come before init, because setting a click listener makes a view clickable
		// and checkPublishClick in init then has to disable the submit button again.
		ButterKnife.inject(this);
		// Registration lets inputContent receive tagged events; onDestroy undoes it.
		EventBus.getDefault().register(this);
		if (getIntent() != null) {
			goalId = getIntent().getStringExtra("goalId");
			orderNo = getIntent().getStringExtra("orderNo");
			isShowDialog = getIntent().getBooleanExtra("isShowDialog", false);
		}
		init();
		requestGoal();
	}

	@OnClick(R.id.ibZksPlusTopic)
	public void getTopic(View v) {
		Intent it = new Intent(this, GetTopicActivity.class);
		// The request code matches the case handled in onActivityResult.
		startActivityForResult(it, 498);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 498:
			if (data != null) {
				String topic = data.getStringExtra("topic");
				if (!TextUtils.isEmpty(topic)) {
					// A picked topic is wrapped in '#' marks and inserted at the cursor, so topic
					// abc becomes #abc#.
					inputContent("#" + topic + "#");
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		hideFaceView();
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscriber(tag = "zks_content_input")
	private void inputContent(String content) {
		// Inserts at the selection start rather than appending. The insert also fires
		// afterTextChanged, and the content is copied into zkbean here as well.
		int index = etPubGoalContent.getSelectionStart();
		Editable editable = etPubGoalContent.getText();
		editable.insert(index, content);
		zkbean.setContent(etPubGoalContent.getText().toString());
	}

	@OnClick(R.id.llyPubGoalHeadBack)
	public void onBackClick(View v) {
		// Leaving asks for confirmation only when the draft holds something; otherwise the screen
		// closes at once.
		if (!zkbean.isEmpty()) {
			DialogUtil.alertCancle(this, "退出此次编辑？", new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			}, "退出", "继续编辑");
		} else {
			finish();
		}
	}

	public void hideFaceView() {
		viewFace.hideFaceView();
	}

	@OnClick(R.id.tvPubGoalHeadSubmit)
	public void onPublish(View v) {
		// Both guards must pass, a non-empty draft and goalInfo loaded by requestGoal; otherwise
		// the tap does nothing.
		if (!zkbean.isEmpty()) {
			if (goalInfo != null) {
				progressDialog = IProgressDialog.createDialog(this);
				progressDialog.show();
				Map<String, String> map = OkUtils.getMap();
				map.put("content", zkbean.getContent());
				map.put("goalId", goalId);
				map.put("goalMess", goalInfo.getGoalMess());
				LogUtils.i("===发布目标动态 请求地址:" + Post_Create_Release);
				LogUtils.i("===发布目标动态 请求数据:" + gson.toJson(map));
				OkHttpUtils.postString().url(Post_Create_Release)
						.mediaType(MediaType.parse("application/json; charset=utf-8")).tag(this)
						.content(gson.toJson(map)).build().execute(new BaseHttpResponse<PublishData>(this, PublishData.class) {
							@Override
							public void onResponse(PublishData bean) {
								super.onResponse(bean);
								// A null bean, a state of "0" or null data counts as failure.
								if (bean != null && !"0".equals(bean.getState()) && bean.getData() != null) {
									// The dialog is dismissed and the screen left only when the
									// response has no releaseId or the draft type is not Image.
									if (TextUtils.isEmpty(bean.getData().getReleaseId()) || zkbean.getType() != ZKEditBean.ZKEditType.Image) {
										if (progressDialog != null && progressDialog.isShowing()) {
											progressDialog.dismiss();
										}
										DialogUtil.toastLong(PublishGoalAcivity.this, "发布成功");
										goMain();
									}
								} else {
									if (progressDialog != null && progressDialog.isShowing()) {
										progressDialog.dismiss();
									}
									DialogUtil.toastLong(PublishGoalAcivity.this, "发布失败");
								}
							}

							@Override
							public void onError(Call call, Exception e) {
								super.onError(call, e);
								if (progressDialog != null && progressDialog.isShowing()) {
									progressDialog.dismiss();
								}
								DialogUtil.toastLong(PublishGoalAcivity.this, "发布失败");
							}
						});
			}
		}
	}

	/**
	 * Copied from the launching intent and passed on unchanged to MainActivity.
	 */
	boolean isShowDialog = false;

	private void goMain() {
		Intent intent = new Intent(this, MainActivity.class);
		// CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task and closes the
		// activities above it, instead of stacking a new copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("pageFrom", ZybSucessActivity.page_zyb_sucess);
		intent.putExtra("orderNo", orderNo);
		intent.putExtra("isShowDialog", isShowDialog);
		startActivity(intent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key goes through the same confirmation as the header back button. The event
			// is not passed to super, and the method returns false.
			onBackClick(null);
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	private Dialog progressDialog;
	/**
	 * Content length seen at the last handled text change, starting at 0. afterTextChanged uses it
	 * to skip changes that leave the length the same.
	 */
	private int longth;

	private void init() {
		zkbean = new ZKEditBean();
		zkbean.setGoallist(0);
		viewFace = (FaceWriteRelativeLayout) this.findViewById(R.id.FaceWriteRelativeLayout);
		zkbean.clearType();
		longth = 0;

		etPubGoalContent.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hideFaceView();
				// Returning false lets the edit field still handle the touch itself, such as
				// placing the cursor.
				return false;
			}
		});

		etPubGoalContent.addTextChangedListener(this);

		checkPublishClick();

	}

	private void requestGoal() {
		// Without a goalId no request is made, so goalInfo stays null and publishing stays
		// blocked.
		if (!TextUtils.isEmpty(goalId)) {
			try {
				Map<String, String> map = OkUtils.getMap();
				map.put("goalId", goalId);
				map.put("orderNo", orderNo);
				LogUtils.i("=== 请求地址:" + POST_PUBLISH_GOAL_INFO);
				LogUtils.i("=== 请求数据:" + gson.toJson(map));
				OkHttpUtils.postString().url(POST_PUBLISH_GOAL_INFO)
						.mediaType(MediaType.parse("application/json; charset=utf-8")).tag(this)
						.content(gson.toJson(map)).build().execute(new BaseHttpResponse<GoalInfoData>(this, GoalInfoData.class) {
							@Override
							public void onResponse(GoalInfoData bean) {
								super.onResponse(bean);
								if (bean != null && !"0".equals(bean.getState()) && bean.getData() != null) {
									zkbean.setGoallist(1);
									// goalInfo is stored before setGoal so that onPublish can send
									// its goal message.
									goalInfo = bean.getData();
									setGoal(bean.getData());
								}
							}
						});
			} catch (Exception e) {
				e.printStackTrace();
				LogUtils.i(e.getMessage());
			}
		}

	}

	private void initTopic() {
		// Every goal type gets the first tag, and type "006" also gets a second one. The insert at
		// the cursor triggers afterTextChanged and topic highlighting.
		if (TextUtils.isEmpty(goalType)) {
			inputContent("#攒钱打卡#");
		} else if ("006".equals(goalType)) {
			inputContent("#攒钱打卡##52周挑战#");
		} else {
			inputContent("#攒钱打卡#");
		}
	}

	public void checkPublishClick() {
		// Submit is enabled only when the draft is non-empty and its content has non-whitespace
		// text; content of "   " keeps the button grey.
		if (zkbean.isEmpty() || TextUtils.isEmpty(zkbean.getContent()) || TextUtils.isEmpty(zkbean.getContent().trim())) {
			tvPubGoalHeadSubmit.setClickable(false);
			tvPubGoalHeadSubmit.setTextColor(Color.parseColor("#B9B9B9"));
		} else {
			tvPubGoalHeadSubmit.setClickable(true);
			tvPubGoalHeadSubmit.setTextColor(Color.parseColor("#f86f40"));
		}
	}

	GoalBaseInfo goalInfo;

	private void setGoal(GoalBaseInfo b) {
		// The previous type is cleared and then replaced by Goal further down, so the draft ends
		// up marked as a goal post.
		zkbean.clearType();
		goalType = b.getType();
		if (b != null) {

			loadBitmap(b.getGoalImg(), ivPubGoalImg, 0, R.drawable.ic_launcher);
			tvPubGoalName.setText(b.getGoalName() + "");
			tvPubGoalDesc.setText(b.getGoalMess() + "");
			zkbean.setGoalInfo(b);
			zkbean.setType(ZKEditBean.ZKEditType.Goal);
			checkPublishClick();
			initTopic();
		}
	}

	protected void loadBitmap(String uri, ImageView imageView, int degree, int defId) {
		if (imageView != null) {
			// defId is shown while loading, for an empty uri and on failure. Images are kept in
			// neither the memory cache nor the disk cache.
			DisplayImageOptions options = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(false).cacheOnDisc(false)
					.delayBeforeLoading(100).showStubImage(defId).showImageForEmptyUri(defId).showImageOnFail(defId).build();
			App.mImageLoader.displayImage(uri, imageView, options);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		String content = s.toString();
		// setText below fires this method again. The length check makes that nested call return
		// early when the length has not changed, which stops the recursion.
		if (longth != content.length()) {
			longth = content.length();
			zkbean.setContent(content);
			checkPublishClick();
			long l = StrUtils.calculateLength(content);

			editStart = etPubGoalContent.getSelectionStart();

			// Once the measure from StrUtils.calculateLength exceeds 500, characters are removed
			// and the error view is shown.
			if (l > 500) {
				String str = null;
				// 删除字符串
				if (editStart == 0) {
					// With the cursor at 0, the text is cut to its first 500 characters.
					etPubGoalContent.setText(content.substring(0, 500));
				} else {
					str = content.substring(editStart - 1);
					// A lone ']' at the cursor removes the whole bracketed token. For "ab[x]" with
					// the cursor at 5, lastIndexOf('[') is 2, so delete(2,5) leaves "ab" and
					// editStart becomes 2. Otherwise only the character before the cursor is
					// removed.
					if ("]".equals(str) && content.lastIndexOf("[") >= 0) {
						str = content.lastIndexOf("[") + "";
						s.delete(Integer.valueOf(str), editStart);
						editStart = Integer.valueOf(str);
					} else {
						s.delete(editStart - 1, editStart);
						editStart = editStart - 1;
					}
				}
				// Read again because the deletions above changed the field's text.
				content = etPubGoalContent.getText().toString();

				if (etPubGoalError != null) {
					etPubGoalError.setVisibility(View.VISIBLE);
				}
			} else {
				if (etPubGoalError != null) {
					etPubGoalError.setVisibility(View.INVISIBLE);
				}
			}

			ArrayList<TopicFormatBean> list = AttrUtils.getTopicList(content);
			// With no topics, the text is set plain and the cursor restored, clamped to the new
			// length. Otherwise AttrUtils renders the highlighted topics at editStart.
			if (list.size() == 0) {
				etPubGoalContent.setText(content);
				if (editStart > content.length()) {
					editStart = content.length();
				}
				etPubGoalContent.setSelection(editStart);
			} else {
				AttrUtils.showTextHighlight(etPubGoalContent, content, list, editStart);
			}
		}
	}

}
