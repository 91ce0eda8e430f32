/*
 * Binds user basic info into friend rows: name, head image, official badge, a joined
 * sex/age/industry line and a signature. initItemView fills each row through the holder that
 * SszBaseAdapter passes in, and two helpers format the optional text fields. The divider above a
 * row is hidden only for the first row.
 */
package com.mobile.ssz.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.ssz.R;
import com.mobile.ssz.model.UserBaseInfo;
import com.mobile.ssz.ui.util.PageUtils;

import java.util.ArrayList;
import java.util.List;

public class FriendListAdapter extends SszBaseAdapter<UserBaseInfo> {
	public FriendListAdapter(Activity context, List<UserBaseInfo> list) {
		super(context, list);
	}

	@Override
	public int getItemResourceId() {
		return R.layout.friend_add_listitem;
	}

	@Override
	public void initItemView(ViewHolder viewHolder, List<UserBaseInfo> list, int position) {
		UserBaseInfo userInfo = list.get(position);

		View vFredAddItemLine = viewHolder.getView(R.id.vFredAddItemLine);
		// The first row has nothing above it, so its divider is hidden; both branches set
		// visibility because rows are recycled.
		if (position == 0)
			vFredAddItemLine.setVisibility(View.GONE);
		else
			vFredAddItemLine.setVisibility(View.VISIBLE);

		((TextView) viewHolder.getView(R.id.tvFredAddItemName)).setText(userInfo.getUserName() + "");
		loadBitmap(userInfo.getHeadimgurl(), (ImageView) viewHolder.getView(R.id.rivFredAddItemHeadImg), 0,
				R.drawable.header_default_middle);
		PageUtils.setHeadVImg((ImageView) viewHolder.getView(R.id.ivFredAddItemHeadImgV), userInfo.getIsOfficial());

		TextView tvFredAddItemInfo = ((TextView) viewHolder.getView(R.id.tvFredAddItemInfo));
		setUserSexAge(userInfo, tvFredAddItemInfo);

		TextView tvFredAddItemSign = ((TextView) viewHolder.getView(R.id.tvFredAddItemSign));
		setUserSignatue(userInfo.getSignatue(), tvFredAddItemSign);
	}


	private void setUserSignatue(String signature, TextView tv) {
		// An empty or null signature clears the text, so a recycled row does not keep another
		// user's signature.
		if (TextUtils.isEmpty(signature))
			tv.setText("");
		else
			tv.setText(signature);
	}

	private void setUserSexAge(UserBaseInfo userInfo, TextView tv) {
		boolean isSex = TextUtils.isEmpty(userInfo.getSex());
		boolean isAge = TextUtils.isEmpty(userInfo.getAge());
		boolean isInd = TextUtils.isEmpty(userInfo.getIndustry());
		// The line is shown when at least one of sex, age or industry is present; with none of
		// them, it is cleared and hidden.
		if (!isSex || !isAge || !isInd) {
			tv.setVisibility(View.VISIBLE);
		} else {
			tv.setText("");
			tv.setVisibility(View.GONE);
			return;
		}
		List<String> list = new ArrayList<String>();
		if (!isSex)
			list.add(userInfo.getSex());
		if (!isAge)
			list.add(userInfo.getAge() + "岁");
		if (!isInd)
			list.add(userInfo.getIndustry());

		// Present fields are joined with "・" only between items; e.g. sex "男", age "25" and empty
		// industry give "男・25岁".
		String result = "";
		for (int i = 0; i < list.size(); i++) {
			result += list.get(i);
			if (i != list.size() - 1)
				result += "・";
		}
		tv.setText(result);
	}

}
