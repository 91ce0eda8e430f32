/*
 * Public fields group ImageItem entries under bucketName, with a count starting at 0.
 */
package com.mobile.ssz.model;

import java.util.List;

/**
 * 图片集实体类
 */
public class ImageBucket {
	public int count = 0;

	public String bucketName;

	public List<ImageItem> imageList;

}
