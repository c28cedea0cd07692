/*
 * STAND-IN for a TV's SurfaceView surface (host side, NOT app code): on a TV a SurfaceView's holder
 * hands out the window's Surface; Robolectric's holder hands out none (getSurface() is null), so
 * code that releases it (the cloud-game SDK's Entry.destroySurface) would fail only here. This
 * shadow keeps Robolectric's holder (callbacks, sizes) and gives it a Surface of its own; a new fixed
 * size resizes that surface, which the holder's callbacks hear as surfaceChanged, and what is drawn on
 * the surface shows in the view's place, as on a TV. Used by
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
        /** A valid surface has a frame, which a player reads with it (ExoPlayer's setVideoSurfaceHolder): the view's size. */
        override fun getSurfaceFrame(): Rect = Rect(0, 0, realView.width, realView.height)
        override fun setFixedSize(width: Int, height: Int) = emitSurfaceChanged(PixelFormat.RGBA_8888, width, height)
    }

    @Implementation
    override fun getHolder(): SurfaceHolder = holder

    /** A SurfaceView draws no content of its own (its window shows the surface): here the surface's picture. */
    @Implementation
    protected fun dispatchDraw(canvas: Canvas) {
        picture?.let { canvas.drawBitmap(it, 0f, 0f, null) }
    }

    override fun getFakeSurfaceHolder(): FakeSurfaceHolder = holder
}

/** A GLSurfaceView's holder is its SurfaceView's: the same TV surface (Robolectric's own GL shadow has none). */
@Implements(GLSurfaceView::class)
class TvGLSurfaceView : TvSurfaceView()
