package com.melbero.cgxlib.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatImageView;

import com.melbero.cgxlib.R;

import org.xmlpull.v1.XmlPullParser;

import java.util.Vector;

import locale.AnimationFrame;

/**
 * Implements a simple thread-driven animated view.
 */
@Keep
public class AnimateView extends AppCompatImageView {

    private int ressourceId_ = 0;

    Vector<AnimationFrame> animationDefinitions_ = null;
    Handler uiHandler_ = null;
    private AnimationThread animationTimer_ = null;
    private boolean autostart_ = false;
    private boolean resumeOnAttach_ = false;

    public AnimateView(Context context) {
        super(context);
        init(null, 0);
    }

    public AnimateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public AnimateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /*
     * Loads the frames from an XML resource like this:
     * 
        <?xml version="1.0" encoding="utf-8"?>
        <animation-list
            xmlns:android="http://schemas.android.com/apk/res/android"
            android:oneshot="false">

          <item android:drawable="@drawable/logo1" android:duration="300" />
          <item android:drawable="@drawable/logo2" android:duration="300" />

        </animation-list>
     */
    private void LoadAnimationDefinition(int ressource) {
        // Any running animation is stopped first, because its thread reads the frame list cleared
        // below.
        Stop();

        // Resource 0 loads nothing and keeps the previous id and frames.
        if (ressource == 0)
            return;

        ressourceId_ = ressource;

        if (animationDefinitions_ == null)
            animationDefinitions_ = new Vector<>();
        else
            animationDefinitions_.clear();

        // Create a new XML pull parser
        XmlResourceParser xpp = this.getResources().getXml(ressource);

        try {
            // Iterate over the contents
            int eventType = xpp.next();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if(eventType == XmlPullParser.START_TAG) {

                    // Only item tags become frames. The root and any other tags are skipped.
                    if(xpp.getName().compareToIgnoreCase("item") != 0) {
                        eventType = xpp.next();
                        continue;
                    }

                    AnimationFrame animationFrame = new AnimationFrame();
                    animationFrame.drawable = xpp.getAttributeResourceValue
                        ("http://schemas.android.com/apk/res/android","drawable", -1);

                    animationFrame.duration = xpp.getAttributeIntValue
                        ("http://schemas.android.com/apk/res/android","duration", -1);

                    // Items lacking a drawable or a duration are dropped, since -1 marks the
                    // attribute as absent.
                    if (animationFrame.drawable != -1 &&
                        animationFrame.duration != -1) {

                        animationDefinitions_.add(animationFrame);
                    }
                }

                // Next item
                eventType = xpp.next();
            }

        } catch (Exception e) {
            // A parse failure keeps the frames read up to that point.
            e.printStackTrace();
        } finally {
            xpp.close();
        }

        // Starts only if frames were loaded, since Start() returns on an empty list.
        if (autostart_)
            Start();
    }

    /**
     * Initialize the view based on the attributes in the XML block.
     */
    private void init(AttributeSet attrs, int defStyle) {
        // The handler is bound to the looper of the thread building the view, so frames posted by
        // AnimationThread are applied there.
        uiHandler_ = new Handler();

        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
            attrs, R.styleable.CgxlibAnimateView, defStyle, 0);

        // autostart_ is read before the definition loads, so an XML definition can start right
        // away.
        autostart_ = a.getBoolean(R.styleable.CgxlibAnimateView_cgxlib_autostart, false);
        int res = a.getResourceId(R.styleable.CgxlibAnimateView_cgxlib_definition, 0);
        a.recycle();

        // Load graphic definitions
        LoadAnimationDefinition(res);
    }

    /**
     * Starts the animation on a timed thread.
     */
    public void Start() {
        // A second Start() while an animation runs does nothing.
        if (animationTimer_ != null)
            return; // already started

        // With no frames, no thread is started.
        if (animationDefinitions_ == null || animationDefinitions_.size() == 0)
            return;

        animationTimer_ = new AnimationThread(this);
        animationTimer_.start();
    }

    /**
     * Interrupts the animation thread.
     */
    public void Stop() {
        if (animationTimer_ == null)
            return;

        // Interrupts the thread and waits for it to end, so the frame list is no longer read
        // once Stop() returns.
        AnimationThread thread = animationTimer_;
        animationTimer_ = null;
        thread.interrupt();
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Returns TRUE if the animation starts as soon as
     * a definition is loaded.
     */
    public boolean getAutoStart() {
        return autostart_;
    }

    /**
     * Returns the resource id of the current animation definition.
     */
    public int getDefinition() {
        return ressourceId_;
    }

    /**
     * Set TRUE to have the animation start as soon as a
     * definition is loaded, FALSE to start it manually.
     */
    public void setAutoStart(boolean value) {
        autostart_ = value;
    }

    /**
     * Loads a new animation definition from the given XML resource.
     */
    public void setDefinition(int mode) {
        // Stops any running animation. The new one starts only when autostart is on.
        LoadAnimationDefinition(mode);
    }

    @Override
    protected void onDetachedFromWindow() {
        resumeOnAttach_ = animationTimer_ != null;
        Stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach_) {
            resumeOnAttach_ = false;
            Start();
        }
    }

}
