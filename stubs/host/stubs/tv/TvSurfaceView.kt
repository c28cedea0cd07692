/*
 * STAND-IN for a TV's SurfaceView surface (host side, NOT app code): on a TV a SurfaceView's holder
 * hands out the window's Surface; Robolectric's holder hands out none (getSurface() is null), so
 * code that releases it (the cloud-game SDK's Entry.destroySurface) would fail only here. This
 * shadow keeps Robolectric's holder (callbacks, sizes) and gives it a Surface of its own and its
 * frame. The surface is created (surfaceCreated, surfaceChanged) once the view is shown with a size and
 * destroyed when it is hidden (Robolectric's holder never calls back, so a player would never get its
 * surface); a new fixed size (another than the last) resizes it, which the holder's callbacks hear as
 * surfaceChanged; what is drawn on the surface (or through the holder's lockCanvas) shows in the view's
 * place, as on a TV. Used by
 * TvStart and the tests that start the cloud-game player: @Config(shadows = [TvSurfaceView::class]), with
 * TvGLSurfaceView where a screen holds a GLSurfaceView (the GameStream stream screen's).
 */
package stubs.tv

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.opengl.GLSurfaceView
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowSurfaceView

@Implements(SurfaceView::class)
open class TvSurfaceView : ShadowSurfaceView() {
    /** What was last drawn on the surface, which the TV shows in the view's place. */
    private var picture: Bitmap? = null
    private var created = false
    /** The size setFixedSize asked for (-1: the view's). */
    private var fixedWidth = -1
    private var fixedHeight = -1
    private val holder = object : FakeSurfaceHolder() {
        private val tvSurface by lazy {
            object : Surface(SurfaceTexture(0)) {
                override fun isValid() = true
                override fun lockCanvas(inOutDirty: Rect?): Canvas =
                    Canvas(Bitmap.createBitmap(realView.width.coerceAtLeast(1), realView.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888).also { picture = it })
                override fun unlockCanvasAndPost(canvas: Canvas) = realView.postInvalidate()
            }
        }
        override fun getSurface(): Surface = tvSurface
        /** A valid surface has a frame, which a player reads with it (ExoPlayer's setVideoSurfaceHolder): its size. */
        override fun getSurfaceFrame() = Rect(0, 0, surfaceWidth(), surfaceHeight())
        override fun setFixedSize(width: Int, height: Int) {
            if (width == fixedWidth && height == fixedHeight) return
            fixedWidth = width
            fixedHeight = height
            emitSurfaceChanged(PixelFormat.RGBA_8888, width, height)
        }
        // a SurfaceView's holder draws on its surface
        override fun lockCanvas(): Canvas = tvSurface.lockCanvas(null)
        override fun unlockCanvasAndPost(canvas: Canvas) = tvSurface.unlockCanvasAndPost(canvas)
    }

    @Implementation
    override fun getHolder(): SurfaceHolder = holder

    private fun surfaceWidth() = if (fixedWidth >= 0) fixedWidth else realView.width
    private fun surfaceHeight() = if (fixedHeight >= 0) fixedHeight else realView.height

    /** The surface exists while the view is shown with a size (SurfaceView asks on layout and visibility changes). */
    @Implementation
    protected open fun updateSurface() {
        val exists = realView.isAttachedToWindow && realView.isShown && realView.width > 0 && realView.height > 0
        if (exists == created) return
        created = exists
        val callbacks = holder.callbacks.filterNotNull()
        if (exists) {
            callbacks.forEach { it.surfaceCreated(holder) }
            callbacks.forEach { it.surfaceChanged(holder, PixelFormat.RGBA_8888, surfaceWidth(), surfaceHeight()) }
        } else {
            callbacks.forEach { it.surfaceDestroyed(holder) }
        }
    }

    /** A SurfaceView draws no content of its own (its window shows the surface): here the surface's picture. */
    @Implementation
    protected fun dispatchDraw(canvas: Canvas) {
        picture?.let { canvas.drawBitmap(it, 0f, 0f, null) }
    }

    override fun getFakeSurfaceHolder(): FakeSurfaceHolder = holder
}

/**
 * A GLSurfaceView's holder is its SurfaceView's: the same TV surface (Robolectric's own GL shadow has none). Its
 * surface's life is its GL thread's, which a renderer starts (none here): no created or destroyed callbacks.
 */
@Implements(GLSurfaceView::class)
class TvGLSurfaceView : TvSurfaceView() {
    @Implementation
    override fun updateSurface() {}
}
