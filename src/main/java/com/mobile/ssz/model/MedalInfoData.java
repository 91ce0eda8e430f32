/*
 * Wraps a medal reply: data holds a MedalInfo with a community achievement list of MedalBaseInfo
 * and a VIP interaction medal list of CommonBaseInfo.
 */
package com.mobile.ssz.model;

import java.util.List;

//勋章信息
public class MedalInfoData extends BaseInfo {

    private MedalInfo data;

    public MedalInfo getData() {
        return data;
    }

    public void setData(MedalInfo data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so code that builds one directly needs an enclosing MedalInfoData
     * instance; both lists stay null until set.
     */
    public class MedalInfo extends BaseInfo {
        private List<MedalBaseInfo> list;//社区成就列表
        private List<CommonBaseInfo> vipMedalTypeList;//vip互动勋章

        public List<MedalBaseInfo> getList() {
            return list;
        }

        public void setList(List<MedalBaseInfo> list) {
            this.list = list;
        }

        public List<CommonBaseInfo> getVipMedalTypeList() {
            return vipMedalTypeList;
        }

        public void setVipMedalTypeList(List<CommonBaseInfo> vipMedalTypeList) {
            this.vipMedalTypeList = vipMedalTypeList;
        }

    }

}
