/*
 * Converts dp sizes to pixels with the screen density, rounding to the nearest pixel, and fixes
 * emoji sizes per density.
 */
package com.mobile.ssz.utils;

import android.content.Context;

public class DisplayUtil{
	
	
	/**
	 * emoji表情字符的像素大小
	 * @param context
	 * @param dipValue
	 * @return
	 */
	 public static int dip2pxEmoji(Context context, float dipValue){ 
		 final float scale = context.getResources().getDisplayMetrics().density; 
		 float size;
		 // Exact float matches pick a fixed dp size. Density 2 gives 45 × 2 + 0.5 = 90.5, so 90
		 // px. Density 2.625 matches none and uses dipValue.
		 if(scale == 1.5f){
			size = 35; 
		}else if(scale == 2f){
			size = 45; 
		}else if(scale == 3f){
			size = 70; 
		} else if(scale > 3f){
			size = 80; 
		}else {
			size = dipValue;
		}
		return (int)(size * scale + 0.5f);
	} 
	 
	 /**
	  * dp转px
	  * @param context
	  * @param dipValue
	  * @return
	  */
	 public static int dip2px(Context context, float dipValue){
		 final float scale = context.getResources().getDisplayMetrics().density;
		 // Adding 0.5 before truncating rounds the result. For example, 10 dp at density 1.5 gives
		 // 15.5, so 15 px.
		 return (int)(dipValue * scale + 0.5f);
	} 
}
