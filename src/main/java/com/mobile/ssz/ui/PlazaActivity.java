/*
 * Shows a paged feed of posts in a pull-to-refresh list. Refresh resets the list's page and
 * load-more advances it, and both then call requestNewData, whose reply fills the adapter through
 * setListData. Tapping a row records clickPos and opens that post's detail screen. Event bus
 * messages later update or remove the adapter item at that same position.
 */
package com.mobile.ssz.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.http.BaseHttpResponse;
import com.mobile.ssz.http.OkUtils;
import com.mobile.ssz.model.DynamicBaseInfo;
import com.mobile.ssz.model.DynamicListData;
import com.mobile.ssz.model.ZanzuSquareData;
import com.mobile.ssz.ui.adapter.DynamicAdapter;
import com.mobile.ssz.utils.ConfigTools;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.utils.ItemTextViewClick;
import com.mobile.ssz.utils.LogUtils;
import com.mobile.ssz.view.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class PlazaActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, ItemTextViewClick, XListView.IXListViewListener{
	@InjectView(R.id.flyPlazaPublish)
	ImageView          ivFredDyPublish;
	@InjectView(R.id.xlvPlazaActivity)
	XListView          xlvPlazaActivity;

	public static final String  EVENT_PLAZA          = "event_plaza";

	List<DynamicBaseInfo> listData = new ArrayList<DynamicBaseInfo>();

	int currPage = 1;
	/**
	 * Total item count from the server; it stays -1 until a reply arrives, which lets onLoadMore
	 * keep loading while the total is unknown.
	 */
	int   totalNum  = -1;

	DynamicAdapter adapter;

	Dialog          dialog;

	List<DynamicBaseInfo> selectReleaseList = new ArrayList<DynamicBaseInfo>();
	List<DynamicBaseInfo> newReleaseList    = new ArrayList<DynamicBaseInfo>();

	/**
	 * Adapter position of the last opened item (data index plus one), reused by the event handlers
	 * to update or delete that item.
	 */
	private int clickPos;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plaza);
		// Views must be injected before initView configures xlvPlazaActivity, and initView must
		// build the adapter before requestNewData's reply writes into it.
		ButterKnife.inject(this);
		EventBus.getDefault().register(this);
		initView();

		requestNewData();
	}

	@OnClick({R.id.llyPlazaBack, R.id.flyPlazaPublish}) @Override public void onClick(
			View v) {
		switch (v.getId()) {
		case R.id.llyPlazaBack:
			finish();
			break;
		case R.id.flyPlazaPublish:
			publishDynamic();
			break;
		}
	}

	@Override protected void onResume() {
		super.onResume();
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscriber(tag = EVENT_PLAZA) private void updateOtherItem(
			Map<String, Object> map) {
		if (map != null) {
			// Replaces the data of the item last opened from this screen with the posted values; a
			// null map is ignored.
			adapter.resetOneData(map,clickPos);
		}
	}

	@Subscriber(mode = ThreadMode.MAIN,tag =  "event_add_dynamic") private void addDynamic(int flag) {
		onRefresh();
	}

	@Subscriber(mode = ThreadMode.MAIN,tag =  "dynamic_detail_delete") public void deldyna(boolean flag){
		LogUtils.i("--------------动态被删除");
		adapter.delPosition(clickPos);
	}

	private void publishDynamic() {
		// When this config value is true, the user gets the gag dialog instead of the editor.
		if (ConfigTools.getConfigValue("key.of.is.forbidden",
				false, true)) {
			DialogUtil.getGagDialog(this);
		} else {
			Intent intent = new Intent(this,ZKEditAcivity.class);
			this.startActivity(intent);
		}

	}

	public void requestData() {
		Map<String,String> map=OkUtils.getMap();
		map.put("num", String.valueOf(xlvPlazaActivity.currentPage()));
		map.put("pageSize", String.valueOf(20));
		LogUtils.i("=== 请求地址:" + App.baseUrl + "/releaseRecords.htm");
		LogUtils.i("=== 请求数据:" + gson.toJson(map));
		OkHttpUtils
				.postString()
				.url(App.baseUrl + "/releaseRecords.htm")
				.mediaType(MediaType.parse("application/json; charset=utf-8"))
				.tag(this)
				.content(gson.toJson(map))
				.build()
				.execute(new BaseHttpResponse<DynamicListData>(this, DynamicListData.class) {
					@Override
					public void onResponse(DynamicListData bean) {
						super.onResponse(bean);
						// A state of "0" or missing data counts as failure and leaves totalNum and
						// listData unchanged; this reply never touches the adapter.
						if (bean!=null&&!"0".equals(bean.getState())&&bean.getData()!=null){
							totalNum=bean.getData().getTotal_number();
							listData = bean.getData().getList();

						}
					}

					@Override
					public void onAfter() {
						super.onAfter();
						StopLoadView();
					}
				});

	}

	public void requestNewData() {
		Map<String,String> map=OkUtils.getMap();
		// Captured now so onAfter reports the page this request asked for, even if the list's page
		// changes before the reply.
		final int page = xlvPlazaActivity.currentPage();
		map.put("num", String.valueOf(xlvPlazaActivity.currentPage()));
		map.put("pageSize", String.valueOf(20));
		LogUtils.i("=== 请求地址:" + App.baseUrl + "/zanzuSquare.htm");
		LogUtils.i("=== 请求数据:" + gson.toJson(map));


		OkHttpUtils
				.postString()
				.url(App.baseUrl + "/zanzuSquare.htm")
				.mediaType(MediaType.parse("application/json; charset=utf-8"))
				.tag(this)
				.content(gson.toJson(map))
				.build()
				.execute(new BaseHttpResponse<ZanzuSquareData>(this, ZanzuSquareData.class) {
					// Each call creates a fresh callback, so this flag is per request; it stays
					// false on a null bean, a state of "0" or missing data.
					boolean loaded = false;

					@Override
					public void onResponse(ZanzuSquareData bean) {
						super.onResponse(bean);
						if (bean!=null&&!"0".equals(bean.getState())&&bean.getData()!=null){
							loaded = true;
							totalNum = bean.getData().getTotal_number();
							// selectReleaseList must be set before setListData, which reads it for
							// page one.
							selectReleaseList=bean.getData().getSelectReleaseList();
							newReleaseList=bean.getData().getNewReleaseList();
							adapter.setZanzuSquareData(bean);
							setListData(bean);
						}
					}

					@Override
					public void onAfter() {
						super.onAfter();
						// A page that did not load is requested again on the next load-more.
						if (!loaded) {
							xlvPlazaActivity.pageFailed(page);
						}
						StopLoadView();
					}
				});

	}

	public void setListData(ZanzuSquareData bean) {
		// The first page also carries the selected releases ahead of the new ones
		if (1 == xlvPlazaActivity.currentPage()) {
			listData.clear();
			// Example: page one with 3 selected and 20 new releases adds 23 items to the adapter,
			// selected first; later pages only append their new releases.
			adapter.addList(selectReleaseList);
			adapter.addList(bean.getData().getNewReleaseList());
		} else {
			adapter.addList(bean.getData().getNewReleaseList());
		}
	}

	private void initView() {

		adapter = new DynamicAdapter(this, null,EVENT_PLAZA);
		adapter.setListHeader(R.layout.item_plaza_empty_header);
		adapter.setItemVeiwCallBack(this);
		xlvPlazaActivity.setAdapter(adapter);

		xlvPlazaActivity.setPullRefreshEnable(true);
		xlvPlazaActivity.setPullLoadEnable(true);
		xlvPlazaActivity.setXListViewListener(this);
		xlvPlazaActivity.setOnItemClickListener(this);
		// The scroll listener casts this tag to Integer, so it must be set before any scrolling; 0
		// means the list is at the top.
		xlvPlazaActivity.setTag(0);

		xlvPlazaActivity.setOnScrollListener(new MyScrollListeners(App.mImageLoader, false, true));

	}

	@Override public void onRefresh() {
		// Emptying the adapter and resetting the page first makes the reply to requestNewData
		// count as page one in setListData.
		adapter.setList(null);
		xlvPlazaActivity.resetPage();
		requestNewData();

	}

	@Override public void onLoadMore() {
		// Stops once the fetched pages cover the total: with 20 per page and totalNum 45, page 2
		// gives 40 and loads page 3, while page 3 gives 60 and stops with a toast.
		if (totalNum != -1 && xlvPlazaActivity.currentPage() * 20 >= totalNum) {
			DialogUtil.toast(this, "已经是最后一条了");
			StopLoadView();
		} else {
			xlvPlazaActivity.nextPage();
			requestNewData();
		}

	}

	private void StopLoadView() {
		xlvPlazaActivity.stopRefresh();
		xlvPlazaActivity.stopLoadMore();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

		// Row taps and text taps share one path, so both open the detail screen for the same
		// position.
		onTextClick(pos);
	}

	@Override
	public void onTextClick(int pos) {

		// The first two positions hold no data and are ignored. For pos 5, data index 3 opens and
		// clickPos becomes 4, the value later passed to the adapter's update and delete.
		if (pos - 2 >= 0){
			clickPos=pos-1;
			Intent inDetail = new Intent(this,DynamicDetailActivity.class);
			inDetail.putExtra("releaseId",adapter.getList().get(pos-2).getReleaseId());
			inDetail.putExtra("page",1);
			PlazaActivity.this.startActivity(inDetail);
		}
	}

	// Pauses image loading while flinging and tags the list with 0 at the top, 1 once scrolled down
	class MyScrollListeners extends PauseOnScrollListener {

		public MyScrollListeners(
				ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
			super(imageLoader, pauseOnScroll, pauseOnFling);
		}

		@Override public void onScroll(
				AbsListView view, int firstVisibleItem, int visibleItemCount,
				int totalItemCount) {
			super.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);

			if (xlvPlazaActivity.getFirstVisiblePosition() <= 0) {
				if ((Integer) xlvPlazaActivity.getTag() != 0) {
					xlvPlazaActivity.setTag(0);
				}
			} else {
				if ((Integer) xlvPlazaActivity.getTag() != 1) {
					xlvPlazaActivity.setTag(1);
				}
			}

		}

	}
}
