/*
 * STAND-IN for a TV's SurfaceView surface (host side, NOT app code): on a TV a SurfaceView's holder
 * hands out the window's Surface, tells its callbacks when the surface is created (the view shown
 * with a size) and destroyed, and the screen shows what is posted to it in the view's place.
 * Robolectric's holder hands out none (getSurface() is null) and never calls back, so code that
 * releases it (the cloud-game SDK's Entry.destroySurface) would fail only here, and a player never
 * gets its surface. This shadow keeps Robolectric's holder (callbacks, sizes), gives it a Surface of
 * its own, calls back as the view is shown or hidden, and draws the last posted frame as the view.
 * Used by TvStart and the tests that start the cloud-game player: @Config(shadows = [TvSurfaceView::class]).
 */
package stubs.tv

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowSurfaceView

@Implements(SurfaceView::class)
class TvSurfaceView : ShadowSurfaceView() {
    @RealObject private lateinit var view: SurfaceView
    private var created = false
    /** The frame being drawn (lockCanvas) and the last one posted, which the screen shows. */
    private var drawing: Bitmap? = null
    private var shown: Bitmap? = null

    private val holder = object : FakeSurfaceHolder() {
        private val tvSurface by lazy { Surface(SurfaceTexture(0)) }
        override fun getSurface(): Surface = tvSurface
        override fun lockCanvas(): Canvas = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            .also { drawing = it }.let { Canvas(it) }
        override fun unlockCanvasAndPost(canvas: Canvas) {
            shown = drawing
            view.postInvalidate()
        }
    }

    @Implementation
    override fun getHolder(): SurfaceHolder = holder

    override fun getFakeSurfaceHolder(): FakeSurfaceHolder = holder

    /** The surface exists while the view is shown with a size (SurfaceView asks on layout and visibility changes). */
    @Implementation
    protected fun updateSurface() {
        val exists = view.isAttachedToWindow && view.isShown && view.width > 0 && view.height > 0
        if (exists == created) return
        created = exists
        val callbacks = holder.callbacks.filterNotNull()
        if (exists) {
            callbacks.forEach { it.surfaceCreated(holder) }
            callbacks.forEach { it.surfaceChanged(holder, PixelFormat.RGBA_8888, view.width, view.height) }
        } else {
            callbacks.forEach { it.surfaceDestroyed(holder) }
        }
    }

    /** The screen shows the surface's last frame where the view is. */
    @Implementation
    protected fun dispatchDraw(canvas: Canvas) {
        shown?.let { canvas.drawBitmap(it, 0f, 0f, null) }
    }
}
