/*
 * Delegates binding to LargeVideoCardView: a view-all item goes to bindViewAll and anything else
 * to bindVideo, so the inflated root must be that card view type.
 */
package app.tv.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import com.example.jiolivsample.model.Video
import com.example.jiolivsample.model.ViewAll
import com.example.jiolivsample.ui.views.LargeVideoCardView
import app.ui.binding.LargeVideoCardBinding

class LargeVideoPresenter : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val binding = LargeVideoCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding.root)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        when {
            // Chosen by string form, so an item containing ViewAll that is not a ViewAll makes its
            // cast throw, and so does a non-ViewAll item that is not a Video.
            item.toString().contains("ViewAll") -> {
                val viewAll = item as ViewAll
                (viewHolder.view as LargeVideoCardView).bindViewAll(viewAll)
            }
            else -> {
                val video = item as Video
                (viewHolder.view as LargeVideoCardView).bindVideo(video)
            }
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {}

}
