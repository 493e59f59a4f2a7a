/*
 * Intercepts the finger-up event, compares its x with the widths of the left and right compound
 * drawables, and calls the listener in place of the normal touch handling.
 */
package cn.sylato.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText whose left and right compound drawables act as buttons.
 */
public class EditTextDrawable extends EditText {
	private EditTextDrawable$DrawableListener listener;

	public EditTextDrawable(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDrawableListener(EditTextDrawable$DrawableListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (listener != null && event.getAction() == MotionEvent.ACTION_UP) {
			// Indices follow getCompoundDrawables: 0 is left and 2 is right; top and bottom are
			// ignored.
			Drawable[] drawables = getCompoundDrawables();
			// The right zone is the drawable's width inside the right padding: a 40-pixel icon on
			// a 300-wide view with 10 padding covers x from 250 up. The right side is tested first
			// and wins if the zones overlap; returning true keeps super from seeing this UP.
			if (drawables[2] != null && event.getX() >= getWidth() - getPaddingRight() - drawables[2].getBounds().width()) {
				listener.onRight();
				return true;
			}
			if (drawables[0] != null && event.getX() <= getPaddingLeft() + drawables[0].getBounds().width()) {
				listener.onLeft();
				return true;
			}
		}
		return super.onTouchEvent(event);
	}
}
