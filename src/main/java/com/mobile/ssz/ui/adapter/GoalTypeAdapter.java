/*
 * Lists goal types, filling most rows with a name, a description and a background picked by
 * typeNo. The last row uses its own layout and ViewHolderBotm, which this adapter does not fill.
 * Two view types keep recycled views matched to the layout they were inflated from.
 */
package com.mobile.ssz.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.ssz.R;
import com.mobile.ssz.model.GoalTypeInfo;

import java.util.List;

public class GoalTypeAdapter  extends BaseAdapter{
	Context context;
	List<GoalTypeInfo> typeList;
	
	public GoalTypeAdapter(Context con,List<GoalTypeInfo> list){
		context = con;
		typeList = list;
	}
	@Override
	public int getCount() {
		return typeList.size();
	}
	@Override
	public Object getItem(int position) {
		return typeList.get(position);
	}
	@Override
	public long getItemId(int position) {
		// The id is simply the position.
		return position;
	}
	// 最后一项使用单独的布局，避免两种布局互相复用
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	@Override
	public int getItemViewType(int position) {
		// With five types, position 4 is type 1 and positions 0–3 are type 0; this matches the
		// layout choice in getView, so a recycled view always holds the tag class that the cast
		// below expects.
		return position == typeList.size()-1 ? 1 : 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolderBotm holderBotm = null;
		ViewHolder holder = null;
		GoalTypeInfo typeInfo = typeList.get(position);
		
		if(convertView==null){
			if(typeInfo!=null){
				typeInfo.getTypeNo();
				if(position == typeList.size()-1){
					convertView=View.inflate(context, R.layout.goal_type_listitem_botm_layout, null);
					holderBotm = new ViewHolderBotm(convertView);
					convertView.setTag(holderBotm);
				}else{
					convertView=View.inflate(context, R.layout.goal_type_listitem_layout, null);
					  holder=new ViewHolder(convertView);  
	                convertView.setTag(holder);  
				}
			}
		}else{ 
			if(typeInfo!=null){
				typeInfo.getTypeNo();
				if(position ==typeList.size()-1){
					holderBotm = (ViewHolderBotm)convertView.getTag();
				}else{
					 holder = (ViewHolder)convertView.getTag();
				}
			}
		}
		if(typeInfo!=null){
			String typeNo = typeInfo.getTypeNo();
			//008 - 旅游、009 - 家居、010 - 聚会、011 - 其他 
			if(!typeNo.equals("011")){
				holder.tvGoalTypeItemName.setText(typeInfo.getTypeName());
				holder.tvGoalTypeItemDesc.setText(typeInfo.getRemark());
			// A typeNo outside 007–010 sets no background, so the view keeps the one from its
			// layout or from the item it showed before.
			if(typeNo.equals("007")){
				holder.llyGoalTypeItemBg.setBackgroundResource(R.drawable.goal_type_shop_bg);
			}else if( typeNo.equals("008")){
				holder.llyGoalTypeItemBg.setBackgroundResource(R.drawable.goal_type_travel_bg);
			}else if(typeNo.equals("009")){
				holder.llyGoalTypeItemBg.setBackgroundResource(R.drawable.goal_type_house_bg);
			}else if(typeNo.equals("010")){
				holder.llyGoalTypeItemBg.setBackgroundResource(R.drawable.goal_type_family_bg);
			}
			}
		}
		return convertView;
	}
	
	class ViewHolder{
		LinearLayout llyGoalTypeItemBg;
		TextView tvGoalTypeItemName;
		TextView tvGoalTypeItemDesc;
		
		public ViewHolder(View convertView) {
			llyGoalTypeItemBg = (LinearLayout) convertView.findViewById(R.id.llyGoalTypeItemBg);
			tvGoalTypeItemName = (TextView) convertView.findViewById(R.id.tvGoalTypeItemName);
			tvGoalTypeItemDesc = (TextView) convertView.findViewById(R.id.tvGoalTypeItemDesc);
		}
		
	}
	
	class ViewHolderBotm{
		TextView btnGoalTypeOther;
		
		public ViewHolderBotm(View convertView) {
			btnGoalTypeOther = (TextView) convertView.findViewById(R.id.btnGoalTypeOther);
		}
		
	}

}
