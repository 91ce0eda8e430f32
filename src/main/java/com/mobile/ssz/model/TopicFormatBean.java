package com.mobile.ssz.model;

/**
 * 话题位置: a #topic# found in a text with its start and end offsets.
 */
public class TopicFormatBean {

	private String content;
	private int start;
	private int end;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getEnd() {
		return end;
	}

	public void setEnd(int end) {
		this.end = end;
	}
}
