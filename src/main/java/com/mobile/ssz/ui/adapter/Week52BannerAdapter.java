/*
 * Supplies ViewPager pages for a list of banners. instantiateItem inflates one ImageView per
 * position, loads that banner's image and adds the view to the container, and destroyItem removes
 * it again. Because the page object returned is the view itself, isViewFromObject compares by
 * identity. Tapping a page opens its link in the in-app web view, or shows a toast when the link
 * is empty.
 */
package com.mobile.ssz.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.model.GoalBaseInfo;
import com.mobile.ssz.ui.SszWebviewActivity;
import com.mobile.ssz.ui.util.PageUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告条可左右滑动适配器
 */
public class Week52BannerAdapter extends PagerAdapter {

    /**
     * The constructor keeps the list by reference; getCount and the click handlers read it at call
     * time.
     */
    private List<GoalBaseInfo.BannerList> bannerList;
    private List<ImageView> imageViews = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public Week52BannerAdapter(List<GoalBaseInfo.BannerList> list, Context context) {
        bannerList = list;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return bannerList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // The layout's root must be an ImageView for this cast to succeed.
        ImageView imageView = (ImageView) mLayoutInflater.inflate(R.layout.item_vp_banner_week52, container, false);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link is read when the page is tapped; a null or empty link shows a toast
                // instead of opening a page.
                if (TextUtils.isEmpty(bannerList.get(position).getGoUrl())) {
                    Toast.makeText(mContext, "获取活动地址失败,请刷新重试", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(mContext, SszWebviewActivity.class);
                    intent.putExtra("webUrl", bannerList.get(position).getGoUrl());
                    intent.putExtra("title", "52周挑战");
                    // Only positions 0 and 1 get a pageFrom tag; later pages open without one.
                    if (position == 0) {
                        intent.putExtra("pageFrom","week52_box");
                    }
                    if (position == 1) {
                        intent.putExtra("pageFrom","week52_team");
                    }
                    mContext.startActivity(intent);
                }
            }
        });
        //使用ImageLoader加载图片
        DisplayImageOptions options = App.initOptions(0, true, true);
        // The image is loaded with the options built from App.initOptions(0, true, true).
        PageUtils.setImgToImageView(imageView, options, bannerList.get(position).getImgUrl(), 0);
        //将imageView添加到viewpager里面
        container.addView(imageView);
        // The returned view is the key that isViewFromObject and destroyItem receive for this
        // page.
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        View view = (View) object;
        // Removes the page view that instantiateItem added.
        container.removeView(view);
    }

}
