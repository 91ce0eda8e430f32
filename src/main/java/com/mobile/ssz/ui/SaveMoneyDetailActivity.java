/*
 * Shows one savings order's details and lets the user open related pages or share the order.
 * onCreate reads the order number from the launching intent and posts it to the order-info
 * endpoint, and detailCallback stores the result in baseInfo and fills the views, including
 * whether the lender row and share icon appear. Clicks arrive through the single onClick, which
 * reads the user id and token and branches by view id. Tapping the share icon opens a sharing
 * panel and requests share content for the same order; showShare does nothing until shareCallback
 * has stored that content in zybShareInfo.
 */
package com.mobile.ssz.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.http.LogicCallback;
import com.mobile.ssz.http.LogicTask;
import com.mobile.ssz.model.OrderBaseInfo;
import com.mobile.ssz.model.OrderInfoData;
import com.mobile.ssz.model.Request;
import com.mobile.ssz.model.ZybShareBaseInfo;
import com.mobile.ssz.model.ZybShareInfo;
import com.mobile.ssz.model.ZybShareInfoData;
import com.mobile.ssz.ui.util.AttrUtils;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.ConfigTools;
import com.mobile.ssz.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 订单详情
 */
public class SaveMoneyDetailActivity extends BaseActivity implements
		View.OnClickListener {

	@InjectView(R.id.tvSGDetailTitle)
	TextView tvSGDetailTitle;

	@InjectView(R.id.rlySMDetailFriend)
	RelativeLayout rlySMDetailFriend;

	@InjectView(R.id.tvSMDetailDate)
	TextView tvSMDetailDate;

	@InjectView(R.id.tvSMDetailProfit)
	TextView tvSMDetailProfit;

	@InjectView(R.id.llySMDetailAbove)
	LinearLayout llySMDetailAbove;

	@InjectView(R.id.llySMDetailFriend)
	LinearLayout llySMDetailFriend;

	@InjectView(R.id.tvSMDetailSaveTime)
	TextView tvSMDetailSaveTime;

	@InjectView(R.id.tvSMDetialPlan)
	TextView tvSMDetialPlan;

	@InjectView(R.id.tvSMDetialRemark)
	TextView tvSMDetialRemark;

	@InjectView(R.id.tvSMDetailProfAmout)
	TextView tvSMDetailProfAmout;

	@InjectView(R.id.llySMDetailProtocol)
	LinearLayout llySMDetailProtocol;

	@InjectView(R.id.llySGDetailBack)
	LinearLayout llySGDetailBack;

	@InjectView(R.id.llySMDetailLender)
	LinearLayout llySMDetailLender;

	@InjectView(R.id.tvSMDetialTotal)
	TextView tvSMDetialTotal;

	@InjectView(R.id.ivSMDetailShareIcon)
	ImageView ivSMDetailShareIcon;
	@InjectView(R.id.llySMDetailFriends)
	LinearLayout llySMDetailFriends;
	/**
	 * Order number taken from the intent extra and sent as the orderNo parameter of both the
	 * detail and the share requests. It stays null when the intent lacks the extra.
	 */
	String orderNo;
	/**
	 * Null until the detail request succeeds, and gotoProtocol and gotoLender return early while
	 * it is null.
	 */
	OrderBaseInfo baseInfo;
	/**
	 * Null until the share request succeeds, and while it is null showShare does nothing.
	 */
	ZybShareInfo zybShareInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.save_money_detail_layout);
		// Injection has to follow setContentView, because the injector looks the views up in the
		// layout just set.
		ButterKnife.inject(this);
		Intent intent = getIntent();
		if (intent != null) {
			orderNo = intent.getStringExtra("orderNo");
		}
		// The detail request is sent once per creation, and onResume does not refresh the data.
		requestData();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@OnClick({ R.id.llySGDetailBack, R.id.tvSMDetialPlan,
			R.id.llySMDetailProtocol, R.id.llySMDetailLender,
			R.id.ivSMDetailShareIcon, R.id.llySMDetailAbove,
			R.id.llySMDetailFriend, R.id.llySMDetailFriends })
	@Override
	public void onClick(View v) {
		// Both values are read for every click, even for the back case that does not use them. An
		// absent userId becomes the empty string.
		String userId = ConfigTools.getConfigValue("userId", "");
		String token = PageUtils.getTokenUtf8();
		switch (v.getId()) {
		case R.id.llySGDetailBack:
			finish();
			break;
		case R.id.tvSMDetialPlan:
			gotoPlan(userId, token);
			break;
		case R.id.llySMDetailProtocol:
			gotoProtocol(userId, token);
			break;
		case R.id.llySMDetailLender:
			gotoLender(userId, token);
			break;
		// Shows the panel and starts the share request together. If the user picks a target before
		// the response lands, showShare finds zybShareInfo null and only the panel is hidden.
		case R.id.ivSMDetailShareIcon:
			rlySMDetailFriend.setVisibility(View.VISIBLE);
			requestShareInfo();
			break;
		case R.id.llySMDetailAbove:
			// Tapping the area around the panel dismisses it without sharing.
			rlySMDetailFriend.setVisibility(View.GONE);
			break;
		case R.id.llySMDetailFriend:
			// Both share rows pass true, so the content edit page is shown. The panel is closed
			// whether or not sharing started.
			showShare(Wechat.NAME, true);
			rlySMDetailFriend.setVisibility(View.GONE);
			break;
		case R.id.llySMDetailFriends:
			showShare(WechatMoments.NAME, true);
			rlySMDetailFriend.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	private void requestShareInfo() {
		Map<String, Object> params = new HashMap<String, Object>();
		// The inherited POST_ZYB_SHARE endpoint is posted with only the order number, and the
		// response goes to shareCallback.
		String urlPost = POST_ZYB_SHARE;
		params.put("orderNo", orderNo);
		LogicTask taskPost = new LogicTask(shareCallback, this, false);
		taskPost.execute(new Request(urlPost, params, false));
	}

	/**
	 * Builds a OnekeyShare from the matching part of zybShareInfo. Wechat.NAME uses getToFriend
	 * with url, title and text, while WechatMoments.NAME uses getToCicle with url and title only.
	 */
	private void showShare(String platformToShare, boolean showContentEdit) {
		if (zybShareInfo != null) {
			OnekeyShare oks = new OnekeyShare();
			// Silent mode is the inverse of showContentEdit, so passing true keeps the editor
			// visible.
			oks.setSilent(!showContentEdit);
			if (platformToShare != null) {
				oks.setPlatform(platformToShare);
			}
			// 令编辑页面显示为Dialog模式
			oks.setTheme(OnekeyShareTheme.CLASSIC);
			oks.setDialogMode();
			// 在自动授权时可以禁用SSO方式
			oks.disableSSOWhenAuthorize();
			ZybShareBaseInfo shareInfo = null;
			if (platformToShare.equals(Wechat.NAME)) {
				shareInfo = zybShareInfo.getToFriend();
				if (shareInfo != null) {
					oks.setUrl(shareInfo.getUrl());
					oks.setTitle(shareInfo.getTitle());
					oks.setText(shareInfo.getContent());
				}
			}
			if (platformToShare.equals(WechatMoments.NAME)) {
				shareInfo = zybShareInfo.getToCicle();
				if (shareInfo != null) {
					oks.setUrl(shareInfo.getUrl());
					oks.setTitle(shareInfo.getTitle());
				}
			}
			// shareInfo stays null for any other platform name or a missing part, and the dialog
			// then opens without a preset url, title or image.
			if (shareInfo != null) {
				oks.setImageUrl(shareInfo.getLogoUrl());
			}
			// 启动分享GUI
			oks.show(this);
		}
	}

	LogicCallback<ZybShareInfoData> shareCallback = new LogicCallback<ZybShareInfoData>() {
		@Override
		public void onComplete(ZybShareInfoData result) {
			// When handleException returns true, the error was already handled against this
			// activity and nothing is stored. A null data payload keeps any earlier zybShareInfo.
			if (result != null && !result.handleException(SaveMoneyDetailActivity.this)) {
				if (result.getData() == null) {
					return;
				}
				zybShareInfo = result.getData();
			}
		}
	};

	private void requestData() {

		Map<String, Object> params = new HashMap<String, Object>();
		// Unlike the share request, this URL is built from App.baseSszUrl, and true is passed as
		// the task's third argument.
		String urlPost = App.baseSszUrl + "/app/orderInfo.htm";
		params.put("orderNo", orderNo);
		LogicTask taskPost = new LogicTask(detailCallback, this, true);
		taskPost.execute(new Request(urlPost, params, false));
	}

	LogicCallback<OrderInfoData> detailCallback = new LogicCallback<OrderInfoData>() {
		@Override
		public void onComplete(OrderInfoData result) {
			if (result != null && !result.handleException(SaveMoneyDetailActivity.this)) {
				if (result.getData() == null) {
					return;
				}
				// baseInfo is saved before the views are filled, so the protocol and lender clicks
				// use the same order data.
				baseInfo = result.getData();
				initPage(result.getData());
			}
		}
	};

	private void initPage(OrderBaseInfo info) {
		// The amount is formatted by AttrUtils.getPrice. The remark row appears only for a
		// non-empty remark, which is run through getIntPrice.
		tvSMDetialTotal.setText(AttrUtils.getPrice(info.getAmount()));
		if (!TextUtils.isEmpty(info.getRemark())) {
			tvSMDetialRemark.setVisibility(View.VISIBLE);
			tvSMDetialRemark.setText(AttrUtils.getIntPrice(info.getRemark()));
		} else {
			tvSMDetialRemark.setVisibility(View.GONE);
		}
		// The creation time is shown to the minute with this pattern, converted by DateUtil.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		tvSMDetailSaveTime.setText(DateUtil.convertYearMonDay(
				info.getCreatetime(), format));
		tvSMDetailProfit.setText(getProfit(info));
		// The extra amount and, on the next line, the day count each get a fixed text suffix.
		tvSMDetailProfAmout.setText(AttrUtils.getPrice(info.getExtamount())
				+ "元");
		tvSMDetailDate.setText(info.getDay() + "天");
		// Only the exact flag "T" shows the lender row, and null, empty or any other value hides
		// it.
		if (!TextUtils.isEmpty(info.getIsHaveCreditor())) {
			if (info.getIsHaveCreditor().equals("T")) {
				llySMDetailLender.setVisibility(View.VISIBLE);
			} else {
				llySMDetailLender.setVisibility(View.GONE);
			}
		} else {
			llySMDetailLender.setVisibility(View.GONE);
		}
		// The share icon follows the same rule, so an order not flagged "T" never opens the share
		// panel.
		if (!TextUtils.isEmpty(info.getIsCanShare())) {
			if (info.getIsCanShare().equals("T")) {
				ivSMDetailShareIcon.setVisibility(View.VISIBLE);
			} else {
				ivSMDetailShareIcon.setVisibility(View.GONE);
			}
		} else {
			ivSMDetailShareIcon.setVisibility(View.GONE);
		}
	}

	private void gotoPlan(String userId, String token) {
		// User id and token are concatenated into the query as they are. The web activity receives
		// a title, this URL and a page-from tag.
		String sUrl = App.baseSszUrl + "/app/incomeDetail.htm" + "?clientType=APP"
				+ "&userId=" + userId + "&token=" + token;
		Intent sIntent = new Intent(this, SszWebviewActivity.class);
		sIntent.putExtra("title", "星河债权类计划");
		sIntent.putExtra("webUrl", sUrl);
		sIntent.putExtra("pageFrom", "page_zyb_qz");
		startActivity(sIntent);
	}

	private void gotoProtocol(String userId, String token) {
		// The contract URL is only checked for presence. The opened link is built from the base
		// URL and the order number, and ACTION_VIEW hands it to whichever app handles it.
		if (baseInfo == null || TextUtils.isEmpty(baseInfo.getContractURL())) {
			return;
		}
		String url = App.baseSszUrl + "/ssz/contractDownload.htm" + "?userId=" + userId
				+ "&token=" + token + "&orderNo=" + baseInfo.getOrderNo();
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}

	private void gotoLender(String userId, String token) {
		if (baseInfo == null || TextUtils.isEmpty(baseInfo.getCreditorURL())) {
			return;
		}
		// The order's creditor URL is the base and the query is appended after "?", e.g. a base
		// ending in /c becomes /c?clientType=APP&userId=...&token=...&orderNo=....
		String url = baseInfo.getCreditorURL() + "?clientType=APP" + "&userId="
				+ userId + "&token=" + token + "&orderNo="
				+ baseInfo.getOrderNo();
		Intent intent = new Intent(this, SszWebviewActivity.class);
		intent.putExtra("title", "债权信息");
		intent.putExtra("webUrl", url);
		intent.putExtra("pageFrom", "page_zyb_qz");
		startActivity(intent);
	}

	/**
	 * Formats the rate as the profit percent plus the extra rate when that is above zero. E.g.
	 * getPriceOne outputs 5.0 and 1.0 give "5.0%+1.0%", while an extra of 0.0 gives just "5.0%".
	 */
	private String getProfit(OrderBaseInfo info) {
		StringBuilder builder = new StringBuilder();
		builder.append(AttrUtils.getPriceOne(info.getProfit()));
		builder.append("%");
		String exPro = AttrUtils.getPriceOne(info.getExtprofit());
		if (Double.parseDouble(exPro) > 0) {
			builder.append("+");
			builder.append(exPro);
			builder.append("%");
		}
		return builder.toString();
	};
}
