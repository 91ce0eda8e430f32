/*
 * Shows a message centre with two swipeable pages, activity messages and system messages, each a
 * ListView filled by its own server request. onCreate inflates the main layout by hand, and
 * initViewpager builds both pages, sets the content view and pager adapter, then starts both
 * requests. The tab labels and the pager stay in step: a tab tap moves the pager, and the page
 * change listener then updates which tab is selected. Each request callback refills the list its
 * adapter was built on and notifies that adapter.
 */
package com.mobile.ssz.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.http.LogicCallback;
import com.mobile.ssz.http.LogicTask;
import com.mobile.ssz.model.ActiveMsgBaseInfo;
import com.mobile.ssz.model.ActiveMsgInfoData;
import com.mobile.ssz.model.Request;
import com.mobile.ssz.model.SystemMsgBaseInfo;
import com.mobile.ssz.model.SystemMsgInfoData;
import com.mobile.ssz.ui.adapter.ActiveMsgAdapter;
import com.mobile.ssz.ui.adapter.SystemMsgAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 *  Activity名称:消息中心页面
 */
public class MsgCenterActivity extends BaseActivity implements View.OnClickListener
{
	LayoutInflater mInflater;
	private ArrayList<View> mPageViews; //放置Viewpager中的所有View的控件
	LinearLayout llyMsgCenterBack;
	TextView tvMsgCenterActive, tvMsgCenterSys;
	ViewPager viewpagerMsgCenter;
	ListView lvMsgCenterActive,lvMsgCenterSys;
	private ViewGroup mainViewGroup;  //上下这两个是预处理所需的对象
	ActiveMsgAdapter activeMsgAdapter;
	SystemMsgAdapter systemMsgAdapter;
	List<ActiveMsgBaseInfo>activeList = new ArrayList<ActiveMsgBaseInfo>();
	List<SystemMsgBaseInfo>systemList = new ArrayList<SystemMsgBaseInfo>();
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mInflater = getLayoutInflater();//获取ViewGroup预处理对象
		// Inflated without a parent so its views can be looked up here, before initViewpager makes
		// it the content view.
		mainViewGroup = (ViewGroup) mInflater.inflate(R.layout.msg_center_main_layout, null);
		llyMsgCenterBack = (LinearLayout)mainViewGroup.findViewById(R.id.llyMsgCenterBack);
		llyMsgCenterBack.setOnClickListener(this);
		tvMsgCenterActive = (TextView)mainViewGroup.findViewById(R.id.tvMsgCenterActive);
		tvMsgCenterActive.setOnClickListener(this);
		// Page 0 is shown first, so the activity tab starts selected without waiting for a page
		// change.
		tvMsgCenterActive.setSelected(true);//默认选中活动消息
		tvMsgCenterSys = (TextView)mainViewGroup.findViewById(R.id.tvMsgCenterSys);
		tvMsgCenterSys.setOnClickListener(this);
		initViewpager();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.llyMsgCenterBack: //退出
			finish();
			break;
		case R.id.tvMsgCenterActive: //活动
			// Tab selection is not set here; onPageSelected does it, so tapping and swiping update
			// the tabs the same way.
			viewpagerMsgCenter.setCurrentItem(0);
			break;
		case R.id.tvMsgCenterSys: //系统消息
			viewpagerMsgCenter.setCurrentItem(1);
			break;
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	/**
	 * 活动列表请求的回调,刷新活动消息列表
	 */
	LogicCallback<ActiveMsgInfoData> activeCallback = new LogicCallback<ActiveMsgInfoData>()
	{
		@Override
		public void onComplete(ActiveMsgInfoData result)
		{
			// A null result, or one for which handleException returns true, leaves the list
			// unchanged.
			if (result != null &&!result.handleException(MsgCenterActivity.this))
			{
				if(result.getData() != null )
				{
					// Cleared and refilled in place because the adapter was built on this same
					// list object. A null or empty server list leaves it empty, and the list's
					// empty view then shows.
					activeList.clear();
					List<ActiveMsgBaseInfo>tempActiveList = result.getData().getList();
					if( tempActiveList != null && tempActiveList.size() > 0 )
						activeList.addAll(tempActiveList);
					activeMsgAdapter.notifyDataSetChanged();
				}
			}
		}
	};
	
	/**
	 * 请求活动列表
	 */
	private void requestActive()
	{
		Map<String, Object> params = new HashMap<String, Object>();
		String urlPost = App.baseUrl + "/userActivityList.htm";
		LogicTask<ActiveMsgInfoData> taskPost = new LogicTask<ActiveMsgInfoData>(activeCallback,
								MsgCenterActivity.this, true);
		taskPost.execute(new Request<ActiveMsgInfoData>(urlPost, params, false));
	}
	
	private void initViewpager()
	{
		ViewGroup firstView = (ViewGroup)mInflater.inflate(R.layout.msg_center_active_list_layout, null);
		ViewGroup secondView = (ViewGroup)mInflater.inflate(R.layout.msg_center_system_list_layout, null);
		initFirstView(firstView);
		initSecondView(secondView);
		mPageViews = new ArrayList<View>();
		// The order in mPageViews fixes the page index: 0 for activity messages and 1 for system
		// messages, matching onClick and onPageSelected.
		mPageViews.add(firstView);
		mPageViews.add(secondView);
		viewpagerMsgCenter =(ViewPager)mainViewGroup.findViewById(R.id.viewpagerMsgCenter);
		// The content view is set only after both pages are built and before the adapter is
		// attached.
		setContentView(mainViewGroup);
		viewpagerMsgCenter.setAdapter(new MyPagerAdapter());
		viewpagerMsgCenter.setOnPageChangeListener(new PageChangeListener());
		// Both requests start after both adapters exist, since each callback notifies its adapter.
		requestActive();
		requestSystemMsg();
	}
	
	private void initFirstView(ViewGroup firstView)
	{
		lvMsgCenterActive = (ListView)firstView.findViewById(R.id.lvMsgCenterActive);
		ViewStub vs_MsgCenterActive = (ViewStub)firstView.findViewById(R.id.vs_MsgCenterActive);
		// The ViewStub is shown in place of the list whenever the adapter has no rows.
		lvMsgCenterActive.setEmptyView(vs_MsgCenterActive);
		activeMsgAdapter = new ActiveMsgAdapter(this, activeList);
		lvMsgCenterActive.setAdapter(activeMsgAdapter);
	}
	
	private void initSecondView(ViewGroup secondView)
	{
		lvMsgCenterSys = (ListView)secondView.findViewById(R.id.lvMsgCenterSys);
		ViewStub vs_MsgCenterSys = (ViewStub)secondView.findViewById(R.id.vs_MsgCenterSys);
		lvMsgCenterSys.setEmptyView(vs_MsgCenterSys);
		systemMsgAdapter = new SystemMsgAdapter(this, systemList);
		lvMsgCenterSys.setAdapter(systemMsgAdapter);
	}
	

	/**
	 * 系统消息列表请求的回调,刷新系统消息列表
	 */
	LogicCallback<SystemMsgInfoData> sysMsgCallback = new LogicCallback<SystemMsgInfoData>()
	{
		@Override
		public void onComplete(SystemMsgInfoData result)
		{
			if (result != null &&!result.handleException(MsgCenterActivity.this))
			{
				if(result.getData() != null )
				{
					// The same in-place refill as the activity list, on the list systemMsgAdapter
					// was built on.
					systemList.clear();
					List<SystemMsgBaseInfo>tempSystemList = result.getData().getList();
					if( tempSystemList != null && tempSystemList.size() > 0 )
						systemList.addAll(tempSystemList);
					systemMsgAdapter.notifyDataSetChanged();
				}
			}
		}
	};
	
	/**
	 * 请求系统消息列表
	 */
	private void requestSystemMsg()
	{
		Map<String, Object> params = new HashMap<String, Object>();
		String urlPost = App.baseUrl + "/userSysMessList.htm";
		LogicTask<SystemMsgInfoData> taskPost = new LogicTask<SystemMsgInfoData>(sysMsgCallback,
								MsgCenterActivity.this, false);
		taskPost.execute(new Request<SystemMsgInfoData>(urlPost, params, false));
	}
	
	
	/**
	 * 点击活动消息
	 */
	private void selectActive()
	{
		tvMsgCenterActive.setSelected(true);
		tvMsgCenterSys.setSelected(false);
	}
	
	/**
	 * 点击系统消息
	 */
	private void selectSystemMsg()
	{
		tvMsgCenterActive.setSelected(false);
		tvMsgCenterSys.setSelected(true);
	}
	
	/**
	 * 重写此方法,用于拦截键盘的返回
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean flag = false;
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
			// Back finishes the activity and consumes the key; other keys go to the default
			// handling.
			finish();
			flag = true;
			break;
		default:
			flag = super.onKeyDown(keyCode, event);
			break;
		}
		return flag;
	}
	
	class MyPagerAdapter extends PagerAdapter 
	{
		public int getCount()
		{
			// Two pages, built once in initViewpager.
			return mPageViews.size();
		}
		public boolean isViewFromObject(View view, Object object)
		{
			// instantiateItem returns the page view itself, so a page matches its key by identity.
			return view == object;
		}
		public int getItemPosition(Object object)
		{
			return super.getItemPosition(object);
		}
		public void startUpdate(View container)
		{
		}
		public void finishUpdate(View container)
		{
		}
		/**
		 * Pages are added to and removed from the pager on demand, but the views stay in
		 * mPageViews, so a page comes back with the same list and adapter.
		 */
		public void destroyItem(View container, int position, Object object)
		{
			((ViewPager)container).removeView(mPageViews.get(position));
		}
		public Object instantiateItem(View container, int position)
		{
			((ViewPager)container).addView(mPageViews.get(position));
			return mPageViews.get(position);
		}
		public void restoreState(Parcelable state, ClassLoader loader)
		{
		}
		public Parcelable saveState()
		{
			// No pager state is saved, so restoreState has nothing to restore.
			return null;
		}
	}
	
	class PageChangeListener implements ViewPager.OnPageChangeListener
	{
		@Override
		public void onPageScrollStateChanged(int arg0)
		{
		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2)
		{
		}
		@Override
		public void onPageSelected(int pos)
		{
			// Any page other than 0 selects the system messages tab.
			if(pos == 0)
				selectActive();
			else
				selectSystemMsg();
		}
	}
}
