/*
 * Holds a result code and the Message entries of one news reply; createtime stays a raw long of
 * milliseconds, so turning it into a date is up to whoever shows it.
 */
package com.pelnorex.xiaoyao.Bean;

import java.util.List;

/**
 * Reply of News/showBytypeNews.do:
 * {"result":0,"list":[{"title":"...","ncontent":"...","createtime":epoch ms}]}.
 */
public class MessageListBean {

	private int result;
	private List<Message> list;

	public int getResult() {
		return result;
	}

	public List<Message> getList() {
		return list;
	}

	public class Message {
		private String title;
		private String ncontent;
		private long createtime;

		public String getTitle() {
			return title;
		}

		public String getNcontent() {
			return ncontent;
		}

		public long getCreatetime() {
			return createtime;
		}
	}
}
