/*
 * Shows goals as target rows with an image, a name and a progress line, supplying the layout and
 * row binding to SszBaseAdapter.
 */
package com.mobile.ssz.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.ssz.R;
import com.mobile.ssz.model.GoalBaseInfo;

import java.util.List;

public class GoalTargetAdapter extends SszBaseAdapter<GoalBaseInfo> {

	public GoalTargetAdapter(Activity context, List<GoalBaseInfo> list) {
		super(context, list);
	}

	@Override
	public int getItemResourceId() {
		return R.layout.item_goal_target;
	}

	@Override
	public void initItemView(ViewHolder viewHolder, List<GoalBaseInfo> list, int position) {
		GoalBaseInfo bean = list.get(position);
		loadBitmap(getGoalImgUrlF(bean), (ImageView) viewHolder.getView(R.id.ivGoalTarget), 0, R.drawable.dynamic_image_default);
		((TextView) viewHolder.getView(R.id.tvGoalTargetTitle)).setText(bean.getGoalName() + "");
		String content;
		// Type "006" reports completed weeks, while other types report a percent; e.g. percent 40
		// reads "完成进度40%".
		if (bean.getType().equals("006"))
			content = "已完成" + bean.getOverWeekNum() + "周";
		else
			content = "完成进度" + bean.getPercent() + "%";
		((TextView) viewHolder.getView(R.id.tvGoalTargetContent)).setText(content);
	}

	private String getGoalImgUrlF(GoalBaseInfo goalInfo) {
		if (goalInfo != null) {
			// The goal's own image is used when set, otherwise the type image from
			// getGoalTypeImg_F; a null goal yields an empty string.
			return TextUtils.isEmpty(goalInfo.getGoalImg()) ? goalInfo.getGoalTypeImg_F() : goalInfo.getGoalImg();
		}
		return "";
	}

}
