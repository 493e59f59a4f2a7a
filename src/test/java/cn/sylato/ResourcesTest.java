/*
 * Builds a bare BaseActivity for the app's resources and checks that hard-coded numeric ids still
 * match their named resources: a string id, an entry name looked up by id, and a library id's
 * value.
 */
package cn.sylato;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.sylato.base.BaseActivity;

/** The ids the first commit writes as numbers resolve to the resources pinned for them. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
	@Test
	public void numericIdsResolveToPinnedResources() {
		Activity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
		assertEquals(activity.getString(R.string.page26_page8_connstus_connecting), activity.getString(0x7f0b016a));
		assertEquals("search_device", activity.getResources().getResourceEntryName(2130903118));
		assertEquals(cn.sylato.adddevice.R.id.btnOK, 2131100086);
	}
}
