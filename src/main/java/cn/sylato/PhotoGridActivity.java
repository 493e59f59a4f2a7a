/*
 * Sets the grid screen's title to the dev_nickName extra, and keeps the inherited title when that
 * extra is absent.
 */
package cn.sylato;

import android.os.Bundle;

/**
 * The saved photos and videos as opened from a camera's live view: the gallery's grid under the
 * camera's name.
 */
public class PhotoGridActivity extends GridViewGalleryActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String nickName = getIntent().getStringExtra("dev_nickName");
		if (nickName != null)
			setTitle(nickName);
	}
}
