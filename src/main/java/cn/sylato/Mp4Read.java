/*
 * Opens an MP4 file once and reads its video track. The constructor demuxes the file and fails if
 * there is no video. readSample and seekTo share the track's frame cursor and both hold the
 * object's lock. timeOf turns a sample's time in seconds into milliseconds. close releases the
 * file channel, which every other method needs left open.
 */
package cn.sylato;

import java.io.File;
import java.io.IOException;

import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.Packet;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.jcodec.containers.mp4.demuxer.MP4DemuxerTrack;

/**
 * Reads the video track of a saved MP4 (jcodec demuxer): each sample comes as an H.264 access unit
 * with start codes (a key frame led by its SPS and PPS), its time in milliseconds from the start.
 */
public class Mp4Read {
    private final SeekableByteChannel channel;
    private final MP4DemuxerTrack track;
    private final int duration;

    public Mp4Read(String path) throws IOException {
        channel = NIOUtils.readableChannel(new File(path));
        MP4Demuxer demuxer = MP4Demuxer.createMP4Demuxer(channel);
        track = (MP4DemuxerTrack) demuxer.getVideoTrack();
        // Closing here means a constructor that throws leaves no open channel behind for the
        // caller.
        if (track == null) {
            channel.close();
            throw new IOException("no video track in " + path);
        }
        // getTotalDuration is in seconds, and the int cast drops the fraction: 12.3456 s gives
        // 12345 ms.
        duration = (int) (track.getMeta().getTotalDuration() * 1000);
    }

    /** The length of the clip in milliseconds. */
    public int getDuration() {
        return duration;
    }

    /** The next sample, or null at the end of the clip. */
    public synchronized Packet readSample() throws IOException {
        // Being synchronized with seekTo keeps a read from landing between that method's three
        // cursor moves.
        return track.nextFrame();
    }

    /** Goes to the key frame at or before the given millisecond, where decoding can start. */
    public synchronized void seekTo(long timeMs) {
        // The millisecond time becomes track time units: with a timescale of 90000, 2000 ms gives
        // 180000. The multiplication is done in long, so large times do not overflow int.
        track.seekPts(timeMs * track.getTimescale() / 1000);
        // The frame index is kept because the next call moves the cursor away from it.
        long frame = track.getCurFrame();
        // gotoSyncFrame does not move when asked for the frame it stands on
        track.gotoFrame(0);
        track.gotoSyncFrame(frame);
    }

    public static int timeOf(Packet sample) {
        // getPtsD is in seconds, and the cast truncates: 1.2345 s gives 1234.
        return (int) (sample.getPtsD() * 1000);
    }

    public void close() {
        NIOUtils.closeQuietly(channel);
    }
}
