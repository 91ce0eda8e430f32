/*
 * Static helpers that turn raw server strings and numbers into what screens show: like icons on a
 * TextView, masked phone numbers, grouped money strings with negatives clamped to zero, weekday
 * names, and spans that size or colour parts of text. The topic helpers work as a pair:
 * getTopicList or getUseNameList finds ranges in a string and returns them as TopicFormatBean
 * start and end offsets, and the EditText overload of showTextHighlight then paints those ranges
 * over the same string. All three span builders share the public textSize and percentSize fields,
 * so changing either resizes every caller's percentage text.
 */
package com.mobile.ssz.ui.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.ssz.R;
import com.mobile.ssz.model.TopicFormatBean;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;

public class AttrUtils {
	// 设置赞的显示样式
	public static void setAgreeDrawable(Context context,TextView tView, String liked) {
		// Any value other than "Y" in either letter case, including null or empty, shows the
		// default icon. Bounds must be set by hand because setCompoundDrawables draws nothing for
		// a drawable without bounds.
		Drawable drawLeft;
		if (TextUtils.isEmpty(liked)||!liked.toUpperCase().equals("Y")) {
			drawLeft = context.getResources().getDrawable(R.drawable.agree_icon_default);
		} else {
			drawLeft = context.getResources().getDrawable(R.drawable.agree_icon_selected);
		}

		drawLeft.setBounds(0, 0, drawLeft.getMinimumWidth(), drawLeft.getMinimumHeight());
		tView.setCompoundDrawables(drawLeft, null, null, null);
	}

	/**
	 * Same rule as the overload above, with the caller choosing both drawable resources.
	 */
	public static void setAgreeDrawable(Context context, TextView tView, String liked, int rIdSelect, int rIdDefault) {
		Drawable drawLeft;
		if (TextUtils.isEmpty(liked)||!liked.toUpperCase().equals("Y")) {
			drawLeft = context.getResources().getDrawable(rIdDefault);
		} else {
			drawLeft = context.getResources().getDrawable(rIdSelect);
		}

		drawLeft.setBounds(0, 0, drawLeft.getMinimumWidth(), drawLeft.getMinimumHeight());
		tView.setCompoundDrawables(drawLeft, null, null, null);
	}

	/**
	 * Masks characters 3 to 6 with four stars, e.g. "13812345678" gives "138****5678". The input
	 * needs at least 7 characters or substring throws; getPhoneStar below checks for 8 or more and
	 * returns "" instead.
	 */
	public static String phoneNumXing(String phoneNum)
	{
		StringBuffer sb =new StringBuffer();
		String start=phoneNum.substring(0,3);
		String end=phoneNum.substring(7);
		sb.append(start).append("****").append(end);
		return sb.toString().trim();
	}

	//保留两位小数
	public static String getPrice(double price){
		// Zero, negative, or any value whose formatted text carries a minus sign gives "0.00".
		// Otherwise thousands are grouped and the value is rounded half-even to two places, so
		// 1234.5 gives "1,234.50" and 0.125 gives "0.12".
		String s;
		if (price<=0){
			s="0.00";
		}else {
			DecimalFormat df = new DecimalFormat();
			String style = "#,##0.00";
			df.applyPattern(style);
			s = df.format(price);
			if (s.contains("-")) {
				s = "0.00";
			} else {
				s = df.format(price);
			}
		}
		return s;

	}

	//保留两位小数
	public static String getPrice(BigDecimal price){
		// Null gives "0.00". A small negative amount is caught by the minus sign in its formatted
		// text: -0.001 formats as "-0.00", so it also yields "0.00".
		String s;
		if (price==null){
			s= "0.00";
		}else{
			DecimalFormat df = new DecimalFormat();
			String style = "#,##0.00";
			df.applyPattern(style);
			s = df.format(price);
			if (s.contains("-")){
				s="0.00";
			}else{
				s= df.format(price);
			}
		}
		return s;
	}
	//真实金额 m金额 0 则为0 元 否则 多少元
	public static String getRealDollarPrice(BigDecimal pric){
		// The "##" fraction shows at most two places and drops trailing zeros, so 12.50 gives
		// "12.5", 1200 gives "1,200" and 0.004 gives "0". Null or negative input gives "0".
		String s;
		if(pric==null){
			s="0";
		}else{
			DecimalFormat myformat = new DecimalFormat();
			myformat.applyPattern("###,###,##0.##");
			s=myformat.format(pric);
			if(s.contains("-")){
				s="0";
			}else{
				s = myformat.format(pric);
			}

		}
		return s;
	}

	//保留一位小数
	public static String getPriceOne(BigDecimal price){
		// One decimal place with grouping, e.g. 1234.56 gives "1,234.6". Null or negative input
		// gives "0.0".
		String s;
		if (price==null){
			s= "0.0";
		}else{
			DecimalFormat df = new DecimalFormat();
			String style = "#,##0.0";
			df.applyPattern(style);
			s = df.format(price);
			if (s.contains("-")){
				s="0.0";
			}else{
				s= df.format(price);
			}
		}
		return s;
	}

	//保留整数位小数
	public static String getIntPrice(BigDecimal price){
		// Rounds half-even to a whole number, so 2.5 gives "2" and 3.5 gives "4". Null or negative
		// input gives "0".
		String s;
		if (price==null){
			s= "0";
		}else{
			DecimalFormat df = new DecimalFormat();
			String style = "#,##0";
			df.applyPattern(style);
			s = df.format(price);
			if (s.contains("-")){
				s="0";
			}else{
				s= df.format(price);
			}
		}
		return s;
	}
	//保留整数位，无法解析时原样返回
	public static String getIntPrice(String price){
		// Empty or null input gives "0". If Double.parseDouble rejects the text, such as "abc",
		// the exception is swallowed and s still holds the input, so it is returned unchanged. For
		// example, "12345.6" gives "12,346".
		String s=price;
		if (TextUtils.isEmpty(price)){
			s= "0";
		}else{
			try {
				double nPrice=Double.parseDouble(price);
				DecimalFormat df = new DecimalFormat();
				String style = "#,##0";
				df.applyPattern(style);
				s = df.format(nPrice);
				if (s.contains("-")){
					s="0";
				}else{
					s= df.format(nPrice);
				}
			}catch (Exception e){
			}
		}
		return s;
	}

	//获取隐藏手机号中间四位
	public static String getPhoneStar(String phoneNo){
		// Shorter than 8 characters, or empty, gives "". Otherwise characters 3 to 6 become "****"
		// and everything from index 7 is kept.
		String s="";
		if(!TextUtils.isEmpty(phoneNo)&&phoneNo.length()>=8){
			StringBuffer phoneStar=new StringBuffer();
			phoneStar.append(phoneNo.substring(0,3));
			phoneStar.append("****");
			phoneStar.append(phoneNo.substring(7));
			s= phoneStar.toString();
		}
		return s;
	}

	/**
	 * Sizes in dp, because of the true flag passed to AbsoluteSizeSpan, for the number part and
	 * for the percent sign. They are public and mutable, so a change affects every later call.
	 */
	public static int textSize = 30;
	public static int percentSize = 16;
	//设置百分比中  % 和数字的字体大小不同
	public static SpannableString setSpanText(String text, String flag) {
		// Only empty text passes this test, because a one-character string is never empty; null
		// text throws here. Text without the flag is replaced by "0" + flag, which keeps the span
		// ranges below valid. Example: "45%" with flag "%" gives "45" at textSize and "%" at
		// percentSize.
		if (text.length() <= 1 && TextUtils.isEmpty(text.subSequence(0, text.length()))) {
			text = "0" + flag;
		}

		int index = text.indexOf(flag);
		if (index == -1) {
			text = "0" + flag;
			index = text.indexOf(flag);
		}

		SpannableString msp = new SpannableString(text);
		msp.setSpan(new AbsoluteSizeSpan(textSize, true), 0, index,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		msp.setSpan(new AbsoluteSizeSpan(percentSize, true), index, text.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return msp;
	}

	/**
	 * Same as the two-argument form, with "%" as the flag.
	 */
	public static SpannableString setSpanText(String text) {
		if (text.length() <= 1 && TextUtils.isEmpty(text.subSequence(0, text.length()))) {
			text = "0%";
		}

		int index = text.indexOf("%");
		if (index == -1) {
			text = "0%";
			index = text.indexOf("%");
		}

		SpannableString msp = new SpannableString(text);
		msp.setSpan(new AbsoluteSizeSpan(textSize, true), 0, index,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		msp.setSpan(new AbsoluteSizeSpan(percentSize, true), index, text.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return msp;
	}

	/**
	 * Handles text with two separate percent signs, such as "12%/30%": "12" and "/30" get textSize
	 * and each "%" gets percentSize, while characters after the second sign keep the view's own
	 * size. Null text, text of two characters or fewer, or fewer than two signs fall back to a
	 * sized "0%".
	 */
	public static SpannableString setSpan2Text(String text) {
		SpannableString msp;
		if (!TextUtils.isEmpty(text) && text.length() > 2) {
			int index1st = text.indexOf("%");
			int index2nd = text.lastIndexOf("%");
			if (index1st == -1 || index2nd == -1 || index1st == index2nd) {
				msp = setSpanText("0%");
			} else {
				msp = new SpannableString(text);
				msp.setSpan(new AbsoluteSizeSpan(textSize, true), 0, index1st, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				msp.setSpan(new AbsoluteSizeSpan(percentSize, true), index1st, index1st + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				msp.setSpan(new AbsoluteSizeSpan(textSize, true), index1st + 1, index2nd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				msp.setSpan(new AbsoluteSizeSpan(percentSize, true), index2nd, index2nd + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		} else {
			msp = setSpanText("0%");
		}
		return msp;
	}

	/**
	 * Numbering starts at Sunday: 1 is 周日 and 7 is 周六. Any other number, including 0, gives 周一.
	 */
	public static String getWeekTime(int num) {
		String week;
		switch (num) {
			case 1:
				week = "周日";
				break;
			case 2:
				week = "周一";
				break;
			case 3:
				week = "周二";
				break;
			case 4:
				week = "周三";
				break;
			case 5:
				week = "周四";
				break;
			case 6:
				week = "周五";
				break;
			case 7:
				week = "周六";
				break;
			default:
				week = "周一";
				break;
		}
		return week;
	}

	/**
	 * Matches a #, then one or more characters other than '#', '|' or '.', then a closing #. So
	 * "#run#" matches but "#a.b#" does not.
	 */
	private static final Pattern TAG_PATTERN = Pattern.compile("#([^\\#|.]+)#");
	/**
	 * Each match, # signs included, becomes a bean holding its start and exclusive end offset in
	 * content; matches longer than 52 characters are skipped. Matching resumes after each closing
	 * #, so in "#a#b#" only "#a#" is found. Null content throws.
	 */
	public static ArrayList<TopicFormatBean> getTopicList(String content) {
		Matcher m = TAG_PATTERN.matcher(content);
		ArrayList<TopicFormatBean> list = new ArrayList<>();
		while (m.find()) {
			if (m.end() - m.start() <= 52) {
				TopicFormatBean bean = new TopicFormatBean();
				bean.setContent(m.group());
				bean.setStart(m.start());
				bean.setEnd(m.end());
				list.add(bean);
			}
		}

		return list;
	}

	/**
	 * name is compiled as a regular expression, so characters such as '.' or '(' in it act as
	 * regex syntax, not literal text. The 52-character limit and the bean layout are the same as
	 * in getTopicList.
	 */
	public static ArrayList<TopicFormatBean> getUseNameList(String content,String name) {
		Pattern tag=Pattern.compile(name);
		Matcher m = tag.matcher(content);
		ArrayList<TopicFormatBean> list = new ArrayList<>();
		while (m.find()) {
			if (m.end() - m.start() <= 52) {
				TopicFormatBean bean = new TopicFormatBean();
				bean.setContent(m.group());
				bean.setStart(m.start());
				bean.setEnd(m.end());
				list.add(bean);
			}
		}
		return list;
	}

	/**
	 * Uses exact, case-sensitive equality. A null list or null str gives false, and null entries
	 * in the list never match.
	 */
	public static boolean matchTopic(List<String> topics, String str) {
		if (topics == null || str == null) {
			return false;
		}

		boolean isMatch = false;
		for (String s: topics) {
			if (str.equals(s)) {
				isMatch = true;
				break;
			}
		}

		return isMatch;
	}

	/**
	 * Only the first occurrence is coloured. The whole string goes through Html.fromHtml, so
	 * markup or entities already in baseText are interpreted. An empty highlightText is found at
	 * index 0 with length 0, so the text still passes through fromHtml.
	 */
	public static void showTextHighlight(TextView tv, String baseText,
										 String highlightText) {
		if (tv == null || baseText == null || highlightText == null) {
			return;
		}
		int index = baseText.indexOf(highlightText);
		if (index < 0) {
			tv.setText(baseText);
		} else {
			int len = highlightText.length();
			Spanned spanned = Html.fromHtml(baseText.substring(0, index) + "<font " + "color=" + "#4fbce7"  +" >"
					+ baseText.substring(index, index + len) + "</font>"
					+ baseText.substring(index + len, baseText.length()));
			tv.setText(spanned);
		}
	}
	/**
	 * Each bean's start and end must lie inside baseText, and start must be a valid cursor
	 * position, or setSpan and setSelection throw. The ClickableSpan does nothing on click; it
	 * only paints the range blue, without underline, on white. On an early return the EditText
	 * keeps its old text and cursor.
	 */
	public static void showTextHighlight(EditText tv, String baseText,
										 ArrayList<TopicFormatBean> list,int start) {
		if (tv == null || TextUtils.isEmpty(baseText) || list == null || list.size()==0) {
			return;
		}
		SpannableString spannableString = new SpannableString(baseText);
		for (TopicFormatBean bean:list) {
			spannableString.setSpan(new ClickableSpan() {
				public void onClick(View arg0) {
				}
				public void updateDrawState(TextPaint ds) {
					ds.setColor(Color.parseColor("#4fbce7"));
					ds.setUnderlineText(false);
					ds.bgColor= Color.WHITE;
				}
			}, bean.getStart(), bean.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		tv.setText(spannableString);
		tv.setSelection(start);
	}

	/**
	 * Applies the same spans and cursor placement as the EditText overload of showTextHighlight.
	 */
	public static void testshowTextHighlight(int old,EditText tv, String baseText,
										 ArrayList<TopicFormatBean> list,int start) {
		if (tv == null || TextUtils.isEmpty(baseText) || list == null || list.size()==0) {
			return;
		}
		SpannableString spannableString = new SpannableString(baseText);
		for (TopicFormatBean bean:list) {
			spannableString.setSpan(new ClickableSpan() {
				public void onClick(View arg0) {
				}
				public void updateDrawState(TextPaint ds) {
					ds.setColor(Color.parseColor("#4fbce7"));
					ds.setUnderlineText(false);
					ds.bgColor= Color.WHITE;
				}
			}, bean.getStart(), bean.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		tv.setText(spannableString);
		tv.setSelection(start);
	}

	/**
	 * The same picture in another size: the "_d", "_x" or "_z" mark in url becomes "_" + type, e.g.
	 * ("a_z.jpg", "d") gives "a_d.jpg". Null gives "".
	 */
	public static String getImgUrlType(String url, String type) {
		if (url == null) {
			return "";
		}
		String mark = "_" + type;
		// Each replace acts on every occurrence anywhere in the url, not only the mark before the
		// extension, and the replacements run in the order d, x, z.
		return url.replace("_d", mark).replace("_x", mark).replace("_z", mark);
	}

	/** The sex as shown: "男" or "女"; any other value shows nothing. */
	public static String getSex(String sex) {
		// Trims before comparing, so " 男 " shows "男".
		String s = sex == null ? "" : sex.trim();
		return "男".equals(s) || "女".equals(s) ? s : "";
	}

	/** "T" (already followed) offers "取消关注"; anything else offers "+  关注". */
	public static void setAttenText(Button btn, String isAttention) {
		// Only the exact uppercase "T" counts; null or "t" shows the follow label.
		btn.setText("T".equals(isAttention) ? "取消关注" : "+  关注");
	}

	/**
	 * Shows the rank icon for a numeric level by setting it as the image level, so the view's
	 * level-list picture selects the icon. An empty or non-numeric level hides the view.
	 */
	public static void setRank(ImageView iv, String level) {
		// A null level throws on trim, and Integer.parseInt rejects empty or non-numeric text.
		// Every such failure lands in the catch and hides the view.
		try {
			iv.setImageLevel(Integer.parseInt(level.trim()));
			iv.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			iv.setVisibility(View.GONE);
		}
	}

	/** Gives tv the colour selector read from xrp (a color state list XML). */
	public static void setTextSelector(Resources res, XmlPullParser xrp, TextView tv) {
		// A failure while parsing the XML is printed and leaves the text colour unchanged.
		try {
			tv.setTextColor(ColorStateList.createFromXml(res, xrp));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
