package cn.sylato;

/**
 * Reads a saved MP4 for the live view's player (p_mp4Read).
 */
public class Mp4Reader {
	public void seekTo(long timeMs) {
	}
}
