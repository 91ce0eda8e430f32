/*
 * Shows the user's savings goals as rows of ssz_listitem_layout, or a single placeholder row when
 * the list is empty. getCount reports one row for an empty list, and getView then swaps the goal
 * section for the no-data section. Otherwise getView fills the row with the goal's name, time
 * left, type icon, saved amount, profit and progress. Each holder wires its add and profit buttons
 * once, when the row is inflated, because neither button depends on the row's goal.
 */
package com.mobile.ssz.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.ssz.App;
import com.mobile.ssz.Constants;
import com.mobile.ssz.R;
import com.mobile.ssz.model.GoalBaseInfo;
import com.mobile.ssz.ui.GoalTypeActivity;
import com.mobile.ssz.ui.SszWebviewActivity;
import com.mobile.ssz.ui.util.AttrUtils;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.ConfigTools;
import com.mobile.ssz.view.HorizontalProgressBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 实现数据适配器
 */
public class SszListAdapter extends BaseAdapter {
	private Context context;
	private List<GoalBaseInfo> dataList = new ArrayList<GoalBaseInfo>();

	// 初始化参数
	public SszListAdapter(Context con, List<GoalBaseInfo> list) {
		context = con;
		// The caller's list is kept by reference, not copied, so changes to it appear after
		// notifyDataSetChanged.
		dataList = list;
	}

	/**
	 * @function 获取数量，无数据时返回1以显示提示项
	 * @return 数量
	 */
	@Override
	public int getCount() {
		// For example, 0 goals give 1 placeholder row and 3 goals give 3 rows.
		return dataList.size()<=0?1:dataList.size();
	}

	/**
	 * @param i
	 *            索引
	 * @return 对象
	 */
	@Override
	public Object getItem(int i) {
		return dataList.get(i);
	}

	/**
	 * @function 获取项ID
	 * @param i
	 *            索引
	 * @return i
	 */
	@Override
	public long getItemId(int i) {
		return i;
	}

	/**
	 * 功能：获得索引处的view
	 * 
	 * @param pos
	 *            必要 当前项的索引
	 * @param convertView
	 *            必要 之前填充的视图
	 * @param parent
	 *            可选 父视图
	 * @return View 显示视图
	 */
	@Override
	public View getView(final int pos, View convertView, ViewGroup parent) {

		try {
			ViewHolder holder;
			if (convertView == null) {
				convertView = View.inflate(context,
						R.layout.ssz_listitem_layout, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if(dataList!=null){
				// Both sections are set on every bind because a recycled view may come from the
				// other case.
				if(dataList.size()<=0){//若无数据，则提示
					holder.llySszItem.setVisibility(View.GONE);
					holder.llySszNodata.setVisibility(View.VISIBLE);
				}else{
					holder.llySszItem.setVisibility(View.VISIBLE);
					holder.llySszNodata.setVisibility(View.GONE);
					GoalBaseInfo baseInfo=dataList.get(pos);
					if(baseInfo!=null){
						holder.tvSszItemGoalName.setText(baseInfo.getGoalName()+"");
						// Type "006" counts the time left in weeks with the 周 suffix; every other
						// type, null included, uses the remaining days with 天.
						if("006".equals(baseInfo.getType())){//按周计的目标
							holder.tvSszItemGoalTime.setText(baseInfo.getRemainingWeeks()+"周");
						}else{
							holder.tvSszItemGoalTime.setText(baseInfo.getRemainingDays()+"天");
						}
						DisplayImageOptions options=App.initOptions(0, true, false);
						PageUtils.setImgToImageView(holder.tvSszItemGoalType, options, baseInfo.getGoalTypeImgUrl(), 0);
						holder.tvSszItemGoalYzje.setText(AttrUtils.getIntPrice(baseInfo.getRealamt()));
						holder.tvSszItemGoalJlje.setText(AttrUtils.getPrice(baseInfo.getProfit()));
						// The percent arrives as text and is truncated to an int, so "66.7" gives
						// 66. Text that is missing or doesn't parse shows as 0.
						int perc=0;
						try {
							perc=Double.valueOf(baseInfo.getPercent()).intValue();
						} catch (Exception e) {
							e.printStackTrace();
						}
						holder.pbSszItemGoalProgress.setPercent(perc);
					}
				}
			}
		} catch (Exception e) {
			// An exception anywhere in binding is printed, and the partly filled row is returned.
			e.printStackTrace();
		}

		return convertView;
	}

	class ViewHolder {
		RelativeLayout rlySszItemGoalName;
		TextView tvSszItemGoalName; // 目标名称
		TextView tvSszItemGoalTime; // 剩余时间
		ImageView tvSszItemGoalType; // 目标类型图标
		TextView tvSszItemGoalYzje; // 实存金额
		TextView tvSszItemGoalJlje; // 利润金额
		
		HorizontalProgressBar pbSszItemGoalProgress; // 进度条
		LinearLayout llySszItem;//有数据时
		LinearLayout llySszNodata;//无数据时
		ImageView ivSszListAdd;//添加计划
		Button btSszListProfit;//收益详情
				
		/**
		 * Runs once for each inflated row, so the lookups and both button listeners are not
		 * repeated when the row is recycled.
		 */
		public ViewHolder(View convertView) {
			rlySszItemGoalName = (RelativeLayout) convertView.findViewById(R.id.rlySszItemGoalName);
			tvSszItemGoalName = (TextView) convertView.findViewById(R.id.tvSszItemGoalName);
			tvSszItemGoalTime = (TextView) convertView.findViewById(R.id.tvSszItemGoalTime);
			tvSszItemGoalType = (ImageView) convertView.findViewById(R.id.tvSszItemGoalType);
			tvSszItemGoalYzje = (TextView) convertView.findViewById(R.id.tvSszItemGoalYzje);
			tvSszItemGoalJlje = (TextView) convertView.findViewById(R.id.tvSszItemGoalJlje);
			
			pbSszItemGoalProgress = (HorizontalProgressBar) convertView.findViewById(R.id.pbSszItemGoalProgress);
			llySszItem = (LinearLayout) convertView.findViewById(R.id.llySszItem);
			llySszNodata = (LinearLayout) convertView.findViewById(R.id.llySszNodata);
			ivSszListAdd = (ImageView) convertView.findViewById(R.id.ivSszListAdd);
			btSszListProfit = (Button) convertView.findViewById(R.id.btSszListProfit);
			
			ivSszListAdd.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Opens the goal type screen, the same way from whichever row holds the
					// button.
					Intent intent=new Intent(context,GoalTypeActivity.class);
					context.startActivity(intent);
				}
			});
			
			btSszListProfit.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Builds the income page address from the stored user id, which is empty text
					// when none is stored, and the token as converted by PageUtils.getTokenUtf8.
					// It then opens the address in SszWebviewActivity with a fixed title and the
					// page_about source tag.
					String userId=ConfigTools.getConfigValue(Constants.USER_ID,"");
					String token=PageUtils.getTokenUtf8();//token转码
					String webUrl=App.baseSszUrl+"/app/incomeDetail.htm?userId="+userId+"&token="+token;
					Intent intent=new Intent(context,SszWebviewActivity.class);
					intent.putExtra("title", "收益详情");
					intent.putExtra("webUrl", webUrl);
					intent.putExtra("pageFrom", "page_about");
					context.startActivity(intent);
				}
			});
		}
	}

}
