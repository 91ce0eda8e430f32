/*
 * Binds one ZankeFuliInfo to a ListView as a header row followed by one row per ZankeFuliBaseInfo
 * in its list. The header shows the raise-day profit and raise-day setting, and tapping it opens
 * YyzanDetailActivity. Each item row shows a title, reward content and image, plus a button whose
 * MyClickListener chooses a dialog or a screen from the item's getGoUrlCase. getView and the two
 * view types work together so that a recycled row always carries the holder type its position
 * expects.
 */
package com.mobile.ssz.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.model.ZankeFuliBaseInfo;
import com.mobile.ssz.model.ZankeFuliInfo;
import com.mobile.ssz.ui.MainActivity;
import com.mobile.ssz.ui.ShareWXActivity;
import com.mobile.ssz.ui.TiantianZanDetailActivity;
import com.mobile.ssz.ui.YyzanDetailActivity;
import com.mobile.ssz.ui.ZhouzhInitActivity;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.DialogUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class ZkflListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Header data; when it is null, getView hides every row it returns.
	 */
	ZankeFuliInfo fuliInfo;
	/**
	 * Starts as an empty list so getCount works when fuliInfo or its list is null; otherwise it is
	 * the very list object that getList returned.
	 */
	private ArrayList<ZankeFuliBaseInfo> listData = new ArrayList<ZankeFuliBaseInfo>();
	int pageFrom = 0;
	/**
	 * View-type ids for the header (0) and item rows (1); both must stay below the 2 returned by
	 * getViewTypeCount.
	 */
	final int TYPE_1 = 0;
	final int TYPE_2 = 1;
	/** 异步加载图片 */
	DisplayImageOptions options;

	public ZkflListAdapter(Context con, ZankeFuliInfo fi) {
		context = con;
		fuliInfo = fi;
		if (fuliInfo != null && fuliInfo.getList() != null) {
			listData = fuliInfo.getList();
		}

	}

	@Override
	public int getCount() {

		// One extra row for the header: 3 items give 4 rows, and an empty list still gives 1.
		return listData.size() + 1;
	}

	@Override
	public Object getItem(int position) {

		// Row 0 is the header, which shows fuliInfo; item rows read listData[row - 1].
		return position == 0 ? fuliInfo : listData.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Separate types make the ListView hand row 0 only recycled header views and other rows
		// only item views, so the getTag casts below match.
		return position == 0 ? TYPE_1 : TYPE_2;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		try {
			ViewHolder holder = null;
			ViewHolderTop holderTop = null;
			// A new view gets its layout by row and keeps its holder in the tag, so reuse skips
			// the findViewById lookups.
			if (convertView == null) {
				if (position == 0) {
					convertView = View.inflate(context,
							R.layout.zanke_fuli_listitem_top_layout, null);
					holderTop = new ViewHolderTop(convertView);
					convertView.setTag(holderTop);

				} else {
					convertView = View.inflate(context,
							R.layout.zanke_fuli_listitem_layout, null);
					holder = new ViewHolder(convertView);
					convertView.setTag(holder);

				}

			} else {
				if (position == 0) {
					holderTop = (ViewHolderTop) convertView.getTag();
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
			}
			options = App.initOptions(R.drawable.header_default_small, false);
			if (fuliInfo == null) {
				convertView.setVisibility(View.GONE);
			} else {
				if (position == 0) {
					initHolderTopValue(holderTop);
				} else {
					// Only the first item row shows the top block above it.
					if (position == 1) {
						holder.llyZkflItemFirstTop.setVisibility(View.VISIBLE);
					} else {
						holder.llyZkflItemFirstTop.setVisibility(View.GONE);
					}
					// Row listData.size() is the last item: with 3 items, rows 1 to 3 are items,
					// so row 3 shows the fill line and rows 1 and 2 show the left line.
					if (position == listData.size()) {
						holder.tvZkflItemLineFill.setVisibility(View.VISIBLE);
						holder.tvZkflItemLineLeft.setVisibility(View.GONE);
					} else {
						holder.tvZkflItemLineFill.setVisibility(View.GONE);
						holder.tvZkflItemLineLeft.setVisibility(View.VISIBLE);
					}
					// Row r shows item r - 1 of the same list that listData holds.
					ZankeFuliBaseInfo info = fuliInfo.getList().get(
							position - 1);

					if (info != null) {
						holder.tvZkflItemTitle.setText(info.getTitle());
						holder.tvZkflItemContent.setText(info
								.getRewardContent());

						// This local options hides the field and is only used for the item image,
						// with line_light_color as placeholder.
						DisplayImageOptions options = App.initOptions(R.color.line_light_color,
								true, true);
						PageUtils.setImgToImageView(holder.ivZkflItemImg,
								options, info.getImgUrl(),
								R.color.line_light_color);
						// A new listener on each bind carries this row's info, so a recycled
						// button acts on the item now shown.
						holder.tvZkflItemFinish
								.setOnClickListener(new MyClickListener(info,
										position));
					}

				}

			}
		} catch (Exception e) {
			// A failure while binding is only printed; the view is returned as far as it was
			// bound.
			e.printStackTrace();
		}

		return convertView;
	}

	class ViewHolderTop {
		public RelativeLayout rlyZkflSalary;
		public TextView tvZkflSalaryProfit;
		public TextView tvZkflSalaryDate;
		public TextView tvZkflSalaryDesc;

		public ViewHolderTop(View convertView) {
			rlyZkflSalary = (RelativeLayout) convertView
					.findViewById(R.id.rlyZkflSalary);
			tvZkflSalaryProfit = (TextView) convertView
					.findViewById(R.id.tvZkflSalaryProfit);
			tvZkflSalaryDate = (TextView) convertView
					.findViewById(R.id.tvZkflSalaryDate);
			tvZkflSalaryDesc = (TextView) convertView
					.findViewById(R.id.tvZkflSalaryDesc);
		}

	}

	/**
	 * Fills the header from fuliInfo. With isSetRaiseDay "Y", raiseDay 15 and profit 0.5, it shows
	 * "+0.5%", "每月15号" and "当日攒钱收益+0.5%"; any other flag shows "点击设置" with the raise-day text.
	 */
	private void initHolderTopValue(ViewHolderTop holderTop) {

		if (fuliInfo != null) {
			holderTop.tvZkflSalaryProfit.setText("+"
					+ fuliInfo.getRaiseDayProfit() + "%");

			if (fuliInfo.getIsSetRaiseDay().equals("Y")) {
				holderTop.tvZkflSalaryDate.setText("每月" + fuliInfo.getRaiseDay()
						+ "号");
				holderTop.tvZkflSalaryDesc.setText("当日攒钱收益+"
						+ fuliInfo.getRaiseDayProfit() + "%");
			} else {

				holderTop.tvZkflSalaryDate.setText("点击设置");
				holderTop.tvZkflSalaryDesc.setText("加薪日当天收益+"
						+ fuliInfo.getRaiseDayProfit() + "%");
			}
			// The whole header block opens the detail screen whether or not a day is set.
			holderTop.rlyZkflSalary.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent yyzIntent = new Intent(context,
							YyzanDetailActivity.class);
					context.startActivity(yyzIntent);
				}
			});
		}
	}

	class ViewHolder {

		public LinearLayout llyZkflItemFirstTop;
		public ImageView ivZkflItemImg;
		public TextView tvZkflItemTitle;
		public TextView tvZkflItemContent;
		public TextView tvZkflItemFinish;
		public View tvZkflItemLineFill;
		public View tvZkflItemLineLeft;

		public ViewHolder(View convertView) {
			llyZkflItemFirstTop = (LinearLayout) convertView
					.findViewById(R.id.llyZkflItemFirstTop);
			ivZkflItemImg = (ImageView) convertView
					.findViewById(R.id.ivZkflItemImg);
			tvZkflItemTitle = (TextView) convertView
					.findViewById(R.id.tvZkflItemTitle);
			tvZkflItemContent = (TextView) convertView
					.findViewById(R.id.tvZkflItemContent);
			tvZkflItemFinish = (TextView) convertView
					.findViewById(R.id.tvZkflItemFinish);
			tvZkflItemLineFill = convertView
					.findViewById(R.id.tvZkflItemLineFill);
			tvZkflItemLineLeft = convertView
					.findViewById(R.id.tvZkflItemLineLeft);
		}

	}

	/**
	 * Click handler for an item's finish button, bound to one item.
	 */
	class MyClickListener implements View.OnClickListener {

		ZankeFuliBaseInfo info;
		int pos;

		public MyClickListener(ZankeFuliBaseInfo info, int pos) {
			this.info = info;
			this.pos = pos;
		}

		@Override
		public void onClick(View v) {
			// Cases "1" and "2" show dialogs, "3" to "6" open screens, and any other value does
			// nothing.
			String flag = info.getGoUrlCase();
			if (flag.equals("1")) {
				DialogUtil.alertTitleContent(context, "首次攒钱福利",
						"首次攒钱即可到“随手攒来啦”微信公众号，参与幸运大抽奖，百分百有奖！");

			} else if (flag.equals("2")) {
				DialogUtil.alertTitleContent(context, "累计攒钱超100元",
						"累计攒钱超100元后即可到“随手攒来啦”微信公众号，参与幸运大抽奖，百分百有奖！");
			} else if (flag.equals("3")) {
				// CLEAR_TOP reuses a MainActivity already in the task and closes the screens above
				// it. The cast needs context to be an Activity, which is then finished.
				App.checkedId = R.id.radioSsz;
				Intent mainIntent = new Intent(context, MainActivity.class);
				mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(mainIntent);
				((Activity) context).finish();
			} else if (flag.equals("4")) {
				Intent zzIntent = new Intent(context, ZhouzhInitActivity.class);
				// Marks the launch source under the key pageFrom.
				zzIntent.putExtra("pageFrom", "zanke_fuli");
				context.startActivity(zzIntent);
			} else if (flag.equals("5")) {
				Intent shareIntent = new Intent(context, ShareWXActivity.class);
				context.startActivity(shareIntent);
			} else if (flag.equals("6")) {
				Intent ttIntent = new Intent(context,
						TiantianZanDetailActivity.class);
				context.startActivity(ttIntent);
			}
		}
	}

}
