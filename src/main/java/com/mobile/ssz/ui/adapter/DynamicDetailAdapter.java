/*
 * Binds a list whose first row shows one posted item (author, time, text, image or goal card, like
 * count, liker avatars and comment count) and whose later rows each show one comment. getView
 * picks the layout and holder by position: row 0 is filled by initHolderTopValue, and row n from 1
 * upward shows comment n-1 through handleCommData. Tapping the like count posts to
 * recallPraise.htm, and on a non-"0" state flips the local liked flag and count, then re-fetches
 * praiseRecords.htm, whose callback refills the liker list and redraws. The more button offers
 * deletion to the author and reporting to anyone else; a finished delete posts an EventBus event
 * and closes the hosting Activity.
 */
package com.mobile.ssz.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.http.BaseHttpResponse;
import com.mobile.ssz.http.LogicCallback;
import com.mobile.ssz.http.LogicTask;
import com.mobile.ssz.http.OkUtils;
import com.mobile.ssz.model.BaseInfo;
import com.mobile.ssz.model.CommentBaseInfo;
import com.mobile.ssz.model.CommonUsedInfo;
import com.mobile.ssz.model.DynamicDetailInfo;
import com.mobile.ssz.model.DzkInfoData;
import com.mobile.ssz.model.ImageBaseInfo;
import com.mobile.ssz.model.OtherBaseInfo;
import com.mobile.ssz.model.Request;
import com.mobile.ssz.model.UserBaseInfo;
import com.mobile.ssz.ui.DzkActivity;
import com.mobile.ssz.ui.ImageScanActivity;
import com.mobile.ssz.ui.JubaoActivity;
import com.mobile.ssz.ui.OtherActivity;
import com.mobile.ssz.ui.util.AttrUtils;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.ConfigTools;
import com.mobile.ssz.utils.DateUtil;
import com.mobile.ssz.utils.DialogUtil;
import com.mobile.ssz.utils.FaceConversionUtil;
import com.mobile.ssz.utils.StrUtils;
import com.mobile.ssz.view.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

import org.simple.eventbus.EventBus;

public class DynamicDetailAdapter extends BaseAdapter {

    /**
     * Page size sent to praiseRecords.htm and the threshold for the "more likers" arrow: with 8, a
     * like count of 9 shows the arrow and 8 hides it.
     */
    int pageSize = 8;
    Dialog delDialog;
    Dialog jubaoDialog;
    DynamicDetailInfo detailInfo;
    /**
     * Starts empty so getCount still returns 1 (the header row alone) when detailInfo or its
     * comment list is null; the constructor replaces it with detailInfo.getComments() otherwise.
     */
    private ArrayList<CommentBaseInfo> commList = new ArrayList<CommentBaseInfo>();
    ArrayList<UserBaseInfo> userList = new ArrayList<UserBaseInfo>();
    private Context context;
    /**
     * Pixel width for the posted image, computed once in the constructor and used by
     * initDynamicImg to size the image view.
     */
    private int imageWidth;
    int pageFrom = 0;
    EditText et_sendmessage;
    DisplayImageOptions options;

    /**
     * View type ids must lie in 0..getViewTypeCount()-1, so the header uses 0 and comment rows use
     * 1.
     */
    final int TYPE_1 = 0;
    final int TYPE_2 = 1;

    @Override
    public int getCount() {
        // One extra row for the header, so three comments give four rows.
        return commList.size() + 1 ;
    }

    @Override
    public Object getItem(int position) {
        // Row 0 is the header and has no comment behind it; comment rows are shifted down by one.
        return position == 0 ? null : commList.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Separate types make ListView hand back only a header view for row 0 and only a comment
        // view for other rows, which is what lets getView cast the recycled tag without checking.
        return position == 0 ? TYPE_1 : TYPE_2;
    }

    @Override
    public int getViewTypeCount() {
        return 2;

    }

    /**
     * Takes an Activity rather than a Context because setImgWidth needs its WindowManager and
     * deleteCallback casts the context back to Activity to finish it.
     */
    public DynamicDetailAdapter(Activity con, EditText et, DynamicDetailInfo detailInfo, int page){
        this.context = con;
        this.et_sendmessage = et;
        this.detailInfo = detailInfo;
        this.pageFrom = page;
        setImgWidth(con);
        if(detailInfo != null && detailInfo.getComments() != null){
            commList = detailInfo.getComments();
        }

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Any exception while binding is printed and swallowed, and the view built so far is still
        // returned.
        try{
            ViewHolderTop holderTop = null;
            ViewHolder holder = null;
            if (convertView == null) {
                if(position == 0 ){
                    convertView = View.inflate(context, R.layout.dynamic_detail_top_layout, null);
                    holderTop = new ViewHolderTop(convertView);
                    convertView.setTag(holderTop);
                }else{

                    convertView = View.inflate(context, R.layout.dy_comm_listitem_layout, null);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                }

            }else {
                // The tag type matches the position only because getItemViewType keeps header and
                // comment views in separate recycle pools.
                if(position == 0){
                    holderTop = (ViewHolderTop) convertView.getTag();
                }else{
                    holder = (ViewHolder) convertView.getTag();
                }

            }
            options = App.initOptions(R.drawable.header_default_small, false);
            // With no detail data the single header row is hidden rather than filled.
            if (detailInfo == null)
                convertView.setVisibility(View.GONE);
            else {
                if(position==0){
                    // 初始化顶部信息
                    initHolderTopValue(holderTop, position);
                }else{

                    // Reads the comment straight from detailInfo, shifted by one for the header;
                    // this relies on that list having at least as many entries as commList counted
                    // in getCount.
                    CommentBaseInfo info = detailInfo.getComments().get(position - 1);
                    handleCommData(holder, info, position);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }



    /**
     * 处理评论信息
     * @param holder  对象
     * @param commInfo  数据
     * @param position
     */
    private void handleCommData(ViewHolder holder, CommentBaseInfo commInfo, int position){
        if(commInfo != null){
            holder.tvDyListitemName.setText(commInfo.getUserName());
            // createTime is parsed as epoch seconds and scaled to milliseconds, e.g. "1500000000"
            // becomes 1500000000000, then DateUtil.converTime formats it against the current time.
            holder.tvDyListitemTime.setText(DateUtil.converTime(new Date(StrUtils.toLong(commInfo.getCreateTime())*1000L),new Date(System.currentTimeMillis())));

            setHeaderImg(holder.rivDyListitemHead, commInfo.getHeadimgurl(), commInfo.getUserId());
            //自定义表情
            disReplay(holder.tvDyListitemComm, commInfo);

        }

        // Runs even when the comment is null so the divider visibility is still reset on a
        // recycled row.
        setCommLine(holder, position);

    }

    /**
     * 评论内容含回复的显示逻辑
     * @param tvDyListitemComm  TextView
     * @param commInfo  数据
     */
    private void disReplay(final TextView tvDyListitemComm, CommentBaseInfo commInfo){
        SpannableString spannableString = FaceConversionUtil.getInstace().getExpressionString(
                context, commInfo.getComment());

        // The reply prefix is shown only when the comment carries a reply target with a non-empty
        // reuserId; the target name is coloured by Html.fromHtml.
        if(commInfo.getRecomment() != null && !TextUtils.isEmpty(commInfo.getRecomment().getReuserId())){
            String replayText = "<font color='#000000'>回复</font>" +
                    "<font color='#4fbce7'>" + commInfo.getRecomment().getReuserName() + "</font>" +"：";
            tvDyListitemComm.setText(Html.fromHtml(replayText));
            // The emoticon text is appended after the HTML prefix, so the image spans built by
            // FaceConversionUtil are kept beside the coloured prefix.
            tvDyListitemComm.append(spannableString);

        }else{
            tvDyListitemComm.setText(spannableString);

        }

        // The long-click listener is set again on every bind, so a recycled row acts on the text
        // it currently shows.
        tvDyListitemComm.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return PageUtils.onLongClickOfView(context, tvDyListitemComm);
            }
        });
    }


    /**
     * 设置评论底部线是否显示
     * @param holder
     * @param position
     */
    private void setCommLine(ViewHolder holder, int position) {
        // The last comment sits at position commList.size() because of the header offset; with
        // three comments, row 3 hides its divider and rows 1 and 2 show it.
        if (position == commList.size()) {
            holder.vDyListitemLine.setVisibility(View.GONE);
        } else {
            holder.vDyListitemLine.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Caches the child views of one comment row so findViewById runs once per inflated row, not on
     * every bind.
     */
    class ViewHolder {
        RoundImageView rivDyListitemHead;   //头像
        ImageView ivDyListitemHeadV;   //加V标识
        TextView tvDyListitemName;   //名称
        TextView tvDyListitemTime;   //时间
        TextView tvDyListitemComm;   //评论内容
        LinearLayout llyDyListitemReply;  //回复信息
        View vDyListitemLine;

        public ViewHolder(View convertView) {
            rivDyListitemHead = (RoundImageView) convertView.findViewById(R.id.rivDyListitemHead);
            ivDyListitemHeadV = (ImageView) convertView.findViewById(R.id.ivDyListitemHeadV);
            tvDyListitemName = (TextView) convertView.findViewById(R.id.tvDyListitemName);
            tvDyListitemTime = (TextView) convertView.findViewById(R.id.tvDyListitemTime);
            tvDyListitemComm = (TextView) convertView.findViewById(R.id.tvDyListitemComm);
            vDyListitemLine = convertView.findViewById(R.id.vDyListitemLine);
            llyDyListitemReply = (LinearLayout) convertView.findViewById(R.id.llyDyListitemReply);
        }
    }


    /**
     * Caches the child views of the header row; getView creates it only for position 0.
     */
    class ViewHolderTop {
        RoundImageView rivDyDetailItemHeadImg;  //头像
        ImageView ivDyDetailItemHeadImgV;    //加V标识
        TextView tvDyDetailItemName;   //名称
        TextView tvDyDetailItemTime;   //时间
        ImageView ivDyDetailItemMore;    //更多操作
        TextView tvDyDetailItemContent;
        FrameLayout flyDyDetailItemGoal;  //目标
        ImageView  ivDyDetailItemGoalImg;      //目标图片
        TextView tvDyDetailItemGoalName;     //目标名称
        TextView tvDyDetailItemGoalDesc;  //目标描述
        ImageView ivDyDetailItemImg;      //动态图片
        TextView tvDyDetailItemAgree;  //点赞按钮
        LinearLayout llyDyDetailItemCommCounts;  //评论信息
        TextView tvDyDetailItemCommCounts;  //评论数目

        GridView gvDyDetailItemPraise;  //最近赞过的朋友
        ImageView  gvDyDetailItemPraiseMore;  //查看更多
        View llyDyDetailItemFriend;   //最近赞过的朋友层
        View viewDyDetailItemFriend;

        public ViewHolderTop(View convertView) {
            rivDyDetailItemHeadImg = (RoundImageView) convertView.findViewById(R.id.rivDyDetailItemHeadImg);
            ivDyDetailItemHeadImgV = (ImageView) convertView.findViewById(R.id.ivDyDetailItemHeadImgV);
            tvDyDetailItemName = (TextView) convertView.findViewById(R.id.tvDyDetailItemName);
            tvDyDetailItemTime = (TextView) convertView.findViewById(R.id.tvDyDetailItemTime);
            ivDyDetailItemMore = (ImageView) convertView.findViewById(R.id.ivDyDetailItemMore);
            tvDyDetailItemContent = (TextView) convertView.findViewById(R.id.tvDyDetailItemContent);
            flyDyDetailItemGoal = (FrameLayout) convertView.findViewById(R.id.flyDyDetailItemGoal);
            ivDyDetailItemGoalImg = (ImageView) convertView.findViewById(R.id.ivDyDetailItemGoalImg);
            tvDyDetailItemGoalName = (TextView) convertView.findViewById(R.id.tvDyDetailItemGoalName);
            tvDyDetailItemGoalDesc = (TextView) convertView.findViewById(R.id.tvDyDetailItemGoalDesc);
            ivDyDetailItemImg = (ImageView) convertView.findViewById(R.id.ivDyDetailItemImg);
            tvDyDetailItemAgree = (TextView) convertView.findViewById(R.id.tvDyDetailItemAgree);
            llyDyDetailItemCommCounts = (LinearLayout) convertView.findViewById(R.id.llyDyDetailItemCommCounts);
            tvDyDetailItemCommCounts = (TextView)convertView.findViewById(R.id.tvDyDetailItemCommCounts);
            gvDyDetailItemPraise = (GridView) convertView.findViewById(R.id.gvDyDetailItemPraise);
            gvDyDetailItemPraiseMore = (ImageView) convertView.findViewById(R.id.gvDyDetailItemPraiseMore);
            llyDyDetailItemFriend = convertView.findViewById(R.id.llyDyDetailItemFriend);
            viewDyDetailItemFriend = convertView.findViewById(R.id.viewDyDetailItemFriend);

        }
    }

    /**
     * 初始化详情顶部信息
     * @param holderTop  顶部信息的绑定对象
     * @param pos  位置
     */
    private void initHolderTopValue(ViewHolderTop holderTop, int pos) {
        // Every helper below reads detailInfo, and their click listeners are attached only here,
        // so no click handler exists while detailInfo is null.
        if(detailInfo != null){
            PageUtils.setHeadVImg(holderTop.ivDyDetailItemHeadImgV, detailInfo.getIsOfficial());
            setHeaderImg(holderTop.rivDyDetailItemHeadImg, detailInfo.getHeadimgurl(), detailInfo.getUserId());
            holderTop.tvDyDetailItemName.setText(detailInfo.getUserName());
            holderTop.tvDyDetailItemTime.setText(DateUtil.converTime(new Date(StrUtils.toLong(detailInfo.getCreateTime())*1000L),new Date(System.currentTimeMillis())));
            setContent(holderTop.tvDyDetailItemContent, detailInfo.getContent());
            //点赞
            setParise(holderTop.tvDyDetailItemAgree);
            //目标和文本
            setType(holderTop, detailInfo.getType());
            // Only the first image of the post is sized and made clickable.
            if (detailInfo.getImages() != null && detailInfo.getImages().size() > 0) {
                initDynamicImg(holderTop.ivDyDetailItemImg, detailInfo.getImages().get(0), pos);
            }
            //设置目标或者图片
            setTypeContext(holderTop);

            //处理点击更多事件
            handleJubao(holderTop.ivDyDetailItemMore);

            // 处理赞列表
            initPraiseUsers(holderTop);

            //处理评论数目
            setCommCounts(holderTop.llyDyDetailItemCommCounts, holderTop.tvDyDetailItemCommCounts);
        }
    }

    /**
     * 处理点击更多事件
     * @param imgView
     */
    private void handleJubao(ImageView imgView) {
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userId = ConfigTools.getConfigValue("userId", "");
                // The author is recognised by comparing the post's userId with the userId kept in
                // ConfigTools, which defaults to "" when unset.
                if(detailInfo.getUserId().equals(userId)){
                    deleteEvent();
                }else{
                    jubao();
                }

            }
        });
    }


    /**
     * 举报
     */
    private void jubao(){
        // The dialog is kept in a field so that its own click listener, which runs only after this
        // assignment, can dismiss it before opening the report screen with the releaseId.
        jubaoDialog = DialogUtil.alertBottom(context, "举报", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (jubaoDialog != null)
                    jubaoDialog.dismiss();
                String releaseId = detailInfo.getReleaseId();
                Intent inDetail = new Intent(context, JubaoActivity.class);
                inDetail.putExtra("releaseId", releaseId);
                context.startActivity(inDetail);
            }
        });
    }


    /**
     * 处理赞过的朋友头像列表
     * @param holderTop
     */
    private void initPraiseUsers(ViewHolderTop holderTop) {
        // Both branches set visibility explicitly because the header view is recycled and may
        // still show the state from an earlier bind.
        if(detailInfo.getParises() != null && detailInfo.getParises().size() != 0){
            if(holderTop.viewDyDetailItemFriend.getVisibility() != View.VISIBLE)
                holderTop.viewDyDetailItemFriend.setVisibility(View.VISIBLE);
            if(holderTop.llyDyDetailItemFriend.getVisibility() != View.VISIBLE)
                holderTop.llyDyDetailItemFriend.setVisibility(View.VISIBLE);

            // A new grid adapter is built on each bind, so the avatars always reflect the current
            // contents of detailInfo.getParises().
            HeaderGridAdapter headerAdapter = new HeaderGridAdapter(context, detailInfo.getParises());
            holderTop.gvDyDetailItemPraise.setAdapter(headerAdapter);
            holderTop.gvDyDetailItemPraise.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The grid position indexes the liker list as it stands when tapped, which
                    // dzkCallback may have refilled after the grid was built.
                    OtherBaseInfo other = detailInfo.getParises().get(position);
                    headerEvent(other.getUserId());
                }
            });
            headerAdapter.notifyDataSetChanged();

            // Uses the total like count, not the size of the loaded liker list, to decide whether
            // more likers exist beyond one page.
            if(detailInfo.getParise() > pageSize){
                holderTop.gvDyDetailItemPraiseMore.setVisibility(View.VISIBLE);
            }else{
                holderTop.gvDyDetailItemPraiseMore.setVisibility(View.GONE);
            }

            holderTop.gvDyDetailItemPraiseMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent inMoreDz = new Intent(context, DzkActivity.class);
                    inMoreDz.putExtra("releaseId", detailInfo.getReleaseId());
                    context.startActivity(inMoreDz);
                }
            });

        }else{

            if(holderTop.viewDyDetailItemFriend.getVisibility() != View.GONE)
                holderTop.viewDyDetailItemFriend.setVisibility(View.GONE);
            if(holderTop.llyDyDetailItemFriend.getVisibility() != View.GONE)
                holderTop.llyDyDetailItemFriend.setVisibility(View.GONE);
        }
    }


    /**
     * 设置评论数
     * @param layout
     * @param tv
     */
    private void setCommCounts(LinearLayout layout, TextView tv) {

        // A count of zero or below hides the comment count block and resets its text.
        if(detailInfo.getComms() <= 0){
            layout.setVisibility(View.GONE);
            tv.setText("0");
        }else{
            layout.setVisibility(View.VISIBLE);
            tv.setText(String.valueOf(detailInfo.getComms()));
        }
    }

    /**
     * 处理是否已经赞
     * @param tv
     */
    private void setParise(TextView tv){
        tv.setText(String.valueOf(detailInfo.getParise()));
        // The liked flag chooses between the clicked and default praise icons.
        AttrUtils.setAgreeDrawable(context, tv, detailInfo.getLiked(), R.drawable.praise_icon_clicked, R.drawable.praise_icon_default);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                postParise();
            }
        });
    }


    /**
     * 处理点赞网络点击
     */
    private void postParise(){
        // The request body is the JSON form of the OkUtils.getMap() map with releaseId added.
        Gson gson = new Gson();
        Map<String, String> map = OkUtils.getMap();
        map.put("releaseId", detailInfo.getReleaseId());
        OkHttpUtils.postString().url(App.baseUrl + "/recallPraise.htm")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(gson.toJson(map))
                .build()
                .execute(new BaseHttpResponse<BaseInfo>(context, BaseInfo.class){
                    @Override
                    public void onResponse(BaseInfo bean) {
                        super.onResponse(bean);
                        // A state of "0" counts as failure; any other state, null included,
                        // toggles the like locally.
                        if(null != bean && !"0".equals(bean.getState())){
                            parseParise();
                        }
                    }

                });
    }


    /**
     * 处理赞
     */
    private void parseParise(){
        // Anything other than "Y", null included, counts as not liked; e.g. liked "Y" with 5 likes
        // becomes "N" with 4, and "N" with 5 becomes "Y" with 6.
        if(!TextUtils.isEmpty(detailInfo.getLiked()) && detailInfo.getLiked().equals("Y")){
            detailInfo.setLiked("N");
            detailInfo.setParise(detailInfo.getParise()-1);
        }else{
            detailInfo.setLiked("Y");
            detailInfo.setParise(detailInfo.getParise()+1);
        }
        // Reloads the first page of likers so the avatar grid shows the change.
        requestDzk(1);

    }



    /**
     * 请求点赞记录
     * @param pageNum
     */
    private void requestDzk(final int pageNum){

        // Page number and size are sent as strings.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("releaseId", detailInfo.getReleaseId());
        params.put("num", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        String urlPost = App.baseUrl + "/praiseRecords.htm";
        LogicTask taskPost = new LogicTask(dzkCallback, context, false);
        taskPost.execute(new Request(urlPost, params, false));
    }

    /**
     * On success, clears the shared liker list and refills it in place from the response, then
     * notifyDataSetChanged rebinds the header with the new avatars and the already updated count.
     */
    LogicCallback<DzkInfoData> dzkCallback = new LogicCallback<DzkInfoData>() {

        @Override
        public void onComplete(DzkInfoData result) {
            if (result != null && !result.handleException(context)){
                detailInfo.getParises().clear();
                if(result.getData() != null){
                    List<OtherBaseInfo> list = result.getData().getComPraiseList();
                    if(list != null ){
                        detailInfo.getParises().addAll(list);

                    }
                    notifyDataSetChanged();
                }
            }
        }
    };


    private void setHeaderImg(final ImageView imgView, String headImagUrl, final String userId) {
        // This local options value shadows the field of the same name and applies only to the
        // avatar load below.
        final DisplayImageOptions options = App.initOptions(R.drawable.header_default_small, true, false);

        PageUtils.setImgToImageView(imgView, options, headImagUrl, R.drawable.header_default_small);
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                headerEvent(userId);
            }
        });
    }

    /**
     * 设置内容
     * @param tvOtherItemContent 内容显示
     * @param content 文本数据
     */
    private void setContent(final TextView tvOtherItemContent, String content){

        // Empty or null text hides the view; the long-click listener below is still attached
        // either way.
        if(TextUtils.isEmpty(content)){
            tvOtherItemContent.setVisibility(View.GONE);
        }else{
            tvOtherItemContent.setVisibility(View.VISIBLE);
            SpannableString spannableString = FaceConversionUtil.getInstace().getExpressionStringAndTopic(
                    context, content, AttrUtils.getTopicList(content));
            tvOtherItemContent.setText(spannableString);

            // LinkMovementMethod makes the topic spans tappable, and setMovementMethod also turns
            // the view clickable, which the next line switches back off.
            tvOtherItemContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvOtherItemContent.setClickable(false);

        }
        tvOtherItemContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return PageUtils.onLongClickOfView(context, tvOtherItemContent);
            }
        });
    }

    /**
     * 设置图片大小
     * @param con
     */
    private void setImgWidth(Activity con) {
        // Available width is the screen width minus the horizontal margin on each side, e.g. 1080
        // - 2 * 48 = 984 pixels.
        float sideWidth = con.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
        int needSubWidth = (int) (2 * sideWidth);
        imageWidth = con.getWindowManager().getDefaultDisplay().getWidth()
                - needSubWidth;
    }

    private void initDynamicImg(ImageView ivDyListitemImg,
                                final ImageBaseInfo imgInfo, final int pos) {
        try {
            // Keeps the image's aspect ratio at the full available width: an 800x600 image at
            // width 984 gets 600 * 984 / 800 = 738 in integer math; a width of 0 throws, is caught
            // and leaves the layout params unchanged.
            int height = imgInfo.getHeight() * imageWidth / imgInfo.getWidth();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(imageWidth, height);
            ivDyListitemImg.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ivDyListitemImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> urlList = new ArrayList<String>();
                // The URL gets the same "_x" to "_d" rewrite that setTypeContext uses when loading
                // the image.
                urlList.add(imgInfo.getUrl().replace("_x", "_d"));
                if (urlList.size() > 0) {
                    Intent intent = new Intent(context,
                            ImageScanActivity.class);
                    Bundle bundle = new Bundle();
                    // pos is the adapter position of the header row and is passed to
                    // ImageScanActivity along with the single-URL list.
                    bundle.putInt("pos", pos);
                    bundle.putStringArrayList("urlList", urlList);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Type "1" hides both the image and the goal card, "2" shows only the image and "3" shows only
     * the goal card; any other value leaves the visibility from the previous bind.
     */
    public void setType(ViewHolderTop holder, String type){
        if ("1".equals(type)) {
            holder.ivDyDetailItemImg.setVisibility(View.GONE);
            holder.flyDyDetailItemGoal.setVisibility(View.GONE);
        } else if ("2".equals(type)) {
            holder.ivDyDetailItemImg.setVisibility(View.VISIBLE);
            holder.flyDyDetailItemGoal.setVisibility(View.GONE);
        } else if ("3".equals(type)) {
            holder.ivDyDetailItemImg.setVisibility(View.GONE);
            holder.flyDyDetailItemGoal.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 设置目标和图片
     * @param holder
     */
    private void setTypeContext(ViewHolderTop holder){
        String type = detailInfo.getType();
        // A type "2" post with no images hides the image view that setType just made visible.
        if("2".equals(type) && (detailInfo.getImages() == null || detailInfo.getImages().isEmpty())){
            holder.ivDyDetailItemImg.setVisibility(View.GONE);
        }else if("2".equals(type)){
            DisplayImageOptions options = App.initOptions(R.drawable.default_icon_dynamic, true, false);

            PageUtils.setImgToImageView(holder.ivDyDetailItemImg, options,
                    detailInfo.getImages().get(0).getUrl().replace("_x", "_d"), 0);

        }else if("3".equals(type)){
            // Type "3" loads the goal image with a mid-size default header drawable, then fills
            // the goal name and description.
            DisplayImageOptions options = App.initOptions(R.drawable.header_default_middle, true, false);
            PageUtils.setImgToImageView(holder.ivDyDetailItemGoalImg, options, detailInfo.getGoalImg(), 0);

            holder.tvDyDetailItemGoalName.setText(detailInfo.getGoalName() + "");
            holder.tvDyDetailItemGoalDesc.setText(detailInfo.getGoalMess() + "");
        }
    }


    /**
     * 头像点击事件
     * @param userId   点击人员的ID
     */
    private void headerEvent(String userId){
        // A null or empty user id shows a toast instead of opening the profile screen.
        if(TextUtils.isEmpty(userId)){
            Toast.makeText(context, "无法获取用户信息,请刷新重试", Toast.LENGTH_SHORT).show();
        }else{
            Intent intent = new Intent(context, OtherActivity.class);
            intent.putExtra("target_user_id", userId);
            context.startActivity(intent);
        }
    }

    /**
     * 删除点击事件
     */
    private void deleteEvent(){

        // The delete request is started first and the dialog is dismissed afterwards; the field
        // holds the dialog so its own listener can reach it.
        delDialog = DialogUtil.alertBottom(context, "删除动态", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
                if (delDialog != null)
                    delDialog.dismiss();
            }
        });
    }


    /**
     * 删除动态
     */
    private void delete(){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("releaseId", detailInfo.getReleaseId());

        String urlPost = App.baseUrl + "/deleteRelease.htm";
        // Uses deleteCallback, which closes the screen when the server reports success.
        LogicTask taskPost = new LogicTask(deleteCallback, context, true);
        taskPost.execute(new Request(urlPost, params, false));
    }


    LogicCallback<CommonUsedInfo> deleteCallback = new LogicCallback<CommonUsedInfo>() {

        @Override
        public void onComplete(CommonUsedInfo result) {
            // On success the list screen is told to refresh before this Activity finishes; the
            // cast holds because the constructor takes an Activity.
            if (result != null && !result.handleException(context)){
                refreshDyList();
                ((Activity)context).finish();
            }

        }
    };

    /**
     * 通知动态列表刷新
     */
    private void refreshDyList(){
        // Posts true under the tag "dynamic_detail_delete" so subscribers registered for that tag
        // can refresh their list.
        EventBus.getDefault().post(true, "dynamic_detail_delete");
    }
}
