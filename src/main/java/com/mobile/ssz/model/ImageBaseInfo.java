package com.mobile.ssz.model;

/**
 * 动态图片: one image of a release with its size.
 */
public class ImageBaseInfo extends BaseInfo {

	private static final long serialVersionUID = 1L;

	private String url;
	private int width;
	private int height;

	public String getUrl() {
		return url;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
