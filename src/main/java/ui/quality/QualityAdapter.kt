/*
 * Shows resolution labels in a RecyclerView and tracks one selected entry. setVideoResolutions
 * loads the labels, and onBindViewHolder styles and focuses the selected row. A click moves the
 * selection, tells the listener, then rebinds every row so only one stays highlighted.
 */
package ui.quality

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.example.jiolivsample.R

class QualityAdapter(val onClickListener: OnItemClickListener) : RecyclerView.Adapter<QualityAdapter.QualityViewHolder>() {
    /**
     * Starts at 0, so the first label is highlighted and focused until a click moves the
     * selection.
     */
    private var selectedPosition = 0
    /**
     * Set from the parent in onCreateViewHolder, which RecyclerView runs before any bind that
     * reads it.
     */
    private lateinit var context: Context
    private var resolutions = ArrayList<String>()

    interface OnItemClickListener {
        fun onItemClick(position: Int, bitRate: String)
    }

    private fun handleItemClick(holder: QualityAdapter.QualityViewHolder, position: Int, view: View) {
        // The selection comes from the holder's current adapter position, while the label comes
        // from the position captured at bind time.
        selectedPosition = holder.adapterPosition
        val bitRate = resolutions[position]
        onClickListener.onItemClick(position, bitRate)
        // Rebinds every row so the previous highlight is cleared and the new selection is styled.
        notifyDataSetChanged()
    }
    override fun onBindViewHolder(holder: QualityViewHolder, position: Int) {
        holder.textView.text = resolutions[position]
        holder.textView.setOnClickListener { view ->
            handleItemClick(holder, position, view)
        }
        if (position == selectedPosition) {
            holder.textView.requestFocus()
            holder.textView.background = ContextCompat.getDrawable(context, R.drawable.quality_selected_background)
            holder.textView.setTextColor(ContextCompat.getColor(context, R.color.quality_selected_text))
        } else {
            holder.textView.background = ContextCompat.getDrawable(context, R.drawable.quality_unselected_background)
            holder.textView.setTextColor(ContextCompat.getColor(context, R.color.quality_unselected_text))
        }

        // Runs on every bind in raw pixels, so recycled views always get the same padding.
        holder.textView.setPadding(20,5,20,5)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QualityAdapter.QualityViewHolder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.quality_item, parent, false)
        return QualityViewHolder(view)
    }

    fun setVideoResolutions(videoResolution: LinkedHashMap<String, String>) {
        // Keeps only the map's keys, in insertion order; the values are never read here.
        resolutions = ArrayList(videoResolution.keys)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
       return resolutions.size
    }

    class QualityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.qualityPixels)
    }

}
