/*
 * Carries one list entry: a title, a reward text, an image URL and goUrlCase, all strings with
 * only getters, so each stays null until filled.
 */
package com.mobile.ssz.model;

/**
 * 攒客福利: one benefit of the list.
 */
public class ZankeFuliBaseInfo extends BaseInfo {

	private static final long serialVersionUID = 1L;

	private String title;
	private String rewardContent;
	private String imgUrl;
	private String goUrlCase;

	public String getTitle() {
		return title;
	}

	public String getRewardContent() {
		return rewardContent;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getGoUrlCase() {
		return goUrlCase;
	}
}
