/*
 * Decodes incoming game audio and plays it through an AudioTrack. feedAudio is the entry point:
 * frames in format 72 go straight into pcmQueue as they are, while for other formats the first
 * frame's ADTS header configures a MediaCodec AAC decoder and each frame is then queued by
 * queueInput, which also records its timestamp and tick in the static FrameQueue.
 * drainDecoderOutput pulls decoded PCM, reports the matching tick to Entry.m_player, trims
 * pcmQueue and appends to it; run() starts playbackLoop, which writes queued chunks to the track.
 * release clears running, which ends every loop, then frees the codec, the track and the queue
 * this instance owns.
 */
package com.melvaRel.GameCloud.video;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melvaRel.GameCloud.BaseTask;
import com.melvaRel.GameCloud.CloudGamePlayer;
import com.melvaRel.GameCloud.DebugLog;
import com.melvaRel.GameCloud.resource.Entry;
import com.melvaRel.GameCloud.utils.AbstractScreen;
import com.melvaRel.GameCloud.utils.context.AppContextHolder;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class AudioDecoder
  implements Runnable
{
  /**
   * Set elsewhere to ask for a single warm-up write; the warm-up thread clears it under warmUpLock
   * so only one write happens per request.
   */
  public static boolean warmUpPending = false;
  private static final boolean DEBUG = false;
  private static final String TAG = "UMAudioDecoder";
  private static final int MAX_RETRY_COUNT = 10;
  /**
   * MIN_RETRY_COUNT and LOW_QUEUE_LIMIT are the queue lengths drainDecoderOutput trims down to,
   * and STALE_THRESHOLD_MS is how long the queue may stay at 5 to 9 entries before it is trimmed.
   */
  private static final int MIN_RETRY_COUNT = 2;
  private static final int MAX_CHANNELS = 2;
  private static final int MAX_BUFFER_BYTES = 10240;
  private static final int STALE_THRESHOLD_MS = 3000;
  private static final int LOW_QUEUE_LIMIT = 5;
  /**
   * Static defaults that the constructor overwrites with the device's values, so every instance
   * shares the rates of the last one built.
   */
  private static int sampleRate = 44100;
  private static int outputSampleRate = 44100;
  private static int framesPerBuffer = 256;
  /**
   * Shared by all instances; ownTickQueue records which queue this instance created, so release
   * frees it only while it is still the current one.
   */
  private static FrameQueue tickQueue;
  public static final Object warmUpLock = new Object();

  /**
   * Static, so release calls on different instances are serialized against each other.
   */
  private static final Object stateLock = new Object();
  private boolean initialized = false;
  private long lastFlushTime = 0L;
  /**
   * Volatile so the decoder, playback and input loops on other threads see release's stop at once.
   */
  private volatile Boolean running = Boolean.valueOf(false);
  private boolean decoderReady = false;

  /**
   * Holds at most 15 PCM chunks; offer returns false and drops the chunk when the queue is full.
   */
  private BlockingQueue<byte[]> pcmQueue = new ArrayBlockingQueue<byte[]>(15);

  private CloudGamePlayer player = null;
  private AudioTrack audioTrack;
  private MediaCodec decoder;
  private MediaCodec.BufferInfo bufferInfo;
  private ByteBuffer[] inputBuffers;
  private ByteBuffer[] outputBuffers;
  private boolean iconRequested = false;
  private ImageView showIcon, popIcon;
  private int showIconPhase = 1;
  private int popIconPhase = 1;
  private RelativeLayout container;
  private FrameQueue ownTickQueue;

  public AudioDecoder(CloudGamePlayer player)
  {
    Context context = AppContextHolder.getContext();
    this.player = player;
    int codecCount = MediaCodecList.getCodecCount();
    for (int i = 0; i < codecCount; i++)
    {
      MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
      if (!codecInfo.isEncoder())
      {
        Log.i("UMAudioDecoder", "Audio get codec name = " + codecInfo.getName());
        String[] supportedTypes = codecInfo.getSupportedTypes();
        for (int j = 0; j < supportedTypes.length; j++)
        {
          Log.i("UMAudioDecoder", "Audio get supported media codec = " + supportedTypes[j]);
        }
      }
    }
    // Reads the device's native output rate and the frames per buffer; framesPerBuffer is then
    // used to round the AudioTrack buffer size in createAudioTrack.
    AudioManager audioManager = (AudioManager)context.getSystemService("audio");
    sampleRate = AudioTrack.getNativeOutputSampleRate(3);
    outputSampleRate = Integer.parseInt(audioManager.getProperty("android.media.property.OUTPUT_SAMPLE_RATE"));
    framesPerBuffer = Integer.parseInt(audioManager.getProperty("android.media.property.OUTPUT_FRAMES_PER_BUFFER"));
    DebugLog.i("UMAudioDecoder",
      "Audio : has FEATURE_AUDIO_LOW_LATENCY = "
      + context.getPackageManager().hasSystemFeature("android.hardware.audio.low_latency")
      + ", has FEATURE_AUDIO_PRO = "
      + context.getPackageManager().hasSystemFeature("android.hardware.audio.pro"));
    DebugLog.i("UMAudioDecoder", "Audio : output sample rate = " + outputSampleRate + ", output frames per buffer = " + framesPerBuffer);
    this.running = Boolean.TRUE;
    // Clearing the static reference first means resetTickQueue builds a fresh queue without
    // releasing one that an earlier instance may still own.
    tickQueue = null;
    createAudioTrack();
    resetTickQueue();
  }

  @TargetApi(3)
  public void noOp()
  {
  }

  private Thread warmUpThread = null;

  @TargetApi(3)
  private void startWarmUp()
  {
    // A 4096-byte block of zeros; the thread writes it through the player as silence.
    final byte[] writeByteArray = new byte[4096];
    Arrays.fill(writeByteArray, (byte)0);
    // Only one warm-up thread is ever created per instance; later calls do nothing.
    if (this.warmUpThread == null)
    {
      this.warmUpThread = new Thread("UMAudioDecoder.audioWarmUp()")
      {
        public void run()
        {
          try
          {
            // The flag is checked once outside the lock and cleared inside it only when a player
            // is present, so without a player the request stays pending.
            if (AudioDecoder.warmUpPending)
              synchronized (AudioDecoder.warmUpLock)
              {
                if (AudioDecoder.this.player != null)
                {
                  AudioDecoder.warmUpPending = false;
                  AudioDecoder.this.player.openSL_ES_writeBuffer(writeByteArray, writeByteArray.length);
                }
              }
          }
          catch (Exception localException)
          {
            localException.printStackTrace();
          }
        }
      };
      this.warmUpThread.start();
    }
  }
  private void toggleShowIcon()
  {
    // The container's context is cast to Activity so the view change can run on the UI thread.
    Activity a = (Activity)this.container.getContext();
    a.runOnUiThread(new Runnable()
    {
      public void run()
      {
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(100, 100);
        AbstractScreen s = AbstractScreen.getNewGameScreen();
        // Places the 100x100 icon 400 px in from the longer screen side and alternates between two
        // heights: on a 1920x1080 screen, left 1520 with top 540, then top 740 on the next call.
        rl.leftMargin = (Math.max(s.getDisplayWidth(), s.getDisplayHeight()) - 400);
        if (AudioDecoder.this.showIconPhase == 1)
        {
          rl.topMargin = (Math.min(s.getDisplayWidth(), s.getDisplayHeight()) / 2);
          AudioDecoder.this.showIconPhase = 2;
          if (AudioDecoder.this.showIcon != null)
            AudioDecoder.this.container.removeView(AudioDecoder.this.showIcon);
        }
        else
        {
          rl.topMargin = (200 + Math.min(s.getDisplayWidth(), s.getDisplayHeight()) / 2);
          AudioDecoder.this.showIconPhase = 1;
          if (AudioDecoder.this.showIcon != null)
            AudioDecoder.this.container.removeView(AudioDecoder.this.showIcon);
        }
        AudioDecoder.this.container.addView(AudioDecoder.this.showIcon, rl);
      }
    });
  }

  public static void clearTickQueue()
  {
    // Copied to a local so a concurrent release that nulls the field cannot break the null check.
    FrameQueue queue = tickQueue;
    if (queue != null)
    {
      queue.clear();
      // Resets the reported oldest tick so no stale value survives the cleared queue.
      Entry.m_player.setAudioCPTOldestC1Tick(0);
    }
  }

  protected void finalize()
    throws Throwable
  {
    release();
    super.finalize();
  }

  public boolean hasAudioTrack()
  {
    return this.audioTrack != null;
  }

  public void run()
  {
    // Starts only playbackLoop and returns at once; drainDecoderOutput is a separate blocking loop
    // that this method does not start.
    BaseTask audiotask = new BaseTask(new Runnable()
    {
      public void run()
      {
        AudioDecoder.this.playbackLoop();
      }
    });
    audiotask.start();
  }

  @TargetApi(16)
  public void drainDecoderOutput()
  {
    while (this.running.booleanValue())
      try
      {
        // Waits with no timeout (-1), so the thread stays blocked until the codec produces output
        // or reports a status code.
        int pcmOut = this.decoder.dequeueOutputBuffer(this.bufferInfo, -1L);
        if (pcmOut >= 0)
        {
          if (tickQueue != null)
          {
            // Finds the tick that queueInput stored under this presentation time; only positive
            // ticks are reported to Entry.m_player.
            FrameQueue.Resolution r = tickQueue.takeFrame(this.bufferInfo.presentationTimeUs);
            if (r != null)
            {
              int tick = r.getWidth();
              if (tick > 0)
                if (Entry.m_player != null)
                {
                  Entry.m_player.setAudioCPTOldestC1Tick(tick);
                }
            }
          }
          byte[] pcm = new byte[this.bufferInfo.size];
          ByteBuffer decodedBuffer = this.outputBuffers[pcmOut];
          decodedBuffer.get(pcm);
          decodedBuffer.clear();

          // Drop queued PCM when playback falls behind
          int size = this.pcmQueue.size();
          // Fewer than 5 chunks counts as caught up, and the time is recorded. At 5 to 9 chunks,
          // once more than 3000 ms have passed since the last caught-up moment, the queue is cut
          // to 2. At 10 or more it is cut to 5 at once; for example, 12 queued chunks lose their 7
          // oldest, and the new one makes 6.
          if (size < LOW_QUEUE_LIMIT)
          {
            lastFlushTime = System.currentTimeMillis();
          }
          else if (LOW_QUEUE_LIMIT <= size && 10 > size)
          {
            long elapsed = System.currentTimeMillis() - lastFlushTime;
            if (elapsed > STALE_THRESHOLD_MS)
            {
              while (pcmQueue.size() > MIN_RETRY_COUNT)
              {
                pcmQueue.poll();
              }
            }
          }
          else if (10 <= size)
          {
            while (pcmQueue.size() > LOW_QUEUE_LIMIT)
            {
              pcmQueue.poll();
            }
          }
          this.pcmQueue.offer(pcm);

          this.decoder.releaseOutputBuffer(pcmOut, false);
        }
        else if (pcmOut == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED)
        {
          DebugLog.d(TAG, "audioRender MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED");
          this.outputBuffers = this.decoder.getOutputBuffers();
        }
        else
        {
          if (pcmOut == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED)
          {
            DebugLog.d(TAG, "audioRender MediaCodec.INFO_OUTPUT_FORMAT_CHANGED");
          }
          else
          {
            // Any other negative status, such as try-again-later, backs off for 5 ms before
            // polling again.
            Thread.sleep(5L);
            DebugLog.d(TAG, "waitting for dequeue output buffer");
          }
        }
      }
      catch (Exception e)
      {
        // Exceptions are logged and the loop keeps going while running stays true.
        DebugLog.i(TAG, "Audio output exception: " + e);
      }
  }

  @TargetApi(3)
  private void playbackLoop()
  {
    while (running)
      try
      {
        byte[] data = pcmQueue.poll();
        if (data == null)
        {
          // Sleeps 10 ms when the queue is empty instead of spinning.
          Thread.sleep(10);
          continue;
        }

        audioTrack.flush();
        long startTime = System.currentTimeMillis();
        // In streaming mode the write blocks until the chunk has been handed to the track, which
        // paces this loop to playback speed.
        audioTrack.write(data, 0, data.length);
        long writeTime = System.currentTimeMillis();
      }
      catch (Exception localException1)
      {
      }
  }

  private void resetTickQueue()
  {
    if (tickQueue != null)
    {
      // Releases whatever queue is currently shared, even one that another instance created,
      // before this instance installs its own.
      tickQueue.release();
      tickQueue = null;
    }
    tickQueue = new FrameQueue();
    this.ownTickQueue = tickQueue;
  }

  private void createIcons()
  {
    Context ctx = AppContextHolder.getViewContext();
    if (ctx != null)
    {
      this.showIcon = new ImageView(ctx);
      // Drawable ids are looked up by name at run time; without a view context no icons are
      // created and the icon fields stay null.
      int id = ctx.getResources().getIdentifier("ic_audio_test_show", "drawable", ctx.getPackageName());
      this.showIcon.setImageResource(id);
      this.showIcon.setMaxWidth(100);
      this.showIcon.setMaxHeight(100);
      this.popIcon = new ImageView(ctx);
      int id2 = ctx.getResources().getIdentifier("ic_audio_test_pop_when_touch", "drawable", ctx.getPackageName());
      this.popIcon.setImageResource(id2);
      this.popIcon.setMaxWidth(100);
      this.popIcon.setMaxHeight(100);
    }
  }

  @TargetApi(14)
  private void createAudioTrack()
  {
    int minBufSize = AudioTrack.getMinBufferSize(sampleRate, 3, 2);

    // Rounds the minimum buffer up to the next whole multiple of framesPerBuffer, always adding
    // one: a minimum of 3528 with 256 frames gives 14 * 256 = 3584, and an exact 3584 gives 3840.
    int nBufSize = framesPerBuffer * (minBufSize / framesPerBuffer + 1);
    DebugLog.i("UMAudioDecoder", "Audio track buffer in bytes = " + nBufSize);
    // API 26 and later use the builder so the low-latency performance mode can be requested; older
    // versions use the legacy constructor with the same rate and buffer size in streaming mode.
    if (Build.VERSION.SDK_INT >= 26)
    {
      this.audioTrack = new AudioTrack.Builder()
        .setAudioAttributes(new AudioAttributes.Builder()
        .setUsage(1)
        .setContentType(2)
        .build())
        .setAudioFormat(new AudioFormat.Builder()
        .setEncoding(2)
        .setSampleRate(outputSampleRate)
        .setChannelMask(12)
        .build())
        .setBufferSizeInBytes(nBufSize)
        .setPerformanceMode(AudioTrack.PERFORMANCE_MODE_LOW_LATENCY)
        .setTransferMode(AudioTrack.MODE_STREAM)
        .build();
    }
    else
    {
      this.audioTrack = new AudioTrack(3, outputSampleRate, 3, 2, nBufSize, 1);
    }
    Log.i("UMAudioDecoder", "Audio track created");
    // The track starts playing at once, so chunks written by playbackLoop are heard as they
    // arrive.
    this.audioTrack.play();
    DebugLog.i("UMAudioDecoder", "audiocreateRender()");
  }

  /*
   * Build AAC AudioSpecificConfig from ADTS header
   * Bytes 2-3 of ADTS contain profile, sample rate index and channel config
   */
  private ByteBuffer buildAacConfig(byte[] adtsBuffer, int bufferSize)
  {
    // ADTS sync word followed by MPEG-4, layer 0, no CRC (0xFFF1)
    if ((adtsBuffer[0] & 0xFF) != 0xFF || (adtsBuffer[1] & 0xFF) != 0xF1)
      return null;

    // Takes 2 bits of profile, 4 bits of sampling-frequency index and 3 bits of channel
    // configuration, the last split across bytes 2 and 3. For header bytes 0x50 and 0x80 this
    // gives profile 1, index 4 and 2 channels, and the config bytes become 0x12 and 0x10.
    int profile = (adtsBuffer[2] & 0xC0) >> 6;
    int samplingFreqIdx = (adtsBuffer[2] & 0x3C) >> 2;
    int channelCount = ((adtsBuffer[2] & 0x01) << 2) | ((adtsBuffer[3] & 0xC0) >> 6);

    // Build 2-byte AudioSpecificConfig
    ByteBuffer csd0 = ByteBuffer.allocate(2);
    // The first 5 bits hold the object type (profile + 1), then the 4-bit frequency index is split
    // with its low bit carried into the second byte, followed by the 4-bit channel field.
    csd0.put(0, (byte) (((profile + 1) << 3) | (samplingFreqIdx >> 1)));
    csd0.put(1, (byte) (((samplingFreqIdx & 1) << 7) | (channelCount << 3)));
    return csd0;
  }

  @TargetApi(16)
  public void release()
  {
    synchronized (stateLock)
    {
      running = false;
      decoderReady = false;

      // Only the queue this instance created is freed, so a queue installed by a newer instance
      // stays in place.
      if (tickQueue != null && tickQueue == this.ownTickQueue)
      {
        tickQueue.release();
        tickQueue = null;
      }
      if (decoder != null)
      {
        try
        {
          // Pauses 200 ms after clearing running and before the codec is flushed and stopped.
          Thread.sleep(200);
        }
        catch (InterruptedException e)
        {
          e.printStackTrace();
        }
        // Flush and stop may throw IllegalStateException if the codec is not running; the
        // exception is caught so that release and the nulling below still happen.
        try
        {
          decoder.flush();
          decoder.stop();
        }
        catch (IllegalStateException e)
        {
          e.printStackTrace();
        }
        decoder.release();
        decoder = null;
      }
      if (audioTrack != null)
      {
        audioTrack.release();
        audioTrack = null;
      }
    }
  }

  @TargetApi(21)
  public void setVolume(float gain)
  {
    // Values outside 0 to 1 are ignored without any message; values in range are logged even when
    // there is no track.
    if ((gain >= 0.0D) && (gain <= 1.0D))
    {
      if (this.audioTrack != null)
      {
        this.audioTrack.setVolume(gain);
      }
      Log.i(TAG, "Audio Volume set to " + gain);
    }
  }

  public void attachIcons(RelativeLayout c)
  {
    this.container = c;
    Activity a = (Activity)this.container.getContext();
    a.runOnUiThread(new Runnable()
    {
      public void run()
      {
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(100, 100);
        AbstractScreen s = AbstractScreen.getNewGameScreen();
        // Same alternating placement as toggleShowIcon but for popIcon, 1400 px in from the longer
        // side.
        rl.leftMargin = (Math.max(s.getDisplayWidth(), s.getDisplayHeight()) - 1400);
        if (AudioDecoder.this.popIconPhase == 1)
        {
          rl.topMargin = (Math.min(s.getDisplayWidth(), s.getDisplayHeight()) / 2);
          AudioDecoder.this.popIconPhase = 2;
          if (AudioDecoder.this.popIcon != null)
            AudioDecoder.this.container.removeView(AudioDecoder.this.popIcon);
        }
        else
        {
          rl.topMargin = (200 + Math.min(s.getDisplayWidth(), s.getDisplayHeight()) / 2);
          AudioDecoder.this.popIconPhase = 1;
          if (AudioDecoder.this.popIcon != null)
            AudioDecoder.this.container.removeView(AudioDecoder.this.popIcon);
        }
        // Icons are created the first time they are needed, on the UI thread; toggleShowIcon
        // relies on this having run.
        if (AudioDecoder.this.popIcon == null)
          AudioDecoder.this.createIcons();
        if (AudioDecoder.this.popIcon != null)
          AudioDecoder.this.container.addView(AudioDecoder.this.popIcon, rl);
      }
    });
    // Lets detectSilence move the show icon once a container has been attached.
    this.iconRequested = true;
  }

  /*
   * Looks for 20 consecutive all-zero byte pairs, then for 20 consecutive
   * pairs with exactly one zero byte; when both are found the test icon moves.
   */
  private void detectSilence(byte[] pcm)
  {
    int silentPairs = 0;
    int mixedPairs = 0;
    long startTime = System.currentTimeMillis();
    int i = 0;
    while (true)
    {
      // If the scan reaches the end, i goes back to 0. When the twentieth silent pair ends the
      // buffer, the mixed-pair scan therefore restarts from the first byte.
      if (i >= pcm.length)
      {
        i = 0;
        break;
      }
      if (silentPairs >= 20)
      {
        break;
      }
      if ((pcm[i] & 0xFF) == 0 && (i + 1 < pcm.length && (pcm[(i + 1)] & 0xFF) == 0))
      {
        silentPairs++;
        i += 2;
      }
      else
      {
        i++;
        silentPairs = 0;
      }
    }
    while ((i < pcm.length) && (silentPairs >= 20))
    {
      if (mixedPairs >= 20)
      {
        if ((this.iconRequested) && (this.container != null))
        {
          toggleShowIcon();
        }
        break;
      }
      if (((pcm[i] & 0xFF) != 0 || (i + 1 >= pcm.length || (pcm[(i + 1)] & 0xFF) == 0)) && ((pcm[i] & 0xFF) == 0 || (i + 1 >= pcm.length || (pcm[(i + 1)] & 0xFF) != 0)))
      {
        i++;
        mixedPairs = 0;
      }
      else
      {
        mixedPairs++;
        i += 2;
      }
    }
    long endTime = System.currentTimeMillis();
  }

  public void feedAudio(byte[] pcm_aacFrame, int size, int nPBuf)
  {
    if ((pcm_aacFrame != null) && (pcm_aacFrame.length > 0) && (this.running.booleanValue()))
    {
      // Decoder setup happens once; if createDecoder fails, the frame is dropped and setup is
      // tried again with the next frame.
      if (!this.decoderReady && this.player != null)
      {
        if (this.player.getAudioFormat() != 72)
        {
          if (!createDecoder(pcm_aacFrame, pcm_aacFrame.length, this.player.getAudioFormat()))
          {
            DebugLog.d(TAG, "Audio create decoder fail.");
            return;
          }
          this.decoderReady = true;
        }
        else
        {
          if ((this.player != null) && (this.player.getAudioFormat() == 72))
            this.decoderReady = true;
        }
      }
      if ((this.player != null) && (this.player.getAudioFormat() == 72))
      {
        // These frames are treated as ready PCM and skip the codec; offer drops them when pcmQueue
        // is full.
        this.pcmQueue.offer(pcm_aacFrame);
      }
      else
      {
        int nInSize = pcm_aacFrame.length;
        // feedAudio's size is passed as queueInput's timestamp argument and nPBuf as its tick
        // argument, while the byte count is the frame's full length.
        queueInput(pcm_aacFrame, nInSize, size, nPBuf);
      }
    }
  }

  @TargetApi(16)
  private boolean createDecoder(byte[] in, int size, int format)
  {
    try
    {
      MediaFormat mediaFormat = new MediaFormat();
      // AAC stream with ADTS headers
      if (format == 61)
      {
        // The first frame must begin with an ADTS header; a frame shorter than 4 bytes throws, and
        // the exception is handled by the catch below.
        ByteBuffer csd0 = buildAacConfig(in, size);
        if (csd0 == null)
        {
          DebugLog.d(TAG, "audioCreateDecoder() : csd = null");
          this.decoderReady = false;
          return false;
        }

        // The fixed rate and channel count here are placeholders; csd-0 and is-adts tell the codec
        // the real stream layout and that each input buffer carries an ADTS header.
        mediaFormat = MediaFormat.createAudioFormat("audio/mp4a-latm", sampleRate, 2);

        if (this.decoder != null)
        {
          release();
        }

        mediaFormat.setInteger("is-adts", 1);
        mediaFormat.setByteBuffer("csd-0", csd0);

        this.decoder = MediaCodec.createDecoderByType("audio/mp4a-latm");
        Log.i("UMAudioDecoder", "Audio decoder created");
        this.player.setDecoderName(2, this.decoder.getName());
        Log.i("UMAudioDecoder", "Audio decoder using : " + this.decoder.getName());
      }

      this.decoder.configure(mediaFormat, null, null, 0);
      this.decoder.start();
      // The buffer arrays and bufferInfo cached here are what queueInput and drainDecoderOutput
      // index into, so both rely on this setup having succeeded.
      this.inputBuffers = this.decoder.getInputBuffers();
      this.outputBuffers = this.decoder.getOutputBuffers();

      this.bufferInfo = new MediaCodec.BufferInfo();

      return true;
    }
    catch (Exception e)
    {
      DebugLog.d(TAG, "Audio error creating the decoder: " + e.getMessage());
      // A failed setup clears running, which ends the playback, output and input loops.
      this.running = Boolean.valueOf(false);
      e.printStackTrace();
    }
    return false;
  }

  @TargetApi(16)
  public byte[] queueInput(byte[] in, int size, int nPBuf, int nPCPT_A)
  {
    // The 32-bit value is read as unsigned and multiplied by 1000, so -1 becomes 4294967295000
    // rather than -1000. The same value is stored in the tick queue so drainDecoderOutput can
    // match it against presentationTimeUs.
    long timeStamp = (4294967295L & nPBuf) * 1000L;
    if (!this.running.booleanValue())
    {
      return null;
    }
    if (in != null)
    {
      int inIndex = -1;
      while (this.running.booleanValue())
        try
        {
          // Blocks until an input buffer is free. An exception is logged and the loop retries
          // while running stays true; one after the dequeue gives the buffer back to the codec
          // empty and drops the frame.
          inIndex = this.decoder.dequeueInputBuffer(-1L);
          if (inIndex >= 0)
          {
            ByteBuffer buffer = this.inputBuffers[inIndex];
            buffer.clear();
            buffer.put(in, 0, in.length);
            if (tickQueue != null)
            {
              // The tick entry is added before the buffer is queued, so it exists before the codec
              // can emit the matching output.
              tickQueue.addFrame(timeStamp, nPCPT_A, Entry.m_player.getCurrentTick());
            }
            this.decoder.queueInputBuffer(inIndex, 0, size, timeStamp, 0);
            break;
          }
          Thread.sleep(5L);
        }
        catch (Exception e)
        {
          e.printStackTrace();
          DebugLog.i(TAG, "Audio decode exception");
          if (inIndex >= 0)
          {
            try
            {
              this.decoder.queueInputBuffer(inIndex, 0, 0, timeStamp, 0);
            }
            catch (Exception e2)
            {
            }
            break;
          }
        }
    }
    // Always returns null; decoded data only leaves through drainDecoderOutput.
    return null;
  }

}
