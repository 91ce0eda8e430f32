package com.mobile.ssz.utils;

import android.content.Context;

import com.mobile.ssz.App;

import java.io.File;

/**
 * Files of the app's picture folder (App.picDir): camera targets and share snapshots.
 */
public class FileUtils {

	/** Deletes the share snapshot saved under that name in App.picDir, if it is there. */
	public static void delSharePic(String picName) {
		delFileWithPath(new File(App.picDir, picName));
	}

	public static void delFileWithPath(File file) {
		if (file != null && file.exists()) {
			file.delete();
		}
	}

	/** A new, not yet existing file in App.picDir for the camera to write, named by the time. */
	public static File getCaptureFile(Context context) {
		File dir = new File(App.picDir);
		dir.mkdirs();
		return new File(dir, System.currentTimeMillis() + ".jpg");
	}

	/** The text after the last '.', e.g. "a.b.PNG" gives "PNG"; "" when there is no '.'. */
	public static String getFileExtraName(String fileName) {
		int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
		return dot < 0 ? "" : fileName.substring(dot + 1);
	}
}
