/*
 * Shows the signed-in user's profile and bank card, and leads to the screens that edit them. Each
 * onResume posts a user-info request, and refreshPage fills the views and the userInfo and
 * bankInfo fields from the reply. Clicks on the rows open the edit, real-name or bank screens, and
 * results coming back through onActivityResult update userInfo and the text views in place.
 * Changing the header picture runs a chain of activity results: camera (1) or gallery (2), then
 * crop (3), then setPicToView, which puts the bitmap into the shared Bimp.tempSelectBitmap list
 * for updateHeadImg to upload.
 */
package com.mobile.ssz.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.http.BaseHttpResponse;
import com.mobile.ssz.http.LogicCallback;
import com.mobile.ssz.http.LogicTask;
import com.mobile.ssz.http.OkUtils;
import com.mobile.ssz.model.BankBaseInfo;
import com.mobile.ssz.model.CommonUsedInfo;
import com.mobile.ssz.model.ImageItem;
import com.mobile.ssz.model.OtherBaseInfo;
import com.mobile.ssz.model.Request;
import com.mobile.ssz.model.UserBankData;
import com.mobile.ssz.model.UserBankInfo;
import com.mobile.ssz.model.UserBaseInfo;
import com.mobile.ssz.ui.util.AttrUtils;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.Bimp;
import com.mobile.ssz.utils.ConfigTools;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.utils.ImageUtil;
import com.mobile.ssz.utils.LogUtils;
import com.mobile.ssz.view.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

/**
 * 用户的个人信息和更改信息
 */

public class SelfActivity extends BaseActivity implements View.OnClickListener {

    // 用户信息
    @InjectView(R.id.rivSelfMainImg)
    RoundImageView rivSelfMainImg;
    @InjectView(R.id.tvSelfMainZkm)
    TextView tvSelfMainZkm;
    @InjectView(R.id.tvSelfMainSex)
    TextView tvSelfMainSex;
    @InjectView(R.id.tvSelfMainAge)
    TextView tvSelfMainAge;
    @InjectView(R.id.tvSelfMainIt)
    TextView tvSelfMainIt;
    @InjectView(R.id.tvSelfMainSign)
    TextView tvSelfMainSign;
    @InjectView(R.id.tvSelfMainCard)
    TextView tvSelfMainCard;
    @InjectView(R.id.tvSelfMainCardYes)
    TextView tvSelfMainCardYes;
    @InjectView(R.id.tvSelfMainPhone)
    TextView tvSelfMainPhone;
    @InjectView(R.id.tvSelfMainBank)
    TextView tvSelfMainBank;
    @InjectView(R.id.tvSelfMainYqm)
    TextView tvSelfMainYqm;
    @InjectView(R.id.tvSelfMainWeixin)
    TextView tvSelfMainWeixin;

    // 跳转的控件界面
    @InjectView(R.id.rlySelfMainBank)
    RelativeLayout rlySelfMainBank;
    @InjectView(R.id.rlySelfMainCard)
    RelativeLayout rlySelfMainCard;
    @InjectView(R.id.rlySelfMainCardYes)
    RelativeLayout rlySelfMainCardYes;
    @InjectView(R.id.rlySelfMainAge)
    RelativeLayout rlySelfMainAge;
    @InjectView(R.id.rlySelfMainHeader)
    RelativeLayout rlySelfMainHeader;
    @InjectView(R.id.rlySelfMainSex)
    RelativeLayout rlySelfMainSex;
    @InjectView(R.id.rlySelfMainSign)
    RelativeLayout rlySelfMainSign;
    @InjectView(R.id.rlySelfMainIt)
    RelativeLayout rlySelfMainIt;
    @InjectView(R.id.rlySelfMainZkm)
    RelativeLayout rlySelfMainZkm;
    @InjectView(R.id.rlySelfMainWeixin)
    RelativeLayout rlySelfMainWeixin;
    @InjectView(R.id.rlySelfMainWeixinYes)
    RelativeLayout rlySelfMainWeixinYes;

    // 其他控件
    @InjectView(R.id.llySelfMainBack)
    LinearLayout llySelfMainBack;
    @InjectView(R.id.ivSelfMainBankNext)
    ImageView ivSelfMainBankNext;
    @InjectView(R.id.llSelfBottom)
    LinearLayout llSelfBottom;

    /**
     * Null until the first reply to reqUserInfo arrives. onClick, bankInfo, realResult and
     * bankResult read or change it, and finish returns it.
     */
    UserBaseInfo userInfo; // 用户信息
    /**
     * Set only by refreshPage; the bank row ignores taps while it is null.
     */
    BankBaseInfo bankInfo; //银行卡信息
    List<OtherBaseInfo> visitList = new ArrayList<OtherBaseInfo>();

    // 头像上传
    File tempFile = new File(App.picDir, "header.jpg");
    /**
     * Kept in a field so that the two picker listeners built in popStart can dismiss the dialog
     * they belong to.
     */
    private Dialog dialog;
    Intent intent = null;

    /**
     * The layout must be set before ButterKnife.inject, because the injector looks up every
     * required view in it and throws if one is missing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.self_info_layout);
        ButterKnife.inject(this);
        intent = getIntent();
        initLayout(intent);
    }

    /**
     * A "type" extra of 1 hides the bottom bar. A missing extra reads as 0 and leaves the bar
     * shown.
     */
    private void initLayout(Intent intent) {
        int type = intent.getIntExtra("type",0);
        if (type == 1) {
            llSelfBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads from the server each time the screen comes to the front, so changes made in the
     * screens opened from onClick show up on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        reqUserInfo();
    }

    /**
     * Receives the reply to updateHeadImg's upload. A null result, or one that handleException
     * treats as an error, stops here. Otherwise the server's image URL is saved under
     * "headImgUrl". The view already shows the new bitmap, which setPicToView set.
     */
    LogicCallback<CommonUsedInfo> uploadCallback = new LogicCallback<CommonUsedInfo>() {

        @Override
        public void onComplete(CommonUsedInfo result) {
            if (result == null || result.handleException(SelfActivity.this)) {
                return;
            }
            ConfigTools.setConfigValue("headImgUrl", result.getData().getSimgurl());
        }
    };

    /**
     * Bimp.tempSelectBitmap is static and shared, so the picked header bitmap is dropped here
     * rather than left in the list for the next screen that uses it.
     */
    @Override
    protected void onDestroy() {
        if (Bimp.tempSelectBitmap.size() > 0) {
            Bimp.tempSelectBitmap.clear();
        }
        super.onDestroy();
    }

    /**
     * Handles the ten clickable rows wired by the injector. Each listener passes the tapped view,
     * so the view id picks the action.
     */
    @Override
    @OnClick({R.id.rlySelfMainWeixin,R.id.rlySelfMainHeader, R.id.rlySelfMainZkm, R.id.rlySelfMainSex, R.id.rlySelfMainAge,
            R.id.rlySelfMainIt, R.id.rlySelfMainSign, R.id.rlySelfMainCard, R.id.rlySelfMainBank,
            R.id.llySelfMainBack})
    public void onClick(View v) {
        Intent infoIntent = null;
        switch (v.getId()) {
            case R.id.llySelfMainBack:
                finish();
                break;
            // 选择图片
            case R.id.rlySelfMainHeader:
                popStart();
                break;
            case R.id.rlySelfMainZkm:
                infoIntent = new Intent(SelfActivity.this, SelfNameActivity.class);
                infoIntent.putExtra("name", tvSelfMainZkm.getText().toString());
                startActivity(infoIntent);
                break;
            case R.id.rlySelfMainSex:
                infoIntent = new Intent(SelfActivity.this, SelfSexActivity.class);
                infoIntent.putExtra("sex", tvSelfMainSex.getText().toString());
                startActivity(infoIntent);
                break;
            // The age row and the It row open the same SelfItActivity; the "pageFrom" extra tells
            // it which value it is editing.
            case R.id.rlySelfMainAge:
                infoIntent = new Intent(SelfActivity.this, SelfItActivity.class);
                infoIntent.putExtra("age", tvSelfMainAge.getText().toString());
                infoIntent.putExtra("pageFrom", "modify_age");
                startActivity(infoIntent);
                break;
            case R.id.rlySelfMainIt:
                infoIntent = new Intent(SelfActivity.this, SelfItActivity.class);
                infoIntent.putExtra("it", tvSelfMainIt.getText().toString());
                infoIntent.putExtra("pageFrom", "modify_it");
                startActivity(infoIntent);
                break;
            case R.id.rlySelfMainSign:
                infoIntent = new Intent(SelfActivity.this, SelfSignActivity.class);
                infoIntent.putExtra("sign", tvSelfMainSign.getText().toString());
                startActivity(infoIntent);
                break;
            // The real-name screen opens only when the flag is exactly "0". A user not yet loaded,
            // an empty flag, "1" or any other value makes the tap do nothing.
            case R.id.rlySelfMainCard:
                if (userInfo == null || TextUtils.isEmpty(userInfo.getIsReal())
                        || !userInfo.getIsReal().equals("0")) {
                    return;
                }
                infoIntent = new Intent(SelfActivity.this, RealNameActivity.class);
                startActivity(infoIntent);
                break;
            // userInfo and bankInfo both come from the same server reply, so this row does nothing
            // until reqUserInfo has answered.
            case R.id.rlySelfMainBank:
                if (userInfo == null) return;
                if (bankInfo == null) return;
                bankInfo();
                break;
            case R.id.rlySelfMainWeixin:
                alertWXDialog();
                break;
        }

    }

    /**
     * 添加微信
     **/
    private void alertWXDialog() {
        // Builds a dialog without a title, whose one button closes it.
        final Dialog alertDialog = new Dialog(this, R.style.dialog);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.alert_wx_toast_dialog);
        alertDialog.findViewById(R.id.tvWXToastBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // show throws BadTokenException when the activity window is no longer valid. In that case
        // the error is only logged and the dialog is not shown.
        try{
            alertDialog.show();
        }catch (WindowManager.BadTokenException e){
            Log.e("SelfActivity","close dialog");
        }
        // The back key closes the dialog, but a touch outside it does not.
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 0 is Activity.RESULT_CANCELED. A cancelled camera, gallery or crop step ends
        // the chain here, and super is not called for it.
        if(resultCode==0){
            return;
        }
        switch (requestCode) {
            // 选择图片后处理
            case 1:
                // Camera result: the photo was written to tempFile, so that file is cropped; the
                // returned intent is not read.
                startPhotoZoom(Uri.fromFile(tempFile), 300);
                break;
            case 2:
                // Gallery result: the picked image's URI is cropped to 300 by 300.
                if (data != null) {
                    startPhotoZoom(data.getData(), 300);
                }
                break;
            case 3:
                // Crop result: the cropped bitmap travels in the extras, and setPicToView shows
                // and uploads it.
                if (data != null) {
                    setPicToView(data);
                }
                break;
            // Request codes 14 to 18 each copy one returned string into its matching text view.
            case 14:
                String sex = data.getStringExtra("sex");
                tvSelfMainSex.setText(sex);
                break;
            case 15:
                String name = data.getStringExtra("name");
                tvSelfMainZkm.setText(name);
                break;
            case 16:
                String it = data.getStringExtra("it");
                tvSelfMainIt.setText(it);
                break;
            case 17:
                String sign = data.getStringExtra("sign");
                tvSelfMainSign.setText(sign);
                break;
            case 18:
                String age = data.getStringExtra("age");
                tvSelfMainAge.setText(age);
                break;
            // Codes 19 and 20 change userInfo as well as the views, so userInfo has to be loaded
            // when these results arrive.
            case 19: // 真实认证返回信息
                realResult(data, resultCode);
                break;
            case 20: // 银行卡认证返回信息
                bankResult(data);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A card flag of "1" opens BankDetailActivity with bankInfo passed as a Serializable. Any
     * other value, including an empty one, opens ZybBankActivity. Both screens receive the bind
     * flag, real-name flag, name and id number.
     */
    private void bankInfo() {
        if (!TextUtils.isEmpty(userInfo.getIsBindCard()) && userInfo.getIsBindCard().equals("1")) {
            Intent in = new Intent(SelfActivity.this, BankDetailActivity.class);
            in.putExtra("isBindBank", userInfo.getIsBindCard());
            in.putExtra("isReal", userInfo.getIsReal());
            in.putExtra("realName", userInfo.getRealName());
            in.putExtra("idCardNo", userInfo.getIdCardNo());
            Bundle bundle = new Bundle();
            bundle.putSerializable("bankInfo", bankInfo);
            in.putExtras(bundle);
            startActivity(in);
        } else{
            Intent bankIntent = new Intent(SelfActivity.this, ZybBankActivity.class);
            bankIntent.putExtra("pageForm", "self_page");
            if(userInfo != null) {
                bankIntent.putExtra("isBindBank", userInfo.getIsBindCard());
                bankIntent.putExtra("isReal", userInfo.getIsReal());
                bankIntent.putExtra("realName", userInfo.getRealName());
                bankIntent.putExtra("idCardNo", userInfo.getIdCardNo());
            } else {
                // The fallback values describe a user with no bound card and no real-name check.
                bankIntent.putExtra("isBindBank", "0");
                bankIntent.putExtra("isReal", "0");
                bankIntent.putExtra("realName", "");
                bankIntent.putExtra("idCardNo", "");
            }
            startActivity(bankIntent);
        }
    }

    // 更改用户信息
    private void realResult(Intent intent, int resultCode) {

        // Copies the returned real-name data into userInfo. A non-empty id number makes the local
        // flag passed to isReal become "1". For example, a reply of isReal "0" with an id number
        // still shows the verified row, while userInfo keeps the returned "0".
        String isReal = intent.getStringExtra("isReal");
        String realName = intent.getStringExtra("realName");
        String idCardNo = intent.getStringExtra("idCardNo");
        userInfo.setIsReal(isReal);
        userInfo.setIdCardNo(idCardNo);
        userInfo.setRealName(realName);
        if (!TextUtils.isEmpty(idCardNo)) {
            tvSelfMainCard.setText(idCardNo);
            tvSelfMainCardYes.setText(idCardNo);
            isReal = "1";
        }
        /**
         * 控件界面的显示和跳转界面
         */
        isReal(isReal);
    }

    /**
     * 更改银行卡信息
     * @param intent
     */
    private void bankResult(Intent intent) {
        // The bank screen returns both identity and card data, so all five userInfo fields and the
        // three text views are overwritten. getStringExtra gives null for any extra that is
        // absent, and that null is stored too.
        String isReal = intent.getStringExtra("isReal");
        String idCardNo = intent.getStringExtra("idCardNo");
        String realName = intent.getStringExtra("realName");
        String isBindBank = intent.getStringExtra("isBindBank");
        String cardNo = intent.getStringExtra("cardNo");
        userInfo.setIsReal(isReal);
        userInfo.setIdCardNo(idCardNo);
        userInfo.setRealName(realName);
        userInfo.setIsBindCard(isBindBank);
        userInfo.setCardNo(cardNo);
        /**
         * 从银行卡页面返回的信息
         */
        tvSelfMainCard.setText(idCardNo);
        tvSelfMainCardYes.setText(idCardNo);
        tvSelfMainBank.setText(cardNo);
        isReal(isReal);
    }


    /**
     * Switches between the unverified and verified rows. "1" shows the verified row and stops the
     * unverified row from taking clicks; any other value does the reverse. The argument must be
     * non-null.
     */
    private void isReal(String isReal) {
        if (isReal.equals("1")) {
            rlySelfMainCard.setVisibility(View.GONE);
            rlySelfMainCardYes.setVisibility(View.VISIBLE);
            rlySelfMainCard.setClickable(false);
        } else {
            rlySelfMainCard.setVisibility(View.VISIBLE);
            rlySelfMainCardYes.setVisibility(View.GONE);
            rlySelfMainCard.setClickable(true);
        }
    }

    // 更改返回数据
    @Override
    public void finish() {
        // Closing through finish, including from the back row, hands the caller result code 500
        // with userInfo. userInfo is null if no reply has arrived yet.
        setResult(500, new Intent().putExtra("userbaseinfo", userInfo));
        super.finish();
    }

    /**
     * 获取用户的信息
     */
    private void reqUserInfo() {
        // The request body is the JSON form of OkUtils.getMap(), and tag(this) marks the call with
        // this activity.
        Map<String, String> map = OkUtils.getMap();
        LogUtils.i("=== 用户信息 请求地址:" + POST_USER_INFO);
        LogUtils.i("=== 用户信息 请求数据:" + gson.toJson(map));
        OkHttpUtils.postString().url(POST_USER_INFO).mediaType(MediaType.parse("application/json; charset=utf-8"))
                .tag(this).content(gson.toJson(map)).build().execute(new BaseHttpResponse<UserBankData>(this, UserBankData.class) {
            @Override
            public void onResponse(UserBankData result) {
                super.onResponse(result);
                // super.onResponse always runs first. A null reply, state "0" or missing data then
                // leaves the page as it was.
                if (result == null || "0".equals(result.getState()) || result.getData() == null)
                    return;
                refreshPage(result.getData());
            }
        });
    }

    /**
     * Uploads the first bitmap in Bimp.tempSelectBitmap as JPEG at quality 80, along with the
     * stored userId and token. popStart empties the list before a picture is picked, so index 0
     * holds the newly cropped picture. The reply goes to uploadCallback.
     */
    private void updateHeadImg() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", ConfigTools.getConfigValue("userId", ""));
        params.put("token", ConfigTools.getConfigValue("token", ""));
        params.put("resource", ImageUtil.bitmap2BytesJPG(Bimp.tempSelectBitmap.get(0).getBitmap(), 80));
        // The upload URL is App.baseUrl followed by /uploadHeadImg.htm.
        String urlResc = new StringBuilder(String.valueOf(App.baseUrl)).append("/uploadHeadImg.htm").toString();
        LogicTask taskPost = new LogicTask(uploadCallback, this, false, false);
        taskPost.execute(new Request(urlResc, params, false, true));
    }

    /**
     * 上传头像，弹出对话框
     */
    private void popStart() {
        // The first listener picks from the gallery and the second takes a photo. Each one empties
        // the shared list first, so the later upload reads the new image at index 0.
        dialog = DialogUtil.getImageDialog(SelfActivity.this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bimp.tempSelectBitmap.clear();
                choseFromGallery();
                dialog.dismiss();
            }
        }, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Bimp.tempSelectBitmap.clear();
                choseFromCamera();
                dialog.dismiss();
            }
        });
    }

    /**
     * 选择系统相册
     */
    private void choseFromGallery() {
        // Request code 2 comes back to onActivityResult with the picked image's URI in the data.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 2);
    }

    // 照相获取图片
    private void choseFromCamera() {
        // The camera writes the full photo to tempFile, which is header.jpg in App.picDir. Request
        // 1 then crops that file instead of reading the result intent.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        startActivityForResult(intent, 1);
    }

    /**
     * 保存裁剪之后的图片数据
     *
     * @param picdata
     */
    private void setPicToView(Intent picdata) {
        // The crop request set return-data, so the cropped bitmap arrives in the "data" extra. If
        // there are no extras, nothing is shown or uploaded. The bitmap must be added to the list
        // before updateHeadImg runs, because that method reads it from there.
        Bundle bundle = picdata.getExtras();
        if (bundle != null) {
            Bitmap bm = bundle.getParcelable("data");
            ImageItem takePhoto = new ImageItem();
            takePhoto.setBitmap(bm);
            Bimp.tempSelectBitmap.add(takePhoto);
            rivSelfMainImg.setImageBitmap(bm);
            updateHeadImg();
        }
    }

    /**
     * 裁剪图片方法实现
     */
    private void startPhotoZoom(Uri uri, int size) {
        // Asks for a square crop scaled to size by size pixels (300 from each caller here), with
        // the bitmap itself returned in the reply under request code 3.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    /**
     * Replaces userInfo and bankInfo with the reply's values. With no user info, only the
     * unverified card row is shown, and the other views keep their text.
     */
    private void refreshPage(UserBankInfo info){
        userInfo = info.getUserInfo();
        bankInfo = info.getBankInfo();
        if(userInfo != null){
            tvSelfMainZkm.setText(userInfo.getUserName()); // 用户昵称
            tvSelfMainSex.setText(userInfo.getSex()); // 性别
            tvSelfMainAge.setText(userInfo.getAge());
            tvSelfMainIt.setText(userInfo.getIndustry());
            tvSelfMainSign.setText(userInfo.getSignatue());
            // The mobile number is shown as returned by AttrUtils.getPhoneStar, not as stored.
            tvSelfMainPhone.setText(AttrUtils.getPhoneStar(userInfo.getMobile()));
            tvSelfMainCard.setText(userInfo.getIdCardNo());
            tvSelfMainCardYes.setText(userInfo.getIdCardNo());

            // 判断是否已经认证
            if (!TextUtils.isEmpty(userInfo.getIsReal()) && userInfo.getIsReal().equals("1")) {
                rlySelfMainCard.setVisibility(View.GONE);
                rlySelfMainCardYes.setVisibility(View.VISIBLE);
            } else {
                rlySelfMainCard.setVisibility(View.VISIBLE);
                rlySelfMainCardYes.setVisibility(View.GONE);
            }

            //  是否绑定微信
            String nickName = userInfo.getNickName();
            if(TextUtils.isEmpty(nickName)){
                rlySelfMainWeixin.setVisibility(View.VISIBLE);
                rlySelfMainWeixinYes.setVisibility(View.GONE);
            }  else {
                rlySelfMainWeixinYes.setVisibility(View.VISIBLE);
                rlySelfMainWeixin.setVisibility(View.GONE);
                tvSelfMainWeixin.setText(userInfo.getNickName());
            }
            tvSelfMainYqm.setText(userInfo.getCode());
            // The head image loads from the user's URL, with default_news_header passed to both
            // the options and the call.
            DisplayImageOptions options = App.initOptions(R.drawable.default_news_header, true, false);
            PageUtils.setImgToImageView(rivSelfMainImg, options, userInfo.getHeadimgurl(), R.drawable.default_news_header);
        } else {
            rlySelfMainCard.setVisibility(View.VISIBLE);
            rlySelfMainCardYes.setVisibility(View.GONE);
        }
        bankInfo = info.getBankInfo();
        if(bankInfo != null) {
            String cardNo = bankInfo.getCardNo();
            // Only the last four digits follow the bank name and four spaces; for example, card
            // number 1234567890123456 gives "尾号3456".
            if (!TextUtils.isEmpty(cardNo) && cardNo.length() > 0) {
                String cardTypeNo = "尾号" + cardNo.substring(cardNo.length() - 4);
                tvSelfMainBank.setText(bankInfo.getBankName() + "    " + cardTypeNo);
            }
        }
    }
}
