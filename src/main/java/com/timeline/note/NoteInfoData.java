package com.timeline.note;

/**
 * The camera's SD-card recordings shown on the timeline.
 */
public class NoteInfoData {
}
