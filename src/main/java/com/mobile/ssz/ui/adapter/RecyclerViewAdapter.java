/*
 * Shows OtherBaseInfo entries in a RecyclerView as an avatar and a shortened name.
 * onCreateViewHolder inflates a row and caches its two views in ViewHolder fields, and
 * onBindViewHolder fills them from the entry at that position. An optional OnItemClickLitener
 * receives row taps, but only rows bound after it is set get a click listener.
 */
package com.mobile.ssz.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.model.OtherBaseInfo;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.StrUtils;
import com.mobile.ssz.view.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * recyclerView  列表适配器
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

	private LayoutInflater mInflater;
	// 数据源
	List<OtherBaseInfo> visitList = new ArrayList<OtherBaseInfo>();

	public RecyclerViewAdapter(Context context, List<OtherBaseInfo> datats) {
		mInflater = LayoutInflater.from(context);
		// The caller's list is kept by reference; its size is the item count.
		this.visitList = datats;
	}
	@Override
	public int getItemCount() {
		return visitList.size();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View itemView = mInflater.inflate(R.layout.self_vicitor_listitem_layout,viewGroup, false);
		ViewHolder viewHolder = new ViewHolder(itemView);
		
		// Views are looked up once per holder here, so binding only assigns values.
		viewHolder.rivSelfVicItemHeader = (RoundImageView) itemView.findViewById(R.id.rivSelfVicItemHeader);
		viewHolder.tvSelfVicItemName = (TextView) itemView.findViewById(R.id.tvSelfVicItemName);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(final ViewHolder viewHolder, final int pos) {

		OtherBaseInfo info = visitList.get(pos);
		
		if (info != null) {
			
			// The name is passed through StrUtils.subStringChar with 3 before it is shown.
			viewHolder.tvSelfVicItemName.setText(StrUtils.subStringChar(info.getUserName(), 3));
			
			DisplayImageOptions options = App.initOptions(R.drawable.header_default_small,true,false);
			PageUtils.setImgToImageView(viewHolder.rivSelfVicItemHeader, options, info.getHeadimgurl(),R.drawable.header_default_small);
			
		}
		
		
		//如果设置了回调，则设置点击事件   
		if (mOnItemClickLitener != null){  
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {  
                @Override  
                public void onClick(View v)  
                {  
                	// Checked again at tap time, so a callback cleared with null after binding is
                	// not called.
                	if (mOnItemClickLitener != null) {
                		// Reports the position captured when this row was bound.
                		mOnItemClickLitener.onItemClick(viewHolder.itemView, pos);
                	}
                }  
            });  
        }
		
		
	}

	
	public static class ViewHolder extends RecyclerView.ViewHolder {
        
		RoundImageView rivSelfVicItemHeader;
		TextView tvSelfVicItemName;
        
		public ViewHolder(View convertView) {
            super(convertView);
        }
    }

	

	/**
	 * Implemented by the screen that wants row taps, and registered through setOnItemClickLitener.
	 */
	public interface OnItemClickLitener {
		void onItemClick(View v, int pos);
	}

	private OnItemClickLitener mOnItemClickLitener;

	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
		this.mOnItemClickLitener = mOnItemClickLitener;
	}


}
