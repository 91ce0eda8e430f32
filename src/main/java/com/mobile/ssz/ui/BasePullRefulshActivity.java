/*
 * Base screen for a paged list with pull-to-refresh and load-more. Subclasses supply the header
 * texts, empty view, URL, adapter, list view and the parsing of each response. A subclass must
 * call initViews after its views are bound: it sets the header, resets the list to its first page,
 * registers this class as listener and fetches a page. Each fetch posts the current page number
 * and a fixed page size of 20 as JSON and hands the reply to onPullResponse. Requests are tagged
 * with the activity and cancelled in onDestroy.
 */
package com.mobile.ssz.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.mobile.ssz.R;
import com.mobile.ssz.http.OkUtils;
import com.mobile.ssz.ui.adapter.SszBaseAdapter;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.utils.NetWorkUtil;
import com.mobile.ssz.view.XListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public abstract class BasePullRefulshActivity extends BaseActivity implements XListView.IXListViewListener {
	
	@InjectView(R.id.tvBackTitleInclude)TextView tvBackTitleInclude;
	@InjectView(R.id.tvIncludeHeaderTitle)TextView tvIncludeHeaderTitle;
	
	private SszBaseAdapter adapter;
	private XListView listview;
	private View empty;
	
	/**
	 * Total item count across all pages, set by subclasses; while it stays -1 the count is unknown
	 * and onLoadMore always fetches the next page.
	 */
	protected int totalNum = -1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Null or empty texts are shown as empty strings.
	 */
	protected void setTitleAndBackContent(String title,String back){
		if(TextUtils.isEmpty(title)){
			title = "";
		}
		tvIncludeHeaderTitle.setText(title);
		if(TextUtils.isEmpty(back)){
			back = "";
		}
		tvBackTitleInclude.setText(back);
	}
	
	//初始化View
	protected void initViews(){
		setTitleAndBackContent(getTitleName(), getBackName());
		empty = getEmptyView();
		listview = getXlistView();
		listview.resetPage();
		adapter = getAdapter();
		listview.setPullRefreshEnable(true);
		listview.setPullLoadEnable(true);
		listview.setXListViewListener(this);
		listview.setAdapter(adapter);
		getListDate();
	}
	
	protected abstract String getTitleName();
	
	protected abstract String getBackName();
	
	protected abstract View getEmptyView();
	
	protected abstract String getUrl();
	
	protected abstract <T extends SszBaseAdapter>SszBaseAdapter getAdapter();
	
	protected abstract XListView getXlistView();
	
	protected abstract void onPullResponse(SszBaseAdapter adapter,String response);
	
	
	private void getListDate(){
		// The page is captured before sending so that a failure marks the page that was actually
		// requested, even if the list has moved on meanwhile.
		final int requestPage = listview.currentPage();
		Map<String, String> map =OkUtils.getMap();
		map.put("num", String.valueOf(listview.currentPage()));
		map.put("pageSize", String.valueOf(20));
			OkHttpUtils.postString().url(getUrl()).mediaType(MediaType.parse("application/json; charset=utf-8")).tag(this).content(gson.toJson(map))
				.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				listview.pageFailed(requestPage);
				if(!NetWorkUtil.checkNetworkState(BasePullRefulshActivity.this)){
					Toast.makeText(BasePullRefulshActivity.this, getString(R.string.has_no_net_work), Toast.LENGTH_SHORT).show();	
				}else{
					Toast.makeText(BasePullRefulshActivity.this, "获取服务器信息失败", Toast.LENGTH_SHORT).show();	
				}
			}
			
			@Override
			public void onResponse(String response) {
				onPullResponse(adapter, response);
			}
			
			@Override
			public void onAfter() {
				super.onAfter();
				StopLoadView();
				if(empty!=null){
					if(adapter.getList().size()==0){
						if(empty.getVisibility()!=View.VISIBLE){
							empty.setVisibility(View.VISIBLE);
						}
					}else{
						if(empty.getVisibility()!=View.GONE){
							empty.setVisibility(View.GONE);
						}
					}
				}
			}
		});
	}

	private void StopLoadView() {
		listview.stopRefresh();
		listview.stopLoadMore();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels every request tagged with this activity so pending list loads stop with the
		// screen.
		OkHttpUtils.getInstance().cancelTag(this);
	}
	
	@OnClick({R.id.llyZhouInitBack})
	public void onClickBack(View view){
		onBackPressed();
	}
	
	/**
	 * Drops the current items and returns to the first page before fetching, so the new response
	 * starts a fresh list.
	 */
	@Override
	public void onRefresh() {
		adapter.setList(null);
		listview.resetPage();
		getListDate();
	}
	
	@Override
	public void onLoadMore() {
		// Example: with totalNum 45 on page 3, 3*20=60 ≥ 45, so the last-item toast shows and no
		// request is sent. On page 2, 40 < 45, so page 3 is fetched.
		if(totalNum!=-1 && listview.currentPage()*20>=totalNum){
			DialogUtil.toast(this, "已经是最后一条了");
			StopLoadView();
		}else{
			listview.nextPage();
			getListDate();
		}
	}

}
