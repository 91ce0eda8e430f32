/*
 * Wraps a list of UserBaseInfo in the static nested UserListInfo, exposed as data; the list field
 * is package-private, so same-package code can reach it directly.
 */
package com.mobile.ssz.model;

import java.util.List;

public class UserListData extends BaseInfo {

	public static class UserListInfo {
		List<UserBaseInfo> list;

		public List<UserBaseInfo> getList() {
			return list;
		}

		public void setList(List<UserBaseInfo> list) {
			this.list = list;
		}

	}

	private UserListInfo data;

	public UserListInfo getData() {
		return data;
	}

	public void setData(UserListInfo data) {
		this.data = data;
	}

}
