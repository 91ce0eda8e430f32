/*
 * Shows a list built from one server response. onCreate binds the views and sets up the list with
 * an empty starting adapter, and every onResume sends the request again. typeCallback either shows
 * the error message in an alert or stores the data in fuliInfo and rebuilds the list from it
 * through refreshPage.
 */
package com.mobile.ssz.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.http.LogicCallback;
import com.mobile.ssz.http.LogicTask;
import com.mobile.ssz.model.Request;
import com.mobile.ssz.model.ZankeFuliBaseInfo;
import com.mobile.ssz.model.ZankeFuliInfo;
import com.mobile.ssz.model.ZankeFuliInfoData;
import com.mobile.ssz.ui.adapter.ZkflListAdapter;
import com.mobile.ssz.utils.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZkflMainActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	@InjectView(R.id.llyZkflMainBack)
	LinearLayout llyZkflMainBack;
	@InjectView(R.id.lvZkFlMainList)
	ListView lvZkFlMainList;
	ZkflListAdapter listAdapter;
	List<ZankeFuliBaseInfo> fuliList = new ArrayList<ZankeFuliBaseInfo>();
	ZankeFuliInfo fuliInfo = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zanke_fuli_layout);
		ButterKnife.inject(this);
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Requested on each resume, so returning to the screen reloads the list.
		request();
	}

	@OnClick({ R.id.llyZkflMainBack })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llyZkflMainBack:
			finish();
			break;

		default:
			break;
		}
	}

	private void request() {
		Map<String, Object> params = new HashMap<String, Object>();
		// Posts with an empty parameter map to a path under baseSszUrl.
		String urlPost = App.baseSszUrl + "/app/zanke.htm";
		LogicTask taskPost = new LogicTask(typeCallback, this);
		taskPost.execute(new Request(urlPost, params, false));
	}

	LogicCallback<ZankeFuliInfoData> typeCallback = new LogicCallback<ZankeFuliInfoData>() {
		@Override
		public void onComplete(ZankeFuliInfoData result) {
			if (result != null) {
				if (result.hasException()) {
					// Any error is shown as an alert; no error code gets special handling here.
					DialogUtil.alert(ZkflMainActivity.this, result.getError().getMsg());
				} else {
					if (result.getData() != null) {
						fuliInfo = result.getData();
						refreshPage(fuliInfo);
					}
				}
			}
		}
	};

	private void refreshPage(ZankeFuliInfo fuliInfo) {
		// A new adapter is built from each response and swapped in with setAdapter, rather than
		// updating the old one.
		listAdapter = new ZkflListAdapter(this, fuliInfo);
		lvZkFlMainList.setAdapter(listAdapter);
		listAdapter.notifyDataSetChanged();
	}

	private void initView() {
		// fuliInfo is still null here, so the list starts from null until refreshPage replaces
		// this adapter.
		listAdapter = new ZkflListAdapter(this, fuliInfo);
		lvZkFlMainList.setAdapter(listAdapter);
		lvZkFlMainList.setOnItemClickListener(this);
		listAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
