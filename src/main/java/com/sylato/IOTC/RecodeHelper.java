/*
 * Writes camera frames into an MP4 container through jcodec's MP4Muxer. The video track is created
 * from the first keyframe's SPS, and audio frames are dropped until that track exists. The writing
 * methods are synchronized and share the channel, muxer, tracks and timing fields, so calls must
 * go start, frames, finish. A failure inside one frame is logged, and only that frame is lost.
 */
package com.sylato.IOTC;

import android.util.Log;

import cn.sylato.interfaceManager.LiveViewTimeStateCallbackInterface_Manager;

import org.jcodec.codecs.h264.H264Utils;
import org.jcodec.codecs.h264.io.model.NALUnitType;
import org.jcodec.common.AudioFormat;
import org.jcodec.common.Codec;
import org.jcodec.common.MuxerTrack;
import org.jcodec.common.VideoCodecMeta;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Packet.FrameType;
import org.jcodec.common.model.Size;
import org.jcodec.containers.mp4.muxer.MP4Muxer;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Records the received H.264 frames (and AAC audio while ADDACCTRACK is set) into an MP4 file.
 * a(path) starts, b() tells whether it records, b(frame) adds a video frame, c(frame) an audio
 * frame, a() finishes the file. Recording starts at the first I-frame; frame times are the
 * camera's own, and each video frame's length in milliseconds goes to saveTimeMsSeccallback.
 */
public class RecodeHelper {
	private static final int TIMESCALE = 1000;
	private SeekableByteChannel out;
	private MP4Muxer muxer;
	private MuxerTrack video, audio;
	private volatile boolean recording;
	private long firstTime = -1, lastTime = -1;
	private int frameNo;

	public synchronized boolean a(String path) {
		try {
			out = NIOUtils.writableChannel(new File(path));
			muxer = MP4Muxer.createMP4MuxerToChannel(out);
			recording = true;
			return true;
		} catch (Exception e) {
			Log.e("RecodeHelper", "can't record to " + path, e);
			return false;
		}
	}

	public boolean b() {
		return recording;
	}

	public synchronized void b(AVFrame frame) {
		if (!recording)
			return;
		try {
			ByteBuffer data = ByteBuffer.wrap(frame.frmData, 0, frame.getFrmSize());
			if (video == null) {
				if (!frame.isIFrame())
					return;
				// Searches a duplicate so that data's position stays at the frame start for the
				// write below; a keyframe without an SPS is skipped, and the track waits for the
				// next keyframe.
				List<ByteBuffer> sps = H264Utils.getRawNALUnitsOfType(data.duplicate(), NALUnitType.SPS);
				if (sps.isEmpty())
					return;
				Size size = H264Utils.getPicSize(H264Utils.readSPS(sps.get(0)));
				video = muxer.addVideoTrack(Codec.H264, VideoCodecMeta.createSimpleVideoCodecMeta(size, ColorSpace.YUV420));
			}
			long time = 1000L * frame.getTimeStamp() + frame.getTempture();
			if (firstTime < 0)
				firstTime = time;
			// Keeps pts strictly rising from 0 on the 1000-per-second timescale: a first frame at
			// 5000 gets 0, and a second with the same stamp gets 1 instead of 0.
			long pts = Math.max(time - firstTime, lastTime + 1);
			// At 15 fps this is 66; rates above 1000 would give 0, so the floor is 1.
			long duration = Math.max(1, 1000 / frame.getFramerate());
			// Reports the step since the previous frame, for example 66 for frames at 5000 and
			// 5066; the first frame reports 0.
			LiveViewTimeStateCallbackInterface_Manager.getInstance().saveTimeMsSeccallback(lastTime < 0 ? 0 : pts - lastTime);
			lastTime = pts;
			video.addFrame(org.jcodec.common.model.Packet.createPacket(data, pts, TIMESCALE, duration, frameNo++,
					frame.isIFrame() ? FrameType.KEY : FrameType.INTER, null));
		} catch (Exception e) {
			Log.e("RecodeHelper", "frame not written", e);
		}
	}

	public synchronized void c(AVFrame frame) {
		if (!recording || video == null)
			return;
		try {
			// The audio track is 16-bit mono, signed and little-endian, at the sample rate read
			// from the first audio frame's flags.
			if (audio == null)
				audio = muxer.addCompressedAudioTrack(Codec.AAC, new AudioFormat(AVFrame.getSamplerate(frame.getFlags()), 16, 1, true, false));
			// Measured from the first video frame, so audio stamped earlier is clamped to 0; each
			// packet gets a fixed duration of 64 and frame number 0.
			long pts = Math.max(0, 1000L * frame.getTimeStamp() + frame.getTempture() - firstTime);
			audio.addFrame(org.jcodec.common.model.Packet.createPacket(ByteBuffer.wrap(frame.frmData, 0, frame.getFrmSize()), pts, TIMESCALE, 64, 0, FrameType.KEY, null));
		} catch (Exception e) {
			Log.e("RecodeHelper", "audio not written", e);
		}
	}

	/** Finishes the file. */
	public synchronized void a() {
		if (!recording)
			return;
		recording = false;
		try {
			// With no video track nothing was written, so the muxer is not finished and only the
			// channel is closed.
			if (video != null)
				muxer.finish();
		} catch (Exception e) {
			Log.e("RecodeHelper", "can't finish the file", e);
		} finally {
			NIOUtils.closeQuietly(out);
		}
	}
}
