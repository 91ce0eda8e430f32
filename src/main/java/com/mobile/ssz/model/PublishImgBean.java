package com.mobile.ssz.model;

/**
 * Reply of an image upload to a release (state only).
 */
public class PublishImgBean extends BaseInfo {

	private static final long serialVersionUID = 1L;
}
