/*
 * Holds one medal entry: its identity, type, image, whether it has been earned, the text shown
 * with it, and a QR code image plus the address that code leads to, along with a head image and a
 * nickname. Every field is a String with a plain getter and setter, except the earned flag, whose
 * getter fills in a default.
 */
package com.mobile.ssz.model;

import android.text.TextUtils;

//勋章基本信息
public class MedalBaseInfo extends BaseInfo {


    private String codeImg; // 二维码url
    private String appDownUrl;//二维码跳转地址
    private String id;//勋章id
    private String medalName;//勋章名称
    private String medalType;//勋章类型
    private String medalImg;//勋章图片
    /**
     * Null until set, so read it through getIsGet, which returns "F" for an absent value instead
     * of null.
     */
    private String isGet;//是否获得
    private String showMessOfDark;//回执
    private String medalTitle;//勋章获得标题
    private String medalDescription;
    private String headImg;
    private String nickName;

    public String getCodeImg() {
        return codeImg;
    }

    public void setCodeImg(String codeImg) {
        this.codeImg = codeImg;
    }

    public String getAppDownUrl() {
        return appDownUrl;
    }

    public void setAppDownUrl(String appDownUrl) {
        this.appDownUrl = appDownUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMedalName() {
        return medalName;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    public String getMedalType() {
        return medalType;
    }

    public void setMedalType(String medalType) {
        this.medalType = medalType;
    }

    public String getMedalImg() {
        return medalImg;
    }

    public void setMedalImg(String medalImg) {
        this.medalImg = medalImg;
    }

    public String getIsGet() {
        // TextUtils.isEmpty is true for both null and "", so either one becomes "F". The default
        // is written back into the field, so after the first read the object itself holds "F", and
        // every later read sees it too. Non-empty values pass through unchanged.
        if (TextUtils.isEmpty(isGet)) {
            isGet = "F";
        }
        return isGet;
    }

    public void setIsGet(String isGet) {
        this.isGet = isGet;
    }

    public String getShowMessOfDark() {
        return showMessOfDark;
    }

    public void setShowMessOfDark(String showMessOfDark) {
        this.showMessOfDark = showMessOfDark;
    }

    public String getMedalTitle() {
        return medalTitle;
    }

    public void setMedalTitle(String medalTitle) {
        this.medalTitle = medalTitle;
    }

    public String getMedalDescription() {
        return medalDescription;
    }

    public void setMedalDescription(String medalDescription) {
        this.medalDescription = medalDescription;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

}
