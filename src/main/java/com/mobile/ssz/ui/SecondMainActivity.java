/*
 * Shows a discovery screen with entries for shake, circle, plaza, most-praised, a web welfare
 * page, two articles and a grid of topics. onCreate binds the views, sets an empty topic adapter,
 * adds a hidden friend fragment and starts two POST requests. The page reply fills seekInfo, the
 * topic grid, the topic name list and the article rows, while the count reply drives a number
 * badge or a dot and posts EventBus events; the count is asked for again on each resume. Back is
 * passed to the friend fragment while it is visible, and otherwise needs two presses within two
 * seconds to leave the app.
 */
package com.mobile.ssz.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.http.BaseHttpResponse;
import com.mobile.ssz.http.OkUtils;
import com.mobile.ssz.model.MsgCountInfo;
import com.mobile.ssz.model.SeekInfoData;
import com.mobile.ssz.ui.adapter.SszBaseAdapter;
import com.mobile.ssz.ui.fragment.BaseFragment;
import com.mobile.ssz.ui.fragment.FriendDyFragment;
import com.mobile.ssz.ui.util.AttrUtils;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.ConfigTools;
import com.mobile.ssz.utils.FaceConversionUtil;
import com.mobile.ssz.utils.LogUtils;
import com.mobile.ssz.utils.SszUrl;
import com.mobile.ssz.view.GvInScrollView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

import org.simple.eventbus.EventBus;

/**
 * Clicks from the bound views arrive through View.OnClickListener and are sorted by id in onClick.
 */
public class SecondMainActivity extends BaseActivity implements View.OnClickListener {
	@InjectView(R.id.tvSecdPraise)	LinearLayout tvSecdPraise;
	@InjectView(R.id.tvSecdCircle)	TextView tvSecdCircle;
	@InjectView(R.id.ivSecdflzx) ImageView ivSecdflzx;
	@InjectView(R.id.tvSecdflzx) TextView tvSecdflzx;
	@InjectView(R.id.tvSecdCircleCount)	TextView tvSecdCircleCount;				//朋友圈消息数
	@InjectView(R.id.tvSecdPlaza)		LinearLayout tvSecdPlaza;				//广场
	@InjectView(R.id.ivSecdShake)		ImageView ivSecdShake;					//摇一摇图标
	@InjectView(R.id.tvSecdShake)		TextView tvSecdShake;					//摇一摇文本
	@InjectView(R.id.gvSecdGridview)	GvInScrollView gvSecdGridview;
	
	@InjectView(R.id.llySecdArticle1)	LinearLayout llySecdArticle1;
	@InjectView(R.id.llySecdArticle2)	LinearLayout llySecdArticle2;
	@InjectView(R.id.tvSecdArticle1Name)TextView tvSecdArticle1Name;
	@InjectView(R.id.tvSecdArticle1Desc)TextView tvSecdArticle1Desc;
	@InjectView(R.id.ivSecdArticle1Img)	ImageView ivSecdArticle1Img;
	@InjectView(R.id.tvSecdArticle2Name)TextView tvSecdArticle2Name;
	@InjectView(R.id.tvSecdArticle2Desc)TextView tvSecdArticle2Desc;
	@InjectView(R.id.ivSecdArticle2Img)	ImageView ivSecdArticle2Img;
	@InjectView(R.id.tvSecdCirclePoint)	TextView tvSecdCirclePoint;
	
	@InjectView(R.id.flySecdCircle)		FrameLayout flySecdCircle;
	
	
	@InjectView(R.id.Fly_second_fragment)		FrameLayout Fly_second_fragment;
	
	/**
	 * Created in initView with no data and filled later by initPageData once the page reply
	 * arrives.
	 */
	private TopicGridAdapter gridAdapter;
	/**
	 * Stays null until the first page reply, when initPageData creates it before names are added.
	 */
	ArrayList<String> topics; //话题名称
	
	/**
	 * Last page data from the server; the article clicks read it, so they do nothing before a
	 * reply arrives.
	 */
	private SeekInfoData.SeekInfo seekInfo;
	
	/**
	 * Built with the activity and added hidden by onCreate; onKeyDown checks whether it is
	 * visible.
	 */
	FriendDyFragment testFriendFrag=new FriendDyFragment();

	@SuppressLint("NewApi")
	public FragmentManager		mFragmentManager	= getFragmentManager();
	
	/**
	 * setContentView must come before ButterKnife.inject, and inject before initView, because
	 * initView uses the bound grid.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.second_activity);
		ButterKnife.inject(this);
		initView();
	
		addFrag(testFriendFrag);
		reqSeekData();
		// The count is also asked for in onResume, so the first start sends this request twice.
		reqMsgCount();
	}
	
	/**
	 * Adds the fragment to the container under the tag "friendDy" and hides it in the same
	 * transaction, so it exists but is not shown.
	 */
	@SuppressLint("NewApi")
	public void addFrag(BaseFragment frag) {
		FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
		// The transaction goes on the back stack, so a back press managed by the fragment manager
		// can undo it.
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.add(R.id.Fly_second_fragment, frag, "friendDy");
		fragmentTransaction.hide(frag);
		fragmentTransaction.commit();
	}

	/**
	 * Refreshes the count on each return to this screen so the badge reflects the latest server
	 * value.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		reqMsgCount();
	}
	
	@Override
	@OnClick(value={R.id.tvSecdPraise,R.id.tvSecdShake,R.id.flySecdCircle,R.id.tvSecdPlaza,R.id.ivSecdflzx,
			R.id.tvSecdflzx,R.id.tvSecdCircle,R.id.ivSecdShake,R.id.llySecdArticle1,R.id.llySecdArticle2})
	public void onClick(View v) {
		// Icon and text of the same entry share a case, so either one starts the same action.
		switch (v.getId()) {
			case R.id.ivSecdflzx:
			case R.id.tvSecdflzx:
				onClickFlCenter();
				break;
			case R.id.ivSecdShake:
			case R.id.tvSecdShake:
				onClickShake();
				break;
			case R.id.flySecdCircle:
			case R.id.tvSecdCircle:
				onClickCircle();
				break;
			case R.id.tvSecdPlaza:
				onClickPlaza();
				break;
			case R.id.tvSecdPraise:
				onClickMostPraise();
				break;
			case R.id.llySecdArticle1:
				// Article rows map to indexes 0 and 1 of the server's article list.
				onClickArticle(0);
				break;
			case R.id.llySecdArticle2:
				onClickArticle(1);
				break;
		}
	}
	
	private void onClickFlCenter(){
		String userId = ConfigTools.getConfigValue("userId", "");
		String token = PageUtils.getTokenUtf8();
		// The URL carries the stored userId (empty if none) and the UTF-8 token as query
		// parameters.
		String webUrl=SszUrl.POST_H5_SEND_ZKFL+"?clientType=APP&userId="+userId+"&token="+token;

		Intent sIntent=new Intent(this, SszWebviewActivity.class);
		sIntent.putExtra("title", "攒客福利");
		sIntent.putExtra("webUrl", webUrl);
		sIntent.putExtra("backWord", "发现");
		sIntent.putExtra("pageFrom", "page_second_zkfl");
		startActivity(sIntent);
	}
	
	private void onClickShake() {
		Intent shakeIntent = new Intent(this, ShakeMainActivity.class);
		startActivity(shakeIntent);
	}

	/**
	 * Passed to the circle screen; stays 0 until a count reply with no news number sets it from
	 * newReleaseNum.
	 */
	int newDyNums=0;
	private void onClickCircle() {
		MobclickAgent.onEvent(SecondMainActivity.this, "ssz_zanzu_android");
		Intent sqIntent = new Intent(SecondMainActivity.this, FriendsDyActivity.class);
		sqIntent.putExtra("newDyNums", newDyNums);
		startActivity(sqIntent);
	}
	
	private void onClickPlaza(){
		MobclickAgent.onEvent(SecondMainActivity.this, "ssz_zanzu_android");
		Intent sqIntent = new Intent(SecondMainActivity.this, PlazaActivity.class);
		startActivity(sqIntent);
	}
	
	private void onClickMostPraise(){
		MobclickAgent.onEvent(SecondMainActivity.this, "ssz_zanzu_android");
		Intent sqIntent = new Intent(SecondMainActivity.this, MostPraiseActivity.class);
		startActivity(sqIntent);
	}
	
	/**
	 * 跳转到话题详情
	 */
	private void onClickTopic(String topicStr){
		// A null topic becomes empty, so the extra is "##" rather than "#null#".
		topicStr = TextUtils.isEmpty(topicStr) ? "" : topicStr;
		Intent intent = new Intent(SecondMainActivity.this, TopicActivity.class);
		intent.putExtra("extra_topic", "#" + topicStr + "#");
		// fromSer is whatever AttrUtils.matchTopic reports for this name against the known topic
		// names.
		intent.putExtra("fromSer", AttrUtils.matchTopic(topics, topicStr));
		intent.putStringArrayListExtra("topiclist", topics);
		startActivity(intent);
	}
	
	private void onClickArticle(int index){
		// Returns quietly when no page data has arrived yet.
		if(seekInfo == null || seekInfo.getArticleList() == null)
			return;
		startActivity(new Intent(SecondMainActivity.this, SszWebviewActivity.class)
				.putExtra("webUrl", seekInfo.getArticleList().get(index).getGoUrl())
				.putExtra("pageFrom", "seek_main")
				.putExtra("backWord", "发现"));
	}
	
	/**
	 * Posts the common parameter map as JSON; tagging the request with this activity lets it be
	 * found by tag later.
	 */
	private void reqSeekData() {
		Map<String, String> map = OkUtils.getMap();
		LogUtils.i("===发现页 请求地址:" + POST_SECOND_PAGE);
		LogUtils.i("===发现页 请求数据:" + gson.toJson(map));
		OkHttpUtils.postString().url(POST_SECOND_PAGE).mediaType(MediaType.parse("application/json; charset=utf-8")).tag(this).content(gson.toJson(map)).build()
				.execute(new BaseHttpResponse<SeekInfoData>(this, SeekInfoData.class) {
					@Override
					public void onResponse(SeekInfoData result) {
						super.onResponse(result);
						// A state of "0" or a missing data part is treated as no data, leaving the
						// page in its empty state.
						if (result != null && !"0".equals(result.getState()) && result.getData() != null) {
							seekInfo = result.getData();
							initPageData(seekInfo);
						}
					}
				});
	}

	/**
	 * 请求消息数
	 */
	private void reqMsgCount() {
		Map<String, String> map = OkUtils.getMap();
		LogUtils.i("=== 请求地址:" + POST_CIRCLE_NEWS_NUMS);
		LogUtils.i("=== 请求数据:" + gson.toJson(map));
		OkHttpUtils.postString().url(POST_CIRCLE_NEWS_NUMS).mediaType(MediaType.parse("application/json; charset=utf-8")).tag(this).content(gson.toJson(map)).build()
				.execute(new BaseHttpResponse<MsgCountInfo>(this, MsgCountInfo.class) {
					@Override
					public void onResponse(MsgCountInfo result) {
						if (result != null) {
							// The flag is set before super.onResponse so the base handling sees it
							// for this request.
							result.setShowExcep(false);
							super.onResponse(result);
							if (result != null && !"0".equals(result.getState()) && result.getData() != null) {
								initNewsNum(result.getData());
							}
						}
					}
				});
	}
	
	/**
	 * 初始化消息数
	 */
	private void initNewsNum(MsgCountInfo.MsgCountBase msgInfo){
		if(msgInfo.getNewsnum() > 0){
			tvSecdCircleCount.setVisibility(View.VISIBLE);
			if(msgInfo.getNewsnum() > 99){
				tvSecdCircleCount.setText("...");
			}else{
				tvSecdCircleCount.setText("" + msgInfo.getNewsnum());
			}
			tvSecdCirclePoint.setVisibility(View.GONE);
			EventBus.getDefault().post(msgInfo.getNewsnum(), "msg_secon_count");
		}else{
			tvSecdCircleCount.setVisibility(View.GONE);
			newDyNums=msgInfo.getNewReleaseNum();
			if(msgInfo.getNewAttentionMeNum() > 0 || msgInfo.getNewReleaseNum() > 0){
				tvSecdCirclePoint.setVisibility(View.VISIBLE);
				EventBus.getDefault().post(true, "msg_secon_point");
			}else{
				tvSecdCirclePoint.setVisibility(View.GONE);
				EventBus.getDefault().post(false, "msg_secon_point");
			}
		}
	}
	
	/**
	 * seekInfo is still null here, so the adapter starts with a null list and gets its topics
	 * later through addList.
	 */
	private void initView(){
		gridAdapter = new TopicGridAdapter(this, getTopicList());
		gvSecdGridview.setAdapter(gridAdapter);
	}
	
	private List<SeekInfoData.TopicSeekInfo> getTopicList(){
		return seekInfo != null ? seekInfo.getReferTopicList() : null;
	}
	
	/**
	 * Appends names to topics without clearing it first, so topics must already exist, as
	 * initPageData ensures.
	 */
	private void setTopicNameList(){
		List<SeekInfoData.TopicSeekInfo> list = getTopicList();
		if(list != null){
			for (int i = 0; i < list.size(); i++) {
				topics.add(list.get(i).getTopicName());
			}
			FaceConversionUtil.getInstace().setTopics(topics);
		}
	}
	
	class TopicGridAdapter extends SszBaseAdapter<SeekInfoData.TopicSeekInfo>{

		public TopicGridAdapter(Activity context, List<SeekInfoData.TopicSeekInfo> list) {
			super(context, list);
		}

		@Override
		public int getItemResourceId() {
			return R.layout.second_grid_item;
		}

		/**
		 * Runs for each grid cell; the click listener is set again each time, so it always uses
		 * the current position.
		 */
		@Override
		public void initItemView(SszBaseAdapter.ViewHolder viewHolder,
				final List<SeekInfoData.TopicSeekInfo> list, final int pos) {
			LinearLayout llySecdItemTopic=(LinearLayout) viewHolder.getView(R.id.llySecdItemTopic);
			setGridLine(llySecdItemTopic,pos);
			
			TextView tvSecdItemTopic=(TextView) viewHolder.getView(R.id.tvSecdItemTopic);
			tvSecdItemTopic.setText("#" + list.get(pos).getTopicName() + "#");
			ImageView imgvSecdItemTopiHotc=(ImageView) viewHolder.getView(R.id.imgvSecdItemTopiHotc);
			// Only the exact value "T" shows the hot icon; anything else, null included, hides it.
			if("T".equals(list.get(pos).getIsHot())){
				imgvSecdItemTopiHotc.setVisibility(View.VISIBLE);
			}else{
				imgvSecdItemTopiHotc.setVisibility(View.GONE);
			}
			llySecdItemTopic.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					onClickTopic(list.get(pos).getTopicName());
				}
			});
		}
	}
	
	/**
	 * 初始化页面数据
	 */
	private void initPageData(SeekInfoData.SeekInfo seekInfo){
		gridAdapter.addList(seekInfo.getReferTopicList());	//热门话题
		if (topics == null) {
			topics = new ArrayList<String>();
		}
		setTopicNameList();
		
		if(seekInfo != null && seekInfo.getArticleList() != null){
			List<SeekInfoData.ArticleInfo> articalList = seekInfo.getArticleList();
			// Each row is filled only if the reply has that many articles; a missing second
			// article leaves row two as laid out.
			if(articalList.size() > 0){
				tvSecdArticle1Name.setText("" + articalList.get(0).getName());
				tvSecdArticle1Desc.setText("" + articalList.get(0).getDescription());
				loadBitmap(articalList.get(0).getImgUrl(), ivSecdArticle1Img, 0, R.drawable.default_icon_dynamic);
			}
			
			if(articalList.size() > 1){
				tvSecdArticle2Name.setText("" + articalList.get(1).getName());
				tvSecdArticle2Desc.setText("" + articalList.get(1).getDescription());
				loadBitmap(articalList.get(1).getImgUrl(), ivSecdArticle2Img, 0, R.drawable.default_icon_dynamic);
			}
		}
	}

	/**
	 * 加载bitmap
	 * @param uri
	 * @param imageView
	 * @param degrees
	 * @param imageId
	 */
	protected void loadBitmap(String uri, ImageView imageView, int degrees,int imageId){
		if(imageView != null){
			App.mImageLoader.displayImage(uri, imageView, App.initOptions(imageId, true, true));
		}
	}
	
	/**
	 * 设置格子
	 * @param llySecdItemTopic
	 * @param pos
	 */
	private void setGridLine(LinearLayout llySecdItemTopic,int pos){
		if(pos==0){
			llySecdItemTopic.setPadding(0, 0, 1, 1);
		}else if(pos==1){
			llySecdItemTopic.setPadding(1, 0, 0, 1);
		}else{
			if(pos%2==0){
				llySecdItemTopic.setPadding(0, 1, 1, 0);
			}
			if(pos%2==1){
				llySecdItemTopic.setPadding(1, 1, 0, 0);
			}
		}	 
	}
	
	/**
	 * True during the two seconds after the first back press; the handler sets it back to false.
	 */
	boolean isExit;
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			isExit = false;
		}
	};
	
	
	/**
	 * For back, the result is the fragment's answer while it is visible, and false after exit();
	 * other keys use the default handling.
	 */
	@SuppressLint("NewApi")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b=false;
		if (keyCode == KeyEvent.KEYCODE_BACK){
			if(testFriendFrag.isVisible()){
				b=testFriendFrag.onKeyDown(keyCode, event);
			}else{
				exit();
			}
			
		}else{//重写onKeyDown当为其他键的时候其他键有自己的用法
			b=super.onKeyDown(keyCode, event);
		}
		return b;
	}
	
	/**
	 * The first press shows a toast and arms isExit for 2000 ms; a second press in that window
	 * sends the user home, reports to MobclickAgent and ends the process.
	 */
	public void exit(){
		if(!isExit){
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一次退出程序",
                            Toast.LENGTH_SHORT).show();
            // 利用handler延迟发送更改状态信息
            mHandler.sendEmptyMessageDelayed(0, 2000);
    }else{
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            MobclickAgent.onKillProcess(SecondMainActivity.this);
            System.exit(0);
    }
	}
}
