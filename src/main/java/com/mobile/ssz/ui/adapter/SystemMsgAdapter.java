/*
 * Binds each SystemMsgBaseInfo into item_msg_center, hiding the image, divider view, rlMsgCenter
 * block and date before setting title, content and creation time.
 */
package com.mobile.ssz.ui.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.mobile.ssz.R;
import com.mobile.ssz.model.SystemMsgBaseInfo;

import java.util.List;

/**
 * 消息中心-系统消息列表: 标题、内容、时间(用消息中心条目布局, 不显示活动图)。
 */
public class SystemMsgAdapter extends SszBaseAdapter<SystemMsgBaseInfo> {

	public SystemMsgAdapter(Activity context, List<SystemMsgBaseInfo> list) {
		super(context, list);
	}

	@Override
	public int getItemResourceId() {
		return R.layout.item_msg_center;
	}

	@Override
	public void initItemView(ViewHolder viewHolder, List<SystemMsgBaseInfo> list, int position) {
		SystemMsgBaseInfo info = list.get(position);
		// Hidden on every bind, so a recycled row never shows them; below, appending "" shows a
		// missing title, content or time as "null".
		hideView(viewHolder.getView(R.id.ivMsgCenter));
		hideView(viewHolder.getView(R.id.viewMsgCenter));
		hideView(viewHolder.getView(R.id.rlMsgCenter));
		hideView(viewHolder.getView(R.id.tvMsgCenterDate));
		((TextView) viewHolder.getView(R.id.tvMsgCenterTitleName)).setText(info.getTitle() + "");
		((TextView) viewHolder.getView(R.id.tvMsgCenterContent)).setText(info.getContent() + "");
		((TextView) viewHolder.getView(R.id.tvMsgCenterTitleTime)).setText(info.getCreateTime() + "");
	}
}
