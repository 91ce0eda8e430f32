/*
 * Shows one post, or a message about a post, with its comments, and lets the user page through
 * comments, add, reply to and delete them, and share or save the post as an image card. onCreate
 * reads the intent extras and starts either the message-detail or post-detail request, then
 * initView sets up the input box and list. Each server response arrives in one of the
 * LogicCallback fields, which change detailInfo in place and call refreshPage to rebuild the list.
 * EventBus events edit the input text, and leaving the screen through back() posts the current
 * like and comment counts to a tag chosen by pageFrom. detailInfo, itemClickInfo, delCommInfo,
 * pageNum and totalPage are shared by all these paths.
 */
package com.mobile.ssz.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mobile.ssz.App;
import com.mobile.ssz.Constants;
import com.mobile.ssz.R;
import com.mobile.ssz.http.LogicCallback;
import com.mobile.ssz.http.LogicTask;
import com.mobile.ssz.model.CommentBaseInfo;
import com.mobile.ssz.model.CommentInfoData;
import com.mobile.ssz.model.CommentListData;
import com.mobile.ssz.model.CommonUsedInfo;
import com.mobile.ssz.model.DynamicDetailData;
import com.mobile.ssz.model.DynamicDetailInfo;
import com.mobile.ssz.model.ImageBaseInfo;
import com.mobile.ssz.model.Request;
import com.mobile.ssz.ui.adapter.DynamicDetailAdapter;
import com.mobile.ssz.ui.util.DelayCloseController;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.ConfigTools;
import com.mobile.ssz.utils.DateUtil;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.utils.FaceConversionUtil;
import com.mobile.ssz.utils.FileUtils;
import com.mobile.ssz.utils.ImageUtil;
import com.mobile.ssz.utils.LogUtils;
import com.mobile.ssz.utils.StrUtils;
import com.mobile.ssz.view.RoundImageView;
import com.mobile.ssz.view.XListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 动态详情和消息详情
 */
public class DynamicDetailActivity extends BaseActivity implements //
		TextWatcher, View.OnClickListener, XListView.IXListViewListener {

	public static final String EVENT_DYNAMIC_DEL = "dynamic_detail_delete";
	private static int TAG_DY_PLA = 0x2101;
	private static int TAG_DY_SELF_DY = 0x3301;
	private static int TAG_DY_OTHER = 0x4101;
	/**
	 * Id of the post, taken from the "releaseId" extra and sent with the detail and comment-page
	 * requests.
	 */
	String releaseId;
	/**
	 * Screen that opened this activity, from the "page" extra (default 1); 4 means message detail,
	 * and the other values pick the EventBus tag in back().
	 */
	int pageFrom;
	/********message***********/
	int delCommNum = 0;
	int delPariseNum = 0;
	int delReplyNum = 0;
	/**
	 * Sent only with the message-detail request.
	 */
	String newsId;
	
	Dialog dialog;
	/**
	 * Set by detailCallback from the server; it stays null until that response arrives, so share,
	 * send, back and item taps check it before use.
	 */
	DynamicDetailInfo detailInfo;
	@InjectView(R.id.llyDyDetailBack) LinearLayout llyDyDetailBack;
	@InjectView(R.id.lvDyDetailList) XListView lvDyDetailList;
	@InjectView(R.id.ivDyDetailShare) ImageView ivDyDetailShare;
	@InjectView(R.id.ivDyDetailTitle) TextView ivDyDetailTitle;
	Dialog imgDialog;
	Dialog goalDialog;
	Dialog delDialog;
	ImageButton btn_face;
	RelativeLayout viewface;
	EditText et_sendmessage;
	Button btn_send;
	DynamicDetailAdapter listAdapter;
	/**
	 * Comment page last requested; pages hold 20 comments, matching requestCommList and
	 * onLoadMore.
	 */
	int pageNum = 1;
	/**
	 * Despite its name, holds the total comment count from getComms(); 0 means not yet known,
	 * which lets onLoadMore keep requesting.
	 */
	int totalPage = 0;
	int clickPos = -1;	//放置评论点击的item的position 
	
	CommentBaseInfo itemClickInfo = null;	//放置评论点击position的model
	
	/**
	 * Handles both detail requests. Error codes 8016 and 8002 show the deleted-post dialog, 4000
	 * sends the user to login, 9999 shows the generic exception dialog, and any other code shows
	 * its message. On success, a post flagged isdelete == 1 is treated as deleted; otherwise the
	 * page is drawn.
	 */
	LogicCallback<DynamicDetailData> detailCallback = new LogicCallback<DynamicDetailData>(){
		
		@Override
		public void onComplete(DynamicDetailData result) {
			if(result != null){
				if(result.hasException()){
					String errCode = result.getError().getCode();
					String errMsg = result.getError().getMsg();
					Log.e("错误信息", errMsg);
					if(errCode.equals("9999")){
						DialogUtil.alertExcepDialog(DynamicDetailActivity.this);
					} else if(errCode.equals("8016")){
						dyHasDeleted(errMsg);
					} else if(errCode.equals("4000")){
						tokenFailed(errMsg);
					} else if(errCode.equals("8002")){
						dyHasDeleted(errMsg);
					} else{
						DialogUtil.alert(DynamicDetailActivity.this, errMsg);
					}
				} else{
					if(result.getData() != null){
						totalPage = result.getData().getComms();
						detailInfo = result.getData();
						if (detailInfo.getIsdelete() == 1) {
							dyHasDeleted(getResources().getString(R.string.dy_has_deleted));
						} else {
							refreshPage();
						}
					}
				}
			}
		}
	};
	
	int addCount = 0;	//add comment count
	int delCount = 0;	//del comment num
	CommentBaseInfo delCommInfo = null;	//the comment passed to the last deleteComment call
	/**
	 * Runs after createComment. handleException returning true means the error was already shown.
	 * On success, the returned comment is appended and the count raised locally instead of
	 * reloading the post. The reply target is then cleared so the next send is a plain comment.
	 */
	LogicCallback<CommentInfoData> commCallback = new LogicCallback<CommentInfoData>(){
		@Override
		public void onComplete(CommentInfoData result) {
			if(result != null){
				if(result.handleException(DynamicDetailActivity.this)){
				} else{
					if(result.getData() != null){
						et_sendmessage.setText("");
						PageUtils.hideKeyBoard(DynamicDetailActivity.this);
						hideFaceView();	//点击发送，隐藏表情选择布局
						detailInfo.setComms(detailInfo.getComms() + 1);
						detailInfo.getComments().add(result.getData());
						refreshPage();
						resetCommEdit();
					}
					lvDyDetailList.setSelection(lvDyDetailList.getBottom());
				}
			}
		}
	};
	
	/**
	 * The comment stored by deleteComment is removed by reference, because every comment row
	 * click reassigns clickPos.
	 */
	LogicCallback<CommonUsedInfo> delCommCallback = new LogicCallback<CommonUsedInfo>(){
		// Counterpart of deleteComment: removes the stored comment, keeps the list near the tapped
		// row if any comments remain, and lowers the count before redrawing.
		@Override
		public void onComplete(CommonUsedInfo result) {
			if(result != null){
				if(result.handleException(DynamicDetailActivity.this)){
				} else{
					detailInfo.getComments().remove(delCommInfo);
					if(detailInfo.getComments().size() > 0){
						lvDyDetailList.setSelection(clickPos);
					}
					detailInfo.setComms(detailInfo.getComms() - 1);
					refreshPage();
				}
			}
		}
	};
	
	/**
	 * Appends the next page from onLoadMore to the loaded comments, creating the list if the post
	 * had none. An empty page, or a post not yet loaded, leaves the screen unchanged.
	 */
	LogicCallback<CommentListData> commListCallback = new LogicCallback<CommentListData>(){
		@Override
		public void onComplete(CommentListData result) {
			if(result != null){
				if(result.handleException(DynamicDetailActivity.this)){
				} else{
					if(result.getData() != null){
						List<CommentBaseInfo> commList = result.getData().getList();
						if (commList != null && commList.size() > 0) {
							if (detailInfo != null) {
								if (detailInfo.getComments() == null) {
									detailInfo.setComments(new ArrayList<CommentBaseInfo>());
								}
								detailInfo.getComments().addAll(commList);
								refreshPage();
							}
						}
					}
				}
			}
		}
	};
	/**
	 * Created on the first save confirmation and reused for later ones; onDestroy cancels it so no
	 * close is left pending.
	 */
	Timer timer;
	/**
	 * 关闭AlertDialog的消息标识
	 */
	private final int CLOSE_ALERTDIALOG = 0;
	/**
	 * Handler created with the activity and used to close the save-confirmation dialog;
	 * CLOSE_ALERTDIALOG is the flag given to the DelayCloseController that the timer runs in
	 * alertThreadMessage.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg){
			switch(msg.what){
				case CLOSE_ALERTDIALOG:
					if(alertDialog != null && alertDialog.isShowing()){
						alertDialog.dismiss();
					}
					break;
				default:
					break;
			}
		}
	};
	private Dialog alertDialog = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dynamic_detail_layout);
		// Injection must come before anything touches ivDyDetailTitle or lvDyDetailList.
		ButterKnife.inject(this);
		pageNum = 1;
		totalPage = 0;
		Intent intent = getIntent();
		if(intent != null){
			releaseId = intent.getStringExtra("releaseId");
			pageFrom = intent.getIntExtra("page", 1);
			newsId = intent.getStringExtra("newsId");
		}
		// Message detail (page 4) uses a different title, endpoint and deletion counts; every
		// other source shows a post detail.
		if(pageFrom == 4){
			ivDyDetailTitle.setText("消息详情");
			delCommNum = intent.getIntExtra("delCommNum", 0);
			delPariseNum = intent.getIntExtra("delPariseNum", 0);
			delReplyNum = intent.getIntExtra("delReplyNum", 0);
			requestMsgDetail(pageNum);
		}else{
			ivDyDetailTitle.setText("动态详情");
			requestDyDetail(pageNum);
		}
		// 需在读取pageFrom及删除数之后初始化
		initView();
		EventBus.getDefault().register(this);

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Removes the temporary image that showShare writes under the same name, so an old card is
		// not left behind.
		FileUtils.delSharePic("shareImg.jpg");//删除分享图片
	}
	
	@OnClick({R.id.llyDyDetailBack, R.id.ivDyDetailShare, R.id.btn_send})
	public void onClick(View v){
		// Single handler for the back, share and send buttons; back first posts updated counts to
		// the opening screen, then finishes.
		switch(v.getId()) {
			case R.id.llyDyDetailBack:
				back();
				finish();
				break;
			case R.id.ivDyDetailShare:
				shareHandle();
				MobclickAgent.onEvent(this, "ssz_dyshare_android");
				break;
			case R.id.btn_send:
				sendComment();
				break;
			default:
				break;
		}
	}
	
	public static final String COMM_CONTENT_DELETE = "comm_content_del";
	@Subscriber(tag = DynamicDetailActivity.COMM_CONTENT_DELETE)
	private void deleteContent(String content) {
		int selection = et_sendmessage.getSelectionStart();//光标位置
		String text = et_sendmessage.getText().toString();//文本内容
		if (selection > 0) {
			String text2 = text.substring(selection - 1);
			if ("]".equals(text2) && text.lastIndexOf("[") >= 0) {
				int start = text.lastIndexOf("[");
				int end = selection;
				et_sendmessage.getText().delete(start, end);
				return;
			}
			et_sendmessage.getText().delete(selection - 1, selection);
		}
	}
	
	public static final String COMM_CONTENT_INPUT = "comm_content_input";
	@Subscriber(tag = DynamicDetailActivity.COMM_CONTENT_INPUT)
	private void inputContent(String input) {
		int index = et_sendmessage.getSelectionStart();
		Editable editable = et_sendmessage.getText();
		editable.insert(index, input);
	}
	
	/**
	 * Type "3" posts get the goal-style card, all others the image card; nothing opens until the
	 * detail has loaded.
	 */
	private void shareHandle() {
		if (detailInfo != null) {
			if (detailInfo.getType().equals("3")) {
				createGoalDialog();
			} else {
				createImgDialog();
			}
		}
	}
	
	/**
	 * The LinearLayout llyShareImgDy is the area later turned into a bitmap by the share and save
	 * buttons, so everything shown in the card must be inside it. The dialog starts scrolled to
	 * the top.
	 */
	private void createImgDialog() {
		imgDialog = new Dialog(this, R.style.Dialog_Fullscreen);
		imgDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		imgDialog.setContentView(R.layout.share_dynamic_img_dialog);
		LinearLayout llyShareImgDy = (LinearLayout) imgDialog.findViewById(R.id.llyShareImgDy);
		ScrollView slvShareImgDy = (ScrollView) imgDialog.findViewById(R.id.slvShareImgDy);
		slvShareImgDy.smoothScrollTo(0, 0);
		ImageView ivShareImgDyImg = (ImageView) imgDialog.findViewById(R.id.ivShareImgDyImg);
		imgLoader(ivShareImgDyImg);
		TextView tvShareImgDyContent = (TextView) imgDialog.findViewById(R.id.tvShareImgDyContent);
		PageUtils.setTypeface(this, tvShareImgDyContent);
		setContent(tvShareImgDyContent, detailInfo.getContent());
		handleShareBtn(imgDialog, llyShareImgDy, "imgDialog");
		TextView tvShareDyImgCancle = (TextView) imgDialog.findViewById(R.id.tvShareDyImgCancle);
		tvShareDyImgCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(imgDialog != null){
					imgDialog.dismiss();
				}
			}
		});
		// If the activity window is already gone, show() throws BadTokenException; it is swallowed
		// and no card appears.
		try {
			imgDialog.show();
		} catch (WindowManager.BadTokenException e) {
		}
		imgDialog.setCancelable(true);
		imgDialog.setCanceledOnTouchOutside(false);
	}
	
	/**
	 * setHeaderImg and setGoalInfo read views from the goalDialog field, so it must be assigned
	 * and its content set before they run.
	 */
	private void createGoalDialog() {
		// Full-screen card for goal posts: author avatar, name, date, text and goal block inside
		// llyShareGoalDy, which is the area captured when sharing.
		goalDialog = new Dialog(this, R.style.Dialog_Fullscreen);
		goalDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		goalDialog.setContentView(R.layout.share_dynamic_goal_dialog);
		LinearLayout llyShareImgDy = (LinearLayout) goalDialog.findViewById(R.id.llyShareGoalDy);
		setHeaderImg();
		TextView tvShareGoalDyName = (TextView) goalDialog.findViewById(R.id.tvShareGoalDyName);
		tvShareGoalDyName.setText(detailInfo.getUserName());
		TextView tvShareGoalDyTime = (TextView) goalDialog.findViewById(R.id.tvShareGoalDyTime);
		handleGoalDate(tvShareGoalDyTime, detailInfo.getCreateTime());
		TextView tvShareGoalDyContent = (TextView) goalDialog.findViewById(R.id.tvShareGoalDyContent);
		setContent(tvShareGoalDyContent, detailInfo.getContent());
		setGoalInfo();
		handleShareBtn(goalDialog, llyShareImgDy, "goalDialog");
		TextView tvShareGoalDyCancle = (TextView) goalDialog.findViewById(R.id.tvShareGoalDyCancle);
		tvShareGoalDyCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(goalDialog != null){
					goalDialog.dismiss();
				}
			}
		});
		try {
			goalDialog.show();
		} catch (WindowManager.BadTokenException e) {
		}
		goalDialog.setCancelable(true);
		goalDialog.setCanceledOnTouchOutside(false);
	}
	
	private void setHeaderImg() {
		RoundImageView ivShareGoalDyheadImg = (RoundImageView) goalDialog.findViewById(R.id.ivShareGoalDyheadImg);
		ImageView ivShareGoalDyheadImgV = (ImageView) goalDialog.findViewById(R.id.ivShareGoalDyheadImgV);
		DisplayImageOptions options = App.initOptions(R.drawable.header_default_small, true, false);
		PageUtils.setImgToImageView(ivShareGoalDyheadImg, options, detailInfo.getHeadimgurl(), R.drawable.header_default_small);
		PageUtils.setHeadVImg(ivShareGoalDyheadImgV, detailInfo.getIsOfficial());
	}
	
	
	/**
	 * Fills the goal block of the goal card; the goal image is loaded with no placeholder resource
	 * (0).
	 */
	private void setGoalInfo(){
		ImageView ivShareDyGoalImg = (ImageView) goalDialog.findViewById(R.id.ivShareDyGoalImg);
		TextView tvShareDyGoalName = (TextView) goalDialog.findViewById(R.id.tvShareDyGoalName);
		TextView tvShareDyGoalDesc = (TextView) goalDialog.findViewById(R.id.tvShareDyGoalDesc);
		tvShareDyGoalName.setText(detailInfo.getUserName());
		DisplayImageOptions options = App.initOptions(R.drawable.header_default_middle, true, false);
		PageUtils.setImgToImageView(ivShareDyGoalImg, options, detailInfo.getGoalImg(), 0);
		tvShareDyGoalName.setText(detailInfo.getGoalName()+"");
		tvShareDyGoalDesc.setText(detailInfo.getGoalMess()+"");
	}

	/**
	 * type chooses which dialog's button ids to look up; each of the five buttons gets its own
	 * OnDialogClick bound to the card layout. Any other type wires nothing.
	 */
	private void handleShareBtn(Dialog dialog, LinearLayout view, String type) {
		if (type.equals("imgDialog")) {
			// 分享部分
			TextView tvShareImgDyFriend = (TextView) dialog.findViewById(R.id.tvShareImgDyFriend);
			TextView tvShareImgDyCircle = (TextView) dialog.findViewById(R.id.tvShareImgDyCircle);
			TextView tvShareImgDySina = (TextView) dialog.findViewById(R.id.tvShareImgDySina);
			TextView tvShareImgDyQq = (TextView) dialog.findViewById(R.id.tvShareImgDyQq);
			TextView tvShareImgDySave = (TextView) dialog.findViewById(R.id.tvShareImgDySave);
			tvShareImgDyFriend.setOnClickListener(new OnDialogClick(view));
			tvShareImgDyCircle.setOnClickListener(new OnDialogClick(view));
			tvShareImgDySina.setOnClickListener(new OnDialogClick(view));
			tvShareImgDyQq.setOnClickListener(new OnDialogClick(view));
			tvShareImgDySave.setOnClickListener(new OnDialogClick(view));
		}
		if (type.equals("goalDialog")) {
			// 分享部分
			TextView tvShareGoalDyFriend = (TextView) dialog.findViewById(R.id.tvShareGoalDyFriend);
			TextView tvShareGoalDyCircle = (TextView) dialog.findViewById(R.id.tvShareGoalDyCircle);
			TextView tvShareGoalDySina = (TextView) dialog.findViewById(R.id.tvShareGoalDySina);
			TextView tvShareGoalDyQq = (TextView) dialog.findViewById(R.id.tvShareGoalDyQq);
			TextView tvShareGoalDySave = (TextView) dialog.findViewById(R.id.tvShareGoalDySave);
			tvShareGoalDyFriend.setOnClickListener(new OnDialogClick(view));
			tvShareGoalDyCircle.setOnClickListener(new OnDialogClick(view));
			tvShareGoalDySina.setOnClickListener(new OnDialogClick(view));
			tvShareGoalDyQq.setOnClickListener(new OnDialogClick(view));
			tvShareGoalDySave.setOnClickListener(new OnDialogClick(view));
		}
	}
	
	/**
	 * One listener class serves both cards, because each case matches the goal and image button
	 * ids together.
	 */
	class OnDialogClick implements View.OnClickListener {
		
		LinearLayout view;
		
		public OnDialogClick(LinearLayout v) {
			this.view = v;
		}

		@Override
		public void onClick(View v) {
			/** 一键分享调用api */
			switch(v.getId()) {
			case R.id.tvShareGoalDyFriend:
			case R.id.tvShareImgDyFriend:
				showShare(DynamicDetailActivity.this, Wechat.NAME, false, view);
				break;
			case R.id.tvShareGoalDyCircle:
			case R.id.tvShareImgDyCircle:
				showShare(DynamicDetailActivity.this, WechatMoments.NAME, false, view);
				break;
			case R.id.tvShareGoalDySina:
			case R.id.tvShareImgDySina:
				showShare(DynamicDetailActivity.this, SinaWeibo.NAME, false, view);
				break;
			case R.id.tvShareGoalDyQq:
			case R.id.tvShareImgDyQq:
				Platform qq = ShareSDK.getPlatform(QQ.NAME);
				// Without a usable QQ client it returns before the dismiss code below, so the card
				// stays open.
				if(!qq.isClientValid()){
					Toast.makeText(DynamicDetailActivity.this, "QQ未安装或版本过低,无法进行分享", Toast.LENGTH_SHORT).show();
					return;
				}
				showShare(DynamicDetailActivity.this, QQ.NAME, false, view);
				break;
			case R.id.tvShareGoalDySave:
			case R.id.tvShareImgDySave:
				saveImgLocal(view);
				break;
			default:
				break;
			}
			// Reached after every handled button; it closes whichever card is showing.
			if(goalDialog != null && goalDialog.isShowing()){
				goalDialog.dismiss();
			}
			if(imgDialog != null && imgDialog.isShowing()){
				imgDialog.dismiss();
			}
		}
	}
	
	/**
	 * All callers pass false, so sharing is silent with no edit page. The card is drawn into a
	 * bitmap and saved as shareImg.jpg under "share". If no bitmap is produced, the share goes out
	 * without an image.
	 */
	private void showShare(Context context, String platformToShare, boolean showContentEdit, LinearLayout view) {
		OnekeyShare oks = new OnekeyShare();
		oks.setSilent(!showContentEdit);
		if (platformToShare != null) {
			oks.setPlatform(platformToShare);
		}
		// 令编辑页面显示为Dialog模式
		oks.setTheme(OnekeyShareTheme.CLASSIC);
		oks.setDialogMode();
		// 在自动授权时可以禁用SSO方式
		oks.disableSSOWhenAuthorize();

		Bitmap bitmap = ImageUtil.loadBitmapFromView(view);
		if(bitmap != null){
			String imgPath = ImageUtil.saveBitmap(context, bitmap, "shareImg.jpg", "share");
			oks.setImagePath(imgPath);
		}
		// 启动分享GUI
		oks.show(context);
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after) { }

	@Override
	public void onTextChanged(CharSequence s, int start, int before,int count) { }

	@Override
	public void afterTextChanged(Editable s) {
		if (TextUtils.isEmpty(s.toString()) || TextUtils.isEmpty(s.toString().trim())) {
			if (btn_send.isSelected()) {
				btn_send.setSelected(false);
			}
		} else {
			if (!btn_send.isSelected()) {
				btn_send.setSelected(true);
			}
		}
	}
	
	/**
	 * A millisecond timestamp name gives each save its own file, then the confirmation dialog is
	 * shown.
	 */
	private void saveImgLocal(LinearLayout view) {
		Bitmap bitmap = ImageUtil.loadBitmapFromView(view);
		String fileName = System.currentTimeMillis() + ".jpg";
		ImageUtil.saveBitmap(DynamicDetailActivity.this, bitmap, fileName, "save");
		alertThreadMessage();
	}

	/**
	 * Empty text hides the view; otherwise bracketed face tokens become image spans, and
	 * LinkMovementMethod lets any link spans respond to taps.
	 */
	private void setContent(TextView tvOtherItemContent, String content) {
		if(TextUtils.isEmpty(content)){
			tvOtherItemContent.setVisibility(View.GONE);
		}else{
			tvOtherItemContent.setVisibility(View.VISIBLE);
			SpannableString spannableString = FaceConversionUtil.getInstace().getExpressionString(this, content);
			tvOtherItemContent.setText(spannableString);
			tvOtherItemContent.setMovementMethod(LinkMovementMethod.getInstance());
			tvOtherItemContent.setClickable(false);
		}
	}
	
	private void setTypeface(TextView textView) {
		Typeface fontFace = Typeface.createFromAsset(getAssets(), "fonts/STXINGKA.TTF");
		textView.setTypeface(fontFace);
	}
	
	@SuppressLint("SimpleDateFormat")
	private void handleImgDate(TextView tvShareImgDyDate, String createTime) {
		PageUtils.handleImgDate(tvShareImgDyDate, new Date(1000 * StrUtils.toLong(createTime)));
	}

	@SuppressLint("SimpleDateFormat")
	private void handleGoalDate(TextView tvShareImgDyDate, String createTime) {
		// createTime is in seconds; it is multiplied by 1000 for Date's milliseconds and shown as
		// year, month and day.
		SimpleDateFormat imgFormat = new SimpleDateFormat("yyyy年M月d日");
		tvShareImgDyDate.setText(DateUtil.convertYearMonDay(new Date(1000 * StrUtils.toLong(createTime)), imgFormat));
	}
	
	/**
	 * Only the first image is shown. The view is sized before loading so the card has its final
	 * height; with no images the view is hidden.
	 */
	private void imgLoader(ImageView imgView) {
		if (detailInfo.getImages() != null && detailInfo.getImages().size() > 0) {
			imgView.setVisibility(View.VISIBLE);
			computeImgHeight(imgView, detailInfo.getImages().get(0));
			DisplayImageOptions options = App.initOptions(R.drawable.default_icon_dynamic, true, false);
			PageUtils.setImgToImageView(imgView, options, detailInfo.getImages().get(0).getUrl().replace("_x", "_d").replace("_z","_d"), 0);
		} else {
			imgView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Width is the screen width minus two side margins and two inner margins; height keeps the
	 * image's aspect ratio, multiplying before dividing so integer math keeps precision. Example:
	 * screen 1080, margins 32 and 40 give width 936, so an 800×600 image becomes 936×702. A width
	 * of 0 makes the division throw, which is caught and leaves the layout params unchanged.
	 */
	private void computeImgHeight(ImageView imgView, ImageBaseInfo imgInfo) {
		Resources resource = getResources();
		float sideWidth = resource.getDimensionPixelSize(R.dimen.activity_horizontal_margin);
		float marginWidth = resource.getDimensionPixelSize(R.dimen.margin_horizontal_big_20);
		int needSubWidth = (int) (2 * sideWidth + 2 * marginWidth);
		int imageWidth = getWindowManager().getDefaultDisplay().getWidth() - needSubWidth;
		try{
			int imageHeight = imgInfo.getHeight() * imageWidth / imgInfo.getWidth();
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWidth, imageHeight);
			imgView.setLayoutParams(params);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Finds the input-bar views that are not injected. The first adapter uses whatever detailInfo
	 * holds at this point, and refreshPage swaps in a new one once data arrives. Pull-to-refresh
	 * is off, and pull-up loading calls onLoadMore.
	 */
	private void initView() {
		et_sendmessage=(EditText)findViewById(R.id.et_sendmessage);   //获得输入框对象
		et_sendmessage.addTextChangedListener(this);
		viewface = (RelativeLayout)findViewById(R.id.ll_facechoose);         //获得表情交间对象
		btn_face=(ImageButton)findViewById(R.id.btn_face);              //获得表情按钮对象
		btn_send = (Button) findViewById(R.id.btn_send);
		// Replaces the listener that injection put on btn_send; both lead to onClick.
		btn_send.setOnClickListener(this);
		listAdapter = new DynamicDetailAdapter(this, et_sendmessage, detailInfo, pageFrom);
		lvDyDetailList.setAdapter(listAdapter);
		lvDyDetailList.setPullRefreshEnable(false);
		lvDyDetailList.setPullLoadEnable(true);
		lvDyDetailList.setXListViewListener(this);
		lvDyDetailList.setOnItemClickListener(new ItemClickListener());
		lvDyDetailList.setSelection(0);
		if(pageFrom == 4){
			toastDelNum();
		}else{
			if(getIntent() != null){
				// For post pages, the "isCommBtn" extra opens the screen with focus already in the
				// comment box.
				boolean isComm = getIntent().getBooleanExtra("isCommBtn", false);
				if(isComm && et_sendmessage != null){
					et_sendmessage.setFocusable(true);
					et_sendmessage.requestFocus();
				}
			}
		}
	}
	
	/**
	 * Makes the next send a reply: the hint names the target user, and the face panel is hidden so
	 * it does not sit behind the keyboard.
	 */
	private void replyComm(CommentBaseInfo info) {
		if(et_sendmessage != null){
			et_sendmessage.setFocusable(true);
			et_sendmessage.setHint("回复："+info.getUserName());
			et_sendmessage.requestFocus();
		}
		//输入法打开
		PageUtils.openKeyboard(this);
		//隐藏表情布局
		hideFaceView();
	}
	
	/**
	 * 隐藏表情布局
	 * @return true--已隐藏 ；false--原本就隐藏
	 */
	public boolean hideFaceView() {
		// Also restores the face button's default icon, so the icon matches the hidden panel.
		boolean result = false;
		if(viewface.getVisibility() == View.VISIBLE){
			viewface.setVisibility(View.GONE);
			btn_face.setBackgroundResource(R.drawable.add_expre_default);
			result = true;
		}
		return result;
	}
	
	/**
	 * Loads the message-detail version of the post; the response goes through the same
	 * detailCallback as requestDyDetail.
	 */
	private void requestMsgDetail(int pageNum) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("releaseId", releaseId);
		params.put("newsId", newsId);
		params.put("userId", ConfigTools.getConfigValue("userId", ""));
		params.put("token", ConfigTools.getConfigValue("token", ""));
		String urlPost = App.baseUrl + "/getUserNewsDetail.htm";
		
		LogicTask taskPost = new LogicTask(detailCallback, this, true);
		taskPost.execute(new Request(urlPost, params, false));
	}
	
	/**
	 * Loads the post by releaseId with the stored user id and token.
	 */
	private void requestDyDetail(int pageNum) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("releaseId", releaseId);
		params.put("userId", ConfigTools.getConfigValue("userId", ""));
		params.put("token", ConfigTools.getConfigValue("token", ""));
		String urlPost = App.baseUrl + "/getReleaseDetail.htm";
		
		LogicTask taskPost = new LogicTask(detailCallback, this, true);
		taskPost.execute(new Request(urlPost, params, false));
	}
	
	/**
	 * Falls back to the deleted-post string when the server message is empty; the only button
	 * closes the dialog and the activity.
	 */
	private void dyHasDeleted(String message) {
		dialog = DialogUtil.alert1Btn(this, TextUtils.isEmpty(message)?
				getResources().getString(R.string.dy_has_deleted) : message, new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						finish();
					}
		});
	}
	
	/**
	 * Same pattern as dyHasDeleted, but the button opens LoginActivity before finishing.
	 */
	private void tokenFailed(String message) {
		dialog = DialogUtil.alert1Btn(this, TextUtils.isEmpty(message) ?
				getResources().getString(R.string.token_failed) : message, new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						Intent intent = new Intent(DynamicDetailActivity.this, LoginActivity.class);
				        startActivity(intent);
				        finish();
					}
		});
	}
	
	/**
	 * Blank input is rejected, and nothing is sent until the detail is loaded with a releaseId. A
	 * user flagged by "key.of.is.forbidden" gets the gag dialog instead. An empty reUserId marks a
	 * top-level comment; otherwise it is the replied-to user's id.
	 */
	private void sendComment() {
		String msg = et_sendmessage.getText().toString();
		if (TextUtils.isEmpty(msg) || TextUtils.isEmpty(msg.trim())) {
			DialogUtil.toast(this, "评论内容不能为空");
			return;
		}
		if(detailInfo != null && !TextUtils.isEmpty(detailInfo.getReleaseId())){
			if (ConfigTools.getConfigValue("key.of.is.forbidden", false, true)) {
				DialogUtil.getGagDialog(this);
				LogUtils.i("------DialogUtil.getGagDialog(this);-------");
				return;
			}
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("content", msg);
				params.put("userId", ConfigTools.getConfigValue("userId", ""));
				params.put("token", ConfigTools.getConfigValue("token", ""));
				params.put("releaseId", detailInfo.getReleaseId());
				if(itemClickInfo == null){
					params.put("reUserId", "");
				} else{
					params.put("reUserId", itemClickInfo.getUserId());
				}
				String urlPost = App.baseUrl + "/createComment.htm";
				
				LogicTask taskPost = new LogicTask(commCallback, this);
				taskPost.execute(new Request(urlPost, params, false));
		}
	}
	/**
	 * Returns the input to plain-comment mode; called after a send, a row tap and paging.
	 */
	private void resetCommEdit(){
		itemClickInfo = null;
		et_sendmessage.setHint("发表评论");
	}
	
	/**
	 * Stores the comment so delCommCallback can remove it, and sends the comment author's id,
	 * which for the delete dialog is always the current user's id.
	 */
	private void deleteComment(CommentBaseInfo info) {
		delCommInfo = info;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", info.getUserId());
		params.put("token", ConfigTools.getConfigValue("token", ""));
		params.put("commentId", info.getCommentId());
		String urlPost = App.baseUrl + "/delComment.htm";
		
		LogicTask taskPost = new LogicTask(delCommCallback, this);
		taskPost.execute(new Request(urlPost, params, false));
	}
	
	@Override
	public void onLoadMore() {
		resetCommEdit();
		if(totalPage > 0 && pageNum*20>=totalPage){
			DialogUtil.toast(this, "已经是最后一条了");
		}else{
			pageNum++;
			requestCommList(pageNum);
		}
		onLoad();
	}
	
	private void onLoad() {
		lvDyDetailList.stopRefresh();
		lvDyDetailList.stopLoadMore();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		if(timer != null){
			timer.cancel();
			timer.purge();
			timer = null;
		}
		if(imgDialog!=null){
			imgDialog.cancel();
			imgDialog=null;
		}
		if(goalDialog!=null){
			goalDialog.cancel();
			goalDialog=null;
		}
	}

	private void requestCommList(int pageNum) {
		lvDyDetailList.setSelection(pageNum*20);		//上拉加载防止从第一个开始
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("num", pageNum+"");
		// Page number is sent as a string and page size as an int; the size must stay 20 to match
		// onLoadMore and refreshPage.
		params.put("pageSize", 20);
		params.put("releaseId", releaseId);
		String urlPost = App.baseUrl + "/commentRecords.htm";
		
		LogicTask taskPost = new LogicTask(commListCallback, this);
		taskPost.execute(new Request(urlPost, params, false));
	}

	@Override
	public void onRefresh() {
	}

	/**
	 * Rebuilds the adapter rather than updating it, then selects 20 rows before the end of the
	 * comments, clamped to 0. Example: after loading 45 comments it selects 25. It requires
	 * detailInfo and its comment list to be non-null.
	 */
	private void refreshPage() {
		int selectPos = detailInfo.getComments().size() - 20;
		if(selectPos < 0){
			selectPos = 0;
		}
		listAdapter = new DynamicDetailAdapter(this, et_sendmessage, detailInfo, pageFrom);
		lvDyDetailList.setAdapter(listAdapter);
		listAdapter.notifyDataSetChanged();
		lvDyDetailList.setSelection(selectPos);
	}
	
	/**
	 * 显示保存照片的提示
	 */
	private void alertThreadMessage(){
		alertDialog = new Dialog(this, R.style.dialog);
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		alertDialog.setContentView(R.layout.alert_set_sucess_dialog);
		TextView tvDlgPwdSucessMsg = (TextView) alertDialog.findViewById(R.id.tvDlgPwdSucessMsg);
		String desc = "图片已保存";
		tvDlgPwdSucessMsg.setText(desc);
		if(alertDialog != null){
			alertDialog.show();	
		}
		
		DelayCloseController delayCloseController = new DelayCloseController(mHandler);
		delayCloseController.setCloseFlags(CLOSE_ALERTDIALOG);
		long time = PageUtils.displayTime(desc.length());
		if(timer == null){
			timer = delayCloseController.getTimer();
		}
		timer.schedule(delayCloseController, time);
	}
	
	/**
	 * Message detail (4) posts nothing; every other source maps to its own tag, and unmatched
	 * values fall back to "plaza_event_bus".
	 */
	private void back() {
		if (pageFrom != 4) {
			String tagEvent = "";
			if (pageFrom == Constants.OTHER_MAIN_DETAIL) {
				tagEvent = "other_event_bus";
			} else if (pageFrom == 7) {
				tagEvent = "event_bus_friends_dy";
			} else if(pageFrom == 1){
				tagEvent = "event_plaza";
			} else if (pageFrom == Constants.TAB_TOP_DZB) {
				tagEvent = "dzb_event_bus";
			} else if (pageFrom == 3) {
				tagEvent = "atten_event_bus";
			}else if (pageFrom == 8) {
				tagEvent = "event_dy_update";
			}else if (pageFrom == 9) {
				tagEvent = "event_most_praise";
			}else{
				tagEvent = "plaza_event_bus";
			}
			if (!TextUtils.isEmpty(tagEvent)){
				updateListData(tagEvent);
			}
		}
	}
	
	/**
	 * Sends the like count, comment count and liked flag so the opening list can update its row
	 * without reloading. Nothing is posted if the detail never loaded.
	 */
	private void updateListData(String tagEventBus){
		if(detailInfo != null){
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("parise", detailInfo.getParise());
			map.put("comm", detailInfo.getComms());
			map.put("liked", detailInfo.getLiked());
			if (!TextUtils.isEmpty(tagEventBus)) {
				EventBus.getDefault().post(map, tagEventBus);
			}
		}
	}
	
	/**
	 * Builds one sentence from the three counts, joining parts with 、 and 和. Example: 2 likes, 1
	 * comment and 0 replies give "你有2个赞被取消和1个评论被删除". If all counts are 0, no toast is shown.
	 */
	private void toastDelNum(){
		StringBuilder sb = new StringBuilder();
		if(delPariseNum > 0){
			sb.append("你有").append(delPariseNum).append("个赞被取消");
			if(delCommNum > 0){
				if(delReplyNum > 0){
					sb.append("、").append(delCommNum).append("个评论被删除和").append(delReplyNum).append("个回复被删除");
				}else{
					sb.append("和").append(delCommNum).append("个评论被删除");
				}
			}else if(delReplyNum > 0){
				sb.append("和").append(delReplyNum).append("个回复被删除");
			}
		}else{
			if(delCommNum > 0){ 
				if(delReplyNum > 0){
					sb.append("你有").append(delCommNum).append("个评论被删除和").append(delReplyNum).append("个回复被删除");
				}else{
					sb.append("你有").append(delCommNum).append("个评论被删除");
				}
			}else if(delReplyNum > 0){
				sb.append("你有").append(delReplyNum).append("个回复被删除");
			}
		}
		if(sb.toString().length() > 0){
			DialogUtil.toastLong(this, sb.toString());
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key does the same as the back button: post counts, then finish.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			back();
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Every tap first closes the keyboard and face panel and clears any reply target. Taps at
	 * positions 0 and 1 are ignored, so position 2 maps to comment index 0. The user's own comment
	 * opens the delete dialog; anyone else's starts a reply to them.
	 */
	class ItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
			PageUtils.hideKeyBoard(DynamicDetailActivity.this);
			hideFaceView();
			resetCommEdit();
			if(pos > 1 && detailInfo != null){
				List<CommentBaseInfo> tmpList = detailInfo.getComments();
				if(tmpList != null && tmpList.size() > 0){
					// Index of the tapped comment in the list.
					clickPos = pos-2;
					final CommentBaseInfo info = tmpList.get(clickPos);
					String userId = ConfigTools.getConfigValue("userId", "");
					if(userId.equals(info.getUserId())){
						delDialog = DialogUtil.alertBottom(DynamicDetailActivity.this, "删除评论", new View.OnClickListener(){
							@Override
							public void onClick(View v) {
								deleteComment(info);
								if(delDialog != null){
									delDialog.dismiss();
								}
							}
						});
					}else{
						itemClickInfo = info;
						replyComm(info);
					}
				}
			}
		}
	}
}
