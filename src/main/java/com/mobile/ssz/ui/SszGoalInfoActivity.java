/*
 * Shows one savings goal's details and lets the user replace its picture or delete the goal.
 * onCreate reads the goal and its entry point from the starting intent and calls init, which fills
 * the views and picks the visible sections and actions from the goal's status, type and delete
 * flag. Taps reach onClick: the picture area opens the photo popup, whose capture or gallery
 * result is cropped, shown and uploaded, and the delete text asks for confirmation before calling
 * the server. The result intent's "del" extra and EventBus posts tell earlier screens what
 * changed, with pageFrom deciding which posts are sent.
 */
package com.mobile.ssz.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.http.LogicCallback;
import com.mobile.ssz.http.LogicTask;
import com.mobile.ssz.model.CommonUsedInfo;
import com.mobile.ssz.model.GoalBaseInfo;
import com.mobile.ssz.model.GoalInfoData;
import com.mobile.ssz.model.Request;
import com.mobile.ssz.ui.util.AttrUtils;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.ConfigTools;
import com.mobile.ssz.utils.DateUtil;
import com.mobile.ssz.utils.ImageUtil;
import com.mobile.ssz.utils.photo.ActivityPhtotoPop;
import com.mobile.ssz.utils.photo.PhotoPicker;
import com.mobile.ssz.view.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class SszGoalInfoActivity extends ActivityPhtotoPop implements View.OnClickListener{

    @InjectView(R.id.llyGInfoBack)
    LinearLayout llyGInfoBack;
    @InjectView(R.id.llyGInfoMbje)
    LinearLayout llyGInfoMbje;
    @InjectView(R.id.ivGInfoType)
    RoundImageView ivGInfoType;
    @InjectView(R.id.tvGInfoYzje)
    TextView tvGInfoYzje;
    @InjectView(R.id.tvGInfoName)
    TextView tvGInfoName;
    @InjectView(R.id.tvGInfoHszq)
    TextView tvGInfoHszq;
    @InjectView(R.id.rlyGInfoTzxy)
    RelativeLayout rlyGInfoTzxy;
    @InjectView(R.id.tvGInfoMbje)
    TextView tvGInfoMbje;
    @InjectView(R.id.tvGInfoJlje)
    TextView tvGInfoJlje;
    @InjectView(R.id.viewGInfoHszq)
    View viewGInfoHszq;
    @InjectView(R.id.llyGInfoHszq)
    LinearLayout llyGInfoHszq;
    @InjectView(R.id.tvGInfoDelete)
    TextView tvGInfoDelete;
    @InjectView(R.id.llyGInfoHszqIn)
    LinearLayout llyGInfoHszqIn;
    @InjectView(R.id.tvGInfoJsrq)
    TextView tvGInfoJsrq;
    @InjectView(R.id.tvGInfoDjs)
    TextView tvGInfoDjs;
    @InjectView(R.id.tvGInfoMbzc)
    TextView tvGInfoMbzc;
    @InjectView(R.id.flyGInfoType)
    FrameLayout flyGInfoType;
    @InjectView(R.id.rlyGInfoTzxx)
    RelativeLayout rlyGInfoTzxx;

    String pageFrom = "";//字符串，指明从哪个界面进入的,"goal_list"目标列表;"save_money"存钱界面
    /**
     * Goal being shown; read from the intent in onCreate and replaced by detailCallback when a
     * detail response arrives.
     */
    GoalBaseInfo goalInfo;
    /**
     * Picture URL read only for the save-money entry; in that case init shows it instead of the
     * URL derived from goalInfo.
     */
    String goalImgUrl = "";
    /**
     * Read from the "goalSize" extra with default 0; deleteCallback compares it with 1.
     */
    int goalListSize;//目标列表大小

    boolean isGoalEnd = false;//账户是否已到目标日期
    /**
     * Server URL of the picture after a successful upload; stays empty until then, and back
     * reports a change only when it is non-empty.
     */
    String uploadImgUrl = "";

    /**
     * Latest cropped picture; updateTypeImg encodes this field, so it must be set before the
     * upload starts.
     */
    Bitmap bitmap = null;

    public static final String PAGE_FROM_GOAL_LIST = "goal_list";
    public static final String PAGE_FROM_SAVE_MONEY = "save_money";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssz_goal_info_layout);
        ButterKnife.inject(this);

        // Sets del=false as the default result first, so leaving without a delete or upload still
        // returns RESULT_OK carrying that extra.
        setResult(RESULT_OK,new Intent().putExtra("del",false));

        Intent intent = getIntent();
        if(intent != null){
            pageFrom = intent.getStringExtra("pageFrom");
            // pageFrom must be present, since equals is called on it; the goal count and picture
            // URL are read only for the save-money entry.
            if(pageFrom.equals(PAGE_FROM_SAVE_MONEY)){
                goalListSize = intent.getIntExtra("goalSize",0);
                goalImgUrl = intent.getStringExtra("goalImgUrl");
            }
            goalInfo = (GoalBaseInfo) intent.getSerializableExtra("goalInfo");


            // Runs after ButterKnife.inject on purpose: inject's setOnClickListener makes
            // flyGInfoType clickable, and init's later setClickable call is what turns it off for
            // goals whose status is not "0".
            init();

        }
    }

    @Override
    @OnClick({R.id.llyGInfoBack,  R.id.tvGInfoDelete,  R.id.flyGInfoType,  R.id.rlyGInfoTzxy,  R.id.rlyGInfoTzxx})
    public void onClick(View v) {
        // Only three ids have a case; clicks on rlyGInfoTzxy and rlyGInfoTzxx reach this switch
        // and do nothing.
        switch (v.getId()) {
            case R.id.llyGInfoBack:
                back();
                break;
            case R.id.flyGInfoType:

                // The photo popup opens only for a goal with a non-empty type other than "013";
                // flyGInfoType is also unclickable unless init saw status "0".
                if(!TextUtils.isEmpty(goalInfo.getType())&&!"013".equals(goalInfo.getType())){
                    popup(this);
                }

                break;
            case R.id.tvGInfoDelete:
                deleteGoal();
                break;
        }
    }

    private void back(){
        // Posts only for the save-money entry and only after an upload returned a URL; the map
        // carries goalId and goalImgUrl under the "goal_img_modify" tag, and the activity finishes
        // either way.
        if(pageFrom.equals(PAGE_FROM_SAVE_MONEY)&&!TextUtils.isEmpty(uploadImgUrl)){
            Map<String,Object> map = new HashMap<>();
            map.put("goalId",goalInfo.getId());
            map.put("goalImgUrl", uploadImgUrl);
            EventBus.getDefault().post(map,
                    "goal_img_modify");
        }
        this.finish();
    }

    @Override
    protected void onCaptureComplete(File captureFile) {
        // Camera and gallery results go through the same crop call with the same arguments, and
        // the cropped result comes back through onCropComplete.
        PhotoPicker.startCrop(this, captureFile.getAbsolutePath(),663574,false);
    }

    @Override
    protected void onGalleryComplete(String path) {
        PhotoPicker.startCrop(this, path, 663574, false);
    }

    @Override
    protected void onCropComplete(Bitmap bitmap) {
        // Shows the crop at once and then uploads it; a null crop leaves the screen unchanged and
        // sends nothing.
        this.bitmap = bitmap;
        if (bitmap != null){
            ivGInfoType.setImageBitmap(bitmap);
            updateTypeImg();
        }
    }

    /**
     * Posts userId and token from saved config (empty string when unset), the goal id as text and
     * the bitmap as JPEG bytes to /app/uploadGoalImg.htm; the reply goes to uploadCallback.
     */
    private void updateTypeImg(){
        Map<String,Object> params = new HashMap<>();
        params.put("userId", ConfigTools.getConfigValue("userId", ""));
        params.put("token", ConfigTools.getConfigValue("token", ""));
        params.put("goalId", goalInfo.getId() + "");
        params.put("resource", ImageUtil.bitmap2BytesJPG(bitmap, 80));
        String urlResc = App.baseSszUrl + "/app/uploadGoalImg.htm";
        LogicTask taskPost = new LogicTask(uploadCallback, this,false,false);
        taskPost.execute(new Request(urlResc, params, false,true));
    }

    LogicCallback<CommonUsedInfo> uploadCallback = new LogicCallback<CommonUsedInfo>() {
        @Override
        public void onComplete(CommonUsedInfo result) {
            // A null result, or one whose handleException reports an error, is ignored, so
            // uploadImgUrl keeps its old value and back sends nothing for this attempt.
            if (result == null || result.handleException(SszGoalInfoActivity.this)) {
            } else {
                uploadImgUrl = result.getData().getGoalImg();
                // Replaces the del=false result set in onCreate with del=true once the picture is
                // stored.
                setResult(RESULT_OK, new Intent().putExtra("del", true));
            }
        }
    };

    LogicCallback<GoalInfoData> detailCallback = new LogicCallback<GoalInfoData>() {
        @Override
        public void onComplete(GoalInfoData result) {
            if (result == null || result.handleException(SszGoalInfoActivity.this)) {

            } else {
                // Swaps in the server's goal and redraws. If the data is null, goalInfo is left
                // null and the views keep their earlier values.
                goalInfo = null;
                goalInfo = result.getData();
                if(goalInfo!=null){
                    init();
                }

            }
        }
    };

    /**
     * Asks /app/ssz/findGoalDetail.htm for one goal's details, sending the id as text;
     * detailCallback handles the reply.
     */
    private void requestInfo(int goalId){
        Map<String, Object> params = new HashMap<>();
        params.put("goalId", goalId+"");

        // 请求地址
        String urlPost = App.baseSszUrl + "/app/ssz/findGoalDetail.htm";
        LogicTask taskPost = new LogicTask(detailCallback, SszGoalInfoActivity.this);
        taskPost.execute(new Request(urlPost, params, false));
    }

    private void deleteGoal(){
        // Builds a confirmation dialog that names the goal; only its confirm button leads to
        // delete, after the dialog is dismissed.
        final Dialog alertDialog = new Dialog(SszGoalInfoActivity.this, R.style.dialog);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.ssz_goal_del_dialog_layout);

        TextView tvGoalDelName = (TextView) alertDialog
                .findViewById(R.id.tvGoalDelName);
        tvGoalDelName.setText(goalInfo.getGoalName() + "吗？");
        // 设置成功按钮点击事件
        alertDialog.findViewById(R.id.tvGoalDelConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                delete();
            }
        });
        // 设置取消按钮点击事件
        alertDialog.findViewById(R.id.tvGoalDelCancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
        });
        // show can throw BadTokenException when the window token is no longer valid; it is caught,
        // so no dialog appears and nothing is deleted.
        try {
            alertDialog.show();
        } catch (WindowManager.BadTokenException e) {
        }
        // The back key can cancel the dialog, but a touch outside it cannot.
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(false);
    }

    private void delete(){
        Map<String, Object> params = new HashMap<>();
        // Sends only the goal id, as text, to /app/ssz/deleteGoal.htm; deleteCallback handles the
        // reply.
        params.put("goalId", goalInfo.getId() + "");

        // 请求地址
        String urlPost = App.baseSszUrl + "/app/ssz/deleteGoal.htm";
        LogicTask taskPost = new LogicTask(deleteCallback, SszGoalInfoActivity.this,true);
        taskPost.execute(new Request(urlPost, params, false));
    }

    LogicCallback<GoalInfoData> deleteCallback = new LogicCallback<GoalInfoData>() {
        @Override
        public void onComplete(GoalInfoData result) {
            if (result == null || result.handleException(SszGoalInfoActivity.this)) {

            } else {
                // For the save-money entry only: with more than one goal it posts false under
                // "event_delete_goal"; otherwise, for example goalListSize 1 or the default 0, it
                // finishes SaveMoneyActivity.instants directly.
                if(pageFrom.equals(PAGE_FROM_SAVE_MONEY)){
                    if(goalListSize>1){
                        EventBus.getDefault().post(false,
                                "event_delete_goal");
                    }else{
                        SaveMoneyActivity.instants.finish();
                    }
                }


                // del=true in the result reports the deletion to the caller, then this screen
                // closes.
                setResult(RESULT_OK,new Intent().putExtra("del",true));
                SszGoalInfoActivity.this.finish();

            }
        }
    };


    /**
     * Does nothing when goalInfo is null; otherwise fills every text and the picture from it and
     * sets which parts are visible.
     */
    private void init(){

        if(goalInfo!=null){
            tvGInfoName.setText(goalInfo.getGoalName());

            DisplayImageOptions options = App.initOptions(0, true, false);
            if(pageFrom.equals(PAGE_FROM_SAVE_MONEY)){
                PageUtils.setImgToImageView(ivGInfoType,
                        options,goalImgUrl,
                        0);
            }else{
                PageUtils.setImgToImageView(ivGInfoType,
                        options,
                        PageUtils.getGoalImgUrl(goalInfo),
                        0);
            }

            // The target amount goes through getIntPrice and the other amounts through getPrice;
            // every amount except tvGInfoMbzc gets the 元 suffix.
            tvGInfoMbje.setText(AttrUtils.getIntPrice(goalInfo.getAmount())+"元");

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            tvGInfoJsrq.setText(DateUtil.convertYearMonDay(goalInfo.getEndTime(), format));
            tvGInfoMbzc.setText(AttrUtils.getPrice(goalInfo.getAllMoney()));
            tvGInfoYzje.setText(AttrUtils.getPrice(goalInfo.getRealMoney())+"元");
            tvGInfoJlje.setText(AttrUtils.getPrice(goalInfo.getProfit())+"元");
            // Status "0" is the only case that shows the llyGInfoHszq block, fills the remaining
            // days and lets flyGInfoType be tapped; any other status, or an empty one, hides the
            // block and disables the tap.
            if(!TextUtils.isEmpty(goalInfo.getStatus())&&goalInfo.getStatus().equals("0")){
                llyGInfoHszq.setVisibility(View.VISIBLE);

                setHszqView();

                tvGInfoDjs.setText(goalInfo.getRemainingDays() + "天");

                flyGInfoType.setClickable(true);
            }else{
                llyGInfoHszq.setVisibility(View.GONE);

                flyGInfoType.setClickable(false);
            }
            // getIsCanDelete must be non-null here; only "T" shows the delete action.
            if(goalInfo.getIsCanDelete().equals("T")){
                tvGInfoDelete.setVisibility(View.VISIBLE);
            }else{
                tvGInfoDelete.setVisibility(View.GONE);
            }
            // Type "016" also hides llyGInfoMbje, llyGInfoHszqIn and viewGInfoHszq, whatever the
            // status.
            if("016".equals(goalInfo.getType())){
                llyGInfoMbje.setVisibility(View.GONE);
                llyGInfoHszqIn.setVisibility(View.GONE);
                viewGInfoHszq.setVisibility(View.GONE);
            }
        }


    }

    private void setHszqView(){
        // Shows the amount only when it is non-null and above zero: 150.50 becomes "150.50元",
        // while null, 0 or -3 all show "0元".
        if(goalInfo.getNeedMoneyToOver()!=null &&
                goalInfo.getNeedMoneyToOver().compareTo(BigDecimal.ZERO) == 1){
            tvGInfoHszq.setText(goalInfo.getNeedMoneyToOver()+"元");
        }else {
            tvGInfoHszq.setText("0元");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through back so the picture change is posted before the activity
        // finishes; the event is still passed on to super.
        if(keyCode == KeyEvent.KEYCODE_BACK){

            back();

        }
        return super.onKeyDown(keyCode, event);
    }
}
