/*
 * Drives a timeline list for a newcomer savings plan. Position 0 is a header with the plan status,
 * positions 1 to list.size() show saved orders from list.get(position - 1), and when showLastItem
 * is set one extra footer row closes the line with the goal creation date. initItemView picks the
 * row kind, and each show method sets the visibility of the timeline lines, dot, date and content,
 * so every row kind has to set the views another kind changes. The finish flag, goal time and
 * raise-day info are set from outside and only read when rows are bound.
 */
package com.mobile.ssz.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.ssz.R;
import com.mobile.ssz.model.NewcomerBean;
import com.mobile.ssz.model.OrderBaseInfo;
import com.mobile.ssz.ui.SaveMoneyDetailActivity;
import com.mobile.ssz.ui.SszWebviewActivity;
import com.mobile.ssz.ui.util.AttrUtils;
import com.mobile.ssz.utils.DateUtil;

import java.math.BigDecimal;
import java.util.List;

/**
 * 新人福利
 */
public class NewcomerAdapter extends SszBaseAdapter<OrderBaseInfo> {

	private boolean isFinishSave = false;
	private long creatTime = -1;
	private boolean showLastItem = true;

	private NewcomerBean.DataBean.RaiseDayInfoBean raiseDayInfo;

	public NewcomerAdapter(Activity context, List<OrderBaseInfo> list) {
		super(context, list);
	}

	@Override
	public int getItemResourceId() {
		return R.layout.item_wages_child;
	}

	@Override
	public int getCount() {
		// One slot for the header, one per order, and one more for the footer; for example 3
		// orders give 5 rows with the footer, or 4 without.
		int i = list.size() + 1;
		if(showLastItem){
			i = i + 1;
		}
		return i;
	}

	@Override
	public void initItemView(ViewHolder viewHolder, List<OrderBaseInfo> list, int position) {
		if (position == 0) {
			showTop(viewHolder);
		} else {
			// The header hides the date and plain dot and shows the wake dot, so order and footer
			// rows turn these back.
			showView(viewHolder.getView(R.id.tvItemWagesDate));
			showView(viewHolder.getView(R.id.ivItemWagesRound));
			hideView(viewHolder.getView(R.id.ivItemWagesRound_wake));
			if (showLastItem && position == getCount() - 1) {
				showBottom(viewHolder);
			}else {
				showdefault(viewHolder,position);
			}
		}
	}

	private void showdefault(ViewHolder viewHolder, final int position) {
		// Without the footer the last order is also the last row, so the lines below and through
		// its dot are hidden to end the timeline there.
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

		final OrderBaseInfo bean = list.get(position - 1);
		if (bean != null) {

			// 订单类型 3 是攒入红包
			setDate((TextView) viewHolder.getView(R.id.tvItemWagesDate), bean.getCreatetime());
			if("3".equals(bean.getOrdertype())){
				hideView(viewHolder.getView(R.id.llItemWagesProfit));
				hideView(viewHolder.getView(R.id.tvItemWagesParent));
				((TextView) viewHolder.getView(R.id.tvItemWagesRealMoney)).setText("攒入红包" +  AttrUtils.getPrice(bean.getAmount()) + "元");
				// Red-packet rows are not clickable; the listener is cleared rather than left over
				// from an earlier binding of this view.
				viewHolder.getView(R.id.contentItemWages).setOnClickListener(null);
			}else {
				showView(viewHolder.getView(R.id.llItemWagesProfit));
				setRemark(viewHolder, bean.getRemark());
				setRealMoney((TextView) viewHolder.getView(R.id.tvItemWagesRealMoney), bean.getAmount());
				setProfit((TextView) viewHolder.getView(R.id.tvItemWagesProfit), bean.getExtamount());
				// The base rate is always shown; the extra rate is appended as +x% only when
				// extprofit is non-null and above zero.
				String percent = AttrUtils.getPriceOne(bean.getProfit()) + "%";
				if (bean.getExtprofit() != null && bean.getExtprofit().doubleValue() > 0) {
					percent += "+" + AttrUtils.getPriceOne(bean.getExtprofit()) + "%";
				}
				setPercent((TextView) viewHolder.getView(R.id.tvItemWagesProfitPercent), percent);

				viewHolder.getView(R.id.contentItemWages).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context, SaveMoneyDetailActivity.class);
						intent.putExtra("orderNo", bean.getOrderNo());
						context.startActivity(intent);
					}
				});
			}
		}

	}

	private void showBottom(ViewHolder viewHolder) {
		hideView(viewHolder.getView(R.id.contentItemWages));
		showView(viewHolder.getView(R.id.tvItemWagesTag));
		((TextView)viewHolder.getView(R.id.tvItemWagesTag)).setText("新手计划已开启，快来攒入第一笔幸福吧！");

		showView(viewHolder.getView(R.id.lineAbovePoint));
		hideView(viewHolder.getView(R.id.lineBlowPoint));

		// With no goal time set the footer date stays at -1, which setDate shows as blank.
		setDate((TextView) viewHolder.getView(R.id.tvItemWagesDate), creatTime);
		viewHolder.getView(R.id.contentItemWages).setOnClickListener(null);
		hideView(viewHolder.getView(R.id.lineCenterPoint));
	}

	public void setFinishSave(boolean isFinishSave) {
		this.isFinishSave = isFinishSave;
	}

	public void setGoalCreateTime(long creatTime) {
		this.creatTime = creatTime;
	}

	private void showTop(ViewHolder viewHolder) {
		hideView(viewHolder.getView(R.id.contentItemWages));
		showView(viewHolder.getView(R.id.tvItemWagesTag));

		hideView(viewHolder.getView(R.id.lineAbovePoint));
		showView(viewHolder.getView(R.id.lineBlowPoint));
		showView(viewHolder.getView(R.id.ivItemWagesRound_wake));
		hideView(viewHolder.getView(R.id.ivItemWagesRound));
		hideView(viewHolder.getView(R.id.tvItemWagesDate));
		hideView(viewHolder.getView(R.id.lineCenterPoint));
		viewHolder.getView(R.id.contentItemWages).setOnClickListener(null);
		// A finished plan shows the completion text with the done icon and no link; otherwise the
		// text ends in a link to the raise-day page.
		if (isFinishSave) {
			((TextView) viewHolder.getView(R.id.tvItemWagesTag)).setText("已完成新手计划挑战，棒棒哒~");
			loadBitmapWithOutEmpty("drawable://" + R.drawable.wages_round_done, (ImageView) viewHolder.getView(R.id.ivItemWagesRound_wake));
		} else {
			String tag = "发薪日攒钱收益更高呦！设置发薪日";
			//只有当有值且设置成功的时候
			if (raiseDayInfo != null && "T".equals(raiseDayInfo.getIsSetRaiseDay())) {
				// The replacement text is used only when raise-day info exists and is marked T,
				// and it fills in the day and its extra profit.
				tag = "您的本月发薪日是" + raiseDayInfo.getRaiseDay() + "日，当天攒钱收益+"
						+ raiseDayInfo.getRaiseDayProfit() + "%！调整发薪日";
			}
			String baseText = "新手计划未完成，" + tag;
			SpannableString spannableString = new SpannableString(baseText);
			// The span covers the last five characters, which in both tags is the closing phrase
			// that sets or adjusts the payday; changing either tag's ending means changing this
			// offset.
			spannableString.setSpan(new ClickableSpan() {

				@Override
				public void onClick(View widget) {
					gotoHtml5();
				}

				@Override
				public void updateDrawState(TextPaint ds) {
					// Draws the link in the fixed color on white with no underline, in place of
					// the default link style.
					ds.setColor(Color.parseColor("#4fbce7"));
					ds.setUnderlineText(false);
					ds.bgColor = Color.WHITE;
				}

			}, baseText.length() - 5, baseText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			((TextView) viewHolder.getView(R.id.tvItemWagesTag)).setText(spannableString);
			((TextView) viewHolder.getView(R.id.tvItemWagesTag)).setMovementMethod(LinkMovementMethod.getInstance());
			loadBitmapWithOutEmpty("drawable://" + R.drawable.wages_round_wake, (ImageView) viewHolder.getView(R.id.ivItemWagesRound_wake));
		}
	}

	private void gotoHtml5() {
		// Without raise-day info the link does nothing, so the default tag's link needs
		// setRaiseDayInfo before it can open the page.
		if (raiseDayInfo == null) {
			return;
		}
		context.startActivity(new Intent(context, SszWebviewActivity.class).putExtra("webUrl",
				raiseDayInfo.getRaiseDayUrl()).putExtra("pageFrom", "page_weal_salary"));
	}

	private void setDate(TextView tv, long stamp) {
		// A negative stamp, such as the unset goal time -1, blanks the date; other stamps are
		// seconds and are multiplied by 1000 to milliseconds before formatting, so 1500000000
		// becomes 1500000000000.
		if (stamp < 0) {
			tv.setText("");
		} else {
			String stampStr = DateUtil.formatLongToMonthsString(stamp * 1000) + "";
			tv.setText(stampStr);
		}
	}

	private void setRealMoney(TextView tv, BigDecimal price) {
		tv.setText("攒入" + AttrUtils.getPrice(price) + "元");
	}

	private void setProfit(TextView tv, BigDecimal price) {
		tv.setText("预期收益" + AttrUtils.getPrice(price) + "元");
	}

	private void setPercent(TextView tv, String string) {
		tv.setText(string + "");
	}

	private void setRemark(ViewHolder viewHolder, String remark) {
		// TextUtils.isEmpty treats null and empty alike, so either one hides the remark container.
		if (TextUtils.isEmpty(remark)) {
			hideView(viewHolder.getView(R.id.tvItemWagesParent));
		} else {
			showView(viewHolder.getView(R.id.tvItemWagesParent));
			((TextView) viewHolder.getView(R.id.tvItemWagesRemark)).setText(remark);
		}
	}

	public void setRaiseDayInfo(NewcomerBean.DataBean.RaiseDayInfoBean raiseDayInfo) {
		this.raiseDayInfo = raiseDayInfo;
	}

	/**
	 * This changes getCount and whether the last row is a footer, so rows must be bound again
	 * after it is called.
	 */
	public void setShowLastItem(boolean showLastItem) {
		this.showLastItem = showLastItem;
	}

}
