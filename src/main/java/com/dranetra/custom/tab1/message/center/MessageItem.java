/*
 * Holds one message-centre entry as three strings, each null until set. The adapter shows them
 * crosswise: content as title, date as body and title as date.
 */
package com.dranetra.custom.tab1.message.center;

public class MessageItem {
	private String title;
	private String content;
	private String date;
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
}
