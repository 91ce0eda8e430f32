/*
 * Pairs a picked photo's file path with a Bitmap. Both start null and are set only through the
 * setters.
 */
package com.mobile.ssz.model;

import android.graphics.Bitmap;

/**
 * 选中的图片: a picked photo held for upload.
 */
public class ImageItem {

	private String imagePath;
	private Bitmap bitmap;

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
