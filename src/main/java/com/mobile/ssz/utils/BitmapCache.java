package com.mobile.ssz.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a picture as a JPEG no larger than a given size, for uploads.
 */
public class BitmapCache {

	/**
	 * Lowers the JPEG quality from 100 in steps of 10 (to 10 at least) until the data is at most
	 * maxSizeKb kilobytes, then writes it to outPath, creating its folders. On a write error no file
	 * is left, so the caller can fall back to the original.
	 */
	public static void compressAndGenImage(Bitmap image, String outPath, int maxSizeKb) {
		if (image == null) {
			return;
		}
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		int quality = 100;
		image.compress(Bitmap.CompressFormat.JPEG, quality, os);
		while (os.size() / 1024 > maxSizeKb && quality > 10) {
			os.reset();
			quality -= 10;
			image.compress(Bitmap.CompressFormat.JPEG, quality, os);
		}
		File file = new File(outPath);
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		try {
			FileOutputStream fos = new FileOutputStream(file);
			try {
				fos.write(os.toByteArray());
			} finally {
				fos.close();
			}
		} catch (IOException e) {
			LogUtils.e("BitmapCache", "compressAndGenImage: " + e.getMessage());
			file.delete();
		}
	}
}
