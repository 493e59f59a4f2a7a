/*
 * Runs as a channel's video decode thread. It takes frames from the channel's VideoFrameQueue,
 * drops P-frames that break the frame-index chain and waits for an I-frame before decoding. It
 * rebuilds the camera's shared SurfaceDecoder when the resolution code changes, and hands each
 * decoded Bitmap to the listeners and to LastFrame. Between frames it sleeps by the frame rate,
 * and during playback it holds frames against currentDisplayTimeStamp. StartisIFrame, SDecoder and
 * nDispFrmPreSec are shared with Camera and ThreadRecvFrames, and the thread runs until stopThread
 * or an interrupt, then releases the decoder.
 */
package com.sylato.IOTC;

import android.graphics.Bitmap;
import android.util.Log;

import cn.sylato.interfaceManager.LiveViewTimeStateCallbackInterface_Manager;

import com.sylato.vr.SurfaceDecoder;
import com.sylato.vr.VRConfig;

class Camera$ThreadDecodeVideo extends Thread
{
  static final int MAX_FRAMEBUF = 3686400;
  final Camera camera;
	/**
	 * Cam index of the last frame that passed the chain check; a P-frame passes only if its index
	 * is 0 or this plus one.
	 */
	private int frameNo = 0;
  private Camera$AVChannel mAVChannel;
  /**
   * Cleared by stopThread from another thread, hence volatile; the loop reads it before each
   * frame.
   */
  private volatile boolean m_bIsRunning = false;

  public Camera$ThreadDecodeVideo(Camera camera, Camera$AVChannel avChannel)
  {
    this.camera = camera;
    this.mAVChannel = avChannel;
  }

  public void run()
  {
    System.gc();
    // ThreadRecvFrames reads and zeroes this count once a second and reports it as the displayed
    // frame rate.
    this.camera.nDispFrmPreSec = 0;
    Bitmap bitmap = null;
    int[] bytesDecoded = new int[1];
    int[] outBufSize = new int[1];
    int[] outFrmSize = new int[1];
    this.mAVChannel.VideoFPS = 0;
    this.m_bIsRunning = true;
    int[] frameWidth = new int[1];
    int[] frameHeight = new int[1];
    int[] frameCount = new int[1];
    int[] frameInfo = new int[4];
    System.gc();
    setName("ThreadDecodeVideo");
    int dropPFrames = 0;
    int sleepFactor = 4;
    int lastResolution = -1;
    long startCameraTime = 0L;
    long startLocalTime = 0L;
    long lagTime = 0L;
    long lastDropTimeStamp = 0L;

    // Thread.interrupted() clears the flag as it reads it, so an interrupt ends the loop at the
    // next check.
    while (this.m_bIsRunning && !Thread.interrupted())
    {
      if (this.mAVChannel.VideoFrameQueue.getCount() <= 0)
      {
        try
        {
          Thread.sleep(15L);
        }
        catch (InterruptedException e)
        {
          // Sets again the flag that sleep cleared, so the loop condition sees it and the thread
          // exits.
          Thread.currentThread().interrupt();
        }
        continue;
      }

      AVFrame frame = this.mAVChannel.VideoFrameQueue.removeHead();
      // The queue can be emptied between getCount and removeHead, for example by stopShow's
      // removeAll.
      if (frame == null) continue;
      int frmSize = frame.getFrmSize();
      long frameStartTime = System.currentTimeMillis();

      // 非 I 影格，解碼效能低落
      if (!frame.isIFrame() && (lagTime > 2000L))
      {
        long skipTime = frame.getTimeStamp() - lastDropTimeStamp;
        Log.i("IOTCamera", "case 1. low decode performance, drop " + (frame.isIFrame() ? "I" : "P") + " frame, skip time: " + (frame.getTimeStamp() - lastDropTimeStamp) + ", total skip: " + skipTime);
        lastDropTimeStamp = frame.getTimeStamp();
        dropPFrames = 1;
        lagTime -= skipTime;
        continue;
      }

      if (!frame.isIFrame() && dropPFrames != 0)
      {
        long skipTime = frame.getTimeStamp() - lastDropTimeStamp;
        Log.i("IOTCamera", "case 2. low decode performance, drop " + (frame.isIFrame() ? "I" : "P") + " frame, skip time: " + (frame.getTimeStamp() - lastDropTimeStamp) + ", total skip: " + skipTime);
        lastDropTimeStamp = frame.getTimeStamp();
        lagTime -= skipTime;
        continue;
      }

      if (frmSize > 0)
      {
        frameCount[0] = 0;
        bytesDecoded[0] = 0;
        outBufSize[0] = 0;
        frameHeight[0] = 0;
        frameWidth[0] = 0;
        outFrmSize[0] = 0;
        frameInfo[2] = 0;
        frameInfo[3] = 0;
        // a P-frame that does not follow the previous frame index is dropped
        if (!frame.isIFrame() && frame.getCam_index() != 0 && (frame.getCam_index() - frameNo) != 1)
        {
          try {
            Thread.sleep(10L);
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
          Log.e("test", "解码丢弃 收到直播数据流Call VideoDatmAVChannel.VideoFrameQu lost frameno= " + frameNo + "   avFrame.getCam_index()=" + frame.getCam_index() + "   avFrame.isIFrame()=" + frame.isIFrame());
          dropPFrames = 0;
          continue;
        }
        // Decoding starts only at an I-frame. Its time and the local clock become the reference
        // pair for the lag ratio below.
        if (!this.camera.StartisIFrame && frame.isIFrame())
        {
          this.camera.StartisIFrame = true;
          startCameraTime = frame.getTimeStamp();
          startLocalTime = System.currentTimeMillis();
        }
        // frameNo moves only on accepted frames, so after a gap every later P-frame is dropped as
        // well until an I-frame or index 0 arrives. With frameNo 41, indexes 43 and 44 are both
        // dropped. Index 0 always passes, which lets the wrap from 255 to 0 through.
        frameNo = frame.getCam_index();
        // getResolution is signed, so a 0xFF byte reads as -1 and is ignored. Codes outside 0..6
        // still rebuild the decoder but keep VRConfig's size.
        if ((lastResolution != frame.getResolution()) && (-1 != frame.getResolution()))
        {
          // StartisIFrame was already set above for an I-frame, so the frame that brings a new
          // resolution is itself never decoded. Decoding resumes at the next I-frame on the new
          // decoder.
          this.camera.StartisIFrame = false;
          switch (frame.getResolution())
          {
            case 0:
              VRConfig.width = 1280;
              VRConfig.height = 720;
              break;
            case 1:
              VRConfig.width = 640;
              VRConfig.height = 360;
              break;
            case 2:
              VRConfig.width = 640;
              VRConfig.height = 480;
              break;
            case 3:
              VRConfig.width = 1280;
              VRConfig.height = 960;
              break;
            case 4:
              VRConfig.width = 960;
              VRConfig.height = 960;
              break;
            case 5:
              VRConfig.width = 480;
              VRConfig.height = 480;
              break;
            case 6:
              VRConfig.width = 1920;
              VRConfig.height = 1080;
              break;
            default:
              break;
          }
          lastResolution = frame.getResolution();
          if (this.camera.SDecoder != null)
          {
            // SDecoder is a camera field, so the old instance is released before it is replaced;
            // the current one is also released when the thread exits.
            this.camera.SDecoder.release();
          }
          this.camera.SDecoder = new SurfaceDecoder();
          this.camera.SDecoder.SoftDecoderPrePare();
        }
        try
        {
          // A payload whose byte 4 is 6, the SEI type in skipSEIFrame's list, has an int at offset
          // 8 that is read as UTC time. A short payload can throw here, and the catch below then
          // skips doExtract for that frame.
          if (frame.frmData[4] == 6)
          {
            long utcTime = Packet.byteArrayToInt_Little(frame.frmData, 8);
            LiveViewTimeStateCallbackInterface_Manager.getInstance().TimeUTCStatecallback(utcTime);
          }
          if ((this.camera.StartisIFrame) && (this.camera.SDecoder != null))
          {
            bitmap = this.camera.SDecoder.doExtract(frame.frmData, frmSize, 1920, 1080, frame.isIFrame() ? 1 : 0, this.camera.attachedMonitor);
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
        if ((this.camera.StartisIFrame) && (this.camera.recodeHelper != null) && (this.camera.recodeHelper.b()))
        {
          this.camera.recodeHelper.b(frame);
        }
        // Frame time in milliseconds: a timestamp of 12 s and 345 ms gives 12345, which is
        // compared below with currentDisplayTimeStamp.
        long frameTime = 1000L * frame.getTimeStamp() + frame.getTempture();
        int waitCount = 0;

        if (frameTime < this.camera.currentDisplayTimeStamp - 1000L && this.camera.isPlayback)
          sleepFactor = 1;
        // during playback hold the frame until the audio clock catches up
        while ((frame != null) && (frameTime > this.camera.currentDisplayTimeStamp) && this.camera.isPlayback)
        {
          try
          {
            Log.v("", "视频时间戳大于音频 ，视频要慢点放   AAC continue;mAVChannel.AudioFrameQueue.getCount:" + this.mAVChannel.AudioFrameQueue.getCount() + "   currentDisplayTimeStamp:" + this.camera.currentDisplayTimeStamp + "   frame.getTimeStamp():" + frameTime);
            sleep(10L);
            waitCount++;
          }
          catch (InterruptedException e)
          {
            e.printStackTrace();
          }
          // The first wait ends after 6 sleeps (about 60 ms) or when playback stops.
          if (!this.camera.isPlayback || waitCount > 5) break;
        }
        while ((frame != null) && (frameTime > 3L + this.camera.currentDisplayTimeStamp) && this.camera.isPlayback)
        {
          try
          {
            sleep(10L);
            waitCount++;
          }
          catch (InterruptedException e)
          {
            e.printStackTrace();
          }
          // waitCount carries over from the first loop. Both loops together therefore sleep at
          // most 21 times, about 210 ms, before the frame is shown anyway.
          if ((frameTime < 1L + this.camera.currentDisplayTimeStamp) || (waitCount > 20)) break;
        }
        // Each shown frame is counted in the channel, in the process-wide totals and in
        // nDispFrmPreSec. Listeners then get the Bitmap on this thread, and it becomes the
        // LastFrame that Snapshot returns.
        if (bitmap != null)
        {
          this.mAVChannel.VideoFPS = (1 + this.mAVChannel.VideoFPS);
          Camera.nFlow_total_FPS_count++;
          Camera.nFlow_total_FPS_count_noClear++;
          this.camera.nDispFrmPreSec = (1 + this.camera.nDispFrmPreSec);
          for (int index = 0; index < this.camera.mIOTCListeners.size(); index++)
          {
            this.camera.mIOTCListeners.get(index).receiveFrameData(this.camera, this.mAVChannel.getChannel(), bitmap);
          }
          this.mAVChannel.LastFrame = bitmap;
        }
        dropPFrames = 0;
      }

      long detaCameraTime = frame.getTimeStamp() - startCameraTime;
      long detaLocalTime = System.currentTimeMillis() - startLocalTime;
      int ratio = (int)((detaLocalTime - detaCameraTime) / 1000L);
      if (ratio < 0)
        ratio = 0;
      // Playback is paced by the audio clock above, so the lag ratio plays no part then.
      if (this.camera.isPlayback)
        ratio = 0;

      Log.e("", "avFrame.getTimeStamp():" + frame.getTimeStamp() + "   detaCameraTime:" + detaCameraTime + "     detalocalTime" + detaLocalTime + "     gap" + (detaLocalTime - detaCameraTime) + "  ratio:" + ratio + "    mAVChannel.VideoFrameQueue.size:" + this.mAVChannel.VideoFrameQueue.getCount());
      try
      {
        // At 15 fps the interval is 66 ms.
        int frameInterval = 1000 / frame.getFramerate();
        long sleepTime = frameInterval - (System.currentTimeMillis() - frameStartTime);
        if (frameWidth[0] == 1280)
        {
          try
          {
            Thread.sleep(5L * sleepFactor);
          }
          catch (InterruptedException e1)
          {
            e1.printStackTrace();
          }
        }
        else
        {
          // sleepTime is the frame interval minus the time spent on this frame. It is raised to 30
          // ms and then capped at the interval, so the interval wins when it is under 30: 50 fps
          // gives 20 ms.
          if (sleepTime < 30L)
            sleepTime = 30L;
          if (sleepTime > frameInterval)
            sleepTime = frameInterval;
          // sleep shorter the further the display lags behind the camera
          int sleepMs = (int)(sleepTime - sleepTime * ratio * 0.1);
          // For example, 15 fps, 10 ms spent and ratio 3 give 56 - 16.8, so 39 ms. A ratio of 10
          // or more makes the result 0 or less, and the 5 ms floor applies.
          if (sleepMs <= 0) {
            sleepMs = 5;
          }
          Thread.sleep(sleepMs);
        }
        if (frame != null)
        {
          frame.frmData = null;
        }
      }
      catch (InterruptedException e1)
      {
      }
    }
    // Releasing after the loop keeps the decoder from staying open once show stops; stopShow joins
    // this thread for up to 3 s.
    if (this.camera.SDecoder != null)
    {
      this.camera.SDecoder.release();
    }
    System.gc();
    Log.i("IOTCamera", "===ThreadDecodeVideo exit===");
  }

  /**
   * Scans for a 00 00 00 01 start code whose NAL type, the low five bits of the next byte, is a
   * slice, IDR slice, SPS or PPS, and returns its offset. Start codes of SEI or other types are
   * passed over. With an SEI unit at 0 and an IDR slice's start code at 30, it returns 30; with no
   * match it returns dataLen.
   */
  public int skipSEIFrame(byte[] frameData, int dataLen){
    int idx;
    for (idx = 0; idx < dataLen; ++idx) {
      if (idx + 4 >= dataLen || frameData[idx] != 0 || frameData[idx + 1] != 0 || frameData[idx + 2] != 0 || frameData[idx + 3] != 1)
        continue;
            
      // NALU types:
      // 0:Unspecified 
      // 1:Coded slice of a non-IDR picture  
      // 2:Coded slice data partition A  
      // 3:Coded slice data partition B  
      // 4:Coded slice data partition C
      // 5:Coded slice of an IDR picture
      // 6:Supplemental enhancement information (SEI) sei_rbsp( )
      // 7:Sequence parameter set        
      // 8:Picture parameter set 
      // 9:Picture delimiter             
      // 10:End of sequence  
      // 11:End of stream    
      // 12:Filler data
      int nalType = frameData[idx + 4] & 0x1F;
      if(nalType == 1 || nalType == 5 || nalType == 7 || nalType == 8) {
        break;
      }
      else if ( nalType == 6) {
        Log.i("IOTCamera", "Found SEI Frame"); 
      }
    }

    if (idx > 0 && idx < dataLen-4) {
      Log.i("IOTCamera", "Skip SEI Frame Bytes[" + idx + "] Valid FrameType:" + frameData[idx+4]); 
    }

    return idx;
  }

  public void stopThread()
  {
    // Only clears the flag, so the current frame, including any playback wait, finishes first.
    this.m_bIsRunning = false;
  }
}
