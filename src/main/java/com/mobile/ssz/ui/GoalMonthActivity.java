/*
 * Shows the monthly details of one goal. onCreate reads goalId and goalName from the launching
 * intent and builds the list with a header view, and every onResume posts goalId to the
 * month-detail endpoint. The callback fills the header and summary labels from the returned
 * GoalMonthInfo and refills the shared dataList that the adapter renders. init must run before any
 * response arrives, because the callback writes to the header labels that init looks up.
 */
package com.mobile.ssz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.http.LogicCallback;
import com.mobile.ssz.http.LogicTask;
import com.mobile.ssz.model.GoalMonthBaseInfo;
import com.mobile.ssz.model.GoalMonthData;
import com.mobile.ssz.model.GoalMonthInfo;
import com.mobile.ssz.model.Request;
import com.mobile.ssz.ui.adapter.GoalMonthAdapter;
import com.mobile.ssz.ui.util.AttrUtils;
import com.mobile.ssz.utils.BigDecimalUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoalMonthActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.lvGMonthList)
    ListView lvGMonthList;
    @InjectView(R.id.llyGMonthBack)
    LinearLayout llyGMonthBack;

    // Found in the list header layout in init()
    TextView tvGMItemTopByyz;

    TextView tvGMItemTopByhx;

    @InjectView(R.id.tvGMonthSyys)
    TextView tvGMonthSyys;

    @InjectView(R.id.tvGMonthYzje)
    TextView tvGMonthYzje;

    @InjectView(R.id.tvGMonthTitle)
    TextView tvGMonthTitle;

    GoalMonthAdapter adapter;
    /**
     * Owned by this activity and handed to the adapter in init; the callback clears and refills it
     * in place, so the adapter sees the new rows without being replaced.
     */
    private List<GoalMonthBaseInfo> dataList = new ArrayList<GoalMonthBaseInfo>();
    LinearLayout headLayout;

    String goalId;
    String goalName;



    /**
     * Runs when the LogicTask finishes; a null result, or one whose handleException returns true,
     * stops here and leaves every label as it was.
     */
    LogicCallback<GoalMonthData> sszCallback = new LogicCallback<GoalMonthData>() {
        @Override
        public void onComplete(GoalMonthData result) {

            if (result == null || result.handleException(GoalMonthActivity.this))
                return;

            if (result.getData() != null) {
                GoalMonthInfo goalRealObj = result.getData();
                tvGMItemTopByyz.setText(AttrUtils.getIntPrice(goalRealObj.getRealamt()));

                String missAmtText = AttrUtils.getIntPrice(goalRealObj.getMissAmt());
                // When BigDecimalUtils.zeroBigDecimal reports false for the missed amount the
                // label shows "0", otherwise the formatted amount; the next block treats
                // lessGoalAmt the same way.
                if (!BigDecimalUtils.zeroBigDecimal(goalRealObj.getMissAmt())) {
                    tvGMItemTopByhx.setText("0");
                } else {
                    tvGMItemTopByhx.setText(missAmtText);
                }
                String lessGoalAmtText = AttrUtils.getIntPrice(goalRealObj.getLessGoalAmt());
                if(!BigDecimalUtils.zeroBigDecimal(goalRealObj.getLessGoalAmt())){
                    tvGMonthYzje.setText("0");
                }else{
                    tvGMonthYzje.setText(lessGoalAmtText);
                }
                // Concatenating with an empty string turns the month count into text for setText.
                tvGMonthSyys.setText(goalRealObj.getLessMonth()+"");

                dataList.clear();
                // A null list from the server leaves the rows empty instead of keeping the rows
                // from the previous response.
                if (result.getData().getList() != null)
                    dataList.addAll(result.getData().getList());
                adapter.notifyDataSetChanged();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goal_month_layout);
        ButterKnife.inject(this);

        Intent intent = getIntent();
        // A missing intent or an empty goalName keeps the title from the layout; without an intent
        // goalId stays null and is sent as such on every request.
        if (intent != null) {
            goalId = intent.getStringExtra("goalId");
            goalName = intent.getStringExtra("goalName");
            if (!TextUtils.isEmpty(goalName)) {
                tvGMonthTitle.setText(goalName);
            }
        }

        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting here rather than in onCreate refreshes the figures each time the activity
        // comes back to the foreground.
        requestData();
    }

    @Override
    @OnClick({R.id.llyGMonthBack})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llyGMonthBack:
                finish();
                break;
        }
    }

    private void requestData() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("goalId", goalId);
        String urlPost = App.baseSszUrl + "/app/ssz/findMonthDeatil.htm";
        LogicTask taskPost = new LogicTask(sszCallback, this, true);
        taskPost.execute(new Request(urlPost, params, false));
    }

    private void init() {
        // The header is added before setAdapter, which older ListView versions require, and its
        // two labels are cached for the callback to fill.
        headLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.goal_month_listitem_top_layout, null);
        lvGMonthList.addHeaderView(headLayout);
        tvGMItemTopByyz = (TextView) headLayout.findViewById(R.id.tvGMItemTopByyz);
        tvGMItemTopByhx = (TextView) headLayout.findViewById(R.id.tvGMItemTopByhx);

        adapter = new GoalMonthAdapter(this, dataList);
        lvGMonthList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
