package com.timeline.note;

/**
 * Told when the timeline's recording data has been loaded.
 */
public interface NoteInfoListener {
	void onNoteInfoLoaded(NoteInfoData data, boolean changed);
}
