/*
 * Wraps a most-liked list reply: data holds reward text, a total count, a banner image,
 * yesterday's top entry and the list of DynamicBaseInfo entries. Both classes override toString to
 * print their contents.
 */
package com.mobile.ssz.model;

import java.util.List;

//最高点赞列表
public class MostPraiseListData extends BaseInfo {
	private MostPraiseList data;

	public MostPraiseList getData() {
		return data;
	}

	public void setData(MostPraiseList data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "MostPraiseListData [data=" + data + "]";
	}

	/**
	 * Non-static inner class, so building one directly needs an outer MostPraiseListData instance.
	 */
	public class MostPraiseList {
		private String rewardDesc;
		private int total_number;
		private String bannerImg;
        private DynamicBaseInfo yesterdayMostPraise;//昨日最高点赞
		private List<DynamicBaseInfo> list;

        public DynamicBaseInfo getYesterdayMostPraise() {
            return yesterdayMostPraise;
        }

        public void setYesterdayMostPraise(DynamicBaseInfo yesterdayMostPraise) {
            this.yesterdayMostPraise = yesterdayMostPraise;
        }

        public String getRewardDesc() {
			return rewardDesc;
		}

		public void setRewardDesc(String rewardDesc) {
			this.rewardDesc = rewardDesc;
		}

		public int getTotal_number() {
			return total_number;
		}

		public void setTotal_number(int total_number) {
			this.total_number = total_number;
		}

		public String getBannerImg() {
			return bannerImg;
		}

		public void setBannerImg(String bannerImg) {
			this.bannerImg = bannerImg;
		}

		public List<DynamicBaseInfo> getList() {
			return list;
		}

		public void setList(List<DynamicBaseInfo> list) {
			this.list = list;
		}

		@Override
		public String toString() {
			// Prints every field except yesterdayMostPraise, and prints list through each
			// element's own toString, so log output leaves out yesterday's top entry.
			return "MostPraiseList [rewardDesc=" + rewardDesc
					+ ", total_number=" + total_number + ", bannerImg="
					+ bannerImg + ", list=" + list + "]";
		}

	}

}
