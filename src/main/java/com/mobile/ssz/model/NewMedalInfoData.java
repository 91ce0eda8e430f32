/*
 * Wraps a medal reply that splits medals into a community list and a money-saving list of
 * MedalBaseInfo, plus a VIP interaction list of CommonBaseInfo. It also declares VipMedalType, a
 * holder for a single medal type string.
 */
package com.mobile.ssz.model;

import java.util.List;

//勋章信息
public class NewMedalInfoData extends BaseInfo {

    private NewMedalInfo data;

    public NewMedalInfo getData() {
        return data;
    }

    public void setData(NewMedalInfo data) {
        this.data = data;
    }

    /**
     * Non-static inner class, like VipMedalType below, so each one needs an enclosing
     * NewMedalInfoData instance when built directly.
     */
    public class NewMedalInfo extends BaseInfo {
        private List<MedalBaseInfo> communityMedalList;//动态
        private List<MedalBaseInfo> saveMoneyMedalList;//省钱

        private List<CommonBaseInfo> vipMedalTypeList;//vip互动勋章

        public List<CommonBaseInfo> getVipMedalTypeList() {
            return vipMedalTypeList;
        }

        public void setVipMedalTypeList(List<CommonBaseInfo> vipMedalTypeList) {
            this.vipMedalTypeList = vipMedalTypeList;
        }

        public List<MedalBaseInfo> getCommunityMedalList() {
            return communityMedalList;
        }

        public void setCommunityMedalList(List<MedalBaseInfo> communityMedalList) {
            this.communityMedalList = communityMedalList;
        }

        public List<MedalBaseInfo> getSaveMoneyMedalList() {
            return saveMoneyMedalList;
        }

        public void setSaveMoneyMedalList(List<MedalBaseInfo> saveMoneyMedalList) {
            this.saveMoneyMedalList = saveMoneyMedalList;
        }

        @Override
        public String toString() {
            // Prints all three lists through their own toString, with the VIP list placed between
            // the community list and the money-saving list.
            return "MedalInfo [communityMedalList=" + communityMedalList
                    + ", vipMedalTypeList=" + vipMedalTypeList
                    + ", saveMoneyMedalList=" + saveMoneyMedalList
                    + "]";
        }

    }

    /**
     * 勋章类型
     */
    public class VipMedalType extends BaseInfo {
        /**
         * Stored as given; medalType in MedalBaseInfo is also a String, so the two can be compared
         * directly.
         */
        private String medalType;

        public String getMedalType() {
            return medalType;
        }

        public void setMedalType(String medalType) {
            this.medalType = medalType;
        }
    }
}
