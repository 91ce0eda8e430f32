/*
 * Binds feed-item data (DynamicBaseInfo) and the profile header into the view holders of
 * DynamicAdapter, and wires clicks that open image, detail, profile, friend and message screens.
 * Liking takes a round trip: setParise draws the count and sets a listener, postParise sends the
 * release id, and parseParise flips the local liked flag and count only after a response whose
 * state is not "0", then pushes the change back through adapter.resetOneData. The instance fields
 * adapter, callback and msgCount are set by the constructor or setters and read later inside click
 * handlers, while the static isSelf flag is shared by every instance. Header background images are
 * blurred on an AsyncTask.
 */
package com.mobile.ssz.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.http.BaseHttpResponse;
import com.mobile.ssz.http.OkUtils;
import com.mobile.ssz.model.BaseInfo;
import com.mobile.ssz.model.CommentBaseInfo;
import com.mobile.ssz.model.DynamicBaseInfo;
import com.mobile.ssz.model.DynamicListData;
import com.mobile.ssz.ui.DynamicDetailActivity;
import com.mobile.ssz.ui.FriendAddActivity;
import com.mobile.ssz.ui.FriendsDyActivity;
import com.mobile.ssz.ui.ImageScanActivity;
import com.mobile.ssz.ui.MsgListActivity;
import com.mobile.ssz.ui.OtherActivity;
import com.mobile.ssz.ui.adapter.DynamicAdapter.ViewHolderDynamic;
import com.mobile.ssz.ui.adapter.DynamicAdapter.ViewHolderListItem;
import com.mobile.ssz.ui.adapter.DynamicAdapter.ViewHolderOther;
import com.mobile.ssz.ui.util.AttrUtils;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.ConfigTools;
import com.mobile.ssz.utils.FaceConversionUtil;
import com.mobile.ssz.utils.FastBlur;
import com.mobile.ssz.utils.ItemTextViewClick;
import com.mobile.ssz.view.GifView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

public class DynamicUtil {

    /**
     * Used to start every activity, and cast to Activity in setImageContext, so it must be an
     * Activity when a type "2" item with images is bound.
     */
    private Context context;
    /**
     * Serializes both the praise request body and the cached feed list.
     */
    private Gson gson;
    /**
     * Never null after the constructor or setDataList, which swap a null argument for an empty
     * list.
     */
    public List<DynamicBaseInfo> dataList;

    /**
     * Read by setFriendVisible and parseParise without a null check, so it must be set before
     * those run; refreshCache checks it itself.
     */
    private DynamicAdapter adapter;
    /**
     * May stay null, in which case taps on content text do nothing.
     */
    private ItemTextViewClick callback;

    // 是否只看本人
    private static boolean isSelf = false;
    /**
     * Only read by setMsgView, so setMsgCount has to run before binding the header for the badge
     * to be current.
     */
    private int msgCount;

    /**
     * Passed as the width argument of PageUtils.setImgToView for type "2" images.
     */
    private float subWidth = 66;

    /**
     * Stores the adapter as given; only the list gets a null fallback.
     */
    public DynamicUtil(Context context, List<DynamicBaseInfo> dataList,
            DynamicAdapter testDynamicBaseAdapter) {
        this.context = context;
        gson = new Gson();

        this.dataList = dataList;
        if (this.dataList == null) {
            this.dataList = new ArrayList<DynamicBaseInfo>();
        }
        this.adapter = testDynamicBaseAdapter;
    }

    public void setDataList(List<DynamicBaseInfo> dataList) {
        this.dataList = dataList;
        if (this.dataList == null) {
            this.dataList = new ArrayList<DynamicBaseInfo>();
        }
    }

    /**
     * 关注伙伴
     */
    public void setFriendView(final ViewHolderDynamic holder) {
        // 点击跳转添加好友界面
        holder.tvFredDyItemAdd.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the add button opens the friend-adding screen from the stored context.
                Intent intent = new Intent(context, FriendAddActivity.class);
                context.startActivity(intent);
            }
        });
        // 点击关闭添加好友框
        holder.tvFredDyItemClose.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hides the card now and saves "has_show_friends" as true, so setFriendVisible
                // keeps it hidden on every later bind.
                holder.llyFredDyItemAdd.setVisibility(View.GONE);
                ConfigTools.setConfigValue("has_show_friends", true);
            }
        });

        // Runs on each bind so a recycled holder picks up the saved flag.
        setFriendVisible(holder.llyFredDyItemAdd);
    }

    /**
     * 设置关注伙伴是否显示
     */
    public void setFriendVisible(LinearLayout friendView) {
        // Defaults to false when the key was never written, so the card shows until the user
        // closes it once.
        boolean hasShow = ConfigTools.getConfigValue("has_show_friends", false);
        if (hasShow) {
            // 已经显示过了，就不显示了
            friendView.setVisibility(View.GONE);
        } else {
            friendView.setVisibility(View.VISIBLE);
        }

        // Asks the adapter to redraw after the visibility change.
        adapter.notifyDataSetChanged();
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    /**
     * 设置点赞
     */
    public void setParise(final TextView tvItemAgreeCount,
            final TextView tvOtherItemAgree, final DynamicBaseInfo info,
            final int position) {
        // Passes an empty page flag, so likes made through this overload never rewrite the friends
        // cache.
        setParise(tvItemAgreeCount, tvOtherItemAgree, info, position, "");
    }

    public void setParise(final TextView tvItemAgreeCount,
            final TextView tvOtherItemAgree, final DynamicBaseInfo info,
            final int position, final String pageFlag) {

        // Shows the count label only for positive counts, e.g. 3 gives "共3人赞"; zero or below hides
        // it.
        if (info.getParise() > 0) {
            tvItemAgreeCount.setVisibility(View.VISIBLE);
            tvItemAgreeCount.setText("共" + info.getParise() + "人赞");
        } else {
            tvItemAgreeCount.setVisibility(View.GONE);
        }
        // Picks the liked or not-liked drawable from the item's liked flag.
        AttrUtils.setAgreeDrawable(context, tvOtherItemAgree, info.getLiked());
        tvOtherItemAgree.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // The item is not changed here; the count and icon update only after the server
                // answers.
                postParise(info, position, pageFlag);

            }
        });
    }

    private void postParise(final DynamicBaseInfo info, final int position,
            final String pageFlag) {

        // Starts from the map given by OkUtils.getMap, adds releaseId, and sends the whole map as
        // a JSON string body.
        Map<String, String> map = OkUtils.getMap();

        map.put("releaseId", info.getReleaseId());
        OkHttpUtils
                .postString()
                .url(App.baseUrl
                        + "/recallPraise.htm")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(gson.toJson(map)).build()
                .execute(new BaseHttpResponse<BaseInfo>(context, BaseInfo.class) {
                    @Override
                    public void onResponse(BaseInfo response) {
                        super.onResponse(response);

                        // A null response or state "0" leaves the item as it was.
                        if (response != null && !"0".equals(response.getState())) {

                            parseParise(info, response, position, pageFlag);
                        }
                    }
                });
    }

    private void parseParise(DynamicBaseInfo info, BaseInfo response, int position,
            String pageFlag) {

        // Toggles: liked "Y" becomes "N" with the count minus one, while any other value,
        // including null or empty, becomes "Y" with the count plus one; e.g. 5 with "Y" becomes 4
        // with "N".
        if (!TextUtils.isEmpty(info.getLiked())
                && info.getLiked().equals("Y")) {
            // 取消赞，成功
            info.setLiked("N");
            info.setParise(info.getParise() - 1);
        } else {
            // 点赞成功
            info.setLiked("Y");
            info.setParise(info.getParise() + 1);
        }
        // Keys parise, comm and liked are what resetOneData gets; comm carries the unchanged
        // comment count.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("parise", info.getParise());
        map.put("comm", info.getComms());
        map.put("liked", info.getLiked());
        adapter.resetOneData(map, position);
        // Only the page flag "event_bus_friends_dy" rewrites the cache.
        if (!TextUtils.isEmpty(pageFlag)
                && "event_bus_friends_dy".equals(pageFlag)) {
            // 刷新缓存
            refreshCache();
        }
    }

    /**
     * 刷新缓存
     */
    @SuppressWarnings("deprecation")
    private void refreshCache() {
        if (adapter != null) {
            // Clears the cached list and resets the cached page to 0 before writing the adapter's
            // current list back as JSON.
            ConfigTools.setConfigValue(FriendsDyActivity.CACHE_KEY, "", true);
            ConfigTools.setConfigValue(FriendsDyActivity.CACHE_PAGE_KEY, 0,
                    true);
            // DyList is an inner class, so it needs a DynamicListData instance to be created.
            DynamicListData.DyList dyListData = new DynamicListData().new DyList();
            dyListData.setList(adapter.getList());
            ConfigTools.setConfigValue(FriendsDyActivity.CACHE_KEY,
                    gson.toJson(dyListData), true);
        }
    }

    /**
     * Static, so the value holds for every instance until set again and is read by
     * setHeaderAttentionNum.
     */
    public static void setSelf(boolean Self) {
        isSelf = Self;
    }

    // ////////////////////////
    /*
     * 设置性别 - 年龄 - 行业
     */
    public static void setHeaderSex(final TextView tvOtherSex,
            final String sex, final String age, final String industry) {
        // Joins the non-empty parts in the order sex, age, industry with "・"; e.g. "男", "" and
        // "IT" give "男・IT", and all three empty give an empty text.
        boolean isSex = TextUtils.isEmpty(sex);
        boolean isAge = TextUtils.isEmpty(age);
        boolean isInd = TextUtils.isEmpty(industry);
        if (isSex && isAge && isInd) {
            tvOtherSex.setText("");
        } else {
            List<String> list = new ArrayList<String>();
            if (!isSex) {
                
                list.add(sex);
            }
            if (!isAge) {
                list.add(age);
            }
            if (!isInd) {
                list.add(industry);
            }
            String result = "";
            // The separator goes after every part but the last.
            for (int i = 0; i < list.size(); i++) {
                result += list.get(i);
                if (i != list.size() - 1) {
                result += "・";
                }
            }
            tvOtherSex.setText(result);
        }
    }
    
    /*
     * 设置关注数量
     */
    public void setHeaderAttentionNum(ViewHolderOther holder, String attentionNum) {
        // A space follows the number; the label reads "关注我" when isSelf is set and "关注TA"
        // otherwise.
        holder.tv_item_dynamic_follow.setText(attentionNum + " ");
         if (isSelf) {
             holder.tv_item_dynamic_follow_desc.setText("关注我");
         } else {
             holder.tv_item_dynamic_follow_desc.setText("关注TA");
         }
         
    }

    /*
     * 设置签名
     */
    public static void setHeaderSgin(TextView tv_item_header_sgin, String signatue) {
        // The literal string "null" counts as no signature, the same as null or empty.
        String sgin = "";
        if (!TextUtils.isEmpty(signatue) && !"null".equals(signatue)) {
            sgin = signatue;
        }
        tv_item_header_sgin.setText(sgin);
    }

    /*
     * 设置头像大背景
     */
    public void setHeaderBg(final String url, ImageView iv, final ImageView ivblur) {
        // A tap opens the full image: an empty url falls back to the default drawable URI,
        // otherwise every "_x" and "_z" becomes "_d", e.g. "a_x.jpg" gives "a_d.jpg".
        iv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // 传入原图
                String uri = "";
                if (TextUtils.isEmpty(url)) {
                    uri = "drawable://" + R.drawable.dy_image_default;
                } else {
                    uri = url.replace("_x", "_d")
                    .replace("_z", "_d");
                }
                ArrayList<String> list = new ArrayList<String>();
                list.add(uri);
                Intent intent = new Intent(context, ImageScanActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("pos", 0);
                bundle.putStringArrayList("urlList", list);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        // RGB_565 with memory and disk caching; empty or failed loads show the middle default
        // header.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
                .cacheOnDisk(true).showImageForEmptyUri(R.drawable.header_default_middle)
                .showImageOnFail(R.drawable.header_default_middle).build();

        PageUtils.setImgToImageView(url, iv, options, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String arg0, View arg1) {
            }

            @Override
            public void onLoadingFailed(String arg0, View arg1,
                    FailReason arg2) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Only a successful load writes a blurred copy into ivblur; on failure ivblur
                // keeps what it had.
                if (loadedImage != null) {
                    blur(ivblur,loadedImage);
                }
            }

            @Override
            public void onLoadingCancelled(String arg0, View arg1) {
            }
        });
    }


    /*
     * 设置动态图片
     */
    public void initDynamicImg(final ImageView ivDyListitemImg,
            final DynamicBaseInfo info, final int pos) {
        ivDyListitemImg.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ArrayList<String> urlList = new ArrayList<String>();
                // Reads the first image of the item, so the item must have at least one image when
                // tapped; pos goes out as the start index though the list holds one url.
                String url = info.getImages().get(0).getUrl().replace("_x", "_d")
                .replace("_z", "_d");
                urlList.add(url);
                if (urlList.size() > 0) {
                    Intent intent = new Intent(context, ImageScanActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("pos", pos);
                    bundle.putStringArrayList("urlList", urlList);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * 评论页面动态数据的监听
     */
    public void commEvent(DynamicBaseInfo info, boolean isComBtn) {
        // Passes releaseId, page 5 and isCommBtn, which is true from the comment button and false
        // from the all-comments link.
        Intent inDetail = new Intent(context, DynamicDetailActivity.class);
        inDetail.putExtra("releaseId", info.getReleaseId());
        inDetail.putExtra("page", 5);
        inDetail.putExtra("isCommBtn", isComBtn);
        context.startActivity(inDetail);
    }

    /**
     * 点击头像跳转 (自己的界面)
     */
    public void toSelfPage() {
        // Opens the profile screen with the stored userId, which is "" when none was saved.
        String userId = ConfigTools.getConfigValue("userId", "");
        // 本人
        Intent usrIntent = new Intent(context, OtherActivity.class);
        usrIntent.putExtra("target_user_id", userId);
        context.startActivity(usrIntent);
    }

    /**
     * 点击头像跳转(其他人界面)
     */
    public void headerEvent(DynamicBaseInfo info) {

        // An item with no user id shows a toast instead of opening a profile.
        if (TextUtils.isEmpty(info.getUserId())) {
            Toast.makeText(context, "无法获取用户信息,请刷新重试", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(context, OtherActivity.class);
            intent.putExtra("target_user_id", info.getUserId());
            context.startActivity(intent);
        }
    }

    /**
     * 设置消息
     */
    public void setMsgView(final ViewHolderDynamic holder) {
        // A positive count is shown as plain digits; zero or below hides the bar.
        if (msgCount > 0) {
            holder.llyFredDyItemMsg.setVisibility(View.VISIBLE);
            holder.tvFredDyItemMsg.setText(new StringBuilder().append(msgCount)
                    .toString());
        } else {
            holder.llyFredDyItemMsg.setVisibility(View.GONE);
        }
        holder.llyFredDyItemMsg.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 跳转到消息列表界面
                Intent msgIntent = new Intent(context, MsgListActivity.class);
                // Hides the bar on tap, but msgCount is not reset, so the next setMsgView with the
                // same count shows it again.
                holder.llyFredDyItemMsg.setVisibility(View.GONE);
                context.startActivity(msgIntent);
            }
        });
    }

    /**
     * 设置头像名称
     */
    public void setHeaderName(TextView tvFredDyItemName) {
        String sgin = "";
        // Trims the stored name and treats "null" like empty; a null view is skipped.
        String name = ConfigTools.getConfigValue("userName", "").trim();
        if (!TextUtils.isEmpty(name) && !"null".equals(name)) {
            sgin = name;
        }
        if (tvFredDyItemName != null) {
            tvFredDyItemName.setText(sgin);
        }
    }

    /*
     * 设置头像点击事件
     */
    public void setHeaderImg(ImageView iv, final ImageView ivblur) {

        // Uses the stored head image url; a null view means nothing is bound.
        String headImgUrl = ConfigTools.getConfigValue("headImgUrl", "").trim();
        if (iv != null) {
            iv.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    toSelfPage();
                }
            });

            // Memory cache only here, unlike the disk-cached header background.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
            .bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
            .showImageForEmptyUri(R.drawable.header_default_middle)
            .showImageOnFail(R.drawable.header_default_middle)
            .build();

            PageUtils.setImgToImageView(headImgUrl, iv, options, new ImageLoadingListener() {
                
                @Override
                public void onLoadingStarted(String arg0, View arg1) {
                    
                }
                
                @Override
                public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
                    
                }
                
                @Override
                public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
                }
                
                @Override
                public void onLoadingCancelled(String arg0, View arg1) {
                    
                }
            });
        }
    }

    /**
     * 文字内容点击事件
     */
    public void setItemVeiwCallBack(ItemTextViewClick callback) {
        // Stores the callback that setContent's text clicks report to.
        this.callback = callback;
    }

    /******************************* 动态的 条目相关 ************************************/
    public void setImageContext(final ViewHolderListItem holder,
            final DynamicBaseInfo info, int position) {
        // Type "2" shows its first image, sized using subWidth (66), and hides the image view when
        // it has none. Type "3" fills the goal card. Other types bind nothing here.
        String type = info.getType();
        // The empty check comes first so the next branch can read the first image.
        if ("2".equals(type) && (info.getImages() == null || info.getImages().isEmpty())) {
            holder.iv_include_item__image.setVisibility(View.GONE);
        } else if ("2".equals(type)) {
            DisplayImageOptions options = App.initOptions(R.drawable.default_icon_dynamic, true, true);
            // The cast requires the stored context to be an Activity.
            PageUtils.setImgToView((Activity)context, holder.iv_include_item__image,options, info.getImages().get(0), subWidth, 0);
        } else if ("3".equals(type)) {
            // 目标
            DisplayImageOptions options = App.initOptions(R.drawable.header_default_middle, true, false);
            // Concatenating "" means a null goal name or message shows as the text "null".
            PageUtils.setImgToImageView(holder.iv_include_item_goal_image, options, info.getGoalImg(), 0);
            holder.tv_include_item_goal_title.setText(info.getGoalName() + "");
            holder.tv_include_item_goal_content.setText(info.getGoalMess() + "");
        }
    }

    /**
     * 设置动态内容
     */
    public void setContent(TextView tvOtherItemContent, String content, int pos) {
        // Empty or null content hides the view.
        if (TextUtils.isEmpty(content)) {
            tvOtherItemContent.setVisibility(View.GONE);
        } else {
            tvOtherItemContent.setVisibility(View.VISIBLE);
            // 将表情放到内容中
            SpannableString spannableString = FaceConversionUtil
                    .getInstace().getExpressionStringAndTopic(context,
                            content, AttrUtils.getTopicList(content));
            tvOtherItemContent.setText(spannableString);
            // LinkMovementMethod lets the clickable spans react to taps.
            tvOtherItemContent.setMovementMethod(LinkMovementMethod
                    .getInstance());
            tvOtherItemContent.setClickable(true);
            final int position = pos;
            tvOtherItemContent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (callback != null) {
                        // Reports pos plus one, e.g. an item at 0 reports 1.
                        callback.onTextClick(position + 1);
                    }
                }
            });
            tvOtherItemContent.setOnLongClickListener(new OnLongClickListener() {

                @Override
                public boolean onLongClick(View arg0) {
                    // The long click is handled by PageUtils, and its return value says whether it
                    // was consumed.
                    return PageUtils.onLongClickOfView(context, tvOtherItemContent);
                }
            });
        }
    }

    public void setType(ImageView iv_include_item_image,
            GifView gifIncludeItem, View fl_include_item_goal_parent,
            DynamicBaseInfo info) {
        /** 根据不同状态显示不同的界面 **/
        if ("1".equals(info.getType())) {
            iv_include_item_image.setVisibility(View.GONE);
            fl_include_item_goal_parent.setVisibility(View.GONE);
        } else if ("2".equals(info.getType())) {
            // 都是要显示图片的
            fl_include_item_goal_parent.setVisibility(View.GONE);
            iv_include_item_image.setVisibility(View.VISIBLE);
            gifIncludeItem.setVisibility(View.GONE);
        } else if ("3".equals(info.getType())) {
            iv_include_item_image.setVisibility(View.GONE);
            fl_include_item_goal_parent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置评论列表
     */
    public void setCommentsList(View commentListLine,
            TextView tvItemComment1, TextView tvItemComment2, DynamicBaseInfo info,
            int pos) {
        // A null list leaves the recycled views unchanged; exactly one or two comments are shown,
        // while zero or three and more hide the line and both rows.
        if (info.getCommentList() != null) {
            switch (info.getCommentList().size()) {
                case 1:
                    commentListLine.setVisibility(View.VISIBLE);
                    tvItemComment1.setVisibility(View.VISIBLE);
                    tvItemComment2.setVisibility(View.GONE);
                    disReplay(tvItemComment1,
                            info.getCommentList().get(0));
                    break;
                case 2:
                    commentListLine.setVisibility(View.VISIBLE);
                    tvItemComment1.setVisibility(View.VISIBLE);
                    disReplay(tvItemComment1, info.getCommentList().get(0));
                    tvItemComment2.setVisibility(View.VISIBLE);
                    disReplay(tvItemComment2, info.getCommentList().get(1));
                    break;
                default:
                    commentListLine.setVisibility(View.GONE);
                    tvItemComment1.setVisibility(View.GONE);
                    tvItemComment2.setVisibility(View.GONE);
                    break;
            }
        }
    }

    public void disReplay(TextView tvDyListitemComm, CommentBaseInfo commInfo) {
        // The comment body, with emojis turned into spans.
        SpannableString spannableString = FaceConversionUtil.getInstace()
                .getExpressionString(context, commInfo.getComment());

        // Copies the reply target from the nested recomment onto this comment, changing the model
        // itself.
        if (commInfo.getRecomment() != null) {
            commInfo.setReuserId(commInfo.getRecomment().getReuserId());
            commInfo.setReuserName(commInfo.getRecomment().getReuserName());
        }

        // With a reply target and non-empty text the row reads "A 回复 B : text", otherwise "A :
        // text"; names go in as "name:id" strings.
        if (commInfo.getReuserName() != null
                && !TextUtils.isEmpty(commInfo.getComment())) {
            String userNameAndId = "" + commInfo.getUserName() + ":"
                    + commInfo.getUserId() + "";
            String userName = commInfo.getUserName();
            SpannableString userNameSpan = FaceConversionUtil.getInstace()
                    .getExpressionStringAndUserName(context, userNameAndId,
                            AttrUtils.getUseNameList(userNameAndId, userName));
            String reuserNameAndId = "" + commInfo.getReuserName() + ":"
                    + commInfo.getReuserId() + "";
            String reuserName = commInfo.getReuserName();
            SpannableString reuserNameSpan = FaceConversionUtil.getInstace()
                    .getExpressionStringAndUserName(context, reuserNameAndId,
                            AttrUtils.getUseNameList(reuserName, reuserName));

            tvDyListitemComm.setText(userNameSpan);
            tvDyListitemComm.append(" 回复 ");
            tvDyListitemComm.append(reuserNameSpan);
            tvDyListitemComm.append(" : ");
            tvDyListitemComm.append(spannableString);
        } else {
            String userNameAndId = "" + commInfo.getUserName() + ":"
                    + commInfo.getUserId() + "";
            String userName = commInfo.getUserName();
            SpannableString spannableStringUserName = FaceConversionUtil
                    .getInstace()
                    .getExpressionStringAndUserName(context, userNameAndId,
                            AttrUtils.getUseNameList(userNameAndId, userName));
            tvDyListitemComm.setText(spannableStringUserName);
            tvDyListitemComm.append(" : ");
            tvDyListitemComm.append(spannableString);
        }

        // Needed so the name spans respond to taps.
        tvDyListitemComm.setMovementMethod(LinkMovementMethod.getInstance());
        tvDyListitemComm.setClickable(true);

    }

    /**
     * 设置查看全部评论
     */
    public void setComms(TextView tvItemAllComment, final DynamicBaseInfo info,
            int pos) {
        // The link shows only above two comments, e.g. 3, since setCommentsList already shows up
        // to two.
        if (info.getComms() > 2) {
            tvItemAllComment.setVisibility(View.VISIBLE);
        } else {
            tvItemAllComment.setVisibility(View.GONE);
        }
        // The text is set even when hidden, so a recycled view stays current.
        tvItemAllComment.setText("查看全部评论 • " + info.getComms() + " ");
        tvItemAllComment.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                commEvent(info, false);
            }
        });
    }

    /**
     * 查看评论按钮点击
     */
    public void setCommBtnClick(TextView tvOtherItemComment,
            final DynamicBaseInfo info) {
        tvOtherItemComment.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                commEvent(info, true);
            }
        });
    }

    /**
     * Blurring runs off the main thread and the result is set on the main thread.
     */
    public static void blur(ImageView iv, Bitmap bit) {
        new MyAsyTask(iv, bit).execute();
    }

    /**
     * Holds the target view and source bitmap for one blur run.
     */
    static class MyAsyTask extends AsyncTask<Void, Void, Bitmap> {

        private ImageView iv;
        private Bitmap bit;

        public MyAsyTask(ImageView iv, Bitmap bit) {
            this.iv = iv;
            this.bit = bit;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // Runs on the main thread, so setting the bitmap on the view is allowed here.
            iv.setImageBitmap(result);

        }

        @Override
        protected Bitmap doInBackground(Void... arg0) {
            // Blurs with radius 40, passing the view along to FastBlur.
            return new FastBlur().fastblur(bit, 40, iv);

        }

    }

    /**
     * 根据手机分辨率从dp转成px
     */
    public static int Dp2Px(Context context, float dpValue) {
        // Multiplies by the screen density and adds 0.5 before truncating, which rounds; e.g. 1dp
        // at 2.75 gives 3.25, so 3px.
        final float scale = context.getResources().getDisplayMetrics().density;

        return (int) (dpValue * scale + 0.5f);
    }

}
