package com.mobile.ssz.utils.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * The system crop screen and the file path of a picture chosen in the gallery.
 */
public class PhotoPicker {

	/**
	 * Opens the system crop screen on the picture at path. The result comes to the activity's
	 * onActivityResult with requestCode; with RESULT_OK the cropped picture is the Bitmap extra
	 * "data". square fixes the frame to 1:1 and a 300x300 result; otherwise the frame is free.
	 */
	public static void startCrop(Activity activity, String path, int requestCode, boolean square) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
		intent.putExtra("crop", "true");
		if (square) {
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 300);
			intent.putExtra("outputY", 300);
		}
		intent.putExtra("scale", true);
		intent.putExtra("return-data", true);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * The file path behind the picture a gallery pick returned: the path itself for a file: uri,
	 * else the media store's DATA column; null when it cannot be found.
	 */
	public static String getPhotoPathByLocalUri(Context context, Intent data) {
		Uri uri = data.getData();
		if (uri == null) {
			return null;
		}
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
		if (cursor == null) {
			return null;
		}
		try {
			return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) : null;
		} finally {
			cursor.close();
		}
	}
}
