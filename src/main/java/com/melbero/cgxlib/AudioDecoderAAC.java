/*
 * Runs an AAC MediaCodec decoder on its own thread, pulling encoded chunks from native code and
 * handing decoded PCM back to native code for playback. The native side, identified by the handle
 * thisC_, decides when the loop ends through IsInterrupted, and receives decode statistics between
 * StartStats and StopStats. Start launches the thread, but Stop only waits for it to end, so the
 * native interrupt condition must already hold or Stop blocks.
 */
package com.melbero.cgxlib;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.SystemClock;

import androidx.annotation.Keep;

import com.melbero.logs.LogsManager;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

@Keep
public class AudioDecoderAAC extends Thread {

    static { System.loadLibrary("CGXLib"); }
    @Keep
    private long thisC_;
    private CGXSession cgxSession_;
    @Keep
    public AudioDecoderAAC(long thisC, CGXSession cgxSession)
    {
        thisC_ = thisC;
        cgxSession_ = cgxSession;
    }

    @Keep
    public void Start()
    {
        this.start();
    }

    @Keep
    public void Stop()
    {
        if (this.isAlive()) {
            try {
                this.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void run() {
        LogsManager.LogDebug("AACSequentialDecoderPlayer thread start");
        // The format declares 44.1 kHz stereo, and csd-0 supplies the codec configuration bytes
        // the decoder needs before any frame.
        int inputSamplingRate = 44100;

        // AAC-LC, 44.1 kHz, stereo
        ByteBuffer csd = ByteBuffer.wrap(new byte[]{(byte) 0x12, (byte) 0x10});

        MediaFormat mFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, inputSamplingRate, 2);
        mFormat.setByteBuffer("csd-0", csd);
        MediaCodec decoder = null;
        try {
            decoder = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
        } catch (IOException e) {
            e.printStackTrace();
            LogsManager.LogError("AACSequentialDecoderPlayer fatal error, audio decoder initialisation fail, exiting sound thread");
            return;
        }
        decoder.configure(mFormat, null, null, 0);
        decoder.start();

        MediaCodec.BufferInfo outBuffInfo = new MediaCodec.BufferInfo();
        // A 1 µs timeout makes the dequeue calls effectively non-blocking, so the loop never
        // stalls on the codec.
        final long kTimeOutUs = 1;
        // Its length is passed to native code as the most it may fill.
        byte[] chunk = new byte[16 * 1024];
        SystemClock.elapsedRealtime();
        SystemClock.elapsedRealtime();
        StartStats(thisC_);

        // decode loop
        int chunkLen = -1;
        int inIndex = -1;
        long presentationTimeUs = 0;
        while(!IsInterrupted(thisC_)) {
            if(chunkLen == -1) {
                chunkLen = GetDataForAudioDecoder(thisC_, chunk, chunk.length);
            }

            if(inIndex == -1) {
                try {
                    inIndex = decoder.dequeueInputBuffer(kTimeOutUs);
                }
                catch(Exception e){}
            }

            if(chunkLen != -1 && inIndex != -1) {
                ByteBuffer buffer = decoder.getInputBuffer(inIndex);
                // The first 9 bytes of each chunk are skipped and only the rest is fed to the
                // codec; a 209-byte chunk queues 200 bytes.
                buffer.put(chunk, 9, chunkLen-9);
                int sampleSize = chunkLen-9;

                try {
                    decoder.queueInputBuffer(inIndex, 0, sampleSize, presentationTimeUs, 0);
                    // The timestamp is a counter raised by one per queued chunk, not a measured
                    // time.
                    presentationTimeUs ++;
                }
                catch(Exception e){}
                // Reset even if queueing threw, so the next pass fetches a new chunk and buffer.
                chunkLen = -1;
                inIndex = -1;
            }

            long decFrames = 0;
            try {
                // Drains every ready output buffer until the codec reports none, counting the
                // non-empty ones for the stats.
                while (true) {
                    int outIndex = decoder.dequeueOutputBuffer(outBuffInfo, kTimeOutUs);
                    if (outIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                        break;
                    }
                    if (outIndex >= 0) {
                        if (outBuffInfo.size != 0) {
                            decFrames++;
                            ByteBuffer myBuff = decoder.getOutputBuffer(outIndex);
                            ((Buffer) myBuff).limit(outBuffInfo.offset + outBuffInfo.size);
                            ((Buffer) myBuff).position(outBuffInfo.offset);
                            SetDataForAudioPlayer(thisC_, myBuff);
                        }
                        // Released without rendering once native code has taken the data. The
                        // buffer must not be touched after this.
                        decoder.releaseOutputBuffer(outIndex, false);
                        continue;
                    }
                    if (outIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                        // The returned array is unused because buffers are fetched per index with
                        // getOutputBuffer.
                        decoder.getOutputBuffers();
                        continue;
                    }
                    if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        LogsManager.LogDebug("AACSequentialDecoderPlayer warning change in data format in the middle of the stream !!! " + decoder.getOutputFormat());
                    }
                }
            }
            catch(Exception e){
                LogsManager.LogError("AACSequentialDecoderPlayer output error: " + e);
            }
            UpdateDecoderStats(thisC_, decFrames);

            try {
                // A short pause between passes keeps the non-blocking loop from spinning at full
                // CPU.
                Thread.sleep(2);
            } catch (InterruptedException e) {
            }
        }
        StopStats(thisC_);

        // stop can throw in an unexpected codec state. The exception is ignored so release still
        // runs.
        try {
            decoder.stop();
        }
        catch(IllegalStateException e)
        {
        }
        decoder.release();
        LogsManager.LogDebug("AACSequentialDecoderPlayer thread exit");
    }

    private native int GetDataForAudioDecoder(long thisC, byte[] data, int size);
    private native void SetDataForAudioPlayer(long thisC, ByteBuffer buff);
    private native boolean IsInterrupted(long thisC);
    private native void StartStats(long thisC);
    private native void StopStats(long thisC);
    private native void UpdateDecoderStats(long thisC, long decFrames);
}
