/*
 * Renders a list of user posts, each row showing the author's avatar, a date, text with emoticons
 * and topics, and either one picture or a goal card, plus praise and comment counts. getView
 * inflates a row or reuses one through ViewHolder, then setViewData fills each part in a fixed
 * order. Taps open the author's profile, a full-size image viewer or the post's detail screen.
 * Tapping the praise count posts to the server, and on success parseParise flips the liked flag
 * and count, writes them back through resetOneData and redraws the list. imageWidth is computed
 * once in the constructor, and every ViewHolder uses it to size the picture.
 */
package com.mobile.ssz.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mobile.ssz.App;
import com.mobile.ssz.Constants;
import com.mobile.ssz.R;
import com.mobile.ssz.http.BaseHttpResponse;
import com.mobile.ssz.http.OkUtils;
import com.mobile.ssz.model.BaseInfo;
import com.mobile.ssz.model.DynamicBaseInfo;
import com.mobile.ssz.ui.DynamicDetailActivity;
import com.mobile.ssz.ui.ImageScanActivity;
import com.mobile.ssz.ui.OtherActivity;
import com.mobile.ssz.ui.util.AttrUtils;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.DateUtil;
import com.mobile.ssz.utils.FaceConversionUtil;
import com.mobile.ssz.utils.ItemTextViewClick;
import com.mobile.ssz.utils.LogUtils;
import com.mobile.ssz.utils.StrUtils;
import com.mobile.ssz.view.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

/**
 * function： 点赞v 项目Adapter
 */
public class PraiseItemAdapter extends BaseAdapter {

    /**
     * The caller's list is held by reference rather than copied, so resetOneData's edits are
     * visible to whoever passed it in.
     */
    private List<DynamicBaseInfo> dataList = null;
    private Context context;
    /**
     * Pixel width for the post picture, set once by setImgWidth and read by each new ViewHolder.
     */
    private int imageWidth;
    /**
     * Serializes the request parameter map into the JSON body in postParise.
     */
    private Gson gson;
    /**
     * Optional listener for taps on the content text; while it is null those taps do nothing.
     */
    private ItemTextViewClick callback;
    public PraiseItemAdapter(Activity con, List<DynamicBaseInfo> list) {
        context = con;
        dataList = list;
        gson = new Gson();
        // This must run before any row is built, because the ViewHolder constructor reads
        // imageWidth.
        setImgWidth(con);

        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        if (this.dataList == null) {
            this.dataList = new ArrayList<DynamicBaseInfo>();
        }
    }

    /**
     * set ImgImage
     * 宽度= 屏幕宽度  - 头像的width  - 头像的margin *2
     *
     * @param con
     */

    private void setImgWidth(Activity con) {
        Resources resource = con.getResources();
        float headWidth = resource.getDimensionPixelSize(R.dimen.width_header_small_28);
        float sideWidth = resource.getDimensionPixelSize(R.dimen.margin_dy_side_8);
        // For example, a 1080 px screen with a 84 px avatar and 24 px side margins gives
        // needSubWidth = 24*2+84 = 132 and imageWidth = 948.
        int needSubWidth = (int) (sideWidth * 2 + headWidth);
        imageWidth = con.getWindowManager().getDefaultDisplay().getWidth() - needSubWidth;
    }


    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the item id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        try {
            // Rows are inflated only when there is no view to recycle; a reused row carries its
            // ViewHolder in its tag.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.praise_listitem_layout, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final DynamicBaseInfo info = dataList.get(position);
            // A null entry is not bound, so the row keeps whatever it showed before.
            if (info != null) {
                setViewData(holder, info, position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }


    /**
     * @param holder
     * @param info
     * @param pos
     */
    private void setViewData(final ViewHolder holder, final DynamicBaseInfo info, final int pos) {
        // Only the first row hides viewPraiseItem; every later row shows it again, which also
        // resets recycled rows.
        if (pos == 0) {
            holder.viewPraiseItem.setVisibility(View.GONE);
        } else {
            holder.viewPraiseItem.setVisibility(View.VISIBLE);
        }
        // Concatenating with "" makes a null name render as the text null instead of throwing.
        holder.tvPraiseItemName.setText(info.getUserName() + "");
        setHeaderImg(holder.rivPraiseItemHeadImg, holder.ivPraiseItemHeadImgV, info);
        /*设置表情文字与话题引导*/
        setContent(holder.tvPraiseItemContent, info.getContent(), pos);
        initDynamicImg(holder.ivPraiseItemImg, info, pos);
        // setType runs before setImageContext, so setImageContext can still hide the picture for a
        // type "2" post that has no images.
        setType(holder, info.getType());
        setPraiseDate(holder, info);
        setParise(holder.tvPraiseItemAgree, info, pos);
        setComms(holder.tvPraiseItemComment, info, pos);
        setImageContext(holder, info, pos);
    }

    private void setPraiseDate(ViewHolder holder, DynamicBaseInfo info) {
        // createTime is in seconds and is scaled to milliseconds; for example 1500000000 becomes
        // 1500000000000 ms.
        long begin = StrUtils.toLong(info.getCreateTime());
        Date createrDate = new Date(begin * 1000);

        LogUtils.i("-----createrDate:" + new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(createrDate));

        Date curDate = new Date(System.currentTimeMillis());
        // A post from yesterday shows a label in the day view and clears the month view; otherwise
        // the day and month are split across the two views.
        if (DateUtil.isYesterday(createrDate, curDate)) {
            holder.tvPraiseItemDay.setText("昨天");
            holder.tvPraiseItemMonth.setText("");
        } else {
            holder.tvPraiseItemDay.setText(DateUtil.convertDay(createrDate));
            holder.tvPraiseItemMonth.setText(DateUtil.convertMonth(createrDate));
        }
    }

    /**
     * 设置头像显示
     */
    private void setHeaderImg(ImageView imgView, ImageView imgViewVip, final DynamicBaseInfo info) {
        // Shows or hides the badge over the avatar according to isOfficial.
        PageUtils.setHeadVImg(imgViewVip, info.getIsOfficial());
        DisplayImageOptions options = App.initOptions(R.drawable.dynamic_image_default, true, false);
        PageUtils.setImgToImageView(imgView, options, info.getHeadimgurl(), R.drawable.dynamic_image_default);
        imgView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                headerEvent(info);
            }
        });
    }

    private void setContent(final TextView tvOtherItemContent, String content, final int position) {
        // Empty or null content hides the text view; a recycled row gets it shown again in the
        // other branch.
        if (TextUtils.isEmpty(content)) {
            tvOtherItemContent.setVisibility(View.GONE);

        } else {

            tvOtherItemContent.setVisibility(View.VISIBLE);
            /**表情转化*/
            SpannableString spannableString = FaceConversionUtil.getInstace().getExpressionStringAndTopic(context, content, AttrUtils.getTopicList(content));

            // The text carries emoticon images and topic spans built from the topics AttrUtils
            // finds in the content.
            tvOtherItemContent.setText(spannableString);
            // Without LinkMovementMethod the clickable spans inside the text would not react to
            // taps.
            tvOtherItemContent.setMovementMethod(LinkMovementMethod.getInstance());

            tvOtherItemContent.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        // The callback gets the row index plus one; for example, a tap in row 0
                        // reports 1.
                        callback.onTextClick(position + 1);
                    }
                }
            });

        }
    }

    /**
     * TextView ClickListener
     */
    public void setItemVeiwCallBack(ItemTextViewClick callback) {
        // Replaces any earlier listener; passing null turns off content-tap handling.
        this.callback = callback;
    }


    /**
     * A tap on the picture opens ImageScanActivity with the first image's URL, rewritten so its
     * "_x" or "_z" marker becomes "_d".
     */
    private void initDynamicImg(ImageView ivDyListitemImg, final DynamicBaseInfo info, final int pos) {
        ivDyListitemImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                /** url_x  _d*/
                ArrayList<String> urlList = new ArrayList<String>();
                urlList.add(info.getImages().get(0).getUrl().replace("_x", "_d").replace("_z", "_d"));
                if (urlList.size() > 0) {
                    Intent intent = new Intent(context, ImageScanActivity.class);
                    Bundle bundle = new Bundle();
                    // The bundle carries the row position under "pos" and a one-element URL list
                    // under "urlList".
                    bundle.putInt("pos", pos);
                    bundle.putStringArrayList("urlList", urlList);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });
    }


    /**
     * Types "1", "2" and "3" show no media, the picture or the goal card. Any other value changes
     * neither view, so a recycled row keeps its old visibility.
     */
    public void setType(ViewHolder holder, String type) {
        if ("1".equals(type)) {//文本
            holder.ivPraiseItemImg.setVisibility(View.GONE);
            holder.flyPraiseItemGoal.setVisibility(View.GONE);
        } else if ("2".equals(type)) {//图片
            holder.ivPraiseItemImg.setVisibility(View.VISIBLE);
            holder.flyPraiseItemGoal.setVisibility(View.GONE);
        } else if ("3".equals(type)) {//目标
            holder.ivPraiseItemImg.setVisibility(View.GONE);
            holder.flyPraiseItemGoal.setVisibility(View.VISIBLE);
        }
    }

    private void setImageContext(ViewHolder holder, DynamicBaseInfo info, int position) {
        String type = info.getType();
        // A type "2" post with a null or empty image list hides the picture, overriding setType.
        if ("2".equals(type) && (info.getImages() == null || info.getImages().isEmpty())) {
            holder.ivPraiseItemImg.setVisibility(View.GONE);
        } else if ("2".equals(type)) {
            // Loads the first image with its "_x" or "_d" marker rewritten to "_z", for example
            // a_x.jpg becomes a_z.jpg.
            DisplayImageOptions options = App.initOptions(R.drawable.default_icon_dynamic, true, false);
            /**image convert*/
            PageUtils.setImgToImageView(holder.ivPraiseItemImg, options, info.getImages().get(0).getUrl().replace("_x", "_z").replace("_d", "_z"), 0);
        } else if ("3".equals(type)) {
            // Fills the goal card's image, name and description; a null name or description shows
            // as the text null.
            DisplayImageOptions options = App.initOptions(R.drawable.header_default_middle, true, false);
            PageUtils.setImgToImageView(holder.ivPraiseItemGoalImg, options, info.getGoalImg(), 0);
            holder.tvPraiseItemGoalName.setText("" + info.getGoalName());
            holder.tvPraiseItemGoalDesc.setText("" + info.getGoalMess());
        }
    }

    /**
     * 设置点赞
     *
     * @param tv
     * @param info
     * @param position
     */

    private void setParise(final TextView tv, final DynamicBaseInfo info, final int position) {
        // The count and the icon state both come from the item, so a redraw after parseParise
        // shows the toggled values.
        tv.setText(String.valueOf(info.getParise()));
        AttrUtils.setAgreeDrawable(context, tv, info.getLiked());

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postParise(info, position);
            }
        });
    }

    private void postParise(final DynamicBaseInfo info, final int position) {
        // OkUtils supplies the base parameter map, and releaseId is added before the map is sent
        // as a JSON string body.
        Map<String, String> map = OkUtils.getMap();
        map.put("releaseId", info.getReleaseId());
        // The same endpoint serves both praise and un-praise; the local toggle in parseParise
        // decides which one the display shows.
        OkHttpUtils.postString().url(App.baseUrl + "/recallPraise.htm")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(gson.toJson(map)).build().execute(new BaseHttpResponse<BaseInfo>(context, BaseInfo.class) {
            @Override
            public void onResponse(BaseInfo bean) {
                super.onResponse(bean);
                // Any non-null response whose state is not "0" counts as success; a null response
                // or state "0" leaves the row unchanged.
                if (bean != null && !("0".equals(bean.getState()))) {
                    parseParise(info, position);
                    /*点赞的实际操作*/
                }
            }
        });
    }

    /**
     * parise data
     *
     * @param info
     * @param position
     */
    private void parseParise(DynamicBaseInfo info, int position) {
        // Only "Y" counts as liked. For example, parise 5 with "Y" becomes "N" and 4, while a null
        // or empty flag becomes "Y" with the count plus one.
        if (!TextUtils.isEmpty(info.getLiked()) && info.getLiked().equals("Y")) {
            info.setLiked("N");
            info.setParise(info.getParise() - 1);
        } else {
            info.setLiked("Y");
            info.setParise(info.getParise() + 1);
        }

        // The new values are packed into the same keys that resetOneData reads back.
        Map<String, Object> map = new HashMap<String, Object>();

        map.put("parise", info.getParise());
        map.put("comm", info.getComms());
        map.put("liked", info.getLiked());
        resetOneData(map, position);
    }

    /**
     * 设置评论事件
     *
     * @param tvOtherItemComment
     * @param info
     * @param position
     */
    private void setComms(TextView tvOtherItemComment, final DynamicBaseInfo info,
                          final int position) {
        // Concatenating with "" turns the int count into text for setText.
        tvOtherItemComment.setText(info.getComms() + "");
        tvOtherItemComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commEvent(info);
            }
        });

    }

    /**
     * 根据数据改变相应的视图
     *
     * @param map      此条数据
     * @param position 刷新的位置
     */
    public void resetOneData(Map<String, Object> map, int position) {
        // The map must hold Integer values under "parise" and "comm" and a String under "liked"; a
        // missing numeric key fails when it is unboxed.
        if (dataList != null) {
            dataList.get(position).setParise((int) (map.get("parise")));
            dataList.get(position).setComms((int) (map.get("comm")));
            dataList.get(position).setLiked((String) (map.get("liked")));
            // Redraws every visible row, not only the one at position.
            notifyDataSetChanged();
        }
    }

    private void headerEvent(DynamicBaseInfo info) {
        // Without a user id a toast asks the user to refresh instead of opening the profile
        // screen.
        if (TextUtils.isEmpty(info.getUserId())) {
            Toast.makeText(context, "无法获取用户信息,请刷新重试", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(context, OtherActivity.class);
            intent.putExtra("target_user_id", info.getUserId());
            context.startActivity(intent);
        }
    }

    private void commEvent(DynamicBaseInfo info) {
        // The detail screen gets the post's releaseId and the page tag Constants.TAB_TOP_DZB.
        Intent inDetail = new Intent(context, DynamicDetailActivity.class);
        inDetail.putExtra("releaseId", info.getReleaseId());
        inDetail.putExtra("page", Constants.TAB_TOP_DZB);
        context.startActivity(inDetail);

    }


    /**
     * It is an inner class so its constructor can read the adapter's imageWidth; it caches each
     * row's view lookups.
     */
    class ViewHolder {
        View viewPraiseItem;
        TextView tvPraiseItemDay;
        TextView tvPraiseItemMonth;
        TextView tvPraiseItemContent;
        FrameLayout flyPraiseItemGoal;

        ImageView ivPraiseItemGoalImg;

        TextView tvPraiseItemGoalName;
        TextView tvPraiseItemGoalDesc;
        ImageView ivPraiseItemImg;

        RoundImageView rivPraiseItemHeadImg;
        ImageView ivPraiseItemHeadImgV;
        TextView tvPraiseItemName;
        TextView tvPraiseItemAgree;
        TextView tvPraiseItemComment;


        public ViewHolder(View convertView) {
            viewPraiseItem = convertView.findViewById(R.id.viewPraiseItem);
            tvPraiseItemDay = (TextView) convertView.findViewById(R.id.tvPraiseItemDay);
            tvPraiseItemMonth = (TextView) convertView.findViewById(R.id.tvPraiseItemMonth);
            tvPraiseItemContent = (TextView) convertView.findViewById(R.id.tvPraiseItemContent);

            flyPraiseItemGoal = (FrameLayout) convertView.findViewById(R.id.flyPraiseItemGoal);
            ivPraiseItemGoalImg = (ImageView) convertView.findViewById(R.id.ivPraiseItemGoalImg);

            tvPraiseItemGoalName = (TextView) convertView.findViewById(R.id.tvPraiseItemGoalName);
            tvPraiseItemGoalDesc = (TextView) convertView.findViewById(R.id.tvPraiseItemGoalDesc);

            ivPraiseItemImg = (ImageView) convertView.findViewById(R.id.ivPraiseItemImg);
            /*image height follows a 980:550 ratio of the content width*/
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(imageWidth, imageWidth * 550 / 980);
            // With imageWidth 948 the height is 948*550/980 = 532 after integer division.
            ivPraiseItemImg.setLayoutParams(params);

            rivPraiseItemHeadImg = (RoundImageView) convertView.findViewById(R.id.rivPraiseItemHeadImg);
            ivPraiseItemHeadImgV = (ImageView) convertView.findViewById(R.id.ivPraiseItemHeadImgV);
            tvPraiseItemName = (TextView) convertView.findViewById(R.id.tvPraiseItemName);
            tvPraiseItemAgree = (TextView) convertView.findViewById(R.id.tvPraiseItemAgree);
            tvPraiseItemComment = (TextView) convertView.findViewById(R.id.tvPraiseItemComment);

        }


    }
}
