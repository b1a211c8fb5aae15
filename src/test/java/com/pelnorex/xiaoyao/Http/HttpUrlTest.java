/*
 * Checks the request paths HttpUrl builds from an application kind, plus a state for lists, each
 * prefixed with HttpUrl.host.
 */
package com.pelnorex.xiaoyao.Http;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HttpUrlTest {

	@Test
	public void applyListPathsFollowKindAndState() {
		// In these cases state 0 adds no suffix, state 1 adds 0 and state 2 adds 1. So kind 1 with
		// state 1 gives showbaoxiao0, and kind 2 with state 2 gives showAttcard1.
		assertEquals(HttpUrl.host + "AttHoliday/showAttholiday.do", HttpUrl.appLyList(0, 0));
		assertEquals(HttpUrl.host + "AttApply/showbaoxiao0.do", HttpUrl.appLyList(1, 1));
		assertEquals(HttpUrl.host + "AttCard/showAttcard1.do", HttpUrl.appLyList(2, 2));
		assertEquals(HttpUrl.host + "AttOut/showAttout.do", HttpUrl.appLyList(3, 0));
		assertEquals(HttpUrl.host + "AttOvertime/showAttovertime0.do", HttpUrl.appLyList(5, 1));
		assertEquals(HttpUrl.host + "AttApply/showwupin1.do", HttpUrl.appLyList(7, 2));
	}

	@Test
	public void addApplyPathsFollowKind() {
		assertEquals(HttpUrl.host + "AttHoliday/addAttholiday.do", HttpUrl.addApply(0));
		assertEquals(HttpUrl.host + "AttCard/addcard.do", HttpUrl.addApply(2));
		assertEquals(HttpUrl.host + "AttOut/addAttout.do", HttpUrl.addApply(3));
		assertEquals(HttpUrl.host + "AttOvertime/addAttovertime.do", HttpUrl.addApply(5));
		// Kinds 1 and 6 both expect addApply.do.
		assertEquals(HttpUrl.host + "AttApply/addApply.do", HttpUrl.addApply(1));
		assertEquals(HttpUrl.host + "AttApply/addApply.do", HttpUrl.addApply(6));
	}
}
