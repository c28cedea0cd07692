package app.fentano

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.Presenter

// Reports twice the real size and wraps indices so the row appears to loop.
class LoopingArrayAdapter(presenter: Presenter) : ArrayObjectAdapter(presenter) {
   override fun size(): Int = super.size() * 2
   /**
    * With 3 real items, index 4 maps to item 1.
    */
   override operator fun get(index: Int): Any = super.get(index % super.size())
    /**
     * Use this for the true item count, since size() is doubled.
     */
    fun getRealSize(): Int = super.size()
}
