/*
 * Drives a native benchmark over a list of sample names while holding an IBenchmarkCallback. The
 * constructor builds a Config adjusted for the device, passes samples and config to native code,
 * creates a CGXSession without an intent, registers for surface events and starts ServiceCGX. The
 * surface callbacks give the session the current Surface, or null once it is destroyed.
 * stopBenchmarkService stops the service and the native run and unregisters the callback, and
 * finalize also unregisters and destroys the native side.
 */
package com.melbero.cgxlib;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.SurfaceHolder;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import locale.ClientInfo;
import com.melbero.logs.LogsManager;

import java.io.InputStream;

public class Benchmark implements SurfaceHolder.Callback {
    static {
        System.loadLibrary("CGXLib");
    }
    public Resources resources_ = null;
    public String packageName_ = null;
    @Keep
    private Config config_ = null;
    @Keep
    private CGXSession cgxSession_ = null;
    public SurfaceHolder surfaceHolder_ = null;

    @Keep
    private IBenchmarkCallback callback_ = null;

    @Keep
    private InputStream IsRessources(String filename) {
        int resid = resources_.getIdentifier(filename, "raw", packageName_);
        if (resid == 0)
            return null;
        return resources_.openRawResource(resid);
    }

    private native void ConstructorC(String[] samples, String baseUrl, Config config);
    private native void DestructorC(long signedOut);

    public Benchmark(Context context, String[] samples, SurfaceHolder surfaceHolder, IBenchmarkCallback callback) {
        packageName_ = context.getPackageName();
        resources_ = context.getResources();
        surfaceHolder_ = surfaceHolder;
        callback_ = callback;
        // Built with no intent, then applyDeviceSettings adjusts it for this device before native
        // code receives it.
        config_ = new Config(context, null, new ClientInfo(context));
        config_.applyDeviceSettings(context);
        ConstructorC(samples, "https://benchmark.example/samplesCapture/", config_);

        cgxSession_ = new CGXSession(context, null, System.currentTimeMillis());

        // A null holder is allowed, but then no surface callbacks arrive and the session is never
        // given a surface by this class.
        if (surfaceHolder_ != null) {
            surfaceHolder_.addCallback(this);
        }

        Intent intent = new Intent(context, ServiceCGX.class);
        context.startService(intent);
    }

    public native void Resume();
    public native void Pause();
    public native String Results();
    public native void ClearResults();
    public native long DownloadCurrentSize();
    public native long DownloadSize();
    public native void DownloadPermission(boolean allow);
    private native void StopC(long ignoredParam);

    public static native int BestResult(String sample, String[] results);

    /**
     * The service and the native run are stopped first, then the callback is removed so later
     * surface changes no longer reach the session.
     */
    public final void stopBenchmarkService(Context context) {
        Intent intent = new Intent(context, ServiceCGX.class);
        context.stopService(intent);
        StopC(0);
        if (surfaceHolder_ != null) {
            surfaceHolder_.removeCallback(this);
        }
    }

    @Override
    public void finalize() throws Throwable {
        LogsManager.LogDebug("Benchmark::finalize");
        if (surfaceHolder_ != null) {
            surfaceHolder_.removeCallback(this);
        }
        // Because this runs from finalize, the native side is destroyed only when the object is
        // garbage-collected, unless it was stopped earlier.
        DestructorC(0);
        LogsManager.LogDebug("Benchmark::finalize done");
        super.finalize();
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
        cgxSession_.UpdateRenderState(holder.getSurface());
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        cgxSession_.UpdateRenderState(null);
    }
}
