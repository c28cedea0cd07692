/*
 * STAND-IN for a TV's SurfaceView surface (host side, NOT app code): on a TV a SurfaceView's holder
 * hands out the window's Surface; Robolectric's holder hands out none (getSurface() is null), so
 * code that releases it (the cloud-game SDK's Entry.destroySurface) would fail only here. This
 * shadow keeps Robolectric's holder (callbacks, sizes) and gives it a Surface of its own. Used by
 * TvStart and the tests that start the cloud-game player: @Config(shadows = [TvSurfaceView::class]).
 */
package stubs.tv

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowSurfaceView

@Implements(SurfaceView::class)
class TvSurfaceView : ShadowSurfaceView() {
    private val holder = object : FakeSurfaceHolder() {
        private val tvSurface by lazy { Surface(SurfaceTexture(0)) }
        override fun getSurface(): Surface = tvSurface
    }

    @Implementation
    override fun getHolder(): SurfaceHolder = holder

    override fun getFakeSurfaceHolder(): FakeSurfaceHolder = holder
}
