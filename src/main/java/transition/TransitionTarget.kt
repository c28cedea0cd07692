package transition

import android.graphics.drawable.Drawable
import coil.target.Target

/**
 * Exposes the current drawable so a crossfade can start from it.
 */
interface TransitionTarget : Target {

    /** Return the current [Drawable] being shown by this target. */
    val drawable: Drawable
}
