/*
 * Plays a channel's audio on its own thread. It takes frames from the AVChannel's AudioFrameQueue,
 * sets up the audio device on the first frame of a listed codec, decodes by codec id and writes
 * the result to the camera's mAudioTrack. The queue is drained with buffering hysteresis, and each
 * frame is paced to about 62 ms. AAC frames also update the playback time and may be passed to
 * recodeHelper. They trigger hold or go-on commands to the device based on queue depth. The FdkAAC
 * decoder is opened when run starts and closed when the loop ends, together with the audio device
 * if it was set up.
 */
package com.sylato.IOTC;

import android.util.Log;

import com.decoder.util.DecADPCM;
import com.decoder.util.DecG726;
import com.decoder.util.DecMp3;
import com.decoder.util.DecSpeex;

import java.util.Arrays;

class Camera$ThreadDecodeAudio extends Thread
{
  final Camera camera;
  private Camera$AVChannel mAVChannel;
  private volatile boolean mIsRunning = false;

  public Camera$ThreadDecodeAudio(Camera camera, Camera$AVChannel avChannel)
  {
    this.camera = camera;
    this.mAVChannel = avChannel;
  }

  public void run()
  {
    int needInit = 1;
    short codecId = -1;
    boolean audioInited = false;
    int bitFlag = -1;
    int sampleRate = -1;
    int channelFlag = -1;
    long lastTimeStamp = 0L;
    AVFrame frame = null;
    // Decoder output buffers. Each branch writes either a fixed count to the track (160 samples,
    // 640 or 2048 bytes) or the size the decoder returns.
    byte[] mp3OutBuf = new byte[65535];
    short[] speexOutBuf = new short[160];
    byte[] adpcmOutBuf = new byte[640];
    byte[] pcmOutBuf = new byte[2048];
    byte[] aacInBuf = new byte[2048];
    byte[] emptyBuf = new byte[2048];
    long[] g726OutSize = new long[1];
    this.mIsRunning = true;
    int faacRet = FdkAACCodec.initDecoder();
    setName("ThreadDecodeAudio");
    Log.v("main", "FdkAACCodec---ThreadDecodeAudio faacret =" + faacRet);
    // set while the queue is being refilled after running low
    int buffering = 1;
    while (this.mIsRunning && !Thread.interrupted())
    {
      if (this.mAVChannel.AudioFrameQueue.getCount() > 0)
      {
        // Playback starts only once more than 40 frames are queued and pauses again when fewer
        // than 2 remain, so a nearly empty queue refills instead of playing frame by frame.
        if (this.mAVChannel.AudioFrameQueue.getCount() > 40)
          buffering = 0;
        if (this.mAVChannel.AudioFrameQueue.getCount() < 2) {
        	buffering = 1;
        }
        if (buffering != 0)
        {
          try
          {
            sleep(30L);
          }
          catch (InterruptedException e)
          {
            e.printStackTrace();
          }
          continue;
        }
        frame = this.mAVChannel.AudioFrameQueue.removeHead();
        // Frames removed while muted are dropped, so the queue keeps draining without sound.
        if (frame == null || this.camera.mutePlayout) {
        	continue;
        }
        codecId = frame.getCodecId();
        this.camera.returnAudio = false;
        long startTime = System.currentTimeMillis();
        // needInit makes the device setup happen once per run, and only for the listed codec ids.
        // The frame flags give the sample rate, bit 1 selects 16 or 8 bits and bit 0 selects two
        // channels or one.
        if ((needInit != 0) && (!this.camera.mInitAudio) && ((codecId == 142) || (codecId == 141) || (codecId == 139) || (codecId == 140) || (codecId == 143) || (codecId == 138) || (codecId == 137)))
        {
          needInit = 0;
          sampleRate = AVFrame.getSamplerate(frame.getFlags());
          this.camera.audioSampleRate = sampleRate;
          if ((frame.getFlags() & 0x2) == 2)
            bitFlag = 1;
          else
            bitFlag = 0;
          channelFlag = frame.getFlags() & 0x1;
          Log.v("main", "ThreadDecodeAudio---");
          audioInited = this.camera.audioDev_init(sampleRate, channelFlag, bitFlag, codecId);
          if (!audioInited) {
            // A failed setup ends the loop, and exitDecoder still runs after it.
            break;
          }
        }
        int framesPerSec = 0;

        if (codecId == 141)
        {
          DecSpeex.Decode(frame.frmData, frame.getFrmSize(), speexOutBuf);
          this.camera.mAudioTrack.write(speexOutBuf, 0, 160);
          // Example: 16-bit mono at 8000 Hz gives 16 * 8000 / 8 / 160 = 100 frames per second.
          framesPerSec = (bitFlag != 0 ? 16 : 8) * (sampleRate * (channelFlag != 0 ? 2 : 1)) / 8 / 160;
        }
        else if (codecId == 142)
        {
          int decodedSize = DecMp3.Decode(frame.frmData, frame.getFrmSize(), mp3OutBuf);
          this.camera.mAudioTrack.write(mp3OutBuf, 0, decodedSize);
          if (decodedSize > 0)
            framesPerSec = (bitFlag != 0 ? 16 : 8) * (sampleRate * (channelFlag != 0 ? 2 : 1)) / 8 / decodedSize;
        }
        else if (codecId == 139)
        {
          DecADPCM.Decode(frame.frmData, frame.getFrmSize(), adpcmOutBuf);
          this.camera.mAudioTrack.write(adpcmOutBuf, 0, 640);
          framesPerSec = (bitFlag != 0 ? 16 : 8) * (sampleRate * (channelFlag != 0 ? 2 : 1)) / 8 / 640;
        }
        else if (codecId == AVFrame.MEDIA_CODEC_AUDIO_PCM)
        {
          this.camera.mAudioTrack.write(frame.frmData, 0, frame.getFrmSize());
          framesPerSec = (bitFlag != 0 ? 16 : 8) * (sampleRate * (channelFlag != 0 ? 2 : 1)) / 8 / frame.getFrmSize();
        }
        else if (codecId == 143)
        {
        	DecG726.g726_decode(frame.frmData, frame.getFrmSize(), pcmOutBuf, g726OutSize);
          Log.i("IOTCamera", "G726 decode size:" + g726OutSize[0]);
          // While StartTalk is set, G726 output is decoded but not played; the AAC branch follows
          // the same rule.
          if(!this.camera.StartTalk)
          {
        	  this.camera.mAudioTrack.write(pcmOutBuf, 0, (int)g726OutSize[0]);
          }
            Log.v("main", "ThreadDecodeAudio---nSamplerate =" + sampleRate);
             framesPerSec = (bitFlag != 0 ? 16 : 8) * (sampleRate * (channelFlag != 0 ? 2 : 1)) / 8 / 640;
        }
        else if (codecId == AVFrame.MEDIA_CODEC_AUDIO_AAC)
        {
          // The frame timestamp times 1000 plus getTempture; for example 5 and 300 give 5300.
          this.camera.currentDisplayTimeStamp = 1000L * frame.getTimeStamp() + frame.getTempture();
          Log.v("", "视频音频帧数:" + this.mAVChannel.AudioFrameQueue.getCount() + " 当前视频回放时间  currentDisplayTimeStamp:" + this.camera.currentDisplayTimeStamp + "  差值：" + (this.camera.currentDisplayTimeStamp - lastTimeStamp));
          lastTimeStamp = this.camera.currentDisplayTimeStamp;
          // Flow control: more than 250 queued frames sends AVSTREAM_HOLD once. controlCountReady
          // then stays set until the queue falls below 100, when AVSTREAM_GO_ON is sent and the
          // flag is cleared.
          if ((!this.camera.controlCountReady) && (this.mAVChannel.AudioFrameQueue.getCount() > 250))
          {
            this.camera.controlCountReady = true;
            this.camera.sendIOCtrl(0, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_START, AVIOCTRLDEFs$UBIA_IO_AVStream.playbackparseContent(AVIOCTRLDEFs$UBIA_IO_AVStream.AVSTREAM_HOLD, 0, (byte) this.camera.currentplaySeq));
          }
          if ((this.mAVChannel.AudioFrameQueue.getCount() < 100) && (this.camera.controlCountReady))
          {
            this.camera.sendIOCtrl(0, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_START, AVIOCTRLDEFs$UBIA_IO_AVStream.playbackparseContent(AVIOCTRLDEFs$UBIA_IO_AVStream.AVSTREAM_GO_ON, 0, (byte) this.camera.currentplaySeq));
            this.camera.controlCountReady = false;
          }
          System.arraycopy(emptyBuf, 0, pcmOutBuf, 0, emptyBuf.length);
          System.arraycopy(emptyBuf, 0, aacInBuf, 0, emptyBuf.length);
          Arrays.fill(pcmOutBuf, (byte)0);
          int aacSize = frame.getFrmSize();
          // Frames that would overrun the 2048-byte aacInBuf or their own data array are logged
          // and skipped.
          if (frame.frmData == null || aacSize < 0 || aacSize > aacInBuf.length || aacSize > frame.frmData.length)
          {
            Log.e("FdkAACCodec", "Camera FdkAACCodec drop frame, size:" + aacSize);
            continue;
          }
          System.arraycopy(frame.frmData, 0, aacInBuf, 0, aacSize);
          if ((this.camera.recodeHelper != null) && (this.camera.recodeHelper.b()) && (Camera.ADDACCTRACK) && (this.camera.StartisIFrame))
            this.camera.recodeHelper.c(frame);
          try
          {
            // A positive return counts as success, and then the whole 2048-byte pcmOutBuf is
            // written, which was zeroed beforehand.
            int decodeRet = FdkAACCodec.decodeFrame(pcmOutBuf, 2048, aacInBuf, frame.getFrmSize());
            Log.e("FdkAACCodec", "Camera FdkAACCodec decodeFrame ret:" + decodeRet);

            if (this.camera.mutePlayout)
            {
              continue;
            }
            if ((!this.camera.StartTalk) && (decodeRet > 0) && (this.camera.mAudioTrack != null))
            {
              this.camera.mAudioTrack.write(pcmOutBuf, 0, 2048);
            }
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
        }

        int sleepTime = 0;
        // Pads each frame to about 62 ms. If decoding took 20 ms the thread sleeps 42 ms, and if
        // it took more than 62 ms it does not sleep.
        long leftTime = 62L-(System.currentTimeMillis() - startTime);
        sleepTime = (int)Math.max(0L, leftTime);
        try
        {
          Thread.sleep(sleepTime);
        }
        catch (InterruptedException e)
        {
          e.printStackTrace();
        }
        Log.v("", "视频音频写音轨时间: " + " 64-usetime: " + sleepTime + " total used time = " + (System.currentTimeMillis() - startTime));

        continue;
      }
      try
      {
        // An empty queue is polled every 4 ms.
        sleep(4L);
      }
      catch (InterruptedException e)
      {
        // Restoring the interrupt status lets the loop test see it and exit.
        Thread.currentThread().interrupt();
      }
    }
    // The device is stopped only if audioDev_init opened it, using the codec id of the last frame
    // read.
    if (audioInited)
      this.camera.audioDev_stop(codecId);
    Log.e("IOTCamera", "===ThreadDecodeAudio exitDecoder exit=1==");
    FdkAACCodec.exitDecoder();
    Log.e("IOTCamera", "===ThreadDecodeAudio exitDecoder exit=2==");
  }

  public void stopThread()
  {
    // Only clears the flag, so the thread exits after its current frame, pacing sleep or buffering
    // wait.
    this.mIsRunning = false;
  }
}
