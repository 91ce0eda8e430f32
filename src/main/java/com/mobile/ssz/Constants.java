package com.mobile.ssz;

/**
 * Keys of the stored values, page codes and deposit limits shared by the screens.
 */
public interface Constants {
	/** Stored value keys */
	String USER_ID = "userId";
	String USER_NAME = "userName";
	String HEAD_IMG_URL = "headImgUrl";

	/** Page codes handed to the post detail ("page"), see DynamicDetailActivity.back() */
	int TAB_TOP_DZB = 2;
	int OTHER_MAIN_DETAIL = 5;
	int ME_MAIN_DETAIL = 6;

	/** hasDistance of a user: the distance is known */
	String DISTANCE_DIS_YES = "1";

	/** Limits of one deposit, in yuan */
	String ZYB_MIN_MONEY = "20";
	String ZYB_MAX_MONEY = "1000000";
}
