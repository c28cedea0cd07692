/*
 * Wraps an Android MediaCodec decoder for H.264 or HEVC streams that are rendered onto a Surface.
 * The codec is not created in the constructor: decodeFrame waits for the first buffer holding an
 * SPS, configures the codec from it and the PPS, then queues each buffer as input. A separate
 * caller must run drainOutput, which loops releasing decoded buffers to the surface, pacing them
 * to the player's frame rate and reporting each one. The volatile running flag links both sides:
 * close clears it, which ends the input retry loop and the output loop before the codec is
 * released.
 */
package com.melvaRel.GameCloud.video;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;
import android.view.Surface;

import com.melvaRel.GameCloud.DebugLog;
import com.melvaRel.GameCloud.resource.Entry;

import java.nio.ByteBuffer;

public class VideoDecoder {
	private static final String TAG = "UMVideoDecoder";

    /**
     * Used when the caller passes a zero width or height.
     */
    private final static int DEFAULT_WIDTH = 800;
    private final static int DEFAULT_HEIGHT = 480;
	
	private SpsPpsCache spsPpsCache;
	private FrameSink frameSink;
    private MediaCodec codec = null;
    private ByteBuffer[] inputBuffers = null;
    private MediaCodec.BufferInfo bufferInfo = null;
    private volatile boolean running = false;
    private int width = 0, height = 0;
    private int codecType = 31; // 31: H.264, 53: H.265
    private String mimeType = "video/avc";
    
    /**
     * Set once configure succeeds on the first buffer that carries an SPS, and reset by close.
     */
    private boolean configured = false;
    
	private Surface surface = null;

	/**
	 * Makes a second drainOutput call return at once instead of competing for output buffers.
	 */
	private boolean renderThreadActive = false;

	/**
	 * Incremented in queueInput, decremented in drainOutput and zeroed by close.
	 */
	private int pendingInputCount = 0;
    
    public VideoDecoder(Surface s, int w, int h, int codec) {
    	DebugLog.i(TAG, "UMVideoDecoder()");
        // If either dimension is zero, both are replaced, giving 800x480.
        if (w == 0 || h == 0) {
            width = DEFAULT_WIDTH;
            height = DEFAULT_HEIGHT;
        } else {
        	width = w;
        	height = h;
        }
        
        // Only 31 and 53 are ever stored: 53 switches to HEVC unless Entry.forceH264 is set, and
        // any other value keeps H.264.
        if (codec == 53) {
	        codecType = codec;
	    	mimeType = "video/hevc";
	    	if (Entry.forceH264) {
	    		codecType = 31;
	    		mimeType = "video/avc";
	    	}
        }

        this.surface = s;
        
        // running starts true, so decodeFrame and drainOutput work before any codec exists; the
        // codec itself is made in configure.
        running = true;
        renderThreadActive = false;
    }
    
    public static void noOp() {
    }
    
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public synchronized void close() {
        // Clearing running first makes drainOutput and queueInput leave their loops.
        running = false;
        configured = false;

		renderThreadActive = false;
		pendingInputCount = 0;

		if (spsPpsCache != null) {
			spsPpsCache.release();
			spsPpsCache = null;
		}
		if (frameSink != null) {
			frameSink.release();
			frameSink = null;
		}

        if (codec != null) {
        	DebugLog.i(TAG, "VideoClose()");
        	// flush and stop throw IllegalStateException when the codec is not executing; catching
        	// it lets release still run.
        	try {
        		codec.flush();
        		codec.stop();
        	} catch (IllegalStateException e) {
        		e.printStackTrace();
        	}
        	codec.release();
        	surface = null;
        	codec = null;
        }
    }

	@TargetApi(21)
	public void drainOutput() {
		if (!running) {
			return;
		}

		String msg;

		if (renderThreadActive) {
			msg = "videoGetYUV() render thread already alive, force return";
		} else {
			renderThreadActive = true;
			DebugLog.i(TAG, "videoGetYUV() IN");

			int sleepMs = 0;
			int iLoop = 0;
			long presentationTimeUs = 0;
			long waitMs = 0;

			while (running) {
				try {
					// A timeout of 0 makes this a non-blocking poll, and negative results are
					// status codes.
					iLoop = codec.dequeueOutputBuffer(bufferInfo, 0);

					if (iLoop >= 0) {
						// Divided by 1000, so decodeComplete receives milliseconds, truncated to
						// int.
						presentationTimeUs = bufferInfo.presentationTimeUs / 1000;
						Entry.m_player.decodeComplete(1, (int) presentationTimeUs);
						pendingInputCount--;
						// Passing true renders the buffer to the configured surface as it is
						// released.
						codec.releaseOutputBuffer(iLoop, true);

						// Computed once, at the first frame, from the player's rate: 60 fps gives
						// 1000/60 = 16, minus 4, which makes 12 ms.
						if (sleepMs == 0) {
							sleepMs = 1000 / Entry.m_player.getCurrentFps() - 4;
						}
						// Sleeps only the rest of the interval: if 5 ms passed and sleepMs is 12,
						// it sleeps 7; the first frame is not delayed because waitMs is still 0.
						if (waitMs != 0) {
							long elapsedMs = System.currentTimeMillis() - waitMs;
							if (elapsedMs < sleepMs) {
								Thread.sleep(sleepMs - elapsedMs);
							}
						}
						waitMs = System.currentTimeMillis();

						continue;
					}

					if (iLoop == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
						DebugLog.i(TAG, "videoGetYUV() outIndex: INFO_OUTPUT_BUFFERS_CHANGED");
					} else if (iLoop == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
						DebugLog.i(TAG, "videoGetYUV() outIndex: INFO_OUTPUT_FORMAT_CHANGED");
					}

					// When no frame is ready, waits 1 ms before polling again; exceptions are
					// swallowed and the loop keeps going while running is true.
					Thread.sleep(1);
				} catch (Exception e) {
				}
			}
			msg = "videoGetYUV() OUT";
		}
		DebugLog.i(TAG, msg);
	}

	/**
	 * Ignores null or empty input, and any input after close.
	 */
	public void decodeFrame(byte[] frameBuffer, int frameSize, int codec) {
		if (frameBuffer == null || frameBuffer.length <= 0 || !running) {
			return;
		}
		// When spsPpsCache is set, it can take the buffer instead of the codec.
		if (spsPpsCache != null && spsPpsCache.shouldIntercept(frameBuffer)) {
			spsPpsCache.intercept(frameBuffer);
			return;
		}
		
		// frameSize is not a length here: it becomes the presentation time, read as unsigned
		// milliseconds and scaled to microseconds, so 33 becomes 33000; the whole array is what
		// gets queued.
		long presentationTimeUs = (frameSize & 0xFFFFFFFFL) * 1000;
		// Frames before the first one that carries an SPS are dropped. configure receives the
		// extracted PPS; when none is found, its built-in default is used.
		if (!configured) {
			byte[] fSps = extractSps(frameBuffer, frameBuffer.length);
			byte[] fPps = extractPps(frameBuffer, frameBuffer.length);
			if (fSps == null) {
				DebugLog.d(TAG, "Decode() cannot get correct frame data");
				configured = false;
				return;
			}
			configured = configure(fSps, fPps);
			if (!configured) {
				return;
			}
		}

		queueInput(frameBuffer, frameBuffer.length, presentationTimeUs, codec);
	}

	/**
	 * Scans up to nLen for a 4-byte start code 00 00 00 01 followed by an SPS header: for H.264
	 * the low five bits equal 7 (0x67 & 0x1F = 7), and for HEVC bits 1 to 6 equal 33 (0x42 & 0x7E
	 * = 66, halved to 33). Returns that unit, start code included, or null if none is found.
	 */
	public byte[] extractSps(byte[] buf, int nLen) {
        boolean fNALUStart = false;
        int nStartIdx = 0;
        int nNext = 0;
        if (this.codecType == 53) {
            for (int i = 0; i < nLen - 5; i++) {
                // HEVC NAL unit type 33 is the SPS
                if (buf[i] == 0x00 && buf[i + 1] == 0x00 && buf[i + 2] == 0x00 && buf[i + 3] == 0x01) {
                    if ((((buf[i + 4] & 0xFF) & 0x7E) / 2) == 33) {
                        nStartIdx = i;
                        fNALUStart = true;
                        break;
                    }
                }
            }
        } else {
            for (int i = 0; i < nLen - 5; i++) {
                if (buf[i] == 0x00 && buf[i + 1] == 0x00 && buf[i + 2] == 0x00 && buf[i + 3] == 0x01) {
                    if ((buf[i + 4] & 0x1F) == 0x07) {
                        nStartIdx = i;
                        fNALUStart = true;
                        break;
                    }
                }
            }
        }
        
        // When an SPS is found and a player exists, the SPS body up to nLen goes to
        // getVideoResolution and its two results go to Entry.updateVideoResolution; the body skips
        // the start code and the NAL header, which is 1 byte for H.264 and 2 for HEVC, hence
        // offsets 5 and 6.
        if (fNALUStart && Entry.m_player != null) {
        	int resolutions[] = new int[2];
        	if (this.codecType == 31) {
                int SPSLen = nLen - nStartIdx - 5;
                byte[] SPS = new byte[SPSLen];
                for (int i = 0; i < SPSLen; i++) {
                    SPS[i] = buf[nStartIdx + 5 + i];
                }
                resolutions = Entry.m_player.getVideoResolution(SPS, SPSLen, this.codecType);
            } else if (this.codecType == 53) {
                int SPLen = nLen - nStartIdx - 6;
                byte[] SPS = new byte[SPLen];
                for (int i = 0; i < SPLen; i++) {
                    SPS[i] = buf[nStartIdx + 6 + i];
                }
                resolutions = Entry.m_player.getVideoResolution(SPS, SPLen, this.codecType);
            }
        	
        	Entry.updateVideoResolution(resolutions[0], resolutions[1]); 
        }

        if (!fNALUStart) {
            return null;
        }

        // look for the next start code; without one the unit runs to the end of the buffer
        fNALUStart = false;
        for (int i = nStartIdx + 5; i < nLen - 4; i++) {
            if (buf[i] == 0x00 && buf[i + 1] == 0x00 && buf[i + 2] == 0x00 && buf[i + 3] == 0x01) {
                nNext = i;
                fNALUStart = true;
                break;
            }
        }

        // Without a next start code the end is buf.length, not nLen. Example: an SPS start code at
        // 0 and the next one at 14 give a 14-byte array.
        int size = (fNALUStart ? nNext : buf.length) - nStartIdx;
        byte[] sps = new byte[size];
        for (int i = 0; i < size; i++) {
            sps[i] = buf[nStartIdx + i];
        }
        return sps;
    }

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void queueInput(byte[] data, int length, long presentationTimeUs, int codecType) {
		if (!running) {
			return;
		}
        
        int inIndex;
        
        while (running) {
        	try {
        		// -1 waits without limit for a free input buffer; any exception is retried for as
        		// long as running stays true.
        		inIndex = codec.dequeueInputBuffer(-1);
        		if (inIndex < 0) {
        			Thread.sleep(5);
        			continue;
        		}
        		
        		ByteBuffer buffer = inputBuffers[inIndex];
        		// clear sets the position to 0 and the limit to the capacity, so remaining() is
        		// the full buffer size.
        		buffer.clear();
        		if (data.length > buffer.remaining()) {
        			// The frame does not fit; the buffer goes back to the codec empty and the
        			// frame is dropped.
        			codec.queueInputBuffer(inIndex, 0, 0, presentationTimeUs, 0);
        			break;
        		}
        		buffer.put(data, 0, data.length);

        		// length is the queued byte count, and decodeFrame passes the full array length.
        		codec.queueInputBuffer(inIndex, 0, length, presentationTimeUs, 0);
				pendingInputCount++;
        		
				break;
        	} catch (Exception e) {
				continue;
			}
        }
	}
	
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private synchronized boolean configure(byte[] fSps, byte[] fPps) {
		if (surface != null) {
			DebugLog.i(TAG, "videoConfigure() " + width + "x" + height + ", m_vcodec: " + this.codecType + ", m_mineType: " + mimeType + ", surface hashCode: " + surface.hashCode());
		} else {
			DebugLog.i(TAG, "videoConfigure() " + width + "x" + height + ", m_vcodec: " + this.codecType + ", m_mineType: " + mimeType);
		}

		MediaFormat format = MediaFormat.createVideoFormat(mimeType, width, height);
		
		DebugLog.i(TAG, "videoConfigure() fSps: " + fSps + ", fPps: " + fPps);
		
		byte[] h264_perfile = { 0, 0, 0, 1, 103, 66, -64, 30, -12, 6, 65, -19, -128, -120, 0, 0, 31, 64, 0, 5, -36, 7, 0, 0, 3, 2, 17, 24, 0, 0, -104, -106, -123, -34, 92, 20,};
		byte[] h264_picfile = { 0, 0, 0, 1, 104, -50, 60, -128,};
		
		// Either missing parameter set is replaced by the fixed built-in array.
		if (fSps == null) {
			fSps = h264_perfile;
		}
		if (fPps == null) {
			fPps = h264_picfile;
		}
		
		byte[] header_sps = fSps;
		byte[] header_pps = fPps;
		// csd-0 and csd-1 pass SPS and PPS as codec-specific data, so the decoder can start with
		// them already set.
		format.setByteBuffer("csd-0", ByteBuffer.wrap(header_sps));
		format.setByteBuffer("csd-1", ByteBuffer.wrap(header_pps));

		try {
			codec = MediaCodec.createDecoderByType(mimeType);
			// Reports the chosen decoder's name to the player, so Entry.m_player must be set here.
			Entry.m_player.setDecoderName(1, codec.getName());
			Log.i(TAG, "Video decoder using : " + codec.getName());
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		MediaCodecInfo info = codec.getCodecInfo();
		boolean isLowLatency = false;
		if (info != null) {
			MediaCodecInfo.CodecCapabilities caps = info.getCapabilitiesForType(mimeType);
			// The format asks for low latency only when the chosen decoder lists that feature.
			isLowLatency = (caps != null) && caps.isFeatureSupported("low-latency");
		}
		DebugLog.i(TAG, "[CPT breakdown] is " + mimeType + " support low-latency: " + isLowLatency);
		if (isLowLatency) {
			format.setInteger("low-latency", 1);
		}

		codec.configure(format, surface, null, 0);
		
		codec.setOnFrameRenderedListener(new MediaCodec.OnFrameRenderedListener() {
			@Override
			public void onFrameRendered(MediaCodec codec, long presentationTimeUs, long nanoTime) {
			}
		}, null);
		
		codec.start();
		// queueInput indexes these buffers and drainOutput fills bufferInfo, so both must be set
		// before either does any codec work.
		inputBuffers = codec.getInputBuffers();
		bufferInfo = new MediaCodec.BufferInfo();
        
		// Returns running instead of true, so a close that comes after decodeFrame's check reports
		// failure.
		return running;
	}
	
	/**
	 * Same scan as extractSps but for the PPS type, 8 for H.264 and 34 for HEVC, and with no
	 * resolution side effect; a null result makes configure use its built-in default.
	 */
	private byte[] extractPps(byte[] buf, int nLen) {
		boolean fNALUStart = false;
		int nStartIdx = 0;
		int nNext = 0;
		for (int i = 0; i < nLen - 5; i++) {
			if (this.codecType == 53) { // H265模式
				if (buf[i] == 0x00 && buf[i + 1] == 0x00 && buf[i + 2] == 0x00 && buf[i + 3] == 0x01) {
					if ((((buf[i + 4] & 0xFF) & 0x7E) / 2) == 34) {
						nStartIdx = i;
						fNALUStart = true;
						break;
					}
				}
			} else { // H264模式
				if (buf[i] == 0x00 && buf[i + 1] == 0x00 && buf[i + 2] == 0x00
						&& buf[i + 3] == 0x01) {
					if ((buf[i + 4] & 0x1F) == 0x08) {
						nStartIdx = i;
						fNALUStart = true;
						break;
					}
				}
			}
		}
		if (!fNALUStart) {
			return null;
		}
		
		// look for the next start code; without one the unit runs to the end of the buffer
		fNALUStart = false;
		for (int i = nStartIdx + 5; i < nLen - 4; i++) {
			if (buf[i] == 0x00 && buf[i + 1] == 0x00 && buf[i + 2] == 0x00
					&& buf[i + 3] == 0x01) {
				nNext = i;
				fNALUStart = true;
				break;
			}
		}
		
		int size = (fNALUStart ? nNext : buf.length) - nStartIdx;
		byte[] sps = new byte[size];
		for (int i = 0; i < size; i++) {
			sps[i] = buf[nStartIdx + i];
		}
		return sps;
	}
}
