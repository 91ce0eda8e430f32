/*
 * Screen for composing a text post with an optional single picture, publishing it, and optionally
 * sharing a snapshot of it to WeChat Moments. Text changes pass through onTextChanged into zkbean,
 * whose emptiness drives checkPublish and whose text is capped at 500 units; emoji input and
 * backspace arrive as EventBus events tagged ZKS_CONTENT_INPUT and ZKS_CONTENT_DELETE. A picture
 * chosen from the gallery or camera through showPop and onActivityResult goes through setImage,
 * and reSetView restores the placeholder. onPublish sends the text first; for a picture,
 * suoxiaoTupian compresses files of 1 MB or more and publishImg uploads the file against the
 * returned release id.
 */
package com.mobile.ssz.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.http.BaseHttpResponse;
import com.mobile.ssz.http.OkUtils;
import com.mobile.ssz.model.ImageBaseInfo;
import com.mobile.ssz.model.PublishData;
import com.mobile.ssz.model.PublishImgBean;
import com.mobile.ssz.model.TopicFormatBean;
import com.mobile.ssz.model.ZKEditBean;
import com.mobile.ssz.ui.adapter.GoalNumBean;
import com.mobile.ssz.ui.util.AttrUtils;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.BitmapCache;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.utils.FaceConversionUtil;
import com.mobile.ssz.utils.FileUtils;
import com.mobile.ssz.utils.ImageUtil;
import com.mobile.ssz.utils.LogUtils;
import com.mobile.ssz.utils.StrUtils;
import com.mobile.ssz.utils.photo.PhotoPicker;
import com.mobile.ssz.view.FaceWriteRelativeLayout;
import com.mobile.ssz.view.IProgressDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ZKEditAcivity extends BaseActivity implements TextWatcher {

    /**
     * Tag of the EventBus event posted with value 0 after a successful publish, both with and
     * without a picture.
     */
    public static final String EVENT_ADD_DYNAMIC = "event_add_dynamic";
    /**
     * Request codes are matched in onActivityResult to tell apart results from the image viewer,
     * the topic picker, the camera and the gallery.
     */
    public static final int REQUEST_DEL_IMG = 0x1f0;
    /**
     * Output file for the camera capture, set in showPop's camera listener and read back when
     * REQUEST_CODE_CAMERA returns.
     */
    protected File file;
    public static final int REQUEST_CODE_CAMERA = 0x1f3;
    public static final int REQUEST_CODE_IMAGE = 0x1f4;
    public static final int REQUEST_CODE_TOPIC = 0x1f2;
    public static final int REQUEST_CODE_GOAL = 0x1f1;
    @InjectView(R.id.tvZksHeadPublish)
    TextView tvZksHeadPublish;
    @InjectView(R.id.ivZKeditImagedel)
    ImageView ivZKeditImagedel;
    @InjectView(R.id.etZKSContent)
    EditText etZKSContent;
    @InjectView(R.id.ivZKeditShare)
    ImageView ivZKeditShare;
    @InjectView(R.id.llyZKeditShare)
    LinearLayout llyZKeditShare;
    @InjectView(R.id.etZksContError)
    TextView etZksContError;
    @InjectView(R.id.ivZKeditimage)
    ImageView ivZKeditimage;
    /**
     * Draft state (text, attachment type, image path, goal); its isEmpty decides whether
     * publishing is enabled and whether back asks for confirmation.
     */
    private ZKEditBean zkbean;
    /**
     * Text length last seen by onTextChanged; an edit that leaves the length unchanged, such as
     * replacing one character with another, is not processed.
     */
    private int longth;
    private Dialog progressDialog;
    private Dialog dialog;
    protected long maxLen;
    /**
     * Cursor position that onTextChanged records and adjusts, then restores after trimming.
     */
    protected int editStart;
    /**
     * Created on the main thread, so the delayed share and the file cleanup run on the UI thread.
     */
    Handler handler = new Handler();
    /**
     * Topics found in the text on the previous change; its size is compared with the new list to
     * spot a newly added topic.
     */
    ArrayList<TopicFormatBean> list = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zk_edit);
        initView();
    }

    private void initView() {
        // Default result that the caller gets unless something later sets another.
        setResult(500, new Intent().putExtra("flag", false));
        // Views must be injected before any field below is used.
        ButterKnife.inject(this);
        // Registration lets the emoji panel's input and delete events reach the @Subscriber
        // methods; onDestroy unregisters.
        EventBus.getDefault().register(this);

        zkbean = new ZKEditBean();
        zkbean.setGoallist(0);
        viewFace = (FaceWriteRelativeLayout) findViewById(R.id.FaceWriteRelativeLayout);
        zkbean.clearType();
        longth = 0;
        //注册按点击隐藏表情的事件
        etZKSContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideFaceView();
                return false;
            }
        });

        // Added before the preset text is set below, so that text also reaches zkbean and enables
        // publishing.
        etZKSContent.addTextChangedListener(this);
        // Shows the placeholder, hides the delete icon and greys out publish; it runs after inject
        // because the listener from inject makes the publish view clickable.
        reSetView();
        String text = getIntent().getStringExtra("topic");
        if (!TextUtils.isEmpty(text)) {
            etZKSContent.setText(text);
            // Puts the cursor after the preset topic so typing continues after it.
            etZKSContent.setSelection(text.length());
        }
        // Sharing is on by default; shareWxImg reads this view's selected state.
        ivZKeditShare.setSelected(true);
    }

    @OnClick(R.id.llyZksHeadBack)
    public void onBackClick(View v) {
        if (!zkbean.isEmpty()) {
            DialogUtil.alertCancle(this, "退出此次编辑？", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            }, "退出", "继续编辑");
        } else {
            finish();
        }
    }

    @OnClick(R.id.llyZKeditShare)
    public void onShareCircle(View v) {
        // Toggles the selected state of the tapped container view.
        v.setSelected(!v.isSelected());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is skipped for back, so the back key goes through the confirm logic in
        // onBackClick and not through the default finish.
        boolean enable = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackClick(null);
            enable = false;
        } else {
            enable = super.onKeyDown(keyCode, event);
        }
        return enable;
    }

    @OnClick(R.id.ibZksPlusTopic)
    public void getTopic(View view) {
        // The chosen topic comes back under REQUEST_CODE_TOPIC and is inserted at the cursor as
        // "#topic#".
        startActivityForResult(new Intent(this, GetTopicActivity.class), REQUEST_CODE_TOPIC);
    }

    public void checkPublish() {
        // The button's clickability, not just its colour, follows the draft: grey and inert when
        // empty, orange and active otherwise.
        if (zkbean.isEmpty()) {
            tvZksHeadPublish.setClickable(false);
            tvZksHeadPublish.setTextColor(Color.parseColor("#B9B9B9"));
        } else {
            tvZksHeadPublish.setClickable(true);
            tvZksHeadPublish.setTextColor(Color.parseColor("#f86f40"));
        }
    }

    @OnClick({R.id.ivZKeditGoal, R.id.ivZKeditimage})
    public void onMenuClick(View v) {
        // When zkbean has no attachment type, tapping the image slot opens the picker; once a
        // picture is set it opens the full-size viewer. The goal button falls into an empty case.
        switch (v.getId()) {
            case R.id.ivZKeditimage:
                if (zkbean.getType() == null) {
                    showPop();
                } else {
                    displayBigImg();
                }
                break;
            case R.id.ivZKeditGoal:
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on request code; each branch checks whether the result and its data are
        // present before using them.
        switch (requestCode) {
            case REQUEST_DEL_IMG:
                // The viewer's result is read only through its "candel" extra, without checking
                // resultCode; true clears the picture.
                if (data != null) {
                    boolean isdel = data.getBooleanExtra("candel", false);
                    if (isdel) {
                        setImage(null);
                    }
                }
                break;
            case REQUEST_CODE_TOPIC:
                if (data != null) {
                    String topic = data.getStringExtra("topic");
                    if (!TextUtils.isEmpty(topic)) {
                        inputContent("#" + topic + "#");
                    }
                }
                break;
            case REQUEST_CODE_CAMERA:
                // The camera writes to the file given in EXTRA_OUTPUT, so only resultCode is
                // checked and data is ignored.
                if (resultCode == RESULT_OK) {
                    String path = file.getAbsolutePath();
                    setImage(path);
                }
                break;
            case REQUEST_CODE_IMAGE:
                if (resultCode == RESULT_OK && data != null) {
                    // Gallery results need the returned data to resolve the chosen content URI to
                    // a file path.
                    String path = PhotoPicker.getPhotoPathByLocalUri(this,
                            data);
                    setImage(path);
                }
                break;
        }

    }

    private void setImage(String url) {
        // The type is cleared first so a failed or empty pick leaves no stale attachment in the
        // draft.
        zkbean.clearType();
        if (!TextUtils.isEmpty(url)) {
            loadBitmap("file:///" + url, ivZKeditimage, 0, R.drawable.zk_edit_image);
            zkbean.setType(ZKEditBean.ZKEditType.Image);
            zkbean.setImageUrl(url);
            if (ivZKeditImagedel.getVisibility() != View.VISIBLE) {
                ivZKeditImagedel.setVisibility(View.VISIBLE);
            }
            checkPublish();
        } else {
            reSetView();
        }
    }

    protected void loadBitmap(String uri, ImageView imageView, int degree, int imageId) {
        if (imageView != null) {
            // RGB_565 with memory and disk caching off, so a new file at a reused path is decoded
            // fresh; imageId is shown while loading, for a null uri and on failure. The degree
            // argument is not read.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(false).cacheOnDisc(false)
                    .delayBeforeLoading(0).showStubImage(imageId).showImageForEmptyUri(imageId)
                    .showImageOnFail(imageId).build();

            App.mImageLoader.displayImage(uri, imageView, options);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the activity, i.e. not consumed by a child view, close the emoji
        // panel.
        hideFaceView();

        return super.onTouchEvent(event);
    }

    private void reSetView() {
        if (ivZKeditimage.getVisibility() != View.VISIBLE) {
            ivZKeditimage.setVisibility(View.VISIBLE);
        }
        // A null uri makes the loader show the placeholder via showImageForEmptyUri.
        loadBitmap(null, ivZKeditimage, 0, R.drawable.zk_edit_image);

        if (ivZKeditImagedel.getVisibility() != View.GONE) {
            ivZKeditImagedel.setVisibility(View.GONE);
        }
        checkPublish();
    }

    @OnClick(R.id.ivZKeditImagedel)
    public void onDelClick(View v) {
        setImage(null);
    }

    @Override
    protected void onDestroy() {
        // The progress dialog is dismissed here so it does not outlive the activity's window if a
        // request is still running.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public static final String ZKS_CONTENT_DELETE = "zks_content_del";

    @Subscriber(tag = ZKS_CONTENT_DELETE)
    private void deleteContent(String content) {
        // Backspace from the emoji panel. If the character before the cursor is "]" and a "["
        // exists at or before it, the whole token goes: in "ab[smile]" with the cursor at 9, start
        // is 2 and the text becomes "ab". Otherwise one character is removed; nothing happens when
        // the cursor is at 0.
        int selection = etZKSContent.getSelectionStart();
        String text = etZKSContent.getText().toString();
        if (selection > 0) {
            String text2 = text.substring(selection - 1, selection);
            int start = text.lastIndexOf("[", selection - 1);
            if ("]".equals(text2) && start >= 0) {
                int end = selection;
                etZKSContent.getText().delete(start, end);
                zkbean.setContent(etZKSContent.getText().toString());
                checkPublish();
            } else {
                etZKSContent.getText().delete(selection - 1, selection);
                zkbean.setContent(etZKSContent.getText().toString());
            }
        }
    }

    public static final String ZKS_CONTENT_INPUT = "zks_content_input";

    @Subscriber(tag = ZKS_CONTENT_INPUT)
    private void inputContent(String str) {
        // Inserting into the Editable fires onTextChanged, so the length cap and topic
        // highlighting also apply to emoji and topic inserts.
        int index = etZKSContent.getSelectionStart();
        Editable editable = etZKSContent.getText();
        editable.insert(index, str);
        zkbean.setContent(etZKSContent.getText().toString());
    }

	public void hideFaceView(){
			viewFace.hideFaceView();
            }

    private FaceWriteRelativeLayout viewFace;

    @OnClick(R.id.tvZksHeadPublish)
    public void onPublish(View view) {
        // Guarded again because a tap can still arrive through other paths while the button is
        // greyed out.
        if (!zkbean.isEmpty()) {

            progressDialog = IProgressDialog.createDialog(this);
            progressDialog.show();

            // Body is JSON with "content" and "goalId"; goalId stays an empty string unless the
            // draft type is Goal.
            Map<String, String> map = OkUtils.getMap();
            map.put("content", zkbean.getContent());
            String id = "";
            if (zkbean.getType() == ZKEditBean.ZKEditType.Goal) {
                id = String.valueOf(zkbean.getGoal().getId());
            }
            map.put("goalId", id);

            OkHttpUtils.postString()
                    .url(Post_Create_Release)
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .tag(this)
                    .content(gson.toJson(map))
                    .build()
                    .execute(new BaseHttpResponse<PublishData>(this, PublishData.class) {
                        @Override
                        public void onResponse(PublishData bean) {
                            super.onResponse(bean);
                            // A null bean, state "0" or missing data ends here: the dialog is
                            // closed and the screen stays open for another try.
                            if (bean == null || "0".equals(bean.getState()) || bean.getData() == null) {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                return;
                            }

                            // For a picture with a release id, the dialog stays open; publishImg's
                            // onAfter closes it once the upload ends.
                            if (!TextUtils.isEmpty(bean.getData().getReleaseId()) && zkbean.getType() == ZKEditBean.ZKEditType.Image) {
                                suoxiaoTupian(bean.getData().getReleaseId(), zkbean.getImageUrl());
                                shareWxImg();

                            } else {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                EventBus.getDefault().post(0, EVENT_ADD_DYNAMIC);
                                shareWxImg();
                                finish();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }

                    });
        }
    }

    protected void publishImg(String releaseId, final String imageUrl, final boolean delPic) {

        Map<String, String> map = OkUtils.getMap();
        map.put("releaseId", releaseId);
        map.put("index", "1");

        OkHttpUtils.post()
                .addFile("uploadFile", "a.jpg", new File(imageUrl))
                .url(Post_Upload_File)
                .tag(this)
                .params(map)
                .build()
                .execute(new BaseHttpResponse<PublishImgBean>(this, PublishImgBean.class) {
                    @Override
                    public void onResponse(PublishImgBean bean) {
                        super.onResponse(bean);
                        // The screen finishes only when the upload reports a state other than "0";
                        // otherwise it stays open with the dialog closed in onAfter.
                        if (bean != null && !bean.getState().equals("0")) {
                            EventBus.getDefault().post(0, EVENT_ADD_DYNAMIC);
                            ZKEditAcivity.this.finish();
                        }

                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        if (delPic) {
                            FileUtils.delFileWithPath(new File(imageUrl));
                        }
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });

    }

    /**
     * 分享
     */
    LinearLayout llyZKShareDy;

    private void shareWxImg() {
        // Does nothing unless sharing is selected. It fills the share layout with the picture and
        // the text, then captures it after a delay.
        if (ivZKeditShare.isSelected()) {
            llyZKShareDy = (LinearLayout) findViewById(R.id.llyZKShareDy);
            WindowManager wm = this.getWindowManager();
            int width = wm.getDefaultDisplay().getWidth();
            ImageView ivZKShareDyImg = (ImageView) findViewById(R.id.ivZKShareDyImg);
            TextView tvZKShareDyContent = (TextView) findViewById(R.id.tvZKShareDyContent);
            if (zkbean.getType() == ZKEditBean.ZKEditType.Image && !TextUtils.isEmpty(zkbean.getImageUrl())) {
                ivZKShareDyImg.setVisibility(View.VISIBLE);
                String url = "file:///" + zkbean.getImageUrl();
                zkbean.getImageUrl();
                loadBitmap(url, ivZKShareDyImg, 0, R.drawable.zk_edit_image);
                // Sets the picture's layout size from the screen width and the bitmap's aspect
                // ratio (see computeImgHeight).
                computeImgHeight(ivZKShareDyImg, zkbean.getImageUrl());
            } else {
                ivZKShareDyImg.setVisibility(View.GONE);

            }

            ViewGroup.LayoutParams layoutParams = ivZKShareDyImg.getLayoutParams();
            // If the picture's layout width is smaller than the text view's current width, the
            // full display width is used, otherwise the picture's width; with params 1000 px and
            // text 1040 px the display width wins.
            tvZKShareDyContent.setWidth(layoutParams.width < tvZKShareDyContent.getWidth() ? width : layoutParams.width);
            int length = etZKSContent.getText().length();
            PageUtils.setTypeface(this, tvZKShareDyContent);
            // The text is trimmed and converted to emoji spans the same way as in a post.
            setContent(tvZKShareDyContent, etZKSContent.getText().toString().trim());
            // The 1000 ms delay gives the view time to lay out and the image to load before it is
            // captured.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showShare(WechatMoments.NAME, false, llyZKShareDy);
                }
            }, 1000);
        }

    }

    private void showShare(String platformToShare, boolean showContentEdit, View view) {

        final OnekeyShare oks = new OnekeyShare();
        oks.setSilent(!showContentEdit);
        if (platformToShare != null) {
            oks.setPlatform(platformToShare);
        }

        // 启动分享GUI
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.setDialogMode();
        oks.disableSSOWhenAuthorize();
        // With no bitmap, the share opens without an image path.
        Bitmap bitmap = ImageUtil.getViewBitmap(view);
        if (bitmap != null) {
            String imgPath = ImageUtil.saveBitmap(this, bitmap, "publishShareImg" + ".jpg",
                    "share");
            oks.setImagePath(imgPath);
        }
        oks.show(this);
        // The saved snapshot is deleted after 5000 ms, once the share step has read it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                FileUtils.delSharePic("publishShareImg" + ".jpg");
            }
        }, 5000);
    }

    private void computeImgHeight(ImageView imgView, String imgUrl) {
        // Width = display width − 2 × horizontal margin − 2 × big margin. The height keeps the
        // bitmap's ratio: display 1080, margins 48 and 60 give 1080 − 216 = 864, and a 2000×1500
        // bitmap gives 1500 × 864 / 2000 = 648.
        Resources resource = getResources();
        float sideWidth = resource.getDimensionPixelSize(R.dimen.activity_horizontal_margin);
        float marginWidth = resource.getDimensionPixelSize(R.dimen.margin_horizontal_big_20);
        int needSubWidth = (int) (sideWidth * 2 + marginWidth * 2);
        int imageWidth = getWindowManager().getDefaultDisplay().getWidth() - needSubWidth;
        Bitmap bitmap = ImageUtil.getImageFromLocal(imgUrl);
        // A null bitmap or a zero width throws here and is only logged, leaving the view's
        // previous layout params in place.
        try {
            int height = bitmap.getHeight() * imageWidth / bitmap.getWidth();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWidth, height);
            imgView.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 画一张分享图片
     */
    private void drawShareImg() {
        LinearLayout layout = (LinearLayout) findViewById(R.id.dlyZKShareDy);

        Bitmap newb = Bitmap.createBitmap(500, 500,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newb);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        canvas.drawCircle(40, 40, 30, paint);//画圆
        canvas.drawRect(10, 80, 70, 140, paint);
        canvas.drawRect(10, 150, 70, 190, paint);
        RectF roundRect = new RectF(10, 200, 70, 230);
        canvas.drawRoundRect(roundRect, 15, 15, paint);
        RectF ovalRect = new RectF(10, 240, 70, 270);
        canvas.drawOval(ovalRect, paint);
        showShare(WechatMoments.NAME, false, llyZKShareDy);
    }

    private int getImgWidth() {
        Resources resource = getResources();
        float sideWidth = resource.getDimensionPixelSize(R.dimen.activity_horizontal_margin);
        int needSubWidth = (int) (sideWidth * 2);
        return getWindowManager().getDefaultDisplay().getWidth() - needSubWidth;
    }

    private void initDynamicImg(ImageView ivDyListitemImg, ImageBaseInfo imgInfo, int
            pos) {
    }

    private void setContent(TextView tvOtherItemContent, String content) {
        // Empty text hides the view so the snapshot does not keep an empty text line.
        if (TextUtils.isEmpty(content)) {
            tvOtherItemContent.setVisibility(View.GONE);
        } else {
            tvOtherItemContent.setVisibility(View.VISIBLE);
            SpannableString spannableString = FaceConversionUtil.getInstace()
                    .getExpressionString(this, content);
            tvOtherItemContent.setText(spannableString);
            // setMovementMethod makes the TextView clickable, so setClickable(false) must come
            // after it to keep the view itself from taking clicks.
            tvOtherItemContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvOtherItemContent.setClickable(false);
        }
    }

    private void displayBigImg() {

        if (zkbean.getType() == ZKEditBean.ZKEditType.Image && !TextUtils.isEmpty(zkbean.getImageUrl())) {
            String uri = "file:///" + zkbean.getImageUrl();
            ArrayList<String> list = new ArrayList<String>();
            list.add(uri);
            Intent intent = new Intent(this, ImageScanActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("pos", 0);
            bundle.putBoolean("candel", true);
            bundle.putStringArrayList("urlList", list);
            intent.putExtras(bundle);
            // If no activity can be started, an alert is shown and the device model is reported to
            // analytics instead of crashing.
            try {
                startActivityForResult(intent, REQUEST_DEL_IMG);
            } catch (Throwable e) {
                DialogUtil.alert(this, "很抱歉，当前您的手机不支持相册选择功能，请安装相册软件");
                String model = android.os.Build.MODEL;
                MobclickAgent.reportError(App.getInstance(),
                        "openSystemAlbum throw exception and mobile model is " + model);
                e.printStackTrace();
            }
        }
    }

    private void hideKeyBoard() {
        // Hides the soft keyboard using the decor view's window token, so it works whichever view
        // has focus.
        InputMethodManager imeManager = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imeManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void showPop() {
        // The emoji panel and keyboard are closed first so the picker dialog is not covered.
        hideFaceView();
        hideKeyBoard();
        dialog = DialogUtil.getImageDialog(this,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        @SuppressWarnings("static-access")
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        try {
                            // The gallery pick returns under REQUEST_CODE_IMAGE; a failed launch
                            // shows the same alert as displayBigImg and reports the device model.
                            startActivityForResult(intent, REQUEST_CODE_IMAGE);
                        } catch (Throwable e) {
                            DialogUtil.alert(ZKEditAcivity.this, "很抱歉，当前您的手机不支持相册选择功能，请安装相册软件");
                            String model = android.os.Build.MODEL;
                            MobclickAgent.reportError(App.getInstance(),
                                    "openSystemAlbum throw exception and mobile model is "
                                            + model);
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                    }
                },
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                        // The field is set before launch because onActivityResult reads this
                        // file's path when the camera returns.
                        file = FileUtils.getCaptureFile(ZKEditAcivity.this);
                        Uri imageUri = Uri.fromFile(file);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(intent, REQUEST_CODE_CAMERA);
                        dialog.dismiss();
                    }
                });
    }


    /**
     * 第二步  缩小图片的大小 并发布
     */
    public void suoxiaoTupian(final String releaseId, final String imageUrl) {
        // Size in KiB: 800 KiB is uploaded as is, 3000 KiB is compressed first; a missing file
        // reads as 0 and also goes straight to upload.
        File file = new File(imageUrl);
        long len = file.length() / 1024;
        if (len < 1024) {//1mb以下 不缩放
            publishImg(releaseId, imageUrl, false);
            return;
        }
        // A timestamped name keeps each compressed copy unique; publishImg deletes it afterwards.
        final String compressPath = "/mnt/sdcard/ssz/tsm/" + System.currentTimeMillis() + ".jpg";
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                // Decoding and compressing run off the main thread; compressAndGenImage writes to
                // compressPath with limit argument 1024.
                Bitmap bitmap = BitmapFactory.decodeFile(imageUrl);
                BitmapCache.compressAndGenImage(bitmap, compressPath, 1024);
                return compressPath;
            }

            // Runs on the main thread; if no compressed file was written, the original is uploaded
            // and not deleted.
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                File file = new File(compressPath);
                if (file.exists()) {
                    publishImg(releaseId, compressPath, true);
                } else {
                    publishImg(releaseId, imageUrl, false);
                }
            }
        }.execute();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence editable, int start, int before, int count) {
        // Only length changes are processed. The draft text is stored and publish re-checked; over
        // 500 units from StrUtils.calculateLength, the text is trimmed and the error label shown.
        String text = editable.toString();
        if (longth != text.length()) {
            longth = text.length();
            zkbean.setContent(text);
            checkPublish();
            long len = StrUtils.calculateLength(text);
            editStart = etZKSContent.getSelectionStart();
            if (len > 500) {
                // With the cursor at 0, the text is cut to its first 500 characters; setText fires
                // this listener again with the shorter text.
                if (editStart == 0) {
                    etZKSContent.setText(text.substring(0, 500));
                } else {
                    // The substring runs from cursor−1 to the end, so it equals "]" only when the
                    // cursor is at the end after a "]"; then the whole last "[...]" token is
                    // removed, otherwise only the character before the cursor.
                    String text2 = text.substring(editStart - 1);
                    if ("]".equals(text2) && text.lastIndexOf("[") >= 0) {
                        int start2 = text.lastIndexOf("[");
                        int end = editStart;
                        ((Editable) editable).delete(start2, end);
                        editStart = start2;
                    } else {
                        ((Editable) editable).delete(editStart - 1, editStart);
                        editStart -= 1;
                    }
                }
                if (etZksContError != null) {
                    etZksContError.setVisibility(View.VISIBLE);
                }
            } else {
                if (etZksContError != null) {
                    // INVISIBLE, not GONE, keeps the label's space so the layout does not jump.
                    etZksContError.setVisibility(View.INVISIBLE);
                }
            }
            // Recomputes the topics; with none, the saved cursor is put back, clamped to the text
            // length.
            int oldSize = list.size();
            list.clear();
            list = AttrUtils.getTopicList(text);
            int newSize = list.size();
            //当没有topic的内容的时候跳转
            if (list.size() == 0) {
                if (editStart > text.length()) {
                    editStart = text.length();
                }
                etZKSContent.setSelection(editStart);
            } else {
                //当有新增的topic的内容的时候跳转
                if (oldSize < newSize) {
                    AttrUtils.testshowTextHighlight(oldSize, etZKSContent, text, list, editStart);
                }
            }
        }
    }

    private void postGoalNum() {
        Map<String, String> map = OkUtils.getMap();

        OkHttpUtils.postString()
                .url(Post_Goal_Num)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .tag(this)
                .content(gson.toJson(map))
                .build()
                .execute(new BaseHttpResponse<GoalNumBean>(this, GoalNumBean.class) {
                    @Override
                    public void onResponse(GoalNumBean bean) {
                        super.onResponse(bean);

                        if (bean == null || "0".equals(bean.getState()) || bean.getData() == null) {
                            return;
                        }

                        LogUtils.i("目标个数：" + bean.getData().getGoAndSaveGoalNum());
                        zkbean.setGoallist(bean.getData().getGoAndSaveGoalNum());
                        reSetView();
                    }
                });

    }

}
