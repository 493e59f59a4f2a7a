/*
 * One callback carrying the loaded data and a completeness flag.
 */
package com.timeline.note;

/**
 * Receives the timeline data once the camera's record list has been read.
 */
public interface NoteInfoListener {
    void onNoteInfoLoaded(NoteInfoData noteInfoData, boolean complete);
}
