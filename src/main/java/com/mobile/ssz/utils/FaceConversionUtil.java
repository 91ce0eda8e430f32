package com.mobile.ssz.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;

import com.mobile.ssz.model.TopicFormatBean;
import com.mobile.ssz.ui.OtherActivity;
import com.mobile.ssz.ui.TopicActivity;
import com.mobile.ssz.ui.util.AttrUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns post and comment text into styled text: "[name]" emoji tokens become their pictures,
 * "#topic#" marks and user names become blue links.
 */
public class FaceConversionUtil {

	/** The emoji table in assets: one "drawableName,[text]" per line. */
	private static final String EMOJI_FILE = "emoji";
	private static final Pattern EMOJI_PATTERN = Pattern.compile("\\[[^\\[\\]]+\\]");
	private static final int LINK_COLOR = Color.parseColor("#4fbce7");

	private static FaceConversionUtil instance;

	/** "[text]" to the name of its drawable; replaced as a whole when the table is read. */
	private volatile Map<String, String> emojiMap = new HashMap<String, String>();
	/** The recommended topics, without their '#' marks. */
	private ArrayList<String> topics = new ArrayList<String>();

	private FaceConversionUtil() {
	}

	public static synchronized FaceConversionUtil getInstace() {
		if (instance == null) {
			instance = new FaceConversionUtil();
		}
		return instance;
	}

	/** Reads the emoji table; meant for a background thread at start-up. */
	public void getFileText(Context context) {
		Map<String, String> map = new HashMap<String, String>();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(EMOJI_FILE), "UTF-8"));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					int comma = line.indexOf(',');
					if (comma > 0) {
						map.put(line.substring(comma + 1).trim(), line.substring(0, comma).trim());
					}
				}
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			LogUtils.e("FaceConversionUtil", "emoji table: " + e.getMessage());
		}
		emojiMap = map;
	}

	public void setTopics(ArrayList<String> topics) {
		this.topics = topics;
	}

	/** str with its emoji tokens as pictures; null gives empty text. */
	public SpannableString getExpressionString(Context context, String str) {
		SpannableString spannable = new SpannableString(str == null ? "" : str);
		addEmoji(context, spannable);
		return spannable;
	}

	/** As getExpressionString, and each found topic opens TopicActivity for it when tapped. */
	public SpannableString getExpressionStringAndTopic(Context context, String str, ArrayList<TopicFormatBean> list) {
		SpannableString spannable = getExpressionString(context, str);
		if (list != null) {
			for (TopicFormatBean bean : list) {
				final String topic = spannable.subSequence(bean.getStart(), bean.getEnd()).toString();
				spannable.setSpan(new LinkSpan() {
					@Override
					public void onClick(View widget) {
						String name = topic.substring(1, topic.length() - 1);
						Intent intent = new Intent(widget.getContext(), TopicActivity.class);
						intent.putExtra(TopicActivity.EXTRA_TOPIC, topic);
						intent.putExtra("fromSer", AttrUtils.matchTopic(topics, name));
						intent.putStringArrayListExtra("topiclist", topics);
						widget.getContext().startActivity(intent);
					}
				}, bean.getStart(), bean.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannable;
	}

	/**
	 * nameAndId is "name:id". Only the name is shown; the found parts of it open that user's
	 * page when tapped.
	 */
	public SpannableString getExpressionStringAndUserName(Context context, String nameAndId, ArrayList<TopicFormatBean> list) {
		int colon = nameAndId.lastIndexOf(':');
		String name = colon < 0 ? nameAndId : nameAndId.substring(0, colon);
		final String userId = colon < 0 ? "" : nameAndId.substring(colon + 1);
		SpannableString spannable = getExpressionString(context, name);
		if (list != null) {
			for (TopicFormatBean bean : list) {
				if (bean.getEnd() > name.length()) {
					continue;
				}
				spannable.setSpan(new LinkSpan() {
					@Override
					public void onClick(View widget) {
						if (TextUtils.isEmpty(userId)) {
							return;
						}
						Intent intent = new Intent(widget.getContext(), OtherActivity.class);
						intent.putExtra(OtherActivity.TARGET_USER_ID, userId);
						widget.getContext().startActivity(intent);
					}
				}, bean.getStart(), bean.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannable;
	}

	/** Puts a picture over every "[text]" the table knows and whose drawable exists. */
	private void addEmoji(Context context, SpannableString spannable) {
		Map<String, String> map = emojiMap;
		if (map.isEmpty()) {
			return;
		}
		int size = DisplayUtil.dip2pxEmoji(context, 20);
		Matcher m = EMOJI_PATTERN.matcher(spannable);
		while (m.find()) {
			String resName = map.get(m.group());
			if (resName == null) {
				continue;
			}
			int resId = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
			if (resId == 0) {
				continue;
			}
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
			if (bitmap == null) {
				continue;
			}
			bitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
			spannable.setSpan(new ImageSpan(context, bitmap), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}

	/** Blue, not underlined link text. */
	private abstract static class LinkSpan extends ClickableSpan {
		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(LINK_COLOR);
			ds.setUnderlineText(false);
		}
	}
}
