package com.mobile.ssz.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.bugtags.library.Bugtags;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("NewApi")
public abstract class BaseFragment extends Fragment {

	public String mTag = "";
	public BaseFragment mFragSelf;
	public FragmentManager mFragmentManager;

	public Activity mActivitySelf;
	public View mRootView;
	public LayoutInflater mLayoutInflater;

	/**
	 * mTag takes the concrete subclass's simple name, so each subclass gets its own tag without
	 * overriding anything.
	 */
	public BaseFragment() {
		super();
		mTag = getClass().getSimpleName();
	}

	/**
	 * 返回视图设置 ID
	 * 
	 * @return Fragment所依赖的布局
	 */
	public abstract int setRootView();

	/**
	 * 初始化视图
	 */
	public abstract void initViews();

	/**
	 * 初始化数据
	 */
	public abstract void initDatas();

	/**
	 * Order matters: views are injected before initViews, and initViews runs before initDatas,
	 * because subclasses use the injected views and objects built in initViews.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		mFragSelf = this;
		mActivitySelf = getActivity();
		mFragmentManager = getFragmentManager();
		mLayoutInflater = inflater;

		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		mRootView = mLayoutInflater.inflate(setRootView(), container, false);
		ButterKnife.inject(this, mRootView);

		FragmentControl.addFragment(this);

		initViews();
		initDatas();

		return mRootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		Bugtags.onResume(mActivitySelf);
		MobclickAgent.onResume(mActivitySelf);
	}

	@Override
	public void onPause() {
		super.onPause();
		Bugtags.onPause(mActivitySelf);
		MobclickAgent.onPause(mActivitySelf);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		FragmentControl.removeFragment(this);
	}

	public void hideFrag(BaseFragment frag) {
		FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
		fragmentTransaction.hide(frag);
		fragmentTransaction.commit();
	}

}
