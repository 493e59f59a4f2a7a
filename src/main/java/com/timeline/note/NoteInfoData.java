/*
 * Stores each recording as a two-int pair appended in arrival order, with no sorting or merging,
 * and answers lookups by index or by a linear scan.
 */
package com.timeline.note;

import java.util.ArrayList;
import java.util.List;

/**
 * The recordings on the camera's SD card, as UTC second ranges, in the order the camera lists them.
 */
public class NoteInfoData {
    private final List<int[]> notes = new ArrayList<int[]>();

    public void addNote(int startUTC, int endUTC) {
        notes.add(new int[] { startUTC, endUTC });
    }

    public int size() {
        return notes.size();
    }

    public int getStart(int index) {
        return notes.get(index)[0];
    }

    public int getEnd(int index) {
        return notes.get(index)[1];
    }

    /** Whether some recording covers the given UTC second. */
    public boolean contains(int timeUTC) {
        for (int[] note : notes) {
            // Start is inclusive and end exclusive: for 100–200, 100 matches and 200 does not.
            if (timeUTC >= note[0] && timeUTC < note[1])
                return true;
        }
        return false;
    }
}
