/*
 * Implemented by a screen and set with EditTextDrawable.setDrawableListener; both calls come on
 * finger lift.
 */
package cn.sylato.widget;

/**
 * Told when the left or right drawable of an EditTextDrawable is tapped.
 */
public interface EditTextDrawable$DrawableListener {
	void onLeft();

	void onRight();
}
