/*
 * Fetches a resource over HTTP and turns it into an object chosen by the URL's last three
 * characters: a Drawable for svg or png, and a parsed XML Document for anything else. download2
 * checks the URL, opens the connection with 60-second connect and read timeouts, and hands the
 * buffered body to decodeStream. download2 catches and logs its failures, reading the error status
 * and the body through readAll, so callers get null rather than an exception. Callers must cast
 * the result to the type they expect.
 */
package com.melvaRel.GameCloud.duiLayer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.webkit.URLUtil;

import com.caverock.androidsvg.SVG;

import org.w3c.dom.Document;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

public class ImageDownloader {
    private static final String TAG = "UBDownloader";
    /**
     * Used for both the connect and read timeouts, in milliseconds.
     */
    private static final int TIMEOUT_MS = 60000;

    public static Object download2(String url) {
        // A null, empty or malformed URL returns null without opening a connection.
        if (url == null || url.length() == 0 || !URLUtil.isValidUrl(url)) {
            return null;
        }
        HttpURLConnection conn = null;
        Object result = null;
        try {
            URL imageURL = URI.create(url).toURL();
            conn = (HttpURLConnection) imageURL.openConnection();
            UBLog.log(TAG, "download() URL: "+ conn.getURL());
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setConnectTimeout(TIMEOUT_MS);
            BufferedInputStream bufferedInputStream = new BufferedInputStream(conn.getInputStream());
            // decodeStream returns null when decoding fails, so a reachable URL can still yield
            // null.
            result = decodeStream(bufferedInputStream, url);
            bufferedInputStream.close();

            UBLog.log(TAG, "download() [response] code: "+ conn.getResponseCode() +
                    ", msg: "+ conn.getResponseMessage());
        } catch (Exception e) {
            e.printStackTrace();

            int responseCode = 0;
            String responseMessage = null;
            String responseBody = null;
            try {
                // Reading the status can itself fail, for instance when conn is still null, and
                // the inner catches keep that from escaping the method.
                responseCode = conn.getResponseCode();
                responseMessage = conn.getResponseMessage();
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            try {
                BufferedInputStream errorStream = new BufferedInputStream(conn.getErrorStream());
                responseBody = readAll(errorStream);
                errorStream.close();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            UBLog.log(TAG, "download() [error response] code: "+ responseCode +
                    ", msg: "+ responseMessage +
                    ", body: "+ responseBody);
        }

        // Runs on both the success and failure paths; conn is null only when the URL could not be
        // turned into a connection.
        if (conn != null) {
            conn.disconnect();
        }

        return result;
    }

    private static Object decodeStream(BufferedInputStream is, String url) {
        // The last three characters of the URL select the decoder
        String ext = url.substring(url.length() - 3);

        if (ext.equalsIgnoreCase("svg")) {
            SVG svg = null;
            try {
                svg = SVG.getFromInputStream(is);
                double width = 100, height = 100;
                // When getDocumentViewBox() returns null the bitmap falls back to 100x100. Math.ceil rounds a width
                // of 99.2 up to 100.
                if (svg.getDocumentViewBox() != null) {
                    width = svg.getDocumentViewBox().width();
                    height = svg.getDocumentViewBox().height();
                }
                Bitmap newBM = Bitmap.createBitmap((int) Math.ceil(width),
                        (int) Math.ceil(height), Bitmap.Config.ARGB_8888);
                Canvas bmcanvas = new Canvas(newBM);
                // Clears the new bitmap to fully transparent before the SVG is rendered onto it.
                bmcanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                svg.renderToCanvas(bmcanvas);
                return new BitmapDrawable(newBM);
            } catch (Exception e) { e.printStackTrace(); }
        } else if (ext.equalsIgnoreCase("png")) {
            return Drawable.createFromStream(is , "src");
        } else {
            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                try {
                    // Downloaded documents must not pull in external entities
                    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                } catch (ParserConfigurationException ignored) {
                }
                DocumentBuilder docBuilder = factory.newDocumentBuilder();
                return docBuilder.parse(is);
            } catch (Exception e) { e.printStackTrace(); }
        }
        // Reached when SVG or XML parsing threw.
        return null;
    }

    /**
     * Collects the whole stream in 1024-byte chunks and decodes it with the platform default
     * charset; returns null if reading fails.
     */
    private static String readAll(BufferedInputStream is) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        String output = null;

        try {
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }

            output = new String(baos.toByteArray());
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return output;
    }
}
