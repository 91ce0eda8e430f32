/*
 * Backs a list of dynamic posts where row 0 is a header and every later row shows
 * dataList[position-1]. The header's layout comes from setListHeader, and its holder and binding
 * depend on flag: a topic banner, another user's profile, yesterday's most-praised post, or the
 * user's own header. Data rows are bound in other_listitem_layout mostly through a DynamicUtil
 * that holds the same list reference, so setList and addList push the list there too. Setters for
 * topic info, profile bean, square data and most-praise data store state that getView reads on the
 * next redraw. resetOneData updates one row's counts, then postCommList fetches that post's first
 * two comments, writes them into the row and the cached feed, and redraws.
 */
package com.mobile.ssz.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mobile.ssz.App;
import com.mobile.ssz.R;
import com.mobile.ssz.http.BaseHttpResponse;
import com.mobile.ssz.http.LogicCallback;
import com.mobile.ssz.http.OkUtils;
import com.mobile.ssz.model.CommentBaseInfo;
import com.mobile.ssz.model.CommentListData;
import com.mobile.ssz.model.DynamicBaseInfo;
import com.mobile.ssz.model.DynamicListData;
import com.mobile.ssz.model.MostPraiseListData;
import com.mobile.ssz.model.PersonalInfoBean;
import com.mobile.ssz.model.TopicDynamicListData;
import com.mobile.ssz.model.ZanzuSquareData;
import com.mobile.ssz.ui.DynamicDetailActivity;
import com.mobile.ssz.ui.FriendsDyActivity;
import com.mobile.ssz.ui.util.PageUtils;
import com.mobile.ssz.utils.ConfigTools;
import com.mobile.ssz.utils.DateUtil;
import com.mobile.ssz.utils.ItemTextViewClick;
import com.mobile.ssz.utils.StrUtils;
import com.mobile.ssz.view.GifView;
import com.mobile.ssz.view.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

public class DynamicAdapter extends BaseAdapter {
	/**
	 * Shared Gson used by refreshItemCache to write the patched feed back to the cache.
	 */
	Gson gson = new Gson();
	/**
	 * When true and flag is "extra_topic", the first data row hides its divider like other feeds
	 * do.
	 */
	private boolean isCommTopic = false;
	private Context context;
	private PersonalInfoBean bean;
	List<DynamicBaseInfo> dataList;
	ZanzuSquareData zanzuSquareData;
	/**
	 * Chooses the header holder in getView and the per-row rules in setViewHolderListItem. The
	 * values tested are "extra_topic", "target_user_id", "event_most_praise" and "event_plaza";
	 * any other value gets the own-user header.
	 */
	private String flag;
	/**
	 * Holds a reference to the same list as dataList, so every replacement of dataList is also
	 * handed to it.
	 */
	private DynamicUtil dynamicUtil;
	/**
	 * Screen width in pixels minus whatever DynamicUtil.Dp2Px returns for 66. For example, if that
	 * were 198 on a 1080-pixel screen, imageWidth would be 882.
	 */
	private int imageWidth;
	MostPraiseListData.MostPraiseList mostPraiseList;
	TopicDynamicListData.TopicDynamicList topicInfo;
	/**
	 * Layout resource inflated for row 0; it must be set before the first getView for the header.
	 */
	private int listHeader;

	/**
	 * TYPE_1 marks the header at position 0 and TYPE_2 every data row. ListView recycles a
	 * convertView only within one type, so a header view is never handed to a data row.
	 */
	final int TYPE_1 = 0;
	final int TYPE_2 = 1;
	private String topicTitle;

	/**
	 * Shown on the topic header only when a banner image exists; no redraw is requested, so it
	 * appears on the next getView.
	 */
	public void setTopicTitle(String topicTitle) {
		this.topicTitle = topicTitle;

	}

	/**
	 * 话题Header
	 * 
	 * @param topicInfo
	 */
	public void setTopicInfo(TopicDynamicListData.TopicDynamicList topicInfo) {
		this.topicInfo = topicInfo;
		notifyDataSetChanged();
	}

	public void setListHeader(int listHeader) {
		this.listHeader = listHeader;
	}

	/**
	 * The context must be an Activity, because the screen width is read through a cast to
	 * Activity.
	 */
	public DynamicAdapter(Context con, List<DynamicBaseInfo> dataList, String flag) {
		dynamicUtil = new DynamicUtil(con, dataList, this);
		this.context = con;
		this.flag = flag;
		this.isCommTopic = false;
		this.dataList = dataList;
		imageWidth =
				((Activity) con).getWindowManager().getDefaultDisplay().getWidth()
						- DynamicUtil.Dp2Px(context, 66);

		// A null list is replaced here so that getCount and getItem never see null.
		if (dataList == null) {
			this.dataList = new ArrayList<DynamicBaseInfo>();
		}
	}

	@Override
	public int getCount() {
		// One extra row for the header, so an empty list still yields a count of 1.
		return this.dataList.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// Position 0 is the header and has no item; position n maps to dataList[n-1], e.g. 3
		// returns index 2.
		return (position == 0) ? null : dataList.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return (position == 0) ? TYPE_1 : TYPE_2;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * Creates or reuses a holder stored in the view tag, then binds either the header or one data
	 * row. For example, with flag "target_user_id", position 0 inflates listHeader with a
	 * ViewHolderOther, and position 3 inflates other_listitem_layout and binds dataList[2]. Any
	 * exception during binding is printed, and the view is returned as far as it got.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			ViewHolderDynamic viewH = null;
			ViewHolderListItem holderItem = null;
			ViewHolderTopic holderTopic = null;
			ViewHolderOther viewHO = null;
			ViewHolderMP viewHolerMP = null;
			if (convertView == null) {
				if (position == 0) {
					convertView = View.inflate(context, listHeader, null);
					// The holder class chosen here must match the cast made on reuse below. Both
					// use the same flag tests, so they stay in step while flag stays unchanged.
					if (flag == "extra_topic") {
						holderTopic = new ViewHolderTopic(convertView);
						convertView.setTag(holderTopic);
					} else if (flag == "target_user_id") {
						viewHO = new ViewHolderOther(convertView);
						convertView.setTag(viewHO);
					} else if (flag == "event_most_praise") {
						viewHolerMP = new ViewHolderMP(convertView);
						convertView.setTag(viewHolerMP);
					} else {
						viewH = new ViewHolderDynamic(convertView);
						convertView.setTag(viewH);
					}
				} else {
					convertView = View.inflate(context, R.layout.other_listitem_layout, null);
					holderItem = new ViewHolderListItem(convertView);
					convertView.setTag(holderItem);
				}
			} else {
				// Reuse relies on getItemViewType: a recycled view for position 0 was always built
				// as a header, so its tag is a header holder.
				if (position == 0) {
					if (flag == "extra_topic") {
						holderTopic = (ViewHolderTopic) convertView.getTag();
					} else if (flag == "target_user_id") {
						viewHO = (ViewHolderOther) convertView.getTag();
					} else if (flag == "event_most_praise") {
						viewHolerMP = (ViewHolderMP) convertView.getTag();
					} else {
						viewH = (ViewHolderDynamic) convertView.getTag();
					}
				} else {
					holderItem = (ViewHolderListItem) convertView.getTag();
				}
			}
			if (position == 0) {
				if (flag == "extra_topic") {
					setTopicHeader(holderTopic);
				} else if (flag == "target_user_id") {
					setOtherHeader(viewHO);
				} else if (flag == "event_most_praise") {
					setViewHolerMP(viewHolerMP, position);
				} else {
					setHeader(viewH);
				}
			} else {
				// A null entry skips binding, so a recycled view keeps showing its previous post.
				final DynamicBaseInfo info = dataList.get(position - 1);
				if (info != null) {
					setViewHolderListItem(holderItem, info, position);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	/**
	 * 精选动态列表
	 * 
	 * @param zanzuSquareData
	 */
	public void setZanzuSquareData(ZanzuSquareData zanzuSquareData) {
		// Must be set before rows are bound with flag "event_plaza", since setViewHolderListItem
		// reads its select-release list for every row.
		this.zanzuSquareData = zanzuSquareData;
	}

	public void setItemVeiwCallBack(ItemTextViewClick itemCallBack) {
		dynamicUtil.setItemVeiwCallBack(itemCallBack);
	}

	/**
	 * DynamicUtil receives the list exactly as passed. The adapter, though, swaps a null list for
	 * an empty one before redrawing.
	 */
	public void setList(List<DynamicBaseInfo> dataList) {
		this.dataList = dataList;
		dynamicUtil.setDataList(dataList);
		if (this.dataList == null) {
			this.dataList = new ArrayList<DynamicBaseInfo>();
		}
		this.notifyDataSetChanged();
	}

	/**
	 * Appends in place to the current list, so any holder of that list reference sees the new
	 * items. The argument must be non-null for addAll.
	 */
	public void addList(List<DynamicBaseInfo> datalist) {
		if (dataList != null) {
			dataList.addAll(datalist);
			dynamicUtil.setDataList(dataList);
			this.notifyDataSetChanged();
		}
	}

	/**
	 * Returns the live list, so changes made by callers affect the rows shown.
	 */
	public List<DynamicBaseInfo> getList() {
		return dataList;
	}

	/**
	 * Takes an adapter position. Position 0 clears yesterday's most-praised post, which hides that
	 * block on redraw and needs mostPraiseList to be set; any other position n removes
	 * dataList[n-1].
	 */
	public void delPosition(int position) {
		if (position - 1 == -1) {
			mostPraiseList.setYesterdayMostPraise(null);
		} else {
			dataList.remove(position - 1);
		}
		notifyDataSetChanged();
	}


	/**
	 * 刷新点赞数 and 评论
	 * 
	 * @param map
	 * @param position
	 */
	public void resetOneData(Map<String, Object> map, final int position) {
		if (dataList != null) {

			if (position - 1 == -1) {
				if (mostPraiseList == null || mostPraiseList.getYesterdayMostPraise() == null) {
					return;
				}
				mostPraiseList.getYesterdayMostPraise().setParise((Integer) map.get("parise"));
				mostPraiseList.getYesterdayMostPraise().setComms((Integer) map.get("comm"));
				mostPraiseList.getYesterdayMostPraise().setLiked((String) map.get("liked"));
				if (mostPraiseList.getYesterdayMostPraise() != null) {
					postCommList(mostPraiseList.getYesterdayMostPraise().getReleaseId(),
							position - 1);
				}
			} else {
				if (dataList.get(position - 1) == null) {
					return;
				}
				dataList.get(position - 1).setParise((Integer) map.get("parise"));
				dataList.get(position - 1).setComms((Integer) map.get("comm"));
				dataList.get(position - 1).setLiked((String) map.get("liked"));
				if (getList().get(position - 1) != null) {
					postCommList(getList().get(position - 1).getReleaseId(), position - 1);
				}
				// Re-hands the list to DynamicUtil so its field points at the list just changed.
				dynamicUtil.dataList = dataList;
			}
			notifyDataSetChanged();
		}
	}

	/**
	 * 刷新评论列表
	 * 
	 * @param dybase
	 */
	public void refreshItemCache(DynamicBaseInfo dybase) {
		String cacheStr = ConfigTools.getConfigValue(FriendsDyActivity.CACHE_KEY, "", true);
		if (!TextUtils.isEmpty(cacheStr)) {
			DynamicListData.DyList dynamicData;
			dynamicData = new Gson().fromJson(cacheStr, DynamicListData.DyList.class);
			if ((dynamicData != null) && (dynamicData.getList() != null)) {

				for (int i = 0; i < dynamicData.getList().size(); i++) {
					DynamicBaseInfo dbInfo = dynamicData.getList().get(i);

					if (dybase.getReleaseId().equals(dbInfo.getReleaseId())) {

						dbInfo.setCommentList(dybase.getCommentList());
						dbInfo.setLiked(dybase.getLiked());
						ConfigTools.setConfigValue(FriendsDyActivity.CACHE_KEY,
								gson.toJson(dynamicData), true);
					}

				}
			}
		}

	}

	/**
	 * On a result without an error and with a non-empty comment list, replaces the comments of the
	 * first list entry (index 0) and redraws.
	 */
	LogicCallback<CommentListData> commListCallback = new LogicCallback<CommentListData>() {


		@Override
		public void onComplete(CommentListData result) {
			if (result != null) {
				if (!result.handleException(context) && result.getData() != null) {
					List<CommentBaseInfo> commList;
					if ((commList = result.getData().getList()) != null) {
						if (commList != null && commList.size() > 0) {
							DynamicBaseInfo dyInfo = getList().get(0);
							dyInfo.getCommentList().clear();
							dyInfo.setCommentList(commList);
							notifyDataSetChanged();
						}
					}
				}
			}

		}


	};


	/**
	 * 最新评论列表
	 * 
	 * @param releaseId
	 */
	private void postCommList(final String releaseId, final int pos) {
		Map<String, String> map = OkUtils.getMap();
		map.put("num", "1");
		map.put("pageSize", "2");
		map.put("releaseId", releaseId);

		OkHttpUtils.postString().url(App.baseUrl + "/commentRecords.htm")
				.mediaType(MediaType.parse("application/json; charset=utf-8")).tag(this)
				.content(new Gson().toJson(map)).build()
				.execute(new BaseHttpResponse<CommentListData>(context, CommentListData.class) {
					@Override
					public void onResponse(CommentListData bean) {

						super.onResponse(bean);
						// A null response or state "0" is treated as a failure, and the displayed
						// comments stay unchanged.
						if ((bean == null) || "0".equals(bean.getState())) {
							return;
						}
						if (bean.getData() == null) {// 数据异常
							return;
						}
						// The header path needs mostPraiseList and its yesterday post still
						// present. The old comments are cleared before the null check, so a
						// response with no list leaves them empty.
						if (pos == -1) {
							List<CommentBaseInfo> yestCommList = bean.getData().getList();
							DynamicBaseInfo dyInfoYest = mostPraiseList.getYesterdayMostPraise();
							dyInfoYest.getCommentList().clear();
							if (yestCommList != null) {
								dyInfoYest.setCommentList(yestCommList);
							}
							notifyDataSetChanged();
						} else {
							try {
								List<CommentBaseInfo> commList;
								commList = bean.getData().getList();
								// The list may have shrunk or been replaced while the request was
								// in flight. A stale pos then throws IndexOutOfBoundsException,
								// which is caught, or points to another post, so the refresh is
								// simply skipped.
								DynamicBaseInfo dyInfo = dataList.get(pos);
								if (dyInfo == null || !TextUtils.equals(releaseId, dyInfo.getReleaseId())) {
									return;
								}
								dyInfo.getCommentList().clear();
								if (commList != null) {
									dyInfo.setCommentList(commList);
								}
								// Only data rows are written back to the cached feed; the
								// most-praised header is not part of it.
								refreshItemCache(dyInfo);
								dynamicUtil.dataList = dataList;
							} catch (IndexOutOfBoundsException e) {
								e.printStackTrace();
							}
							// Redraws even after a stale-index exception, which leaves the rows as
							// they were.
							notifyDataSetChanged();
						}

					}

					@Override
					public void onAfter() {

						super.onAfter();

					}
				});
	}


	/**
	 * DynamicUtil keeps the unread count, and setHeader shows it through setMsgView on the redraw.
	 */
	public void setMsgCount(int notReadMsgCount) {
		dynamicUtil.setMsgCount(notReadMsgCount);
		this.notifyDataSetChanged();
	}

	/**
	 * Does not redraw by itself; the divider rule changes on the next getView.
	 */
	public void setCommTopic(boolean isCommTopic) {
		this.isCommTopic = isCommTopic;
	}

	/**
	 * 其实只有我的话题好友不需要隐藏分割线 其他页面全部要隐藏
	 * 
	 * @param holderItem
	 * @param info
	 * @param position
	 */
	private void setViewHolderListItem(ViewHolderListItem holderItem, final DynamicBaseInfo info,
			int position) {
		if ((position == 1) && flag != "extra_topic") {
			holderItem.viewDyListitem.setVisibility(View.GONE);
		} else if ((position == 1) && flag == "extra_topic" && isCommTopic) {
			holderItem.viewDyListitem.setVisibility(View.GONE);
		} else {
			holderItem.viewDyListitem.setVisibility(View.VISIBLE);
		}
		// On the plaza feed, the first N rows are featured posts, where N is the size of the
		// select-release list; they show the choiceness icon. For example, with N = 3, rows 1–3
		// show the icon, row 1 gets the "精选动态" section title, and row 4 gets "最新动态" plus the
		// comment label. With N = 0, row 1 gets "最新动态" and its divider forced visible.
		if (flag == "event_plaza") {
			if (position <= zanzuSquareData.getData().getSelectReleaseList().size()) {
				holderItem.ivListitemChoiseness.setVisibility(View.VISIBLE);
			} else {
				holderItem.ivListitemChoiseness.setVisibility(View.GONE);
			}
			if (zanzuSquareData.getData().getSelectReleaseList().size() == 0) {// 无精选动态
				if (position == 1) {
					holderItem.rly_item_header.setVisibility(View.VISIBLE);
					holderItem.tv_item_header_title.setText("最新动态");
					holderItem.viewDyListitem.setVisibility(View.VISIBLE);
					holderItem.tv_item_header_comment.setVisibility(View.VISIBLE);
				} else {
					holderItem.rly_item_header.setVisibility(View.GONE);
					holderItem.tv_item_header_comment.setVisibility(View.GONE);
				}
			} else {
				if (position == 1) {
					holderItem.rly_item_header.setVisibility(View.VISIBLE);
					holderItem.tv_item_header_title.setText("精选动态");
					holderItem.tv_item_header_comment.setVisibility(View.GONE);
				} else if (position == (zanzuSquareData.getData().getSelectReleaseList().size() + 1)) {
					holderItem.tv_item_header_title.setText("最新动态");
					holderItem.rly_item_header.setVisibility(View.VISIBLE);
					holderItem.tv_item_header_comment.setVisibility(View.VISIBLE);
				} else {
					holderItem.tv_item_header_comment.setVisibility(View.GONE);
					holderItem.rly_item_header.setVisibility(View.GONE);
				}
			}

		}
		// Concatenating with "" always yields a String; a null name is shown as the text "null".
		holderItem.tvDyListitemName.setText(info.getUserName() + "");
		DisplayImageOptions	options = App.initOptions(R.drawable.header_default_middle,true,false);

		PageUtils.setImgToImageView(holderItem.rivDyListitemImg, options,
				info.getHeadimgurl(), R.drawable.header_default_middle);

		PageUtils.setHeadVImg(holderItem.imgViewVip, info.getIsOfficial());
		holderItem.rivDyListitemImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dynamicUtil.headerEvent(info);
			}
		});
		// createTime holds seconds, so it is multiplied by 1000 into milliseconds before the
		// relative time to now is formatted. For example, "1500000000" becomes 1500000000000 ms.
		holderItem.tvOtherItemTime.setText(DateUtil.converTime(
				new java.util.Date(1000 * StrUtils.toLong(info.getCreateTime())), new Date(System
						.currentTimeMillis())));

		// The remaining parts of the row (text, image, praise, media type, comment count, comment
		// button and the two-comment preview) are bound by DynamicUtil from the same info and
		// position.
		dynamicUtil.setContent(holderItem.tvOtherItemContent, info.getContent(), position);

		dynamicUtil.initDynamicImg(holderItem.iv_include_item__image, info, position);

		dynamicUtil.setParise(holderItem.tvItemAgreeCount, holderItem.tvOtherItemAgree, info,
				position, flag);

		dynamicUtil.setType(holderItem.iv_include_item__image, holderItem.gifIncludeItem,
				holderItem.fl_include_item_goal_parent, info);

		dynamicUtil.setImageContext(holderItem, info, position);

		dynamicUtil.setComms(holderItem.tvItemAllComment, info, position);

		dynamicUtil.setCommBtnClick(holderItem.tvOtherItemComment, info);

		dynamicUtil.setCommentsList(holderItem.commentListLine, holderItem.tvItemComment1,
				holderItem.tvItemComment2, info, position);


	}


	/**
	 * 我的头部
	 * 
	 * @param holderItem
	 */
	private void setHeader(ViewHolderDynamic holderItem) {

		if (holderItem != null) {
			dynamicUtil.setHeaderName(holderItem.tvFredDyItemName);

			dynamicUtil.setHeaderImg(holderItem.rivFredDyItemHeadImg, holderItem.ivFredDyItemBg);

			if (holderItem.ivFredDyItemHeadImgV != null) {
				// The badge state comes from the "isVip" config value, which defaults to "F".
				PageUtils.setHeadVImg(holderItem.ivFredDyItemHeadImgV,
						ConfigTools.getConfigValue("isVip", "F"));

				dynamicUtil.setMsgView(holderItem);

				dynamicUtil.setFriendView(holderItem);

				holderItem.llyyOtherHeadInfo.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dynamicUtil.toSelfPage();
					}
				});
			}

		}
	}


	/**
	 * 其他人的头部
	 * 
	 * @param holerO
	 */

	private void setOtherHeader(ViewHolderOther holerO) {

		if ((bean == null) || (bean.getData() == null)) {
			return;
		}
		PersonalInfoBean.DataBean data = bean.getData();

		DynamicUtil.setHeaderSex(holerO.tvOtherSex, data.getSex(), data.getAge(),
				data.getIndustry());

		DynamicUtil.setHeaderSgin(holerO.tvOtherSign, data.getSignatue());
		holerO.tv_item_dynamic_medal.setText((TextUtils.isEmpty(data.getMedalNum())) ? "0" : data
				.getMedalNum() + " ");
		holerO.tv_item_dynamic_zambia.setText((TextUtils.isEmpty(data.getPraiseNum())) ? "0" : data
				.getPraiseNum() + " ");

		dynamicUtil.setHeaderAttentionNum(holerO, data.getAttentionNum());

		// The avatar URL fills both the round head image and the blurred background view.
		dynamicUtil.setHeaderBg(data.getHeadimgurl(), holerO.rivOtherHeadImg, holerO.iv_zj_item_blur);

		PageUtils.setHeadVImg(holerO.ivOtherHeadImgV, data.getIsOfficial());
	}


	/**
	 * Stores the data read by the "event_most_praise" header and by resetOneData and delPosition
	 * for position 0, then redraws.
	 */
	public void setMostPraiseListData(MostPraiseListData.MostPraiseList mostPraiseList) {
		this.mostPraiseList = mostPraiseList;
		notifyDataSetChanged();
	}

	/**
	 * 昨日之星头部
	 * 
	 * @param holerMP
	 */
	private void setViewHolerMP(ViewHolderMP holerMP, final int position) {
		if (mostPraiseList != null) {
			holerMP.llyMPTopPic.setVisibility(View.VISIBLE);

			DisplayImageOptions optionsMPHeader = App.initOptions(R.drawable.default_icon_dynamic,true,true);

			PageUtils.setImgToImageView(holerMP.ivMpItemBanner, optionsMPHeader,
					mostPraiseList.getBannerImg(), R.drawable.default_news_header);

			holerMP.tv_mp_title.setVisibility(View.VISIBLE);
			holerMP.tv_mp_reward.setVisibility(View.VISIBLE);
			holerMP.tvMostpraiseLead.setText(mostPraiseList.getRewardDesc());

			if (mostPraiseList.getYesterdayMostPraise() == null) {
				holerMP.llyYesterDayMP.setVisibility(View.GONE);
			} else {
				holerMP.llyYesterDayMP.setVisibility(View.VISIBLE);
				if (position == 0) {
					holerMP.viewHolderListItem.viewDyListitem.setVisibility(View.GONE);
				} else {
					holerMP.viewHolderListItem.viewDyListitem.setVisibility(View.VISIBLE);
				}
				holerMP.viewHolderListItem.tvDyListitemName.setText(mostPraiseList
						.getYesterdayMostPraise().getUserName() + "");
				DisplayImageOptions options = App.initOptions(
						R.drawable.header_default_middle, true,false);

				PageUtils.setImgToImageView(holerMP.viewHolderListItem.rivDyListitemImg, options,
						mostPraiseList.getYesterdayMostPraise().getHeadimgurl(),
						R.drawable.header_default_middle);

				PageUtils.setHeadVImg(holerMP.viewHolderListItem.imgViewVip, mostPraiseList
						.getYesterdayMostPraise().getIsOfficial());
				holerMP.viewHolderListItem.rivDyListitemImg.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dynamicUtil.headerEvent(mostPraiseList.getYesterdayMostPraise());
					}
				});
				holerMP.include_firstitem_most_praise
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent inDetail = new Intent(context, DynamicDetailActivity.class);
								inDetail.putExtra("releaseId", mostPraiseList
										.getYesterdayMostPraise().getReleaseId());
								inDetail.putExtra("page", 9);
								context.startActivity(inDetail);
							}
						});
				holerMP.viewHolderListItem.tvOtherItemTime
						.setText(DateUtil.converTime(new java.util.Date(1000 * StrUtils
								.toLong(mostPraiseList.getYesterdayMostPraise().getCreateTime())),
								new Date(System.currentTimeMillis())));
				dynamicUtil.setContent(holerMP.viewHolderListItem.tvOtherItemContent, mostPraiseList
						.getYesterdayMostPraise().getContent(), position);
				dynamicUtil.initDynamicImg(holerMP.viewHolderListItem.iv_include_item__image,
						mostPraiseList.getYesterdayMostPraise(), position);

				// This uses the four-argument setParise without flag, unlike data rows, which pass
				// flag.
				dynamicUtil.setParise(holerMP.viewHolderListItem.tvItemAgreeCount,
						holerMP.viewHolderListItem.tvOtherItemAgree,
						mostPraiseList.getYesterdayMostPraise(), position);

				dynamicUtil.setComms(holerMP.viewHolderListItem.tvItemAllComment,
						mostPraiseList.getYesterdayMostPraise(), position);


				dynamicUtil.setType(holerMP.viewHolderListItem.iv_include_item__image,
						holerMP.viewHolderListItem.gifIncludeItem,
						holerMP.viewHolderListItem.fl_include_item_goal_parent,
						mostPraiseList.getYesterdayMostPraise());
				dynamicUtil.setImageContext(holerMP.viewHolderListItem, mostPraiseList
						.getYesterdayMostPraise(), position);


				dynamicUtil.setCommentsList(holerMP.viewHolderListItem.commentListLine,
						holerMP.viewHolderListItem.tvItemComment1,
						holerMP.viewHolderListItem.tvItemComment2,
						mostPraiseList.getYesterdayMostPraise(), position);
			}


		}
	}


	/**
	 * Supplies the profile read by setOtherHeader and by the attention getter and setter, then
	 * redraws.
	 */
	public void setPersonalInfo(PersonalInfoBean bean) {
		this.bean = bean;
		notifyDataSetChanged();
	}

	/**
	 * Returns "F" until a profile with data has been set.
	 */
	public String getIsAttention() {
		return bean == null || bean.getData() == null ? "F" : bean.getData().getIsAttention();
	}

	/**
	 * Changes the stored profile in place without a redraw, so the header updates on the next
	 * getView.
	 */
	public void setIsAttention(String isAttention) {
		if (bean != null && bean.getData() != null) {
			bean.getData().setIsAttention(isAttention);
		}
	}

	/**
	 * Views of the own-user header, looked up by id. Ids missing from the chosen layout leave null
	 * fields, which setHeader checks for the verified badge.
	 */
	public class ViewHolderDynamic {
		LinearLayout llyFredDyItemAdd;
		TextView tvFredDyItemAdd;
		TextView tvFredDyItemClose;
		TextView tvFredDyItemName;
		LinearLayout llyFredDyItemMsg;
		TextView tvFredDyItemMsg;
		ImageView ivFredDyItemBg;
		RoundImageView rivFredDyItemHeadImg;
		ImageView ivFredDyItemHeadImgV;
		LinearLayout llyyOtherHeadInfo;// 头部信息

		LinearLayout lly_friends_dynamic_header;// 头部

		public ViewHolderDynamic(View v) {
			llyFredDyItemAdd = (LinearLayout) v.findViewById(R.id.llyFredDyItemAdd);

			tvFredDyItemAdd = (TextView) v.findViewById(R.id.tvFredDyItemAdd);

			tvFredDyItemClose = (TextView) v.findViewById(R.id.tvFredDyItemClose);

			tvFredDyItemName = (TextView) v.findViewById(R.id.tvFredDyItemName);

			llyFredDyItemMsg = (LinearLayout) v.findViewById(R.id.llyFredDyItemMsg);

			tvFredDyItemMsg = (TextView) v.findViewById(R.id.tvFredDyItemMsg);

			ivFredDyItemBg = (ImageView) v.findViewById(R.id.ivFredDyItemBg);

			rivFredDyItemHeadImg = (RoundImageView) v.findViewById(R.id.rivFredDyItemHeadImg);

			ivFredDyItemHeadImgV = (ImageView) v.findViewById(R.id.ivFredDyItemHeadImgV);

			llyyOtherHeadInfo = (LinearLayout) v.findViewById(R.id.llyyOtherHeadInfo);

			lly_friends_dynamic_header =
					(LinearLayout) v.findViewById(R.id.lly_friends_dynamic_header);
		}
	}

	/**
	 * Views of another user's profile header, bound by setOtherHeader from the PersonalInfoBean
	 * data.
	 */
	public class ViewHolderOther {
		TextView tvOtherSex;
		private View tv_item_dynamic_follow_parent;
		RoundImageView rivOtherHeadImg;
		ImageView ivOtherHeadImgV;
		TextView tvOtherSign;
		TextView tv_item_dynamic_medal;
		TextView tv_item_dynamic_zambia;
		TextView tv_item_dynamic_follow;
		TextView tv_item_dynamic_follow_desc;
		ImageView iv_zj_item_blur;

		public ViewHolderOther(View v) {
			tvOtherSex = (TextView) v.findViewById(R.id.tvOtherSex);

			tv_item_dynamic_follow_parent =
					v.findViewById(R.id.tv_item_dynamic_follow_parent);

			rivOtherHeadImg = (RoundImageView) v.findViewById(R.id.rivOtherHeadImg);

			ivOtherHeadImgV = (ImageView) v.findViewById(R.id.ivOtherHeadImgV);

			tvOtherSign = (TextView) v.findViewById(R.id.tvOtherSign);

			tv_item_dynamic_medal = (TextView) v.findViewById(R.id.tv_item_dynamic_medal);

			tv_item_dynamic_zambia = (TextView) v.findViewById(R.id.tv_item_dynamic_zambia);

			tv_item_dynamic_follow = (TextView) v.findViewById(R.id.tv_item_dynamic_follow);

			tv_item_dynamic_follow_desc =
					(TextView) v.findViewById(R.id.tv_item_dynamic_follow_desc);

			iv_zj_item_blur = (ImageView) v.findViewById(R.id.iv_zj_item_blur);
		}
	}

	/**
	 * Views of one post row. ViewHolderMP also builds one over the header view, so the
	 * most-praised post reuses the same binding calls.
	 */
	public class ViewHolderListItem {
		RelativeLayout rly_item_header;
		TextView tv_item_header_title;
		TextView tv_item_header_comment;
		ImageView ivListitemChoiseness;
		View viewDyListitem;
		RoundImageView rivDyListitemImg;
		TextView tvDyListitemName;
		TextView tvOtherItemTime;
		TextView tvOtherItemAgree;
		TextView tvOtherItemComment;
		TextView tvOtherItemContent;

		ImageView imgViewVip;
		ImageView iv_include_item_goal_image;
		View fl_include_item_goal_parent;
		TextView tv_include_item_goal_content;
		TextView tv_include_item_goal_title;
		ImageView iv_include_item__image;

		GifView gifIncludeItem;

		TextView tvItemAgreeCount;
		TextView tvItemComment1;
		TextView tvItemComment2;
		TextView tvItemAllComment;
		View commentListLine;


		public ViewHolderListItem(View v) {
			rly_item_header = (RelativeLayout) v.findViewById(R.id.rly_item_header);
			tv_item_header_title = (TextView) v.findViewById(R.id.tv_item_header_title);
			tv_item_header_comment = (TextView) v.findViewById(R.id.tv_item_header_comment);
			ivListitemChoiseness = (ImageView) v.findViewById(R.id.ivListitemChoiseness);
			viewDyListitem = v.findViewById(R.id.viewDyListitem);
			rivDyListitemImg = (RoundImageView) v.findViewById(R.id.rivDyListitemImg);
			tvDyListitemName = (TextView) v.findViewById(R.id.tvDyListitemName);
			tvOtherItemTime = (TextView) v.findViewById(R.id.tvOtherItemTime);
			tvOtherItemAgree = (TextView) v.findViewById(R.id.tvOtherItemAgree);
			tvOtherItemComment = (TextView) v.findViewById(R.id.tvOtherItemComment);
			tvOtherItemContent = (TextView) v.findViewById(R.id.tvOtherItemContent);
			// The field names differ from the ids: imgViewVip reads ivDyListitemImgV, and
			// iv_include_item__image reads iv_other_item__image.
			imgViewVip = (ImageView) v.findViewById(R.id.ivDyListitemImgV);
			iv_include_item_goal_image =
					(ImageView) v.findViewById(R.id.iv_include_item_goal_image);
			fl_include_item_goal_parent = v.findViewById(R.id.fl_include_item_goal_parent);
			tv_include_item_goal_content =
					(TextView) v.findViewById(R.id.tv_include_item_goal_content);
			tv_include_item_goal_title = (TextView) v.findViewById(R.id.tv_include_item_goal_title);
			iv_include_item__image = (ImageView) v.findViewById(R.id.iv_other_item__image);
			gifIncludeItem = (GifView) v.findViewById(R.id.gifIncludeItem);

			tvItemAgreeCount = (TextView) v.findViewById(R.id.tvItemAgreeCount);
			tvItemComment1 = (TextView) v.findViewById(R.id.tvItemComment1);
			tvItemComment2 = (TextView) v.findViewById(R.id.tvItemComment2);
			tvItemAllComment = (TextView) v.findViewById(R.id.tvItemAllComment);
			commentListLine = v.findViewById(R.id.commentListLine);

		}
	}



	/**
	 * Views of the most-praised header. Its nested item holder is found inside the same header
	 * view.
	 */
	class ViewHolderMP {
		LinearLayout include_firstitem_most_praise;
		LinearLayout llyYesterDayMP;
		LinearLayout llyMPTopPic;
		ImageView ivMpItemBanner;
		TextView tvMostpraiseLead;
		TextView tv_mp_title;
		TextView tv_mp_reward;
		TextView tvYesterdayMPTitle;
		RelativeLayout rlyPastMPTitle;
		ViewHolderListItem viewHolderListItem;

		public ViewHolderMP(View v) {
			include_firstitem_most_praise =
					(LinearLayout) v.findViewById(R.id.include_firstitem_most_praise);
			llyYesterDayMP = (LinearLayout) v.findViewById(R.id.llyYesterDayMP);
			llyMPTopPic = (LinearLayout) v.findViewById(R.id.llyMPTopPic);
			ivMpItemBanner = (ImageView) v.findViewById(R.id.iv_mp_item_banner);
			tvMostpraiseLead = (TextView) v.findViewById(R.id.tv_mostpraise_lead);
			tv_mp_title = (TextView) v.findViewById(R.id.tv_mp_title);
			tv_mp_reward = (TextView) v.findViewById(R.id.tv_mp_reward);
			tvYesterdayMPTitle = (TextView) v.findViewById(R.id.tv_yesterdayMP_title);
			rlyPastMPTitle = (RelativeLayout) v.findViewById(R.id.rly_pastMP_title);
			viewHolderListItem = new ViewHolderListItem(v);
		}
	}



	/**
	 * Views of the topic header, bound by setTopicHeader from topicInfo and topicTitle.
	 */
	class ViewHolderTopic {
		LinearLayout lly_topic_header;
		ImageView iv_topic_item_banner;
		TextView tv_topic_lead;
		TextView tv_topic_title;

		public ViewHolderTopic(View v) {
			lly_topic_header = (LinearLayout) v.findViewById(R.id.lly_topic_header);
			iv_topic_item_banner = (ImageView) v.findViewById(R.id.iv_topic_item_banner);
			tv_topic_lead = (TextView) v.findViewById(R.id.tv_topic_lead);
			tv_topic_title = (TextView) v.findViewById(R.id.tv_topic_title);
		}
	}

	/**
	 * 话题
	 * 
	 * @param holderItem
	 */
	public void setTopicHeader(ViewHolderTopic holderItem) {
		if (topicInfo != null) {
			if (TextUtils.isEmpty(topicInfo.getTopicBannerImg())) {
				holderItem.iv_topic_item_banner.setVisibility(View.GONE);
				holderItem.lly_topic_header.setVisibility(View.GONE);
				holderItem.tv_topic_title.setVisibility(View.GONE);
			} else {
				holderItem.iv_topic_item_banner.setVisibility(View.VISIBLE);
				holderItem.lly_topic_header.setVisibility(View.VISIBLE);
				holderItem.tv_topic_title.setText(topicTitle);
				holderItem.tv_topic_title.setVisibility(View.VISIBLE);
			}
			if (TextUtils.isEmpty(topicInfo.getTopicGuideDesc())) {
				holderItem.lly_topic_header.setVisibility(View.GONE);
				holderItem.tv_topic_lead.setVisibility(View.GONE);
			} else {
				holderItem.tv_topic_lead.setVisibility(View.VISIBLE);
				holderItem.lly_topic_header.setVisibility(View.VISIBLE);
			}

			DisplayImageOptions options = App.initOptions(R.drawable.default_icon_dynamic,true,true);

			PageUtils.setImgToImageView(holderItem.iv_topic_item_banner, options,
					topicInfo.getTopicBannerImg(), R.drawable.default_icon_dynamic);

			holderItem.tv_topic_lead.setText(topicInfo.getTopicGuideDesc());
		}
	}

}
