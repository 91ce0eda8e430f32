package com.mobile.ssz.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.http.BaseHttpResponse;
import com.mobile.ssz.http.OkUtils;
import com.mobile.ssz.model.DynamicBaseInfo;
import com.mobile.ssz.model.DynamicListData;
import com.mobile.ssz.model.MsgCountInfo;
import com.mobile.ssz.ui.DynamicAttentionActivity;
import com.mobile.ssz.ui.DynamicDetailActivity;
import com.mobile.ssz.ui.FriendsDyActivity;
import com.mobile.ssz.ui.ZKEditAcivity;
import com.mobile.ssz.ui.adapter.DynamicAdapter;
import com.mobile.ssz.utils.ConfigTools;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.utils.ItemTextViewClick;
import com.mobile.ssz.utils.LogUtils;
import com.mobile.ssz.utils.SszUrl;
import com.mobile.ssz.view.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

import org.simple.eventbus.EventBus;

/**
 * Friends' dynamics feed: a paged list with cache restore, pull-to-refresh, load-more and a header
 * that turns opaque once the list is scrolled.
 */
public class FriendDyFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, ItemTextViewClick, SszUrl, XListView.IXListViewListener {

	DynamicAdapter adapter;
	@InjectView(R.id.ivFredDyAtten)
	ImageView ivFredDyAtten;
	@InjectView(R.id.rlvFredDyXList)
	XListView rlvFredDyXList;
	@InjectView(R.id.flyFredDyAtten)
	FrameLayout flyFredDyAtten;
	@InjectView(R.id.rlyFredDyHeader)
	RelativeLayout rlyFredDyHeader;
	@InjectView(R.id.tvFredDyPoint)
	TextView tvFredDyPoint;
	@InjectView(R.id.ivFredDyBackIcon)
	ImageView ivFredDyBackIcon;
	@InjectView(R.id.tvFredDyLeft)
	TextView tvFredDyLeft;
	@InjectView(R.id.ivFredDyPublish)
	ImageView ivFredDyPublish;
	@InjectView(R.id.llyFredDyBack)
	LinearLayout llyFredDyBack;

	public static final String CACHE_KEY = FriendsDyActivity.class.getName() + ".FRIENDS_DY_LIST";
	public static final String CACHE_PAGE_KEY = FriendsDyActivity.class.getName() + ".FRIENDS_DY_LIST_PAGE";

	protected Gson gson;
	int currPage = 1;
	/**
	 * Size of the last page received; -1 until the first successful response.
	 */
	int lastestReqRecords = -1;
	boolean hasNewAttenMe = false;
	/**
	 * True until the first list response arrives; while true, message-count replies never trigger
	 * a refresh.
	 */
	boolean onCreatable = false;

	@Override
	public int setRootView() {
		return R.layout.friends_dynamic_activity;
	}

	@Override
	public void initViews() {
		adapter = new DynamicAdapter(mActivitySelf, null, "event_bus_friends_dy");
		adapter.setListHeader(R.layout.friends_dynamic_listitem_top);
		adapter.setItemVeiwCallBack(this);
		rlvFredDyXList.setAdapter(adapter);
		rlvFredDyXList.setPullRefreshEnable(true);
		rlvFredDyXList.setPullLoadEnable(true);
		rlvFredDyXList.setXListViewListener(this);
		rlvFredDyXList.setOnItemClickListener(this);
		// The tag holds the header style in use (0 transparent, 1 opaque); it must be set here
		// because onScroll unboxes it.
		rlvFredDyXList.setTag(0);
		rlvFredDyXList.setOnScrollListener(new MyScrollListeners(App.mImageLoader, false, true));
	}

	@Override
	public void initDatas() {
		gson = new Gson();
		EventBus.getDefault().register(this);
		onCreatable = true;
		// Needs gson set above and the adapter created in initViews.
		loadCache();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	@OnClick({ R.id.llyFredDyBack, R.id.flyFredDyAtten, R.id.ivFredDyPublish })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llyFredDyBack:
			this.hideFrag(mFragSelf);
			break;
		case R.id.flyFredDyAtten:
			Intent intent = new Intent(mActivitySelf, DynamicAttentionActivity.class);
			intent.putExtra("hasNewAttenMe", hasNewAttenMe);
			mActivitySelf.startActivity(intent);
			break;
		case R.id.ivFredDyPublish:
			publishDynamic();
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		adapter.setList(null);
		rlvFredDyXList.resetPage();

		requestData();
	}

	@Override
	public void onLoadMore() {

		// A page asks for 20 records, so a shorter reply means the end was reached. -1 means
		// nothing has loaded yet, so loading goes ahead.
		if (lastestReqRecords != -1 && lastestReqRecords < 20) {
			DialogUtil.toast(mActivitySelf, "已经是最后一条了");
			StopLoadView();
		} else {
			rlvFredDyXList.nextPage();
			requestData();
		}
	}

	/**
	 * Returns true only when it handled a back key-down by hiding this fragment.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			this.hideFrag(mFragSelf);
			return true;
		} else
			return false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			reqMsgCount();
			// Tells "event_tabhost" subscribers whether this feed is visible, and refreshes the
			// counts each time it is shown.
			EventBus.getDefault().post(true, "event_tabhost");
		} else {
			EventBus.getDefault().post(false, "event_tabhost");
		}
	}

	private void publishDynamic() {
		// A missing flag counts as false; when true the gag dialog is shown instead of the editor.
		if (ConfigTools.getConfigValue("key.of.is.forbidden", Boolean.valueOf(false), true)) {
			DialogUtil.getGagDialog(mActivitySelf);
			return;
		} else {
			Intent intent = new Intent(mActivitySelf, ZKEditAcivity.class);
			mActivitySelf.startActivity(intent);
		}
	}

	private void reqMsgCount() {
		Map<String, String> map = OkUtils.getMap();
		LogUtils.i("=== 请求地址:" + POST_CIRCLE_NEWS_NUMS);
		LogUtils.i("=== 请求数据:" + gson.toJson(map));
		OkHttpUtils.postString().url(POST_CIRCLE_NEWS_NUMS).mediaType(MediaType.parse("application/json; charset=utf-8")).tag(this).content(gson.toJson(map)).build()
				.execute(new BaseHttpResponse<MsgCountInfo>(mActivitySelf, MsgCountInfo.class) {

					@Override
					public void onResponse(MsgCountInfo result) {
						if (result != null) {
							result.setShowExcep(false);
						}
						super.onResponse(result);
						if (result == null || "0".equals(result.getState()) || result.getData() == null) {
						} else {
							// Only after the first list load: new posts reported by the server
							// reload the list from page one.
							if (!onCreatable) {
								if (result.getData().getNewReleaseNum() > 0) {
									FriendDyFragment.this.onRefresh();
								}
							}

							FriendDyFragment.this.setViewMsg(result.getData());
						}
					}

					@Override
					public void onAfter() {
						super.onAfter();
						FriendDyFragment.this.StopLoadView();
					}
				});
	}

	private void setViewMsg(MsgCountInfo.MsgCountBase msgData) {
		if (adapter != null) {
			adapter.setMsgCount(msgData.getNewsnum());
		}

		// The badge and hasNewAttenMe change together; the flag is passed on to
		// DynamicAttentionActivity.
		if (msgData.getNewAttentionMeNum() > 0) {
			hasNewAttenMe = true;
			tvFredDyPoint.setVisibility(View.VISIBLE);
		} else {
			hasNewAttenMe = false;
			tvFredDyPoint.setVisibility(View.GONE);
		}
	}

	public void requestData() {
		Map<String, String> map = OkUtils.getMap();

		// The createTime of the last shown entry is the paging cursor; after onRefresh clears the
		// list none is sent, so the first page comes back.
		String createTime = "";
		try {
			if (adapter != null && adapter.getList() != null && adapter.getList().size() > 0) {
				createTime = adapter.getList().get(adapter.getList().size() - 1).getCreateTime();
			}
			LogUtils.i("--------createTime = " + createTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!TextUtils.isEmpty(createTime)) {
			map.put("timestamp", createTime);
		}

		// Must match the 20 tested in onLoadMore.
		map.put("recordNum", String.valueOf(20));

		LogUtils.i("=== 请求地址:" + POST_DYNAMIC_CIRCLE_NEW);
		LogUtils.i("=== 请求数据:" + gson.toJson(map));
		OkHttpUtils.postString().url(POST_DYNAMIC_CIRCLE_NEW).mediaType(MediaType.parse("application/json; charset=utf-8")).tag(this).content(gson.toJson(map)).build()
				.execute(new BaseHttpResponse<DynamicListData>(mActivitySelf, DynamicListData.class) {

					@Override
					public void onResponse(DynamicListData bean) {
						super.onResponse(bean);
						if (bean == null || "0".equals(bean.getState()) || bean.getData() == null) {
						} else {
							if (onCreatable) {
								onCreatable = false;
							}
							lastestReqRecords = bean.getData().getList().size();
							FriendDyFragment.this.setListData(bean.getData().getList());
							FriendDyFragment.this.refreshCache();
						}
					}

					@Override
					public void onAfter() {
						super.onAfter();
						FriendDyFragment.this.StopLoadView();
					}
				});
	}

	private void loadCache() {
		String json = ConfigTools.getConfigValue(CACHE_KEY, "", true);
		// The restored page lets the next load-more continue after the cached entries.
		int pageNo = ConfigTools.getConfigValue(CACHE_PAGE_KEY, 0, true);
		if (TextUtils.isEmpty(json)) {
			onRefresh();
		} else {
			DynamicListData.DyList result = new Gson().fromJson(json, DynamicListData.DyList.class);
			if (result != null && result.getList() != null && adapter != null) {
				adapter.setList(result.getList());
				if (pageNo > 0) {
					rlvFredDyXList.setPage(pageNo);
				}

				// Cached entries show at once, but a launch carrying newDyNums > 0 still reloads.
				if (mActivitySelf.getIntent() != null && mActivitySelf.getIntent().getIntExtra("newDyNums", 0) > 0) {
					onRefresh();
				}
			} else {
				onRefresh();
			}
		}

	}

	private void refreshCache() {
		if (adapter != null) {
			// Blanked first, so if serialisation throws, loadCache finds an empty value and
			// reloads. Kept per user (true), as loadCache and the adapters read it.
			ConfigTools.setConfigValue(CACHE_KEY, "", true);
			ConfigTools.setConfigValue(CACHE_PAGE_KEY, 0, true);
			DynamicListData.DyList dyListData = new DynamicListData().new DyList();
			dyListData.setList(adapter.getList());
			ConfigTools.setConfigValue(CACHE_KEY, gson.toJson(dyListData), true);
			ConfigTools.setConfigValue(CACHE_PAGE_KEY, rlvFredDyXList.currentPage(), true);
			LogUtils.i("--------save current page = " + rlvFredDyXList.currentPage());
		}
	}

	public void setListData(List<DynamicBaseInfo> bean) {
		// Page 1 replaces the list; later pages append.
		if (1 == rlvFredDyXList.currentPage()) {
			adapter.setList(bean);
		} else {
			adapter.addList(bean);
		}
	}

	private void StopLoadView() {
		rlvFredDyXList.stopRefresh();
		rlvFredDyXList.stopLoadMore();
	}

	@SuppressLint({ "ResourceAsColor", "NewApi" })
	public void setTitleStyle(boolean flag) {
		if (flag) {
			rlyFredDyHeader.setBackgroundColor(Color.TRANSPARENT);

			tvFredDyLeft.setTextColor(Color.WHITE);
			ivFredDyBackIcon.setSelected(false);
			ivFredDyAtten.setSelected(false);
		} else {
			int color = Color.parseColor("#f86f40");
			rlyFredDyHeader.setBackgroundColor(Color.parseColor("#a0ffffff"));
			tvFredDyLeft.setTextColor(color);
			ivFredDyBackIcon.setSelected(true);
			ivFredDyAtten.setSelected(true);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		onTextClick(pos);
	}

	@Override
	public void onTextClick(int pos) {
		// The first two positions are not feed entries: pos 2 opens entry 0, pos 5 opens entry 3.
		if ((pos - 2) >= 0) {
			clickPos = pos - 1;
			Intent inDetail = new Intent(mActivitySelf, DynamicDetailActivity.class);
			inDetail.putExtra("releaseId", adapter.getList().get(pos - 2).getReleaseId());
			inDetail.putExtra("page", 7);
			mActivitySelf.startActivity(inDetail);
		}
	}

	private int clickPos;

	class MyScrollListeners extends PauseOnScrollListener {

		public MyScrollListeners(ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
			super(imageLoader, pauseOnScroll, pauseOnFling);
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
			// The style only changes when the tag does, not on every scroll callback.
			if (rlvFredDyXList.getFirstVisiblePosition() <= 0) {
				if ((Integer) rlvFredDyXList.getTag() != 0) {
					rlvFredDyXList.setTag(0);
					setTitleStyle(true);
				}
			} else {
				if ((Integer) rlvFredDyXList.getTag() != 1) {
					rlvFredDyXList.setTag(1);
					setTitleStyle(false);
				}
			}
		}
	}

}
