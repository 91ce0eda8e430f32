/*
 * Shows the user's own tab: profile text and avatar read from local config, asset data (VIP badge,
 * red-packet count) fetched on every resume, and medal counts fetched once at creation and updated
 * later through EventBus. onCreate must inflate and inject before it registers with EventBus and
 * sends the medal request, since both callbacks write to injected views; onDestroy unregisters.
 * The asset response is kept in zcInfo, which toVipPage needs before it opens anything. Clicks on
 * eleven ids are dispatched by view id to native screens or to SszWebviewActivity with userId and
 * token appended.
 */
package com.mobile.ssz.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.http.BaseHttpResponse;
import com.mobile.ssz.http.LogicCallback;
import com.mobile.ssz.http.LogicTask;
import com.mobile.ssz.http.OkUtils;
import com.mobile.ssz.model.MsgCountInfo;
import com.mobile.ssz.model.Request;
import com.mobile.ssz.model.VipBaseInfo;
import com.mobile.ssz.model.ZcInfoData;
import com.mobile.ssz.model.ZichBaseInfo;
import com.mobile.ssz.ui.util.AttrUtils;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.ConfigTools;
import com.mobile.ssz.utils.LogUtils;
import com.mobile.ssz.view.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 首页-我
 *
 */
public class SelfMainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tag for EventBus posts that carry a new medal count; updateMedalCount subscribes under it,
     * so a poster must send an int.
     */
    public final static String EVENT_SELF_MSG_COUNT = "msg_self_count";

    //返回退出
    boolean isExit;

    /**
     * Each view field is filled during ButterKnife.inject in onCreate and is null before that and
     * after reset.
     */
    @InjectView(R.id.rlyMeMainSelf)
    RelativeLayout rlyMeMainSelf;
    @InjectView(R.id.rivMeMainSelfIcon)
    RoundImageView rivMeMainSelfIcon;
    @InjectView(R.id.tvSelfMedalCirclePoint)
    TextView tvSelfMedalCirclePoint;
    @InjectView(R.id.tvMeMainSelfPhone)
    TextView tvMeMainSelfPhone;
    @InjectView(R.id.tvMeMainSelfVIP)
    TextView tvMeMainSelfVIP;
    @InjectView(R.id.tvMeMainRedCount)
    TextView tvMeMainRedCount;
    @InjectView(R.id.tvMeMainMedalCount)
    TextView tvMeMainMedalCount;
    @InjectView(R.id.rlyMeMainMedal)
    RelativeLayout rlyMeMainMedal;
    @InjectView(R.id.rlyMeMainFund)
    RelativeLayout rlyMeMainFund;
    @InjectView(R.id.llyMeMainRedCount)
    LinearLayout llyMeMainRedCount;
    @InjectView(R.id.tvMeMainSelfName)
    TextView tvMeMainSelfName;
    @InjectView(R.id.rlyMeMainGoal)
    RelativeLayout rlyMeMainGoal;

    /**
     * Last asset payload from requestZc; null until the first usable response, and replaced by
     * each later one.
     */
    ZichBaseInfo zcInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.self_main_layout);
        ButterKnife.inject(this);

        EventBus.getDefault().register(this);

        // Sent once per activity instance, unlike the asset request in onResume; later medal
        // changes arrive through the EVENT_SELF_MSG_COUNT subscriber.
        reqMsgCount();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume so profile values saved to config by other screens show when the
        // user returns; requestZc likewise refreshes VIP and red-packet data.
        init();
        requestZc();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops EventBus posts from reaching this instance once it is
        // being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    @OnClick({R.id.rlyMeMainSelf, R.id.tvMeMainSelfVIP, R.id.rlyMeMainFund, R.id.rlyMeMainGoal, R.id.rlyMeMainRed, R.id.rlyMeMainMedal,
            R.id.rlySettingMainCustomer, R.id.rlySettingMainCjwt, R.id.rlySettingMainAqbz, R.id.rlySettingMainAbout, R.id.rlySettingMainSetting})
    public void onClick(View v) {

        // Both values are read on every click, even for cases that ignore them. A missing userId
        // becomes an empty string in the URLs below, e.g. "?clientType=APP&userId=&token=...".
        String userId = ConfigTools.getConfigValue("userId", "");
        String token = PageUtils.getTokenUtf8();
        switch (v.getId()) {
            case R.id.rlyMeMainSelf://个人信息
                Intent intent = new Intent(this, SelfActivity.class);
                startActivity(intent);
                break;
            case R.id.tvMeMainSelfVIP:
                toVipPage();
                break;
            case R.id.rlyMeMainFund://资金明细
                MobclickAgent.onEvent(this, "ssz_funddetail_android");
                Intent fdIntent = new Intent(this, FundDetailActivity.class);
                startActivity(fdIntent);
                break;
            case R.id.rlyMeMainGoal://理财目标
                Intent gIntent = new Intent(this, GoalListActivity.class);
                startActivity(gIntent);

                break;
            case R.id.rlyMeMainRed:
                // Built inline rather than through toWeb because this page passes pageFrom
                // "page_red" instead of "page_about".
                String webUrl = App.baseSszUrl + "/app/redRecords.htm" + "?clientType=APP&userId=" + userId + "&token=" + token;

                Intent rIntent = new Intent(this, SszWebviewActivity.class);
                rIntent.putExtra("title", "红包");
                rIntent.putExtra("webUrl", webUrl);
                rIntent.putExtra("backWord", "我");
                rIntent.putExtra("pageFrom", "page_red");

                startActivity(rIntent);
                break;
            case R.id.rlyMeMainMedal://我的勋章
                MobclickAgent.onEvent(this, "ssz_medal_android");
                // Hides the new-medal dot, set by reqMsgCount or updateMedalCount, once the user
                // opens the medal list.
                tvSelfMedalCirclePoint.setVisibility(View.GONE);

                Intent mIntent = new Intent(this, MedalListActivity.class);
                startActivity(mIntent);
                break;
            case R.id.rlySettingMainCustomer://客服
                alertCustomerDialog();
                break;
            case R.id.rlySettingMainCjwt://常见问题

                String qUrl = App.baseSszUrl + "/app/getQuestion.htm" + "?userId=" + userId + "&token=" + token;

                toWeb(qUrl, "常见问题");
                break;
            case R.id.rlySettingMainAqbz:

                // Unlike the other pages, this base comes from POST_H5_SAFE rather than
                // App.baseSszUrl.
                String sUrl = POST_H5_SAFE + "?clientType=APP&userId=" + userId + "&token=" + token;

                toWeb(sUrl, "安全保障");
                break;
            case R.id.rlySettingMainAbout://关于

                String aboutUrl = App.baseSszUrl + "/app/toStory.htm" + "?userId=" + userId + "&token=" + token;

                toWeb(aboutUrl, "关于随手攒");
                break;
            case R.id.rlySettingMainSetting://设置
                Intent intentSet = new Intent(this, SettingMainActivity.class);
                startActivity(intentSet);
                break;
        }
    }

    /**
     * 跳转web
     *
     * @param url
     * @param title
     */
    private void toWeb(String url, String title) {

        Intent aIntent = new Intent(this, SszWebviewActivity.class);
        // Concatenating with an empty string turns a null title into the text "null" instead of
        // passing null.
        aIntent.putExtra("title", "" + title);
        aIntent.putExtra("webUrl", url);
        aIntent.putExtra("backWord", "我");

        // Every caller of toWeb gets pageFrom "page_about", whichever page it opens.
        aIntent.putExtra("pageFrom", "page_about");

        startActivity(aIntent);
    }

    private void requestZc() {

        Map<String, Object> params = new HashMap<String, Object>();

        String urlPost = (String.valueOf(App.baseSszUrl) + "/app/ssz/assetDetail.htm");

        // LogicTask runs the request and hands the parsed ZcInfoData to callback, which updates
        // zcInfo and the views.
        LogicTask taskPost = new LogicTask(callback, this, true);
        taskPost.execute(new Request(urlPost, params, false));
    }

    private void initZc(ZichBaseInfo zcInfo) {

        setVipLevel(zcInfo);

        tvMeMainRedCount.setText(zcInfo.getRedNum() + "");

        // The count text is set even when it is zero, but its row is shown only for a positive
        // count; e.g. getRedNum() 3 shows "3", while 0 hides the row.
        if (zcInfo.getRedNum() > 0) {
            llyMeMainRedCount.setVisibility(View.VISIBLE);
        } else {
            llyMeMainRedCount.setVisibility(View.GONE);
        }
    }

    private void init() {
        String phoneNum = ConfigTools.getConfigValue("phoneNum", "");
        // The phone number from config is shown only after passing through AttrUtils.getPhoneStar.
        tvMeMainSelfPhone.setText(AttrUtils.getPhoneStar(phoneNum));

        String userName = ConfigTools.getConfigValue("userName", "");
        tvMeMainSelfName.setText(userName);

        String headUrl = ConfigTools.getConfigValue("headImgUrl", "");

        // An empty headImgUrl skips the image loader and shows the bundled default. Otherwise the
        // same drawable is handed to PageUtils.setImgToImageView along with the URL.
        if (headUrl.length() > 0) {
            DisplayImageOptions options = App.initOptions(R.drawable.default_header_songshu, true, true);
            PageUtils.setImgToImageView(rivMeMainSelfIcon, options, headUrl, R.drawable.default_header_songshu);
        } else {
            rivMeMainSelfIcon.setImageResource(R.drawable.default_header_songshu);
        }

    }

    /**
     * 接收数据回调
     */
    LogicCallback<ZcInfoData> callback = new LogicCallback<ZcInfoData>() {

        @Override
        public void onComplete(ZcInfoData result) {
            // Nothing changes when the result is null, when handleException returns true for it,
            // or when it has no data, so the views keep their previous values and zcInfo keeps its
            // last payload.
            if (result != null && !result.handleException(SelfMainActivity.this)) {
                if (result.getData() != null) {
                    zcInfo = result.getData();
                    initZc(zcInfo);//初始化资产信息
                }
            }
        }
    };

    /**
     * 跳转会员页面
     */
    private void toVipPage() {
        // Does nothing until requestZc has stored a payload with VIP info and a non-empty page
        // URL, so an early tap is silently ignored.
        if (zcInfo != null && zcInfo.getVipInfo() != null) {
            String userId = ConfigTools.getConfigValue("userId", "");
            String token = PageUtils.getTokenUtf8();
            if (!TextUtils.isEmpty(zcInfo.getVipInfo().getVipPageUrl())) {
                // The query string is appended after "?", so this relies on the server URL
                // carrying no query of its own.
                String webUrl = zcInfo.getVipInfo().getVipPageUrl() + "?clientType=" + "APP" + "&userId=" + userId + "&token=" + token;

                Intent rIntent = new Intent(this, SszWebviewActivity.class);
                rIntent.putExtra("title", "");
                rIntent.putExtra("webUrl", webUrl);
                rIntent.putExtra("pageFrom", "page_vip");

                startActivity(rIntent);
            }
        }
    }

    /**
     * 设置VIP等级
     *
     * @param zcInfo
     */
    private void setVipLevel(ZichBaseInfo zcInfo) {
        // When vipInfo is absent, the badge keeps whatever visibility it had. Only an isVip value
        // of exactly "T" shows it with the VIP name; any other value hides it.
        if (zcInfo.getVipInfo() != null) {
            VipBaseInfo vipInfo = zcInfo.getVipInfo();
            if (!TextUtils.isEmpty(vipInfo.getIsVip()) && vipInfo.getIsVip().equals("T")) {
                tvMeMainSelfVIP.setVisibility(View.VISIBLE);
                tvMeMainSelfVIP.setText(vipInfo.getVipName());
            } else {
                tvMeMainSelfVIP.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置头像
     */
    private void setHeadImg() {
        // Same as the avatar branch of init, but with header_default_middle and the third
        // initOptions flag false.
        String headUrl = ConfigTools.getConfigValue("headImgUrl", "");
        if (headUrl.length() > 0) {
            DisplayImageOptions options = App.initOptions(R.drawable.header_default_middle, true, false);
            PageUtils.setImgToImageView(rivMeMainSelfIcon, options, headUrl, R.drawable.header_default_middle);
        } else {
            rivMeMainSelfIcon.setImageResource(R.drawable.header_default_middle);
        }
    }

    /**
     * 消息数量 勋章
     */
    private void reqMsgCount() {
        Map<String, String> map = OkUtils.getMap();
        LogUtils.i("===社区消息 请求地址:" + POST_CIRCLE_NEWS_NUMS);
        LogUtils.i("===社区消息 请求数据:" + gson.toJson(map));
        // The JSON body is the OkUtils map. tag(this) ties the call to this activity so it can be
        // cancelled by tag.
        OkHttpUtils.postString().url(POST_CIRCLE_NEWS_NUMS).mediaType(MediaType.parse("application/json; charset=utf-8")).tag(this)
                .content(gson.toJson(map)).build().execute(new BaseHttpResponse<MsgCountInfo>(this, MsgCountInfo.class) {
            @Override
            public void onResponse(MsgCountInfo result) {
                super.onResponse(result);

                // A state of "0" leaves the views untouched; any other state, including null, is
                // accepted.
                if (result != null && !"0".equals(result.getState())) {
                    if (result.getData() != null) {

                        // The dot and the "sys_msg" post happen only for new medals. The dot is
                        // never hidden here, so it stays until the medal row is clicked.
                        if (result.getData().getNewMedalNum() > 0) {
                            tvSelfMedalCirclePoint.setVisibility(View.VISIBLE);
                            EventBus.getDefault().post(true, "sys_msg");//我 主界面消息提示
                        }
                        tvMeMainMedalCount.setText(result.getData().getMedalNum() + "");
                    }
                }
            }
        });
    }

    /**
     * EventBus finds this private method by its tag annotation. A post under EVENT_SELF_MSG_COUNT
     * with an int replaces the count and shows the dot, whatever the value.
     */
    @Subscriber(tag = EVENT_SELF_MSG_COUNT)
    private void updateMedalCount(int medalCount) {
        tvMeMainMedalCount.setText(medalCount + "");
        tvSelfMedalCirclePoint.setVisibility(View.VISIBLE);
    }

    /**
     * 客服电话弹框
     */
    private void alertCustomerDialog() {

        final Dialog alertDialog = new Dialog(this, R.style.dialog);
        // Android requires the no-title feature to be requested before setContentView, or the
        // dialog throws.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.alert_customer_dialog);

        View tvDialogBtn = alertDialog.findViewById(R.id.tvCustomerBtn);

        tvDialogBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                alertDialog.dismiss();

            }
        });
        // show() throws BadTokenException when the activity's window is no longer valid; the
        // exception is logged and the dialog stays hidden.
        try {

            alertDialog.show();
        } catch (WindowManager.BadTokenException ex) {
            Log.e("SettingMainActivity", "close dialog");
        }

        // These flags still apply to the shown dialog: back cancels it, but a touch outside does
        // not.
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {// 点击的是返回键
        // Back never reaches super.onKeyDown, so the default back handling does not finish the
        // activity; exit decides instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Created on the thread that constructs the activity, so the delayed message from exit runs on
     * that looper and clears isExit.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    public void exit() {
        // The first press arms isExit for 2000 ms, and a second press within that window takes the
        // else branch. E.g. presses at 0 ms and 1500 ms exit, while presses at 0 ms and 2500 ms
        // just show the toast twice.
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一次退出程序",
                    Toast.LENGTH_SHORT).show();
            // 利用handler延迟发送更改状态信息
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            // The home screen is brought to the front first, and onKillProcess is called before
            // System.exit so the analytics agent gets its chance to record before the process
            // ends.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);

            MobclickAgent.onKillProcess(this);
            System.exit(0);
        }

    }


}
