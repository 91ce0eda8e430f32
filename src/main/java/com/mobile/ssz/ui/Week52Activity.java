/*
 * Shows a 52-week savings challenge for one goal. postWeek52List posts goalId, a page size of 20
 * and the list's current page to Post_WEEK_52. Each accepted response becomes goalInfo and feeds
 * initData, which fills the header texts and the list adapter, and initBannerDate, which sets up
 * the banner pager and its dots. Pull-to-refresh returns to page 1, and load-more advances one
 * page until currentPage*20 reaches totalNum. onClickSave uses the last goalInfo to open the
 * deposit screen, the sign screen or a dialog.
 */
package com.mobile.ssz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mobile.ssz.R;
import com.mobile.ssz.http.BaseHttpResponse;
import com.mobile.ssz.http.OkUtils;
import com.mobile.ssz.model.GoalBaseInfo;
import com.mobile.ssz.model.OrderBaseInfo;
import com.mobile.ssz.model.SignBaseInfo;
import com.mobile.ssz.model.Week52Bean;
import com.mobile.ssz.ui.adapter.Week52Adapter;
import com.mobile.ssz.ui.adapter.Week52BannerAdapter;
import com.mobile.ssz.ui.util.AttrUtils;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.utils.LogUtils;
import com.mobile.ssz.view.XListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

public class Week52Activity extends SszBaseAcitivity implements XListView.IXListViewListener {

	@InjectView(R.id.lvWeek52)
	XListView lvWeek52;
	@InjectView(R.id.tvWeek52Month)
	TextView tvWeek52Month;
	@InjectView(R.id.tvWeek52Profit)
	TextView tvWeek52Profit;
	@InjectView(R.id.tvWeek52SaveMoney)
	TextView tvWeek52SaveMoney;

	@InjectView(R.id.vpWeek52Banner)
	ViewPager vpWeek52Banner;

	Week52BannerAdapter adapterVPBannerHomeFrag;

	@InjectView(R.id.rg_red_point)
	RadioGroup rgRedPoint; // 广告标识
	@InjectView(R.id.rb_point1)
	RadioButton rb_point1;
	@InjectView(R.id.rb_point2)
	RadioButton rb_point2;

	/**
	 * Server's total record count; paging compares currentPage*20 against it to find the last
	 * page.
	 */
	private int totalNum;
	private String goalId;
	private String typeNo;
	/**
	 * Set by onActivityResult and consumed once by the next page-1 load, which scrolls the list
	 * back to the top.
	 */
	private boolean MoveToFirst=false;

	Week52Bean.DataBean goalInfo;


	private Week52Adapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_week52);
	        initViews();
	}

	/**
	 * Dot buttons indexed by banner page position. Only two exist, so pages past index 1 leave the
	 * dots unchanged.
	 */
	List<RadioButton> rbList=new ArrayList<RadioButton>();
	void initViews() {
		goalId=getIntent().getStringExtra("goalId");
		typeNo=getIntent().getStringExtra("goalType");
		// If either extra is missing, the activity leaves without injecting views or sending a
		// request.
		if (TextUtils.isEmpty(goalId)||TextUtils.isEmpty(typeNo)) {
			Toast.makeText(this, "获取目标ID失败,请重试", Toast.LENGTH_SHORT).show();
			onBackPressed();
		}else {
			ButterKnife.inject(this);
			initHeader(R.id.includeHeaderWeek52, "52周挑战", "随手攒");

			totalNum=0;
			lvWeek52.setPullLoadEnable(true);
			lvWeek52.setPullRefreshEnable(true);
			lvWeek52.setXListViewListener(this);
			// The page is reset before the first request, so the "num" parameter starts from the
			// first page.
			lvWeek52.resetPage();
			postWeek52List();

			RadioButton defaultBtn =(RadioButton)rgRedPoint.getChildAt(0);
			/**默认选中最新广告内容*/
			if(defaultBtn!=null){
				defaultBtn.setChecked(true);
			}

			rbList.add(rb_point1);
			rbList.add(rb_point2);
		}
	}


	String url;
	private void postWeek52List() {

		Map<String, String> params = OkUtils.getMap();
		params.put("goalId", goalId);
		params.put("pageSize", "20");
		params.put("num", lvWeek52.currentPage()+"");

		LogUtils.i("======52周详情 请求地址："+Post_WEEK_52);
		LogUtils.i("======52周详情 请求数据："+gson.toJson(params));
		OkHttpUtils.postString().url(Post_WEEK_52).mediaType(MediaType.parse("application/json; charset=utf-8")).tag(this).content(gson.toJson(params))
			.build().execute(new BaseHttpResponse<Week52Bean>(this, Week52Bean.class) {

				@Override
				public void onResponse(Week52Bean bean) {
					super.onResponse(bean);
					// A "0" state or missing data is ignored, so goalInfo and the screen keep
					// their previous values.
					if (bean == null || "0".equals(bean.getState()) || bean.getData() == null) {
						return;
					}
					goalInfo=bean.getData();
					initData(bean.getData());
					initBannerDate(bean.getData());
				}

				@Override
				public void onAfter() {
					super.onAfter();
					// Both the refresh and load-more indicators stop once the request ends.
					stopLoadMore();
				}
			});
	}

	private void initBannerDate(Week52Bean.DataBean dataBean) {
		List<GoalBaseInfo.BannerList> list=dataBean.getBannerList();
		// The adapter is built only from the first response with a banner list; later refreshes
		// keep that list.
		if(adapterVPBannerHomeFrag==null&&list!=null){
			adapterVPBannerHomeFrag=new Week52BannerAdapter(list,this);
			vpWeek52Banner.setAdapter(adapterVPBannerHomeFrag);
		}
		// This runs on every response, and each call replaces the previous page listener.
		vpWeek52Banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}
			@Override
			public void onPageSelected(int position) {
				if(rbList!=null&&position<rbList.size()&&rbList.get(position)!=null){
					rbList.get(position).setChecked(true);
				}
			}
			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		// Dots are hidden when there are zero or one banners, since there is nothing to page
		// between.
		if(list==null||list.size()<=1){
			rgRedPoint.setVisibility(View.GONE);
		}else{
			rgRedPoint.setVisibility(View.VISIBLE);
		}
	}

	private void initData(Week52Bean.DataBean dataBean) {
		// The adapter is created once, with no list, and later pages reuse it.
		if(adapter==null){
			adapter=new Week52Adapter(this,null);
			lvWeek52.setAdapter(adapter);
		}

		totalNum=dataBean.getTotal_number();
		tvWeek52Month.setText(dataBean.getOverWeekNum()+"/52");
		tvWeek52SaveMoney.setText(AttrUtils.getPrice(dataBean.getRealMoney())+"");
		tvWeek52Profit.setText(AttrUtils.getPrice(dataBean.getProfit())+"");

		if("T".equals(dataBean.getCurrWeekIsOver())){
			adapter.setCurrentMonthIsOver(true);
		}
		if("T".equals(dataBean.getIsCanSave())){
			adapter.setCanSave(true);
		}
		url=dataBean.getBaoXiangPageUrl();
		adapter.setWeekNo(dataBean.getWeekNo());

		adapter.setWeekAmout(dataBean.getWeekAmount());
		adapter.setWeekMoney(dataBean.getWeekMoney());
		adapter.setGoalCreateTime(dataBean.getStartTime());
		// Example: with totalNum 35, page 1 gives 20<35 (false) and page 2 gives 40>=35 (true), so
		// the last item shows once every record is loaded.
		adapter.setShowLastItem(lvWeek52.currentPage()*20>=totalNum?true:false);
		// Page 1 replaces the rows and later pages append to them.
		if(lvWeek52.currentPage()==1){
			adapter.setList(formatData(dataBean));
			if(MoveToFirst){
				MoveToFirst=false;
				lvWeek52.setSelection(0);
			}
		}else{
			adapter.addList(formatData(dataBean));
		}

	}


	private void stopLoadMore() {
		lvWeek52.stopLoadMore();
		lvWeek52.stopRefresh();
	}

	@Override
	public void onRefresh() {
		lvWeek52.resetPage();
		postWeek52List();
	}

	@Override
	public void onLoadMore() {
		// Example: with totalNum 20 on page 1, 20>=20 shows the last-record toast instead of
		// requesting page 2.
		stopLoadMore();
		if(lvWeek52.currentPage()*20>=totalNum){
			DialogUtil.toast(this, "已经是最后一条了");
		}else{
			lvWeek52.nextPage();
			postWeek52List();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 500 matches the ZybInputActivity launch in onClickSave. A true "flag" means
		// a deposit was made, so the list reloads from the top.
		if((requestCode==500)&&(data!=null)){
			if(data.getBooleanExtra("flag",false)){
				MoveToFirst=true;
				onRefresh();
			}
		}
	}

	@OnClick({ R.id.ivWeek52Save })
	public void onClickSave(View view) {

		// Nothing happens until a response has set goalInfo. Otherwise a finished week shows a
		// dialog, an unfinished saveable week opens the deposit screen, and an unfinished
		// non-saveable week opens the sign screen.
		if(goalInfo!=null){
			if(!TextUtils.isEmpty(goalInfo.getIsCanSave())&&goalInfo.getIsCanSave().equals("T")){ //可存
				if(goalInfo.getCurrWeekIsOver().equals("T")){ //周已存已签
					handleOverWeek(goalInfo.getWeekNo());
				}else{ //未存未签
					startActivityForResult(new Intent(this, ZybInputActivity.class).putExtra("goalId", ""+goalId)
							.putExtra("goalName", "52周挑战").putExtra("goalType",typeNo),500);
				}
			}else{ //不可存 可签
				if(goalInfo.getCurrWeekIsOver().equals("T")){ //已签
					handleOverWeek(goalInfo.getWeekNo());
				}else{ //未签
					Intent intent = new Intent(this, Week52SignActivity.class);
					intent.putExtra("goalId", ""+goalId);
					startActivity(intent);
				}
			}
		}
	}

	/**
	 * Week 52 gets the challenge-completed dialog; any other week gets the week-already-done
	 * dialog.
	 */
	private void handleOverWeek(int WeekNo) {
		if(WeekNo==52){
			DialogUtil.getWeek52DoneDialog(this);
		}else{
			DialogUtil.getchallengeThisWeekDialog(this);
		}
	}
	/**
	 * Sign records are turned into OrderBaseInfo rows and inserted at the front, in their list
	 * order, before the orders. Example: orders [A,B] and signs [s1,s2] give [s1,s2,A,B]. When
	 * present, the bean's own order list is modified in place.
	 */
	private List<OrderBaseInfo> formatData(Week52Bean.DataBean dataBean) {
		List<OrderBaseInfo> result=dataBean.getOrderList();
		if(result==null){
			result=new ArrayList<OrderBaseInfo>();
		}
		if(dataBean.getSignList()!=null){
			SignBaseInfo info=null;
			for (int i = 0; i < dataBean.getSignList().size(); i++) {
				info = dataBean.getSignList().get(i);
				OrderBaseInfo orderSign=new OrderBaseInfo();
				orderSign.setWeekNo(info.getWeekNo());
				orderSign.setSignMsg(info.getSignMsg());
				orderSign.setCreatetime(info.getCreatetime());
				result.add(i,orderSign);
			}
			return result;
		}else{
			return result;
		}
	}
}
