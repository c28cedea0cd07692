package com.melbero.cgxlib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.Keep;

import com.melbero.logs.LogsManager;

import locale.ClientInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

// holds the decoded gamepad manual image
public class GamepadManual {
    public Bitmap image = null;

    public GamepadManual(byte[] fileData) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // decodeByteArray returns null when the data cannot be decoded, so image may stay null;
        // fileData itself must not be null.
        Bitmap bmp = BitmapFactory.decodeByteArray(fileData, 0, fileData.length, options);
        image = prepareBitmap(bmp);

        // Recycle the decoded bitmap only when prepareBitmap returned a different one, otherwise
        // image would be freed.
        if (image != bmp)
            bmp.recycle();
    }

    // hook for adjusting the decoded manual image; returns it unchanged
    public static Bitmap prepareBitmap(Bitmap bmp) {
        return bmp;
    }

    // called via JNI to retrieve gamepad manual object
    @Keep
    @SuppressWarnings("unused")
    public static GamepadManual BuildGamepadManual(CGXSession cgxSession, byte[] fileData) {
        try {
            Class classObj;

            // first check for a custom Phone or TV variant defined by the app
            if (ClientInfo.GetDeviceType(cgxSession.clientInfo.uiMode) != 2) {
                classObj = Class.forName("com.melbero.cgxlib.GamepadManualCustomPhone");
                LogsManager.LogDebug("Using custom phone gamepad manual object");
            }
            else {  // device type 2 is tv
                classObj = Class.forName("com.melbero.cgxlib.GamepadManualCustomTV");
                LogsManager.LogDebug("Using custom tv gamepad manual object");
            }

            // Custom classes must extend GamepadManual and expose a public byte[] constructor, or
            // the cast fails uncaught.
            Constructor constructor = classObj.getConstructor(new Class[]{byte[].class});
            // Exceptions thrown inside a custom constructor arrive as InvocationTargetException,
            // so they also fall back.
            return (GamepadManual) constructor.newInstance(fileData);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
            // no device specific class found, or error occurred using it. so try the generic custom class
            try {
                Constructor constructor = Class.forName("com.melbero.cgxlib.GamepadManualCustom")
                        .getConstructor(new Class[]{byte[].class});
                LogsManager.LogDebug("Using custom gamepad manual object");
                return (GamepadManual) constructor.newInstance(fileData);
            } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e1) {
                // no app defined custom class found, or error occurred using it. so use standard class instead
                LogsManager.LogDebug("Using standard gamepad manual object");
                return new GamepadManual(fileData);
            }
        }
    }
}
