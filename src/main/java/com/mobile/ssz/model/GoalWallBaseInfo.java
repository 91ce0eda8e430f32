package com.mobile.ssz.model;

/**
 * 目标墙条目: an item of the goal wall list.
 */
public class GoalWallBaseInfo extends BaseInfo {

	private static final long serialVersionUID = 1L;
}
