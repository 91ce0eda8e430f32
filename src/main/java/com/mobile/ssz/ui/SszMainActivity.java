/*
 * Runs the savings home screen: a pull-to-refresh list whose header shows summary totals and five
 * plan cards (newcomer, 52-week, salary, dream goal and finance), plus a message icon with an
 * unread dot. onCreate builds the header with placeholder cards. Each onResume posts two JSON
 * requests: the index response feeds initData, which fills each card through its set* method, and
 * the message-count response toggles the dot. Real amounts are kept in view tags, so the
 * show-money toggle can mask them with "****" or restore them without refetching; the choice is
 * persisted under the show_meony config key. Pressing back twice within two seconds ends the
 * process.
 */
package com.mobile.ssz.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.http.BaseHttpResponse;
import com.mobile.ssz.http.OkUtils;
import com.mobile.ssz.model.AppIndexBean;
import com.mobile.ssz.model.GoalBaseInfo;
import com.mobile.ssz.model.MsgCountInfo;
import com.mobile.ssz.ui.adapter.SszMainAdapter;
import com.mobile.ssz.ui.util.AttrUtils;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.BigDecimalUtils;
import com.mobile.ssz.utils.ConfigTools;
import com.mobile.ssz.utils.LogUtils;
import com.mobile.ssz.view.DrawableCenterTextView;
import com.mobile.ssz.view.XListView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

public class SszMainActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    @InjectView(R.id.lvSszList)
    XListView lvSszList;
    @InjectView(R.id.flySszMainMsg)
    FrameLayout flySszMainMsg;
    @InjectView(R.id.tvSszMainMsgPoint)
    TextView tvSszMainMsgPoint;


    /**
     * Both layouts are inflated once in initView, and every card update finds its child views
     * through headLayout, so headLayout must exist before any response is applied.
     */
    private LinearLayout headLayout, footLayout;
    private List<GoalBaseInfo> dataList = new ArrayList<>();
    /**
     * tvSszItemZtzzc keeps the real total in its tag while its text may be masked; tvSszItemYqsy
     * is only written in setTitleHeader and is shown unmasked.
     */
    TextView tvSszItemYqsy, tvSszItemZtzzc;
    /**
     * Its checked state decides whether setMoney writes the price or "****", and it is seeded from
     * the show_meony config value.
     */
    ToggleButton togBtnSsszMain;
    /**
     * Created with null data; its own money masking is kept in step with the toggle in
     * onCheckedChanged.
     */
    SszMainAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.inject must follow setContentView so the ids resolve, and initView needs
        // lvSszList already injected.
        setContentView(R.layout.ssz_list_layout);
        ButterKnife.inject(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every return to the foreground, so the cards and the unread dot
        // reflect changes made on other screens.
        requestData();
        reqMsgSysNum();
    }

    @OnClick({R.id.flySszMainMsg})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flySszMainMsg://消息中心
                // The only id handled here is the message frame, which opens the message center.
                Intent in = new Intent(this, SszMsgCenter.class);
                startActivity(in);
                break;
        }
    }

    private void requestData() {
        // The common parameter map from OkUtils is sent as a JSON body, and the request is tagged
        // with this activity so onDestroy can cancel it.
        Map<String, String> map = OkUtils.getMap();
        LogUtils.i("======首页数据 请求地址：" + Post_APP_Index);
        LogUtils.i("======首页数据 请求数据：" + gson.toJson(map));
        OkHttpUtils.postString()
                .url(Post_APP_Index)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .tag(this)
                .content(gson.toJson(map))
                .build()
                .execute(new BaseHttpResponse<AppIndexBean>(this, AppIndexBean.class) {
                    @Override
                    public void onResponse(AppIndexBean bean) {
                        super.onResponse(bean);
                        // A response is applied only when it is non-null, its state is not "0" and
                        // it carries data; otherwise the cards keep whatever they showed before.
                        if (bean != null && !"0".equals(bean.getState()) && bean.getData() != null) {
                            initData(bean.getData());
                        }
                    }
                });
    }

    /*** 请求消息中心未读消息点数
     */
    private void reqMsgSysNum() {
        Map<String, String> map = OkUtils.getMap();
        LogUtils.i("======系统消息 请求地址：" + POST_MSG_SYSTEM);
        LogUtils.i("======系统消息 请求数据：" + gson.toJson(map));
        OkHttpUtils.postString()
                .url(POST_MSG_SYSTEM)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .tag(this)
                .content(gson.toJson(map))
                .build()
                .execute(new BaseHttpResponse<MsgCountInfo>(this, MsgCountInfo.class) {
                    @Override
                    public void onResponse(MsgCountInfo result) {
                        super.onResponse(result);
                        // The same state check as the index request guards the count; a rejected
                        // response leaves the dot as it was.
                        if (result != null && !"0".equals(result.getState()) && result.getData() != null) {
                            int msgCenterCount = result.getData().getMessCenterNum();
                            // Any positive count shows the dot and zero or less hides it, so a
                            // stale dot clears on the next resume.
                            if (msgCenterCount > 0) {
                                tvSszMainMsgPoint.setVisibility(View.VISIBLE);
                            } else {
                                tvSszMainMsgPoint.setVisibility(View.GONE);
                            }

                        }
                    }
                });
    }

    private void initData(AppIndexBean.DataBean bean) {
        // The summary totals come first, then each card is redrawn from its part of the response.
        setTitleHeader(bean.getAmountInGoal(), bean.getPreProfit());//头部赋值

        // Without newcomer info the card is hidden; only setNewcomer makes it visible again, so a
        // later response that carries the info brings it back.
        if (bean.getNewcomerInfo() == null) {//新手专享
            headLayout.findViewById(R.id.include_ssz_main_header_newcomer).setVisibility(View.GONE);
        } else {
            setNewcomer(headLayout.findViewById(R.id.include_ssz_main_header_newcomer),
                    bean.getNewcomerInfo(), "新手专享：小目标，大收益");
        }

        // The other four cards are redrawn on every response, and a null part falls back to the
        // placeholder text of its set* method.
        set52zhou(headLayout.findViewById(R.id.include_ssz_main_header_52zhou), bean.getWeekGoalInfo(), "52周挑战");//52周

        setwages(headLayout.findViewById(R.id.include_ssz_main_header_wages), bean.getSaveSalaryInfo(), "攒工资计划");//攒工资

        // The || short-circuits, so getCommonGoingGoalNum is read only when the goal info is
        // present.
        setDreamGoal(headLayout.findViewById(R.id.include_ssz_main_header_goals), bean.getGeneralGoalInfo(),
                "攒钱目标", bean.getGeneralGoalInfo() == null || !BigDecimalUtils.zeroBigDecimal(new BigDecimal(bean.getGeneralGoalInfo().getCommonGoingGoalNum())));//普通梦想

        setFinance(headLayout.findViewById(R.id.include_ssz_main_header_finance), bean.getFinanceInfo(), "理财计划");//理财计划

    }


    private void initView() {
        // initListHeadView must run first because each set* call below looks up views through
        // headLayout.
        initListHeadView();
        // Null info draws each card in its placeholder state before any data arrives; the newcomer
        // card stays as laid out until initData decides on it.
        set52zhou(headLayout.findViewById(R.id.include_ssz_main_header_52zhou), null, "52周挑战");//52周

        setwages(headLayout.findViewById(R.id.include_ssz_main_header_wages), null, "攒工资计划");//攒工资

        setDreamGoal(headLayout.findViewById(R.id.include_ssz_main_header_goals), null, "攒钱圆梦", true);//普通梦想

        setFinance(headLayout.findViewById(R.id.include_ssz_main_header_finance), null, "理财计划");//理财计划

        lvSszList.addHeaderView(headLayout);

        initListFootView();
        lvSszList.addHeaderView(footLayout);

        // Only pull-down refresh is enabled; paging is switched off.
        lvSszList.setPullRefreshEnable(true);
        lvSszList.setPullLoadEnable(false);
        adapter = new SszMainAdapter(SszMainActivity.this, null);
        // The adapter reads the same show_meony value as the toggle, so list rows and header
        // amounts start in the same masked or unmasked state.
        adapter.setIsShowMeony(ConfigTools.getConfigValue("show_meony", true, true));
        lvSszList.setAdapter(adapter);
        // Pull-down refresh is routed to the inner XListViewListener class.
        lvSszList.setXListViewListener(new XListViewListener());
    }

    private void initListHeadView() {
        // The header also carries the toggle and the summary views, and these are wired here
        // before any card is drawn.
        headLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.ssz_header_layout, null);
        headLayout.findViewById(R.id.ivSszItemLjsy).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //累计收益 点击显示说明
                String userId = ConfigTools.getConfigValue("userId", "");
                String token = PageUtils.getTokenUtf8();
                String sUrl = App.baseSszUrl + "/app/incomeDetail.htm?clientType=APP&userId="
                        + userId + "&token=" + token;
                Intent sIntent = new Intent(SszMainActivity.this, SszWebviewActivity.class);
                sIntent.putExtra("title", "示例债权类计划");
                sIntent.putExtra("webUrl", sUrl);
                sIntent.putExtra("pageFrom", "page_zyb_qz");
                startActivity(sIntent);
            }
        });
        tvSszItemZtzzc = (TextView) headLayout.findViewById(R.id.tvSszItemZtzzc);
        // Seeding "0.00" gives the toggle a value to restore if it flips before the first response
        // arrives.
        tvSszItemZtzzc.setTag("0.00");
        tvSszItemYqsy = (TextView) headLayout.findViewById(R.id.tvSszItemYqsy);
        // The salary and 52-week totals get the same "0.00" seed; the goal, newcomer and finance
        // amount tags are first set by setMoney.
        headLayout.findViewById(R.id.include_ssz_main_header_wages).findViewById(R.id.tvIncludeSszMainTotle).setTag("0.00");
        headLayout.findViewById(R.id.include_ssz_main_header_52zhou).findViewById(R.id.tvIncludeSszMainTotle).setTag("0.00");
        togBtnSsszMain = (ToggleButton) headLayout.findViewById(R.id.togBtnSsszMain);
        // The listener is attached before setChecked, so onCheckedChanged fires if the stored
        // value differs from the layout default. The adapter is still null at that point, which is
        // why onCheckedChanged checks it.
        togBtnSsszMain.setOnCheckedChangeListener(this);
        togBtnSsszMain.setChecked(ConfigTools.getConfigValue("show_meony", true, true));
    }

    private void initListFootView() {
        footLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.ssz_footer_layout, null);
        // The whole footer is one click target that opens the safety web page with the same userId
        // and token query parameters as the header link.
        footLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //安全保障页面
                String userId = ConfigTools.getConfigValue("userId", "");
                String token = PageUtils.getTokenUtf8();
                String webUrl = POST_H5_SAFE + "?clientType=APP&userId="
                        + userId + "&token=" + token;
                Intent intent = new Intent(SszMainActivity.this, SszWebviewActivity.class);
                intent.putExtra("title", "示例");
                intent.putExtra("webUrl", webUrl);
                intent.putExtra("backWord", "随手攒");
                intent.putExtra("pageFrom", "page_zanzu_9four");
                startActivity(intent);
            }
        });
    }

    public void exit() {
        // Two-step exit: the first call sets isExit, shows a toast and schedules message 0 after
        // 2000 ms, whose handler clears the flag.
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一次退出程序",
                    Toast.LENGTH_SHORT).show();
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            // A second call within that window sends the user to the home screen, lets the
            // analytics agent record the kill, then ends the process with System.exit(0).
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            MobclickAgent.onKillProcess(SszMainActivity.this);
            System.exit(0);
        }
    }

    /**
     * Set by the first back press and cleared by mHandler two seconds later.
     */
    boolean isExit;
    /**
     * Created with the activity on the main thread, so it is bound to the main looper and
     * handleMessage runs on the UI thread.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }

    };

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * 设置梦想
     *
     * @param goal
     * @param generalGoalInfo
     * @param title
     */
    private void setDreamGoal(View goal, final AppIndexBean.DataBean.GeneralGoalInfoBean generalGoalInfo, final String title, boolean flag) {
        ((TextView) goal.findViewById(R.id.tvIncludeHeadName)).setText(title);

        // Null info shows the placeholder text with the amount row hidden, and no click listener
        // is set in this branch.
        if (generalGoalInfo == null) {
            isShowAmount(goal, false);
            ((TextView) goal.findViewById(R.id.tvIncludeSszMainDesc)).setText("制定目标，为梦想攒钱");
        } else {
            ((TextView) goal.findViewById(R.id.tvIncludeHeadName)).setText(generalGoalInfo.getTitle() + "");
            // count is captured for the click handler: zero opens the guide for adding a first
            // goal, and any other value opens the goal list.
            final int count = generalGoalInfo.getCommonGoingGoalNum();
            goal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (count == 0) {
                        Intent intent = new Intent(SszMainActivity.this, DreamGuideActivity.class);
                        intent.putExtra("pageFrom", "ssz_main_goal_add");
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(SszMainActivity.this, SaveMoneyActivity.class));
                    }
                }
            });
            //没有进行中的普通梦想目标
            if (count <= 0) {
                // With no goals in progress, the card shows the server description instead of an
                // amount.
                isShowAmount(goal, false);
                ((TextView) goal.findViewById(R.id.tvIncludeSszMainDesc)).setText("" + generalGoalInfo.getDescription());
            } else {
                // With goals in progress, the description becomes the count, e.g. 3 gives
                // "3个梦想在路上", and the total goes through setMoney so it follows the toggle.
                isShowAmount(goal, true);

                ((TextView) goal.findViewById(R.id.tvIncludeSszMainDesc))
                        .setText(count + "个梦想在路上");
                //总金额
                setMoney(goal, AttrUtils.getPrice(generalGoalInfo.getCommonGoalAllMoney()));

                // "T" for all goals complete selects the done style and skips the monthly status;
                // any other value, including null, falls through to the monthly check.
                if ("T".equals(generalGoalInfo.getAllGoalProgressComplete())) {
                    //总目标 达成
                    goal.findViewById(R.id.dtvIncludeSszMain).setSelected(true);
                    ((DrawableCenterTextView) goal.findViewById(R.id.dtvIncludeSszMain))
                            .setText("已完成目标金额");
                } else {


                    //表示本月梦想目标 T达成
                    goalInfo(goal, "T".equals(generalGoalInfo.getAllMonthGoalIsOver()), "本月目标");
                }
            }
        }
    }

    /**
     * 设置工资
     */
    private void setwages(View wages, final AppIndexBean.DataBean.SaveSalaryInfoBean saveSalaryInfo, final String title) {
        ((TextView) wages.findViewById(R.id.tvIncludeHeadName)).setText(title);

        // Null info shows the placeholder text, with the amount hidden and no click listener set.
        if (saveSalaryInfo == null) {
            isShowAmount(wages, false);
            ((TextView) wages.findViewById(R.id.tvIncludeSszMainDesc)).setText("合理规划，强制攒钱");
        } else if ("F".equals(saveSalaryInfo.getIsHaveSalaryGoal())) {
            // "F" means there is no salary plan yet: the card shows the server description and
            // opens the guide with the whole info passed as a Serializable extra.
            isShowAmount(wages, false);
            ((TextView) wages.findViewById(R.id.tvIncludeSszMainDesc)).setText("" + saveSalaryInfo.getDescription());
            wages.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(SszMainActivity.this, WagesGuideActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("salaryInfo", saveSalaryInfo);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        } else {
            // Any value other than "F", including null, is treated as an active plan: the
            // description shows the current month and the status follows the month flag.
            isShowAmount(wages, true);
            ((TextView) wages.findViewById(R.id.tvIncludeSszMainDesc))
                    .setText("进行到第" + saveSalaryInfo.getCurrMonthNum() + "个月计划");

            //总金额
            setMoney(wages, AttrUtils.getPrice(saveSalaryInfo.getAllMoney()));

            goalInfo(wages, "T".equals(saveSalaryInfo.getCurrMonthIsOver()), "本月计划");

            //详细页
            wages.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The analytics event is sent before the detail screen opens, and the screen
                    // receives the salary info as the "goal" extra.
                    MobclickAgent.onEvent(SszMainActivity.this, "ssz_wages_android");
                    startActivity(
                            new Intent(SszMainActivity.this, WagesActivity.class)
                                    .putExtra("goal", saveSalaryInfo));
                }
            });
        }
    }

    /**
     * 设置理财计划
     */
    private void setFinance(View viewF, final AppIndexBean.DataBean.FinanceInfoBean financeInfo, final String title) {
        ((TextView) viewF.findViewById(R.id.tvIncludeHeadName)).setText(title);

        // The finance card uses the isShowAmountOnly layout, with its own money view in place of
        // the shared total row.
        if (financeInfo == null) {
            isShowAmountOnly(viewF, false);
            ((TextView) viewF.findViewById(R.id.tvIncludeSszMainDesc)).setText("自选理财期限，灵活、安全、高收益");
        } else {
            ((TextView) viewF.findViewById(R.id.tvIncludeHeadName)).setText(financeInfo.getTitle());
            //没有目标
            if ("F".equals(financeInfo.getIsHaveFinanceGoal())) {
                // "F" means there is no finance plan: the description is shown and a click opens
                // the guide for this typeNo.
                isShowAmountOnly(viewF, false);
                ((TextView) viewF.findViewById(R.id.tvIncludeSszMainDesc)).setText("" + financeInfo.getDescription());
                viewF.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SszMainActivity.this, FinanceGuideActivity.class);
                        intent.putExtra("typeNo", financeInfo.getTypeNo());
                        startActivity(intent);
                    }
                });
            } else {
                //有目标
                isShowAmountOnly(viewF, true);
                ((TextView) viewF.findViewById(R.id.tvIncludeSszMainDesc))
                        .setText(financeInfo.getCountFinanceGoal() + "个进行中计划");

                //总金额
                setMoney((TextView) viewF.findViewById(R.id.tvIncludeSszMainMeney), AttrUtils.getPrice(financeInfo.getAllMoney()));

                // This branch covers every value other than "F", including null; a click opens the
                // plan list for this typeNo.
                viewF.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(SszMainActivity.this,
                                FinanceListActivity.class)
                                .putExtra("typeNo", financeInfo.getTypeNo()));
                    }
                });
            }
        }
    }

    /**
     * 设置新手专享计划
     *
     * @param newcomerInfo
     */
    private void setNewcomer(View newcomerView, final AppIndexBean.DataBean.NewcomerInfoBean newcomerInfo, final String title) {
        // The card has to be made visible here because initData hides it whenever an index
        // response lacks newcomer info.
        newcomerView.setVisibility(View.VISIBLE);
        ((TextView) newcomerView.findViewById(R.id.tvIncludeHeadName)).setText("" + newcomerInfo.getTitle());
        // The description goes through setDescpText so that a "60%" inside it is colored.
        setDescpText((TextView) newcomerView.findViewById(R.id.tvIncludeSszMainDesc), newcomerInfo.getDescription());

        //表示没有目标
        if ("F".equals(newcomerInfo.getIsStartNewcomer())) {
            // "F" means the newcomer goal has not started: the amount is hidden and a click opens
            // the guide for this typeNo.
            isShowAmount(newcomerView, false);
            newcomerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SszMainActivity.this, NewcomerGuideActivity.class);
                    intent.putExtra("typeNo", newcomerInfo.getTypeNo());
                    startActivity(intent);
                }
            });
        } else {
            // Any other value means the goal is running: the amount shows, the status label gets
            // fixed text with its compound drawables removed, and no completion state is set.
            isShowAmount(newcomerView, true);
            //总金额
            setMoney(newcomerView, AttrUtils.getPrice(newcomerInfo.getCommonGoalAllMoney()));
            //显示新手目标体验
            ((DrawableCenterTextView) newcomerView.findViewById(R.id.dtvIncludeSszMain))
                    .setText("新手目标体验中");
            ((DrawableCenterTextView) newcomerView.findViewById(R.id.dtvIncludeSszMain))
                    .setCompoundDrawables(null, null, null, null);
            newcomerView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(SszMainActivity.this, "ssz_newcomer_android");
                    startActivity(new Intent(SszMainActivity.this, NewcomerActivity.class).putExtra("goal", newcomerInfo));
                }
            });
        }
    }

    /**
     * 设置字体颜色
     *
     * @param descView
     */
    private void setDescpText(TextView descView, String descString) {
        // Colors only the first "60%". For "年化60%收益", pos is 2 and the span covers 2 to 5.
        // A null descString gets no span.
        int pos = descString == null ? -1 : descString.indexOf("60%");
        // Concatenating with "" turns a null descString into the text "null", which holds no
        // "60%", so it gets no span.
        descView.setText("" + descString);
        if (pos >= 0) {
            // The builder copies the text just displayed, so pos still points at the same
            // characters.
            SpannableStringBuilder style = new SpannableStringBuilder(descView.getText().toString());
            ForegroundColorSpan typefaceSpan = new ForegroundColorSpan(Color.rgb(248, 111, 64));
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the three characters
            // from taking the color.
            style.setSpan(typefaceSpan, pos, pos + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            descView.setText(style);
        }
    }

    /**
     * 检查是否完成
     *
     * @param isOk 是否完成
     */
    private void goalInfo(View view, boolean isOk, String tag) {
        // The label text is tag plus a done or not-done suffix, e.g. tag "本月目标" with isOk false
        // gives "本月目标未完成"; the label is selected only when done.
        if (!isOk) {
            view.findViewById(R.id.dtvIncludeSszMain).setSelected(false);
            ((DrawableCenterTextView) view.findViewById(R.id.dtvIncludeSszMain)).setText(tag + "未完成");
        } else {
            view.findViewById(R.id.dtvIncludeSszMain).setSelected(true);
            ((DrawableCenterTextView) view.findViewById(R.id.dtvIncludeSszMain)).setText(tag + "已完成");
        }
    }

    /**
     * 52周挑战
     *
     * @param weekView
     * @param weekGoalInfo
     * @param title
     */
    private void set52zhou(View weekView, final AppIndexBean.DataBean.WeekGoalInfoBean weekGoalInfo, final String title) {
        //设置title
        ((TextView) weekView.findViewById(R.id.tvIncludeHeadName)).setText(title);

        // Null info shows the fixed invite text with the amount hidden, and no click listener is
        // set.
        if (weekGoalInfo == null) {
            //隐藏数字 显示文字
            isShowAmount(weekView, false);
            ((TextView) weekView.findViewById(R.id.tvIncludeSszMainDesc)).setText("每周多攒10元，一年2个iPhone7");
        } else {
            ((TextView) weekView.findViewById(R.id.tvIncludeSszMainDesc)).setText("" + weekGoalInfo.getDescription());
            //表示没有目标
            if ("F".equals(weekGoalInfo.getIsHaveWeekGoal())) {
                // "F" means no challenge yet: a click opens the challenge start page in the web
                // view, with userId and token in the URL.
                isShowAmount(weekView, false);
                weekView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        //MobclickAgent统计
                        MobclickAgent.onEvent(SszMainActivity.this, "ssz_52week_android");

                        String userId = ConfigTools.getConfigValue("userId", "");
                        String token = PageUtils.getTokenUtf8();
                        String sUrl = App.baseSszUrl + "/weeksave/homepage.htm?clientType=APP&userId="
                                + userId + "&token=" + token;
                        Intent sIntent = new Intent(SszMainActivity.this, SszWebviewActivity.class);
                        sIntent.putExtra("title", "52周挑战");
                        sIntent.putExtra("webUrl", sUrl);
                        sIntent.putExtra("pageFrom", "week52_start");
                        startActivity(sIntent);
                    }
                });
            } else {
                // An active challenge replaces the description with the week number, e.g. weekNo
                // 12 shows "进行到第12周".
                isShowAmount(weekView, true);
                ((TextView) weekView.findViewById(R.id.tvIncludeSszMainDesc)).setText("进行到第" + weekGoalInfo.getWeekNo() + "周");
                //总金额
                setMoney(weekView, AttrUtils.getPrice(weekGoalInfo.getAllMoney()));

                //表示本周挑战 T完成
                goalInfo(weekView, "T".equals(weekGoalInfo.getCurrWeekIsOver()), "本周挑战");

                weekView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        //MobclickAgent统计
                        MobclickAgent.onEvent(SszMainActivity.this, "ssz_52week_android");
                        Intent intent = new Intent(SszMainActivity.this, Week52Activity.class);
                        // Concatenating with "" sends goalId as a String extra, so the receiving
                        // screen must read it as a string.
                        intent.putExtra("goalId", weekGoalInfo.getGoalId() + "");
                        intent.putExtra("goalType", weekGoalInfo.getTypeNo());
                        startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * 设置金额
     *
     * @param textView
     * @param price
     */
    private void setMoney(TextView textView, String price) {
        // The tag always holds the real price, even when the text is masked, so onCheckedChanged
        // can restore it later.
        textView.setTag(price);
        if (!togBtnSsszMain.isChecked()) {
            textView.setText("****");
        } else {
            textView.setText(price);
        }
    }

    /**
     * 设置金额
     *
     * @param price
     */
    private void setMoney(View moneyView, String price) {
        // This overload does the same masking on the card's tvIncludeSszMainTotle child. Overloads
        // are chosen by static type, so the finance card casts its money view to TextView to reach
        // the other overload.
        moneyView.findViewById(R.id.tvIncludeSszMainTotle).setTag(price);
        if (!togBtnSsszMain.isChecked()) {
            ((TextView) moneyView.findViewById(R.id.tvIncludeSszMainTotle)).setText("****");
        } else {
            ((TextView) moneyView.findViewById(R.id.tvIncludeSszMainTotle)).setText(price);
        }
    }

    /**
     * 显示&隐藏 待规划显示
     *
     * @param view
     * @param isShow
     */
    private void isShowAmount(View view, boolean isShow) {
        //隐藏 理财计划的金额显示
        hideView(view.findViewById(R.id.tvIncludeSszMainMeney));
        //显示 说明 待规划
        showView(view.findViewById(R.id.llyIncludeSszMainTotle));
        // The non-finance cards use this layout: the finance money view is always hidden and the
        // total row always shown, while isShow picks between the total with status label and the
        // arrow.
        if (isShow) {
            showView(view.findViewById(R.id.tvIncludeSszMainTotle));
            showView(view.findViewById(R.id.dtvIncludeSszMain));
            hideView(view.findViewById(R.id.tvIncludeSszMainNext));
        } else {
            hideView(view.findViewById(R.id.tvIncludeSszMainTotle));
            hideView(view.findViewById(R.id.dtvIncludeSszMain));
            showView(view.findViewById(R.id.tvIncludeSszMainNext));
        }
    }

    /**
     * 显示&隐藏 理财计划显示
     *
     * @param view
     * @param isShow
     */
    private void isShowAmountOnly(View view, boolean isShow) {
        // The finance layout always hides the total row, and isShow swaps between the money view
        // and the arrow.
        hideView(view.findViewById(R.id.llyIncludeSszMainTotle));
        if (isShow) {
            showView(view.findViewById(R.id.tvIncludeSszMainMeney));
            //隐藏箭头
            hideView(view.findViewById(R.id.tvIncludeSszMainNext));
        } else {
            hideView(view.findViewById(R.id.tvIncludeSszMainMeney));
            showView(view.findViewById(R.id.tvIncludeSszMainNext));
        }
    }

    /**
     * 设置listView 头数据
     */
    private void setTitleHeader(double amountInGoal, double preProfit) {
        // This reads show_meony from config rather than the toggle; the two agree because the
        // toggle is seeded from that value and writes it back on every change.
        String financeAmt = "****";
        //金额隐藏时也保存真实金额，切换显示时使用
        tvSszItemZtzzc.setTag(AttrUtils.getPrice(amountInGoal));
        if (ConfigTools.getConfigValue("show_meony", true, true)) {
            financeAmt = AttrUtils.getPrice(amountInGoal);
        }
        tvSszItemZtzzc.setText(financeAmt);
        // The expected profit is written as is and is not affected by the toggle.
        tvSszItemYqsy.setText(AttrUtils.getPrice(preProfit));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to the two-step exit and super is skipped, so the default back handling
        // never runs for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //退出的时候 取消网络请求
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The choice is persisted first, so setTitleHeader on a later response reads the new
        // value.
        ConfigTools.setConfigValue("show_meony", isChecked, true);
        if (adapter != null) {
            adapter.setIsShowMeony(isChecked);
        }
        // Every amount is rebuilt from its stored tag, e.g. unchecking turns the 52-week total
        // into "****" while its tag keeps the price, and checking writes the tag back as the text.
        String financeAmt = "****";
        if (isChecked) {
            financeAmt = (String) tvSszItemZtzzc.getTag();
        }
        tvSszItemZtzzc.setText(financeAmt);
        // Each card's current tag is passed back into setMoney, which stores it again unchanged
        // and only rewrites the text.
        setMoney((View) headLayout.findViewById(R.id.include_ssz_main_header_wages),
                (String) headLayout.findViewById(R.id.include_ssz_main_header_wages).findViewById(R.id.tvIncludeSszMainTotle).getTag());
        setMoney((View) headLayout.findViewById(R.id.include_ssz_main_header_52zhou),
                (String) headLayout.findViewById(R.id.include_ssz_main_header_52zhou).findViewById(R.id.tvIncludeSszMainTotle).getTag());
        setMoney((View) headLayout.findViewById(R.id.include_ssz_main_header_goals),
                (String) headLayout.findViewById(R.id.include_ssz_main_header_goals).findViewById(R.id.tvIncludeSszMainTotle).getTag());
        setMoney((View) headLayout.findViewById(R.id.include_ssz_main_header_newcomer),
                (String) headLayout.findViewById(R.id.include_ssz_main_header_newcomer).findViewById(R.id.tvIncludeSszMainTotle).getTag());
        // The finance amount lives in tvIncludeSszMainMeney rather than the shared total view, so
        // it is handled through the TextView overload.
        TextView financeTextView = (TextView) headLayout.findViewById(R.id.include_ssz_main_header_finance).findViewById(R.id.tvIncludeSszMainMeney);
        setMoney(financeTextView, (String) financeTextView.getTag());
    }

    class XListViewListener implements XListView.IXListViewListener {
        @Override
        public void onRefresh() {
            // Only the index data is requested again, and stopRefresh runs at once without waiting
            // for the response to arrive.
            requestData();
            lvSszList.stopRefresh();
        }

        @Override
        public void onLoadMore() {

        }
    }

}
