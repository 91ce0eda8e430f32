/*
 * Sizes image views from an image's aspect ratio and the screen width, saves bitmaps to App.picDir
 * and tells the media scanner, captures views as bitmaps, and reads, encodes or shrinks image
 * files. getOneImageParams is the entry point for sizing. It sends wide or square images to
 * getParamsWidthImg and tall ones to getParamsHeightImg, and falls back to a 980:550 box if a
 * helper returns null. The capture methods chain: getViewBitmap tries the view's drawing cache and
 * falls back to loadBitmapFromView.
 */
package com.mobile.ssz.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import com.mobile.ssz.App;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {
	private static final String TAG = null;
	/**
	 * 图片压缩质量
	 */
	private static int mQuality = 80;

	public static FrameLayout.LayoutParams getOneImageParams(Activity context, int imgWidth, int imgHeight, float diff) {
		// 取屏幕宽度
		Display currDisplay = context.getWindowManager().getDefaultDisplay();
		int dw = currDisplay.getWidth();
		// Usable width is the screen width minus diff dp. A 1080 px screen with diff 20 at density
		// 3 gives 1080 − 60 = 1020.
		final int maxWidth = dw - DisplayUtil.dip2px(context, diff);

		LogUtils.i("-----imgWidth=" + imgWidth + "   imgHeight=" + imgHeight);
		FrameLayout.LayoutParams params = null;
		// The two branch conditions match the guards inside the helpers, so params can only be
		// null when building them throws.
		if (imgWidth >= imgHeight) {
			params = getParamsWidthImg(imgWidth, imgHeight, maxWidth);
		} else {
			params = getParamsHeightImg(imgWidth, imgHeight, maxWidth);
		}
		if (params == null) {
			// Fallback box in a 980:550 ratio. With maxWidth 1020 it is 1020 × 572, since 561000 /
			// 980 truncates to 572.
			params = new FrameLayout.LayoutParams(maxWidth, maxWidth * 550 / 980);
		}
		return params;
	}

	/**
	 * 宽图
	 * 
	 * @param imgWidth
	 * @param imgHeight
	 * @param maxWidth
	 * @return
	 */
	public static FrameLayout.LayoutParams getParamsWidthImg(float imgWidth, float imgHeight, float maxWidth) {
		FrameLayout.LayoutParams params;
		int setWidth = 0;
		int setHeight = 0;
		float ratioWh = 0;
		// Ratio bands, with maxWidth 1020: ratio 2 gives 680 × 340; ratio 2.8 is capped at 2.5,
		// giving 680 × 272; ratio 4 gives the full 1020 × 340.
		if (imgWidth >= imgHeight) {
			// 裁剪处理
			ratioWh = imgWidth / imgHeight;
			if (ratioWh >= 1.0f && ratioWh <= 2.5d) {
				setWidth = (int) (2 * maxWidth / 3);
				setHeight = (int) (setWidth / ratioWh);
			}
			if (ratioWh > 2.5d && ratioWh <= 3.0f) {
				setWidth = (int) (2 * maxWidth / 3);
				setHeight = (int) (setWidth / 2.5d);
			}
			try {
				if (ratioWh > 3.0f) {
					setWidth = (int) maxWidth;
					setHeight = setWidth / 3;
				}
				LogUtils.i("宽图-----ratioWh=" + ratioWh + "   maxWidth=" + maxWidth + "   setWidth=" + setWidth + "   setHeight=" + setHeight);
				params = new FrameLayout.LayoutParams(setWidth, setHeight);
			} catch (Exception ex) {
				ex.printStackTrace();
				params = null;
			}
			return params;
		} else {
			return null;
		}
	}

	/**
	 * 高图
	 * 
	 * @param imgWidth
	 * @param imgHeight
	 * @param maxWidth
	 * @return
	 */
	public static FrameLayout.LayoutParams getParamsHeightImg(float imgWidth, float imgHeight, float maxWidth) {
		FrameLayout.LayoutParams params;
		int setWidth = 0;
		int setHeight = 0;
		double ratioWh = 0;
		// Mirror of getParamsWidthImg with height as the long side. For example, ratio 2 with
		// maxWidth 1020 gives a height of 680 and a width of 340.
		if (imgHeight > imgWidth) {
			ratioWh = imgHeight / imgWidth;
			if (ratioWh >= 1.0 && ratioWh <= 2.5) {
				setHeight = (int) (2 * maxWidth / 3);
				setWidth = (int) (setHeight / ratioWh);
			}
			if (ratioWh > 2.5 && ratioWh <= 3) {
				setHeight = (int) (2 * maxWidth / 3);
				setWidth = (int) (setHeight / 2.5);
			}
			try {
				// Beyond 3:1 the height takes the whole maxWidth and the width is a third of it. A
				// zero width gives Infinity and also lands here.
				if (ratioWh > 3) {
					setHeight = (int) maxWidth;
					setWidth = setHeight / 3;
				}
				LogUtils.i("高图-----ratioWh=" + ratioWh + "   maxWidth=" + maxWidth + "   setWidth=" + setWidth + "   setHeight=" + setHeight);
				params = new FrameLayout.LayoutParams(setWidth, setHeight);
			} catch (Exception ex) {
				ex.printStackTrace();
				params = null;
			}
			return params;

		} else {
			return null;
		}

	}

	/**
	 * 将bitmap存入手机的指定目录下 保存到存储卡 如果正常保存则路径不为空，不需要再保存直接拿来用，否则返回空
	 * 
	 * @param bitmap
	 * @return
	 */
	public static String saveBitmap(Context context, Bitmap bitmap, String picName, String flag) {
		if (bitmap == null || bitmap.isRecycled()) {
			return null;
		}
		File file = new File(App.picDir, picName);

		// An existing file is reused as-is unless flag is "share", in which case it is deleted and
		// rewritten. A null flag counts as not "share".
		if (file.exists()) {
			if (!"share".equals(flag)) {
				return file.getAbsolutePath();
			} else {
				// 若是要分享的，删除已存在的原图即可
				file.delete();
			}
		}

		FileOutputStream out;
		try {
			out = new FileOutputStream(file);
			String extraName = FileUtils.getFileExtraName(picName);

			// Only a png extension produces PNG output. Everything else, gif included, is written
			// as JPEG at quality 100 under the original name.
			if (extraName.equals("gif") || extraName.equals("GIF")) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			} else if (extraName.equals("png") || extraName.equals("PNG")) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} else {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			}
			out.flush();
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		// 通知系统进行扫描
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri uri = Uri.fromFile(file);
		intent.setData(uri);
		context.sendBroadcast(intent);
		return file.getAbsolutePath();
	}

	/**
	 * 将View转化为Bitmap
	 * 
	 * @param v
	 * @return
	 */
	public static Bitmap loadBitmapFromView(View v) {
		if (v == null) {
			return null;
		}
		Bitmap screenshot = null;
		try {
			Log.e("ImageUtil 531 v.getWidth(), v.getHeight()", v.getWidth() + "      " + v.getHeight());
			// A view with zero width or height makes createBitmap throw IllegalArgumentException,
			// which the catch turns into a null result.
			screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(screenshot);
			// Shifting by the negative scroll offset draws the currently scrolled-to region at the
			// bitmap's origin.
			c.translate(-v.getScrollX(), -v.getScrollY());
			v.draw(c);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		return screenshot;
	}

	/**
	 * 获取控件的截图，返回一个bitmap对象
	 * 
	 * @param v
	 * @return
	 */
	public static Bitmap getViewBitmap(View v) {
		v.clearFocus();
		v.setPressed(false);
		// 能够将图片缓存保存到bitma中
		boolean willNotCache = v.willNotCacheDrawing();
		v.setWillNotCacheDrawing(false);
		// 获得view背景色
		int color = v.getDrawingCacheBackgroundColor();
		// The cache background is cleared to transparent. If one was set, the old cache was built
		// with it and is destroyed so it gets rebuilt.
		v.setDrawingCacheBackgroundColor(0);
		if (color != 0) {
			v.destroyDrawingCache();
		}
		// Measuring with UNSPECIFIED and laying out at the measured size lets views that were
		// never laid out still produce a bitmap.
		v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
		v.setDrawingCacheEnabled(true);
		v.buildDrawingCache();
		Bitmap cacheBitmap = v.getDrawingCache();
		Bitmap bitmap = null;
		if (cacheBitmap == null) {
			bitmap = loadBitmapFromView(v);
		} else {
			// 复制获得的bitmap
			bitmap = Bitmap.createBitmap(cacheBitmap);
			v.destroyDrawingCache();
			v.setWillNotCacheDrawing(willNotCache);
			v.setDrawingCacheBackgroundColor(color);
		}
		return bitmap;

	}

	/**
	 * 从本地获取图片
	 * 
	 * @param imagePath
	 * @return
	 */
	public static Bitmap getImageFromLocal(String imagePath) {
		Bitmap bitmap = null;
		File imageFile = new File(imagePath);
		Log.e("ImageUtil610分享动态图片文件路径", imagePath + "   " + imageFile.exists());
		if (!imageFile.exists()) {
			return null;
		}
		bitmap = BitmapFactory.decodeFile(imagePath);
		// After a decode attempt the file's modified time is set to now. decodeFile returns null
		// for an undecodable file.
		imageFile.setLastModified(System.currentTimeMillis());// 设置最后打开时间
		return bitmap;
	}

	/**
	 * 将Bitmap转换成byte[]数组
	 * 
	 * @param bm
	 * @param quality
	 *            (JPG压缩的字节大小)1-100
	 * @return byte[]
	 */
	public static byte[] bitmap2BytesJPG(Bitmap bm, int quality) {
		// 返回的数组
		byte[] bt = null;
		// 初始化输出流
		ByteArrayOutputStream bas = new ByteArrayOutputStream();
		// Null or recycled bitmaps give null. quality runs from 0 to 100 as Bitmap.compress
		// expects.
		if (null == bm || bm.isRecycled()) {
			return null;
		} else {
			// 将Bitmap压缩成JPG编码，质量为quality,并放到输出流中
			bm.compress(Bitmap.CompressFormat.JPEG, quality, bas);
			// 将输出流转换为字节数组
			bt = bas.toByteArray();
		}
		return bt;
	}

	/**
	 * Reads the picture at path scaled down by a power of two until its longer side is at most 800,
	 * then lowers its JPEG quality in steps of 10 until it is at most 100 KB, and returns that
	 * result. Null when the file cannot be decoded.
	 */
	public static Bitmap compressImage(String path) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		// A bounds-only decode reads just the dimensions. For a missing file they are -1, the loop
		// is skipped, and the later decode returns null.
		BitmapFactory.decodeFile(path, opts);
		int sample = 1;
		// For a 3000×2000 picture: 3000/1 and 3000/2 both exceed 800, but 3000/4 = 750 does not,
		// so sample is 4.
		while (Math.max(opts.outWidth, opts.outHeight) / sample > 800) {
			sample *= 2;
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream bas = new ByteArrayOutputStream();
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bas);
		// The size is compared in whole KB. The loop stops at quality 10 even if the data is still
		// over 100 KB.
		while (bas.size() / 1024 > 100 && quality > 10) {
			bas.reset();
			quality -= 10;
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bas);
		}
		byte[] data = bas.toByteArray();
		// The result is decoded from the recompressed JPEG bytes, so it keeps the sampled pixel
		// size but carries the lossy encoding.
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

}
