/*
 * Lets the user pick one goal. On creation it posts a request for all goals, keeps only those that
 * pass a realamt and status filter, and shows them in the list. Tapping a row packs that goal into
 * a ZKEditGoal, returns it as JSON under "bean" with result code 497, and closes the screen.
 */
package com.mobile.ssz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.http.BaseHttpResponse;
import com.mobile.ssz.http.OkUtils;
import com.mobile.ssz.model.GoalBaseInfo;
import com.mobile.ssz.model.GoalListInfoData;
import com.mobile.ssz.model.ZKEditBean;
import com.mobile.ssz.ui.adapter.GoalTargetAdapter;
import com.mobile.ssz.utils.BigDecimalUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

/**
 * 选择目标
 */
public class GoalTargetListActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {

    private GoalTargetAdapter adapter;
    @InjectView(R.id.lvGoalTargetList)
    ListView lvGoalTargetList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goal_target);
        init();
    }

    private void init() {
        ButterKnife.inject(this);
        // The adapter starts with a null list and is filled by setList once the request answers.
        adapter = new GoalTargetAdapter(this, null);
        lvGoalTargetList.setAdapter(adapter);
        // Setting 497 with no data up front means that backing out still returns that code, only
        // without a "bean" extra.
        setResult(497, null);
        lvGoalTargetList.setOnItemClickListener(this);
        getTargetList();
    }

    @OnClick(R.id.llyZksHeadBack)
    public void onClickBack(View view) {
        onBackPressed();
    }

    private void getTargetList() {

        Map<String, String> map = OkUtils.getMap();
        map.put("callCase", "1");
        // The body is the JSON of OkUtils' base map plus callCase "1", and the call is tagged with
        // this activity.
        OkHttpUtils.postString().url(App.baseSszUrl + "/app/allGoalList.htm").mediaType(MediaType.parse("application/json; charset=utf-8")).tag(this)
                .content(gson.toJson(map))
                .build().execute(new BaseHttpResponse<GoalListInfoData>(this, GoalListInfoData.class) {
            @Override
            public void onResponse(GoalListInfoData response) {
                super.onResponse(response);
                // A null response, state "0" or missing data returns early and leaves the list as
                // it was.
                if (response == null || response.getState().equals("0") || response.getData() == null) {
                    return;

                }
                List<GoalBaseInfo> tempList = new ArrayList<GoalBaseInfo>();
                for (GoalBaseInfo temp : response.getData().getList()) {
                    // A goal is kept only when zeroBigDecimal is true for its realamt and its
                    // status is exactly "0"; every other goal is dropped.
                    if (BigDecimalUtils.zeroBigDecimal(temp.getRealamt()) && !TextUtils.isEmpty(temp.getStatus()) && temp.getStatus().equals("0"))
                        tempList.add(temp);
                }
                setList(tempList);
            }
        });

    }


    protected void setList(List<GoalBaseInfo> list) {
        adapter.setList(list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // No header is added to this list, so position indexes the adapter directly.
        GoalBaseInfo bean = (GoalBaseInfo) adapter.getItem(position);
        ZKEditBean.ZKEditGoal zkBean = new ZKEditBean.ZKEditGoal();
        zkBean.setId(bean.getId());
        zkBean.setGoaltitle(bean.getGoalName());
        String value = "";
        // Type "006" goals describe their progress by getOverWeekNum weeks; every other type uses
        // getPercent followed by a percent sign.
        if (bean.getType().equals("006")) {
            value = "已完成" + bean.getOverWeekNum() + "周";
        } else {
            value = "完成进度" + bean.getPercent() + "%";
        }
        zkBean.setGoalContent(value);
        // The goal's own image is preferred, and getGoalTypeImg_F is the fallback when that image
        // is empty.
        if (TextUtils.isEmpty(bean.getGoalImg())) {
            zkBean.setGoalurl(bean.getGoalTypeImg_F());

        } else {
            zkBean.setGoalurl(bean.getGoalImg());
        }
        setResult(497,
                new Intent().putExtra("bean", gson.toJson(zkBean)));
        finish();
    }

}
