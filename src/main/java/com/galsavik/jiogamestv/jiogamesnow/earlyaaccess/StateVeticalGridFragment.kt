/*
 * Shows a one-column leanback grid of states read from the bundled state.json asset and forwards
 * the chosen state to a registered listener. onCreate builds the presenter and adapter, attaches
 * listeners and then loads the states. Clicks go through ItemClickListener, and selections raised
 * by the card presenter go through onStateSelected; both call stateCallBack. registerStateCallBack
 * must be called before either path runs, because the lateinit field otherwise throws
 * UninitializedPropertyAccessException.
 */
package com.galsavik.jiogamestv.jiogamesnow.earlyaaccess

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.leanback.app.VerticalGridSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import com.galsavik.jiogamestv.R
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

class StateVeticalGridFragment : VerticalGridSupportFragment(),StateSelectListener {
    private val numberOfColumns = 1
    private lateinit var adapter: ArrayObjectAdapter
    private var presenter: EarlyAccessVerticalGridPresenter? = null
    lateinit var stateCallBack :StateSelectListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // One column and no shadows turn the grid into a plain vertical list.
        presenter = EarlyAccessVerticalGridPresenter(0, false).apply {
            numberOfColumns = this@StateVeticalGridFragment.numberOfColumns
            shadowEnabled = false
        }
        setGridPresenter(presenter!!)
        val activity = requireActivity()
        // This fragment is passed as the presenter's StateSelectListener, so selections from the
        // cards arrive at onStateSelected.
        val cardPresenter = StateCardPresenter(this,"KARNATAKA",activity )

        adapter = ArrayObjectAdapter(cardPresenter)
        setAdapter(adapter)

        setSearchAffordanceColor(ContextCompat.getColor(activity, R.color.indicator_highlight_color))
        // Handle item click and selection
        setupListeners()
        // Load the states
        loadStates()
    }

    private fun loadStates() {
        // readAssetFile appends ".json", so this reads state.json; a null result leaves the grid
        // empty.
        val jsonString = readAssetFile("state")
        jsonString?.let {
            try {
                val jsonObject = JSONObject(it)
                // The title value is discarded, but a missing "title" key still throws and skips
                // the whole list.
                jsonObject.getString("title")
                val cardsArray = jsonObject.getJSONArray("cards")
                val allStates = mutableListOf<StateModel>()

                // Every card needs integer "id" plus "code" and "name"; one malformed card throws
                // before populateAdapter, so no states are shown.
                for (i in 0 until cardsArray.length()) {
                    val stateObject = cardsArray.getJSONObject(i)
                    val id = stateObject.getInt("id")
                    val code = stateObject.getString("code")
                    val name = stateObject.getString("name")
                    allStates.add(StateModel(id, code, name))
                }

                populateAdapter(allStates)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    private fun populateAdapter(states: List<StateModel>) {
        // States are inserted at position 0, ahead of anything already in the adapter.
        adapter.addAll(0, states)
        setAdapter(adapter)

    }

    private fun setupListeners() {
        onItemViewClickedListener = ItemClickListener()
        setOnItemViewSelectedListener(ItemSelectedListener())
    }

    private inner class ItemClickListener : OnItemViewClickedListener {
        override fun onItemClicked(
            itemViewHolder: Presenter.ViewHolder?,
            item: Any?,
            rowViewHolder: RowPresenter.ViewHolder?,
            row: Row?
        ) {

            // The item is cast to StateModel and passed straight to the registered listener.
            stateCallBack.onStateSelected(item as StateModel)
        }
    }

    private inner class ItemSelectedListener : OnItemViewSelectedListener {
        override fun onItemSelected(
            itemViewHolder: Presenter.ViewHolder?,
            item: Any?,
            rowViewHolder: RowPresenter.ViewHolder?,
            row: Row?
        ) {
        }
    }


    fun readAssetFile(filename: String): String? {
        try {
            // A detached fragment has no activity, so null is returned without throwing; use
            // closes the reader even if reading fails.
            val bufferedReader = activity?.assets?.open("$filename.json")?.bufferedReader()
            return bufferedReader?.use { it.readText() }
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
    }


     /**
      * Call this before the grid can receive clicks or card selections.
      */
     fun registerStateCallBack(stateCallBack: StateSelectListener) {
        this.stateCallBack=stateCallBack
    }

    /**
     * Relays selections from StateCardPresenter to the registered listener.
     */
    override fun onStateSelected(model: StateModel) {
        stateCallBack.onStateSelected(model)
    }
}
