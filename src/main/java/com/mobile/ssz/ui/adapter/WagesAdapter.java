/*
 * Renders a timeline of saving orders as list rows that all share one layout. getCount adds a
 * fixed header row at position 0 and, while showLastItem is true, a footer row at the end, so data
 * rows sit at positions 1..list.size() and read list.get(position - 1). initItemView sends each
 * position to showTop, showBottom or showdefault, and each of these sets the visibility of the
 * shared views both ways. The header text and icon depend on currentMonthIsOver and raiseDayInfo,
 * and the footer date depends on creatTime, so their setters must be called before the list is
 * redrawn for a change to appear.
 */
package com.mobile.ssz.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.ssz.R;
import com.mobile.ssz.model.OrderBaseInfo;
import com.mobile.ssz.model.WagesBean;
import com.mobile.ssz.ui.SaveMoneyDetailActivity;
import com.mobile.ssz.ui.SszWebviewActivity;
import com.mobile.ssz.ui.util.AttrUtils;
import com.mobile.ssz.utils.DateUtil;

import java.math.BigDecimal;
import java.util.List;

/**
 * 功能：工资
 */

public class WagesAdapter extends SszBaseAdapter<OrderBaseInfo> {

	private boolean currentMonthIsOver = false;// 当月计划是否已完成
	/**
	 * Goal creation time in seconds; the default -1 makes setDate leave the footer date blank.
	 */
	private long creatTime = -1;
	/**
	 * When true, getCount reserves the final position for the footer instead of a data row.
	 */
	private boolean showLastItem = true;
	/**
	 * Pay-day settings read by the header text and its link; null falls back to the default prompt
	 * and makes the link do nothing.
	 */
	private WagesBean.DataBean.RaiseDayInfoBean raiseDayInfo;

	public WagesAdapter(Activity context, List<OrderBaseInfo> list) {
		super(context, list);
	}

	@Override
	public int getItemResourceId() {
		return R.layout.item_wages_child;
	}

	@Override
	public int getCount() {
		// One extra row for the header; for example 3 orders give 4 rows, or 5 with the footer.
		int i = list.size() + 1;
		if (showLastItem) {
			i++;
		}

		return i;
	}

	@Override
	public void initItemView(ViewHolder viewHolder, List<OrderBaseInfo> list, final int position) {
		// 第一个item永远是醒着的
		if (position == 0) {
			showTop(viewHolder);
		} else {
			// The header hides the date and plain dot and shows the awake icon, so every other row
			// restores these first in case its views last showed the header.
			showView(viewHolder.getView(R.id.tvItemWagesDate));
			showView(viewHolder.getView(R.id.ivItemWagesRound));
			hideView(viewHolder.getView(R.id.ivItemWagesRound_wake));

			// With showLastItem false there is no footer, and the final position is an ordinary
			// data row.
			if (showLastItem && position == getCount() - 1) {
				// 最后一个item永远是睡着的
				showBottom(viewHolder);

			} else {
				showdefault(viewHolder, position);
			}

		}

	}

	/**
	 * Fills a data row from its order. The lower connecting lines hide only at the very last
	 * position, which this method reaches only when showLastItem is false; with a footer they stay
	 * visible to join it.
	 */
	private void showdefault(ViewHolder viewHolder, final int position) {
		// 最后一条下方没有线
		if (position == getCount() - 1) {
			hideView(viewHolder.getView(R.id.lineBlowPoint));
			hideView(viewHolder.getView(R.id.lineCenterPoint));
		} else {
			showView(viewHolder.getView(R.id.lineBlowPoint));
			showView(viewHolder.getView(R.id.lineCenterPoint));
		}
		showView(viewHolder.getView(R.id.lineAbovePoint));

		showView(viewHolder.getView(R.id.contentItemWages));
		hideView(viewHolder.getView(R.id.tvItemWagesTag));

		// A null entry leaves the row with only the line and visibility settings made above.
		final OrderBaseInfo bean = list.get(position - 1);// 第一个是顶部，所以position-1
		if (bean != null) {

			// 显示日期
			setDate((TextView) viewHolder.getView(R.id.tvItemWagesDate), bean.getCreatetime());

			// Order type "3" is shown as a red-packet deposit: the profit block and remark are
			// hidden and there is no detail link.
			if ("3".equals(bean.getOrdertype())) {
				hideView(viewHolder.getView(R.id.llItemWagesProfit));
				hideView(viewHolder.getView(R.id.tvItemWagesParent));
				((TextView) viewHolder.getView(R.id.tvItemWagesRealMoney)).setText("攒入红包" + AttrUtils.getPrice(bean.getAmount()) + "元");
				// Cleared so a reused row does not keep the detail listener of an earlier order.
				viewHolder.getView(R.id.contentItemWages).setOnClickListener(null);
			} else {
				showView(viewHolder.getView(R.id.llItemWagesProfit));
				// 备注
				setRemark(viewHolder, bean.getRemark());

				// 实餐、利润、比率
				setRealMoney((TextView) viewHolder.getView(R.id.tvItemWagesRealMoney), bean
						.getAmount());
				setProfit((TextView) viewHolder.getView(R.id.tvItemWagesProfit), bean
						.getExtamount());
				// The bonus rate is appended only when it is non-null and above zero, so a zero
				// bonus adds no "+...%" part.
				String percent = AttrUtils.getPriceOne(bean.getProfit()) + "%";
				//因为全勤奖可以为0，所以length不能满足，直接判段值的大小
				if (bean.getExtprofit() != null
						&& bean.getExtprofit().doubleValue() > 0)
					percent += "+" + AttrUtils.getPriceOne(bean.getExtprofit()) + "%";
				setPercent((TextView) viewHolder.getView(R.id.tvItemWagesProfitPercent),
						percent);
				viewHolder.getView(R.id.contentItemWages).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// 跳转至详情
						Intent intent = new Intent(context, SaveMoneyDetailActivity.class);
						// The detail screen is opened for the order captured when this row was
						// bound.
						intent.putExtra("orderNo", bean.getOrderNo());
						context.startActivity(intent);
					}
				});
			}
		}
	}

	/**
	 * 显示梦想底部
	 */
	private void showBottom(ViewHolder viewHolder) {
		hideView(viewHolder.getView(R.id.contentItemWages));
		showView(viewHolder.getView(R.id.tvItemWagesTag));
		((TextView) viewHolder.getView(R.id.tvItemWagesTag)).setText("计划已开始，勒紧腰带也要坚持！");
		showView(viewHolder.getView(R.id.lineAbovePoint));
		// 此处该空着
		hideView(viewHolder.getView(R.id.lineBlowPoint));
		// The footer date is the goal creation time rather than an order time.
		setDate((TextView) viewHolder.getView(R.id.tvItemWagesDate), creatTime);
		viewHolder.getView(R.id.contentItemWages).setOnClickListener(null);
		hideView(viewHolder.getView(R.id.lineCenterPoint));
	}

	/**
	 * 设置这个月的目标是不是过期了。。
	 */
	public void setCurrentMonthIsOver(boolean currentMonthIsOver) {
		this.currentMonthIsOver = currentMonthIsOver;
	}

	/**
	 * 设置创建时间，后面还要用
	 */
	public void setGoalCreateTime(long creattime) {
		this.creatTime = creattime;
	}

	/**
	 * 显示梦想顶部
	 */
	private void showTop(ViewHolder viewHolder) {
		hideView(viewHolder.getView(R.id.contentItemWages));
		showView(viewHolder.getView(R.id.tvItemWagesTag));
		// 此处该空着
		hideView(viewHolder.getView(R.id.lineAbovePoint));
		showView(viewHolder.getView(R.id.lineBlowPoint));
		showView(viewHolder.getView(R.id.ivItemWagesRound_wake));
		hideView(viewHolder.getView(R.id.ivItemWagesRound));
		hideView(viewHolder.getView(R.id.tvItemWagesDate));
		hideView(viewHolder.getView(R.id.lineCenterPoint));
		viewHolder.getView(R.id.contentItemWages).setOnClickListener(null);
		// A completed month gets fixed text and the done icon; otherwise the text ends in a
		// clickable link.
		if (currentMonthIsOver) {
			((TextView) viewHolder.getView(R.id.tvItemWagesTag)).setText("已完成本月计划，再接再厉哦");
			loadBitmapWithOutEmpty("drawable://" + R.drawable.wages_round_done, (ImageView) viewHolder.getView(R.id.ivItemWagesRound_wake));
		} else {
			String tag  = "发薪日攒钱收益更高哦！设置发薪日";
			// The text with the pay day and its extra rate is used only when the pay day is marked
			// as set with "T".
			if (raiseDayInfo != null && "T".equals(raiseDayInfo.getIsSetRaiseDay())) {
				tag = "您的本月发薪日是" + raiseDayInfo.getRaiseDay() + "日，当天攒钱收益+" + raiseDayInfo.getRaiseDayProfit() + "%！调整发薪日";
			}
			String baseText = "本月计划未完成，" + tag;
			SpannableString string = new SpannableString(baseText);
			// Both possible endings, "设置发薪日" and "调整发薪日", are five characters, so the fixed-length
			// span fits either text. Tapping it opens the pay-day page, and updateDrawState
			// colours it, drops the underline and sets a white background.
			ClickableSpan childClickSpan = new ClickableSpan() {

					@Override
					public void onClick(View widget) {
						gotoHtml5();
					}

					@Override
					public void updateDrawState(TextPaint ds) {
						ds.setColor(Color.parseColor("#4fbce7"));
						ds.setUnderlineText(false);
						ds.bgColor = Color.WHITE;
					}
				};
			// 末尾5个字可点击
			string.setSpan(childClickSpan, baseText.length() - 5, baseText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			((TextView) viewHolder.getView(R.id.tvItemWagesTag)).setText(string);
			((TextView) viewHolder.getView(R.id.tvItemWagesTag)).setMovementMethod(LinkMovementMethod.getInstance());
			loadBitmapWithOutEmpty("drawable://" + R.drawable.wages_round_wake, (ImageView) viewHolder.getView(R.id.ivItemWagesRound_wake));
		}
	}

	/**
	 * Returns without action when raiseDayInfo is null; otherwise passes the pay-day URL and a
	 * page-source tag to the web activity.
	 */
	private void gotoHtml5() {
		if (raiseDayInfo == null) {
			return;
		}
		context.startActivity(new Intent(context, SszWebviewActivity.class).putExtra("webUrl", raiseDayInfo.getRaiseDayUrl()).putExtra("pageFrom", "page_weal_salary"));
	}

	/**
	 * 日期
	 * 
	 * @param tv
	 * @param time
	 */
	private void setDate(TextView tv, long time) {
		// A negative time, such as the unset creatTime of -1, leaves the date empty.
		if (time < 0) {
			tv.setText("");
			return;
		}
		// Times are in seconds and are multiplied by 1000 to get milliseconds before formatting;
		// for example 1 becomes 1000.
		tv.setText(DateUtil.formatLongToMonthsString(time * 1000) + "");

	}

	/**
	 * 攒入实餐
	 */
	private void setRealMoney(TextView tv, BigDecimal bigDecimal) {
		tv.setText("攒入" + AttrUtils.getPrice(bigDecimal) + "元");
	}

	/**
	 * 预期收益
	 */
	private void setProfit(TextView tv, BigDecimal bigDecimal) {
		tv.setText("预期收益" + AttrUtils.getPrice(bigDecimal) + "元");
	}

	/**
	 * 预期收益率
	 */
	private void setPercent(TextView tv, String bigDecimal) {
		tv.setText(bigDecimal + "");
	}

	/**
	 * The remark container is shown only for a non-empty remark; null and "" both hide it.
	 */
	private void setRemark(ViewHolder viewHolder, String remark) {
		if (TextUtils.isEmpty(remark)) {
			hideView(viewHolder.getView(R.id.tvItemWagesParent));
		} else {
			showView(viewHolder.getView(R.id.tvItemWagesParent));
			((TextView) viewHolder.getView(R.id.tvItemWagesRemark)).setText(remark);
		}
	}

	/**
	 * Null is accepted and makes showTop use the default prompt.
	 */
	public void setRaiseDayInfo(WagesBean.DataBean.RaiseDayInfoBean raiseDayInfo) {
		this.raiseDayInfo = raiseDayInfo;
	}

	/**
	 * 设置最后一个
	 * @param showLastItem
	 */
	public void setShowLastItem(boolean showLastItem) {
		this.showLastItem = showLastItem;
	}

}
