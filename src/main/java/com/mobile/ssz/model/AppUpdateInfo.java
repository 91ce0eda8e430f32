/*
 * Carries an update-check response: BaseInfo's state and error fields plus one AppBaseInfo
 * payload, whose getters substitute defaults when the version code is missing.
 */
package com.mobile.ssz.model;

import android.text.TextUtils;

public class AppUpdateInfo extends BaseInfo{

	private static final long serialVersionUID = 1L;
	private AppBaseInfo data;

	public AppBaseInfo getData() {
		return data;
	}

	public void setData(AppBaseInfo data) {
		this.data = data;
	}

	public class AppBaseInfo {

		private String versionCode; // 版本号
		private String description; // 更新描述
		private String downUrl; // 下载链接
		private String version; //版本名称
		private boolean isForceUpdate; // 是否强制更新
		private boolean needupdate; // 是否需要更新


		public String getDownUrl() {
			return downUrl;
		}

		public void setDownUrl(String downUrl) {
			this.downUrl = downUrl;
		}

		/**
		 * Returns the stored description only when versionCode is non-empty. With a null or empty
		 * versionCode it returns a fixed prompt string, whatever description holds.
		 */
		public String getDescription() {
			if(TextUtils.isEmpty(versionCode)){
				return "长出了一颗新版本，升级后才能正常使用噢，现在升级么？";
			}
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public String getVersion() {
			return version;
		}

		public void setVersion(String version) {
			this.version = version;
		}

		public boolean isNeedupdate() {
			return needupdate;
		}

		public void setNeedupdate(boolean needupdate) {
			this.needupdate = needupdate;
		}

		public boolean isForceUpdate() {
			return isForceUpdate;
		}

		public void setForceUpdate(boolean isForceUpdate) {
			this.isForceUpdate = isForceUpdate;
		}

		/**
		 * Turns a null versionCode into an empty string, so callers can compare or display it
		 * without a null check.
		 */
		public String getVersionCode() {
			return TextUtils.isEmpty(versionCode)?"":versionCode;
		}

		public void setVersionCode(String versionCode) {
			this.versionCode = versionCode;
		}

	}
}
