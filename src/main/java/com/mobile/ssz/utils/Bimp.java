package com.mobile.ssz.utils;

import com.mobile.ssz.model.ImageItem;

import java.util.ArrayList;

/**
 * The pictures picked for a post (at most 9) or a new head image, shared between screens.
 */
public class Bimp {
	/** How many of tempSelectBitmap the editor grid has already shown. */
	public static int max = 0;
	public static ArrayList<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();
}
