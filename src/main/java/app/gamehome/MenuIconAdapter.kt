/*
 * Shows a list of menu icons in a RecyclerView with one selected position. That row shows the
 * selected image and a visible green marker, and every other row shows its default image with the
 * marker gone. Changing the selection rebinds every row, so the old and new rows both update.
 */
package app.gamehome

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.galsavik.jiogamestv.R

class MenuIconAdapter(
    menudefImages: ArrayList<Int>,
    menuselectImages: ArrayList<Int>,
) : RecyclerView.Adapter<MenuIconAdapter.IconViewHolder>() {
    private var defImages: ArrayList<Int> = menudefImages
    private var selectImages: ArrayList<Int> = menuselectImages
    private var selectedPosition = 0
    /**
     * Keeps the same icon selected across an insert: with the selection at 2, inserting at 1 moves
     * it to 3. Both lists get their entry at the same index, so they stay equal in length.
     */
    fun addItem(index: Int, defImage: Int, selectImage: Int) {
        if (index <= selectedPosition && selectedPosition < defImages.size) {
            selectedPosition++
        }
        defImages.add(index, defImage)
        selectImages.add(index, selectImage)
        notifyItemInserted(index)
    }

    override fun onBindViewHolder(holder: IconViewHolder, position: Int) {
        try {
            // selectImages[selectedPosition] is the selected row's image; bindIcon shows it only
            // in the row whose adapter position equals selectedPosition.
            holder.bindIcon(defImages[position], selectImages[selectedPosition], selectedPosition, position)
        } catch (e: Exception) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.header_item_view, parent, false)
        return IconViewHolder(view)
    }

    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
        // Rebinding the full range lets the previously selected row drop its highlight without the
        // adapter tracking that row.
        notifyItemRangeChanged(0, defImages.size)
    }

    override fun getItemCount(): Int {
        return defImages.size
    }

    class IconViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindIcon(defImage: Int, selectImage: Int, postionSelect: Int, position: Int) {
            val iconButton: ImageView = itemView.findViewById(R.id.image)
            val green_view: View = itemView.findViewById(R.id.leftgreenview)
            val notification_icon: ImageView = itemView.findViewById(R.id.notification_dot_icon)
            // Compares against absoluteAdapterPosition rather than the position argument.
            if (postionSelect == absoluteAdapterPosition) {
                iconButton.setImageResource(selectImage)
                green_view.visibility = View.VISIBLE
            } else {
                iconButton.setImageResource(defImage)
                green_view.visibility = View.GONE
            }


        }
    }
}
