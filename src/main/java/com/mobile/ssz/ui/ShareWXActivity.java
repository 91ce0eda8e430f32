/*
 * Screen for inviting others through WeChat. Each resume hides the share panel and asks the server
 * for a share template; a good reply stores the template and shows the invite code kept in local
 * config. Every click lands in onClick, which opens or hides the panel, opens the invite history
 * in a web view, closes the screen, or hands the stored template to the OnekeyShare dialog for
 * friends or moments. Sharing does nothing until a template has arrived, and a static field points
 * at the live instance while it exists.
 */
package com.mobile.ssz.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.Gson;
import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.http.BaseHttpResponse;
import com.mobile.ssz.model.WxShareBaseInfo;
import com.mobile.ssz.model.WxShareInfoData;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.ConfigTools;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;

public class ShareWXActivity extends BaseActivity implements
        View.OnClickListener {
    @InjectView(R.id.llyShareWxAbove)
    LinearLayout llyShareWxAbove;
    @InjectView(R.id.btShareWXSend)
    Button btShareWXSend;
    @InjectView(R.id.tvShareWXCode)
    TextView tvShareWXCode;
    @InjectView(R.id.llyShareWxFriend)
    LinearLayout llyShareWxFriend;
    @InjectView(R.id.llyShareWXPages)
    LinearLayout llyShareWXPages;
    @InjectView(R.id.llyShareWXPageBack)
    LinearLayout llyShareWXPageBack;
    @InjectView(R.id.rlyShareWXFriend)
    RelativeLayout rlyShareWXFriend;
    @InjectView(R.id.llyShareWxFriends)
    LinearLayout llyShareWxFriends;
    @InjectView(R.id.tvShareWXRecord)
    TextView tvShareWXRecord;
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this instance, so a
     * newer instance created before an older one is destroyed keeps its reference.
     */
    public static ShareWXActivity shareInstance = null;
    String amouts = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_wx_layout);
        ButterKnife.inject(this);
        shareInstance = this;
    }

    @Override
    protected void onDestroy() {
        if (shareInstance == this) {
            shareInstance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The panel is hidden and the template fetched again on every resume, e.g. coming back
        // from the share dialog or the history page closes the panel and refreshes the data.
        rlyShareWXFriend.setVisibility(View.GONE);
        requestShareInfo();
    }

    @OnClick({R.id.llyShareWXPageBack, R.id.llyShareWxAbove,
            R.id.btShareWXSend, R.id.llyShareWxFriend,
            R.id.llyShareWxFriends, R.id.tvShareWXRecord})
    public void onClick(View v) {
        // The cases are chosen by view id; the ids listed in the annotation above are the ones
        // whose clicks reach this method.
        switch (v.getId()) {
            case R.id.llyShareWXPageBack:
                this.finish();
                break;
            case R.id.tvShareWXRecord: {
                String userId = ConfigTools.getConfigValue("userId", "");
                String token = PageUtils.getTokenUtf8();
                // Example: with userId "42", the query is clientType=APP&userId=42&token= followed
                // by the token from PageUtils; an empty userId leaves nothing after "userId=".
                String webUrl = App.baseSszUrl
                        + "/app/toShareHistory.htm?" + "clientType=APP" + "&userId="
                        + userId + "&token=" + token;
                Intent rIntent = new Intent(this, SszWebviewActivity.class);
                rIntent.putExtra("title", "历史邀请记录");
                rIntent.putExtra("webUrl", webUrl);
                rIntent.putExtra("pageFrom", "page_share_history");
                startActivity(rIntent);
            }
            break;
            case R.id.btShareWXSend:
                // The send button only reveals the panel with the two share targets; tapping
                // llyShareWxAbove hides it again.
                rlyShareWXFriend.setVisibility(View.VISIBLE);
                break;
            case R.id.llyShareWxAbove:
                rlyShareWXFriend.setVisibility(View.GONE);
                break;
            case R.id.llyShareWxFriend:
                showShare(ShareWXActivity.this, Wechat.NAME, true);
                break;
            case R.id.llyShareWxFriends:
                showShare(ShareWXActivity.this, WechatMoments.NAME, true);
                break;

        }
    }

    /**
     * Holds the template from the last successful request. It is null until then, and a later
     * failed request keeps the earlier value.
     */
    WxShareBaseInfo wxShareInfo;

    private void requestShareInfo() {
        Gson gson = new Gson();
        // The JSON body holds userId and token from config, and each becomes an empty string when
        // it is not stored.
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", ConfigTools.getConfigValue("userId", ""));
        map.put("token", ConfigTools.getConfigValue("token", ""));
        OkHttpUtils
                .postString()
                .url(App.baseSszUrl + "/app/weiXinShareTemplate.htm")
                .mediaType(
                        MediaType.parse("application/json; charset=utf-8"))
                .content(gson.toJson(map)).build()
                .execute(new BaseHttpResponse<WxShareInfoData>(ShareWXActivity.this, WxShareInfoData.class) {

                    @Override
                    public void onResponse(WxShareInfoData result) {
                        super.onResponse(result);
                        // A null result, state "0" or missing data counts as a failure. parseError
                        // gets only a non-null result, and nothing on screen changes.
                        if (result == null || result.getState().equals("0")
                                || result.getData() == null) {
                            if (result != null) {
                                result.parseError(ShareWXActivity.this, result);
                            }
                            return;
                        }
                        ShareWXActivity.this.wxShareInfo = result.getData();
                        // The code shown is read from config under yqmCode, not taken from the
                        // response; the response only decides whether it is shown.
                        String code = ConfigTools.getConfigValue("yqmCode", "");
                        ShareWXActivity.this.tvShareWXCode.setText(code);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                    }

                });
    }

    /**
     * 分享
     */
    private void showShare(Context context, String platformToShare,
                           boolean showContentEdit) {
        // Guard makes a tap on either share target before the template arrives do nothing.
        if (wxShareInfo != null) {
            OnekeyShare oks = new OnekeyShare();
            // 是否显示编辑页面
            oks.setSilent(!showContentEdit);
            // 设置分享的平台
            if (platformToShare != null) {
                oks.setPlatform(platformToShare);
            }
            oks.setTheme(OnekeyShareTheme.CLASSIC);
            // 令编辑页面显示为Dialog模式
            oks.setDialogMode();
            // 在自动授权时可以禁用SSO方式
            oks.disableSSOWhenAuthorize();

            // Friend shares carry url, title, text and image; the moments branch below sets the
            // same fields without the text.
            if (platformToShare.equals(Wechat.NAME)) {
                oks.setUrl(wxShareInfo.getUrl());
                oks.setTitle(wxShareInfo.getTitle());
                oks.setText(wxShareInfo.getContent());
                oks.setImageUrl(wxShareInfo.getLogoUrl());
            }
            if (platformToShare.equals(WechatMoments.NAME)) {
                oks.setUrl(wxShareInfo.getUrl());
                oks.setTitle(wxShareInfo.getTitle());
                oks.setImageUrl(wxShareInfo.getLogoUrl());
            }
            // 显示分享菜单
            oks.show(context);
        }
    }
}
