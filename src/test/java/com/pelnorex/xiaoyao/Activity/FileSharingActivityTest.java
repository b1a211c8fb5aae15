/*
 * Opens the file-sharing screen, checks its title, then taps both buttons; each tap must raise the
 * same not-yet-open toast.
 */
package com.pelnorex.xiaoyao.Activity;

import static org.junit.Assert.assertEquals;

import com.pelnorex.xiaoyao.AppTest;
import com.pelnorex.xiaoyao.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FileSharingActivityTest extends AppTest {

	@Test
	public void bothButtonsSayTheFeatureIsNotOpenYet() {
		FileSharingActivity a = open(FileSharingActivity.class);
		assertEquals("文件共享", text(a, R.id.top_bar_name));
		click(a, R.id.my_sharing_btn);
		assertEquals("此功能暂时未开放", ShadowToast.getTextOfLatestToast());
		click(a, R.id.compay_sharing_btn);
		// Counting two toasts proves the second tap showed its own toast rather than leaving the
		// first one as the latest.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("此功能暂时未开放", ShadowToast.getTextOfLatestToast());
	}
}
