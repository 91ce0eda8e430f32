/*
 * Lists the users who praised one release, named by the releaseId extra, in a paged XListView with
 * pull-to-refresh and load-more, and puts the total in the title. requestData posts the page to
 * praiseRecords.htm along with the stored userId and token. Its callback drops responses from
 * before the latest refresh and passes the rest to dzkCallback. dzkCallback appends the rows,
 * stores the total and steps pageNum back when a page fails. Tapping a row opens OtherActivity for
 * that user.
 */
package com.mobile.ssz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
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
import com.mobile.ssz.model.DzkInfoData;
import com.mobile.ssz.model.OtherBaseInfo;
import com.mobile.ssz.model.Request;
import com.mobile.ssz.ui.adapter.DzkItemAdapter;
import com.mobile.ssz.utils.ConfigTools;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DzkActivity extends BaseActivity implements View.OnClickListener,XListView.IXListViewListener{
	@InjectView(R.id.vsDzkNoData)ViewStub vsDzkNoData;
	@InjectView(R.id.tvDzkTitle)TextView tvDzkTitle;
	@InjectView(R.id.llyDzkBack)LinearLayout llyDzkBack;
	@InjectView(R.id.xlvDzkList)XListView xlvDzkList;
	DzkItemAdapter adapter;
	private ArrayList<OtherBaseInfo> userList=new ArrayList<OtherBaseInfo>();
	String releaseId="";
	/**
	 * The last page requested, with 1 as the first page; dzkCallback steps it back when a page
	 * fails.
	 */
	int pageNum=1;
	/**
	 * Server total; while it is still 0 before the first response, load-more stops at once because
	 * 1 × 20 ≥ 0.
	 */
	int total;
	/** Bumped on each refresh; responses to requests made before it are ignored. */
	int refreshGen;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dzk_activity_layout);
		ButterKnife.inject(this);
		Intent intent=getIntent();
		if(intent!=null){
			releaseId=intent.getStringExtra("releaseId");
		}
		requestData(pageNum);

		init();
		
	}
	@Override
	@OnClick({R.id.llyDzkBack})
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.llyDzkBack://返回
				finish();
				break;
		}
		
	}
	private void init(){
		adapter=new DzkItemAdapter(this, userList, "from_dzk");
		xlvDzkList.setAdapter(adapter);
		xlvDzkList.setPullRefreshEnable(true);
		xlvDzkList.setPullLoadEnable(true);
		xlvDzkList.setOnItemClickListener(new ItemClickListener());
		xlvDzkList.setXListViewListener(this);
		// Replaces the listener the injector put on llyDzkBack; both listeners end the activity.
		llyDzkBack.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DzkActivity.this.finish();
			}
		});
	}
	@Override
	/**
	 * 下拉刷新
	 */
	public void onRefresh() {
		// Rows are cleared before page 1 is requested so it does not append to old rows, and
		// bumping refreshGen makes earlier responses be ignored.
		userList.clear();
		adapter.notifyDataSetChanged();
		pageNum=1;
		refreshGen++;
		requestData(pageNum);
		// The indicators are stopped right away, not when the response arrives.
		onLoad();
	}
	@Override
	/*** 上滑加载 */
	public void onLoadMore() {
		// With total 45, page 2 gives 40 < 45 so page 3 is requested; on page 3, 60 ≥ 45 shows the
		// toast.
		if(pageNum*20>=total){
			DialogUtil.toast(this, "已经是最后一条了");
		}else{
			pageNum++;
			requestData(pageNum);
		}
		onLoad();
	}
	private void onLoad(){
		xlvDzkList.stopRefresh();
		xlvDzkList.stopLoadMore();
	}
	/** 请求网络地址 点赞列表*/
	private void requestData(int pageNum){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("releaseId", releaseId);
		params.put("userId", ConfigTools.getConfigValue("userId", ""));
		params.put("token", ConfigTools.getConfigValue("token", ""));
		params.put("num", pageNum+"");
		params.put("pageSize", "20");
		String urlPost = App.baseUrl + "/praiseRecords.htm";
		// The generation at send time, compared with refreshGen again when the result arrives.
		final int gen=refreshGen;
		LogicTask taskPost = new LogicTask(new LogicCallback<DzkInfoData>() {
			@Override
			public void onComplete(DzkInfoData result) {
				if(gen==refreshGen){
					dzkCallback.onComplete(result);
				}
			}
		}, this, true);
		taskPost.execute(new Request(urlPost, params, false));
		
	}
	LogicCallback<DzkInfoData> dzkCallback = new LogicCallback<DzkInfoData>() {
		@Override
		public void onComplete(DzkInfoData result) {
			// Goes on only when the result is non-null and handleException returns false.
			if(result!=null&&!result.handleException(DzkActivity.this)){
				if(result.getData()==null){
					// A failed page steps pageNum back so the next load-more asks for it again: if
					// page 3 fails, pageNum goes back to 2 and the next load-more requests 3; page
					// 1 is never stepped below.
					if(pageNum>1){
						pageNum--;
					}
					return;
				}
				total=result.getData().getSizeNum();
				List<OtherBaseInfo> list=result.getData().getComPraiseList();
				if(list!=null){
					userList.addAll(list);
				}
				adapter.notifyDataSetChanged();
				tvDzkTitle.setText(total+"人点赞");
			}else if(pageNum>1){
				pageNum--;
			}
		}
	};
	class ItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Row positions run one ahead of userList indexes: position 1 maps to userList[0].
			itemClick(userList.get(position-1).getUserId());
		}
	}
	private void itemClick(String userId){
		// A row with no userId shows a toast instead of opening a profile.
		if(TextUtils.isEmpty(userId)){
			Toast.makeText(this, "无法获取用户信息,请刷新重试", Toast.LENGTH_SHORT).show();
		}else{
			Intent zjIintent=new Intent(DzkActivity.this, OtherActivity.class);
			zjIintent.putExtra("target_user_id", userId);
			startActivity(zjIintent);
		}
	}
}
