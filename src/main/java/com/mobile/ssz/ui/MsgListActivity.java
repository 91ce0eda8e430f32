/*
 * Shows the user's messages in an XListView and switches to an empty-state panel when there are
 * none. onCreate binds the views and builds the adapter over msgList, then posts an empty request
 * to getUserNews.htm. listCallback refills that same list in place and picks which container is
 * visible. Tapping a row opens DynamicDetailActivity with that message's ids and counts.
 */
package com.mobile.ssz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.http.LogicCallback;
import com.mobile.ssz.http.LogicTask;
import com.mobile.ssz.model.MsgBaseInfo;
import com.mobile.ssz.model.MsgListData;
import com.mobile.ssz.model.Request;
import com.mobile.ssz.ui.adapter.MsgListAdapter;
import com.mobile.ssz.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgListActivity extends BaseActivity implements View.OnClickListener , XListView.IXListViewListener {

	@InjectView(R.id.llyMsgListBack)
	LinearLayout llyMsgListBack ;
	@InjectView(R.id.llyMsgListNoData)
	LinearLayout llyMsgListNoData ;
	@InjectView(R.id.llyMsgList) 
	LinearLayout llyMsgList ;
	@InjectView(R.id.rlvMsgListXList)
	XListView rlvMsgListXList ;
	
	MsgListAdapter adapter ;
	/**
	 * The adapter is built over this list object, and the callback clears and refills it rather
	 * than replacing it, so it must never be reassigned.
	 */
	ArrayList<MsgBaseInfo> msgList = new ArrayList<>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.msg_list_layout);
		// The order matters: views must be bound before initView touches rlvMsgListXList, and
		// initView must create the adapter before the request's callback calls
		// notifyDataSetChanged on it.
		ButterKnife.inject(this) ;
		initView() ;
		requestMsgList();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	@OnClick({R.id.llyMsgListBack})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llyMsgListBack:
			finish();
			break;

		default:
			break;
		}
	}

	private void requestMsgList(){
		 // The parameter map is sent empty.
		 Map<String, Object> params = new HashMap<String, Object>();
		 String urlPost = App.baseUrl + "/getUserNews.htm";
	     LogicTask<MsgListData> taskPost = new LogicTask<>(listCallback, this);
	     taskPost.execute(new Request(urlPost, params, false));
	}
	LogicCallback<MsgListData> listCallback = new LogicCallback<MsgListData>() {
		@Override
		public void onComplete(MsgListData result) {
			// If the result is null or handleException returns true, the method returns early, so
			// the list and visibility stay as they were.
			if (result != null && (!result.handleException(MsgListActivity.this))) {
				// The list is cleared before the data is checked, so a successful response with no
				// data still drops the old rows.
				msgList.clear();
				if (result.getData()!=null) {
					List<MsgBaseInfo> list = result.getData() ;
					if (list != null) {
						msgList.addAll(list) ;
						adapter.notifyDataSetChanged() ;
					}if (msgList.size()>0) {
						llyMsgList.setVisibility(View.VISIBLE);
						llyMsgListNoData.setVisibility(View.GONE);
					}else {
						llyMsgListNoData.setVisibility(View.VISIBLE);
						llyMsgList.setVisibility(View.GONE);
					}
				}else {
					llyMsgListNoData.setVisibility(View.VISIBLE);
					llyMsgList.setVisibility(View.GONE);
				}
			}
		}
	};
	private void initView(){
		adapter = new MsgListAdapter(MsgListActivity.this, msgList);
		rlvMsgListXList.setAdapter(adapter);
		// Pull-to-refresh and pull-to-load are both turned off. The listener is still registered,
		// so onRefresh and onLoadMore run only if the XListView calls them itself.
		rlvMsgListXList.setPullRefreshEnable(false); 
		rlvMsgListXList.setPullLoadEnable(false);
		rlvMsgListXList.setXListViewListener(this);
		rlvMsgListXList.setOnItemClickListener(new ItemClickListener()) ;
		rlvMsgListXList.setSelection(0);
		adapter.notifyDataSetChanged() ;
	}

	@Override
	public void onRefresh() {
		requestMsgList() ;
		// onLoad runs right after the request is queued, not when it completes, so any refresh
		// indicator stops at once.
		onLoad() ;
	}

	private void onLoad() {
		rlvMsgListXList.stopRefresh(); 
		rlvMsgListXList.stopLoadMore();
	}

	@Override
	public void onLoadMore() {
		onLoad() ;
	}
	
	/**
	 * Opens the detail screen for the tapped message.
	 */
	class ItemClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos,long id) {
			try {
				// The position is shifted by one: position 1 reads msgList index 0. Position 0
				// gives index -1, and the resulting exception is caught below, so nothing opens.
				MsgBaseInfo info = msgList.get(pos-1) ;
				Intent inDetail = new Intent(MsgListActivity.this,DynamicDetailActivity.class) ;
				inDetail.putExtra("releaseId", info.getReleaseId()) ;
				inDetail.putExtra("newsId", info.getNewsId()) ;
				inDetail.putExtra("delCommNum", info.getDelCommentNum()) ;
				inDetail.putExtra("delPariseNum", info.getDelPariseNum()) ;
				inDetail.putExtra("delReplyNum", info.getDelReplyNum()) ;
				inDetail.putExtra("page", 4) ;
				startActivity(inDetail) ;
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		
	}
}
