/*
 * Reuses PlazaItemGridAdapter unchanged, passing the context and image list straight to it.
 */
package com.mobile.ssz.ui.adapter;

import android.content.Context;

import com.mobile.ssz.model.ImageBaseInfo;

import java.util.ArrayList;

/**
 * 个人主页动态的图片九宫格: 与广场的图片格子相同(PlazaItemGridAdapter)。
 */
public class OtherGridAdapter extends PlazaItemGridAdapter {

	public OtherGridAdapter(Context context, ArrayList<ImageBaseInfo> dataList) {
		super(context, dataList);
	}
}
