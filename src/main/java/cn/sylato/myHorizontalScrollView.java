package cn.sylato;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.timeline.note.NoteInfoData;

/**
 * The live view's timeline of the camera's SD-card recordings.
 */
public class myHorizontalScrollView extends HorizontalScrollView {
	public boolean onTouching;
	public boolean ishandleEvent;

	public myHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setNoteInfoData(NoteInfoData data) {
	}

	public void scrollToTime(int timeUTC) {
	}

	public void resetScroll() {
	}
}
