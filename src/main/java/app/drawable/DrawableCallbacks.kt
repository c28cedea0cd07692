/*
 * Provides main-thread entry points for attaching, detaching and invalidating a drawable, which
 * may be null, on a target.
 */
package app.drawable

import android.graphics.drawable.Drawable
import androidx.annotation.MainThread

@MainThread
fun attachDrawable(target: DrawableTarget, drawable: Drawable?) {

}

@MainThread
fun detachDrawable(target: DrawableTarget, drawable: Drawable?) {

}

@MainThread
fun invalidateDrawable(target: DrawableTarget, drawable: Drawable?) {

}
