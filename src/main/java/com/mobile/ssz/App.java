package com.mobile.ssz;

import android.app.Application;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

/**
 * The application: the server addresses, the image loader and a few values shared by the screens.
 */
public class App extends Application {

	/** Both servers come from one setting, the system property ssz.server; by default this machine. */
	public static String baseUrl = System.getProperty("ssz.server", "http://127.0.0.1:8090");
	public static String baseSszUrl = baseUrl;

	public static ImageLoader mImageLoader;
	/** Folder for pictures taken or cut by the app. */
	public static String picDir;
	/** The push registration id. */
	public static String jpushRegid;
	/** The main screen's chosen tab. */
	public static int checkedId;

	private static App instance;

	public static App getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		File dir = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "pic");
		dir.mkdirs();
		picDir = dir.getAbsolutePath();
		mImageLoader = ImageLoader.getInstance();
		mImageLoader.init(new ImageLoaderConfiguration.Builder(this)
				.defaultDisplayImageOptions(initOptions(0, true, true)).build());
	}

	public static DisplayImageOptions initOptions(int imageId, boolean cacheInMemory) {
		return initOptions(imageId, cacheInMemory, true);
	}

	public static DisplayImageOptions initOptions(int imageId, boolean cacheInMemory, boolean cacheOnDisk) {
		return new DisplayImageOptions.Builder().showImageOnLoading(imageId)
				.showImageForEmptyUri(imageId).showImageOnFail(imageId)
				.cacheInMemory(cacheInMemory).cacheOnDisk(cacheOnDisk).build();
	}
}
