/*
 * Shows the user's run of consecutive saving days. onCreate binds the views, loads the user's head
 * image from a configured URL, and posts a request to the everyday endpoint. The asynchronous
 * callback then fills in the title, the message and the progress bar according to the returned
 * completion state. Taps close the screen, open an award dialog, or return to MainActivity. View
 * binding must come first, because setHeadImg and the callback both use the bound views.
 */
package com.mobile.ssz.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mobile.ssz.App;
import com.mobile.ssz.Constants;
import com.mobile.ssz.R;
import com.mobile.ssz.http.LogicCallback;
import com.mobile.ssz.http.LogicTask;
import com.mobile.ssz.model.Request;
import com.mobile.ssz.model.TtBaseInfo;
import com.mobile.ssz.model.TtInfoData;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.ConfigTools;
import com.mobile.ssz.view.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.HashMap;
import java.util.Map;

public class TiantianZanDetailActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.pbTTzDetailPro)
    ProgressBar pbTTzDetailPro;
    @InjectView(R.id.tvTTzDetailContent)
    TextView tvTTzDetailContent;
    @InjectView(R.id.tvTTzDetailTitle)
    TextView tvTTzDetailTitle;
    @InjectView(R.id.rlyTTzDetailChjiang)
    RelativeLayout rlyTTzDetailChjiang;
    @InjectView(R.id.llyTTzDetailBack)
    LinearLayout llyTTzDetailBack;
    @InjectView(R.id.btnTTzDetailSubmit)
    Button btnTTzDetailSubmit;
    @InjectView(R.id.rivTTzDetailHeadImg)
    RoundImageView rivTTzDetailHeadImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tiantian_detail_layout);
        // Must run before setHeadImg and before any callback result arrives; otherwise the view
        // fields they touch are still null.
        ButterKnife.inject(this);
        setHeadImg();
        requestData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * One handler serves three ids, and the generated injector wires exactly these ids to it.
     */
    @OnClick({R.id.llyTTzDetailBack, R.id.rlyTTzDetailChjiang, R.id.btnTTzDetailSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llyTTzDetailBack:
                finish();
                break;
            case R.id.rlyTTzDetailChjiang:
                alertDialog(this);
                break;
            case R.id.btnTTzDetailSubmit:
                App.checkedId = R.id.radioSsz;
                Intent mainIntent = new Intent(TiantianZanDetailActivity.this, MainActivity.class);
                // CLEAR_TOP finishes any activities stacked above an existing MainActivity. The
                // finish() below also closes this screen in case MainActivity was not beneath it.
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mainIntent);
                finish();
                break;
        }
    }

    private void requestData() {
        // The map stays empty, so the request carries no parameters.
        Map<String, Object> params = new HashMap<String, Object>();
        String urlPost = App.baseSszUrl + "/app/everyday.htm";
        LogicTask taskPost = new LogicTask(callback, this, false);
        taskPost.execute(new Request(urlPost, params, false));
    }

    /**
     * Initialized with the instance, before onCreate runs, so requestData can hand it to the task.
     */
    LogicCallback<TtInfoData> callback = new LogicCallback<TtInfoData>() {
        @Override
        public void onComplete(TtInfoData result) {
            // All three early returns leave the page with its layout defaults: a missing result,
            // an error that handleException has already dealt with, or empty data.
            if (result == null) {
                return;
            }
            if (result.handleException(TiantianZanDetailActivity.this)) {
                return;
            }
            if (result.getData() == null) {
                return;
            }
            refreshPage(result.getData());
        }
    };

    private void refreshPage(TtBaseInfo ttBaseInfo) {
        // State "1" means finished and fills the bar, "2" means in progress, and "3" resets to
        // zero days. Any other value leaves every view untouched.
        if (ttBaseInfo.getCompleteState().equals("1")) {
            tvTTzDetailTitle.setText("连续攒钱" + ttBaseInfo.getDay() + "天");
            tvTTzDetailContent.setText("太棒了！每个21天都是全新的自己");
            pbTTzDetailPro.setProgress(100);
        } else if (ttBaseInfo.getCompleteState().equals("2")) {
            tvTTzDetailTitle.setText("连续攒钱" + ttBaseInfo.getDay() + "天");
            tvTTzDetailContent.setText("再坚持" + ttBaseInfo.getRemainDays() + "天就能抽奖咯");
            // A percentage of 1 or less shows as 1, so a started run is still visible. Above that,
            // the cast truncates; for example, 47.8 becomes 47.
            if(ttBaseInfo.getDayspercent() <= 1){
                pbTTzDetailPro.setProgress(1);
            }else {
                pbTTzDetailPro.setProgress((int) ttBaseInfo.getDayspercent());
            }
        } else if (ttBaseInfo.getCompleteState().equals("3")) {
            tvTTzDetailTitle.setText("连续攒钱0天");
            tvTTzDetailContent.setText("坚持21天能抽红包哦");
            pbTTzDetailPro.setProgress(0);
        }
    }

    private void setHeadImg() {
        // Falls back to an empty URL when nothing is stored. The same default drawable serves as
        // the loading placeholder and as the fallback image.
        String imgUrl = ConfigTools.getConfigValue(Constants.HEAD_IMG_URL, "");
        DisplayImageOptions options = App.initOptions(R.drawable.default_news_header, true, false);
        PageUtils.setImgToImageView(rivTTzDetailHeadImg, options, imgUrl, R.drawable.default_news_header);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen directly and reports the key as handled. All other keys go to
        // the superclass.
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    private void alertDialog(Context context) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tiantian_award_dialog);
        TextView tvTiantianDlgBtn = (TextView) dialog.findViewById(R.id.tvTiantianDlgBtn);
        tvTiantianDlgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // show throws BadTokenException once the activity's window is gone. The exception is
        // swallowed, so the dialog simply does not appear.
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            // activity window no longer valid; skip showing
        }
        // Applied after show. The back key can dismiss the dialog but an outside touch cannot, so
        // the button or back are the only ways to close it.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
    }
}
