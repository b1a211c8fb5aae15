/*
 * Orders SortModel items by their sort letter string, but any "#" entry goes after all others, so
 * an A-Z list ends with its # group.
 */
package com.pelnorex.xiaoyao.util;

import java.util.Comparator;

import com.pelnorex.xiaoyao.Bean.SortModel;

/**
 * @ClassName: PinyinComparator
 * @Description: 按首字母排序，"#" 排在字母后面
 */
public class PinyinComparator implements Comparator<SortModel> {

	public int compare(SortModel o1, SortModel o2) {
		if (o1.getSortLetters().equals("#") && !o2.getSortLetters().equals("#")) {
			return 1;
		} else if (!o1.getSortLetters().equals("#") && o2.getSortLetters().equals("#")) {
			return -1;
		}
		return o1.getSortLetters().compareTo(o2.getSortLetters());
	}
}
