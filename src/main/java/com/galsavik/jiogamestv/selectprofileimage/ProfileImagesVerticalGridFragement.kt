/*
 * Shows profile images in a five-column leanback grid and acts as the listener for their loading
 * and upload. onCreate builds the view model, presenter and adapter, wires the listeners, and then
 * asks the view model to load images with this fragment as the listener. onProfilesLoaded fills
 * the adapter. A click on a ProfileImagesModel passes its image_dimension and id to
 * uploadProfileImage, and the onSuccess callback sets RESULT_OK on the host activity and closes
 * it.
 */
package com.galsavik.jiogamestv.selectprofileimage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.leanback.app.VerticalGridSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.ViewModelProvider
import com.galsavik.jiogamestv.util.PaddedGridPresenter
import app.presenter.ProfileSelectPresenter
import profile.images.ProfileImagesListener
import profile.images.ProfileImagesModel
import profile.images.ProfileImagesViewModel
import java.util.ArrayList

class ProfileImagesVerticalGridFragement : VerticalGridSupportFragment(), ProfileImagesListener,
    OnItemViewClickedListener {
    private var gridPresenter: PaddedGridPresenter? = null
    private var imageViewModel: ProfileImagesViewModel? = null
    private var imageAdapter: ArrayObjectAdapter? = null
    private val columnCount = 5

    private fun setupListeners() {
        onItemViewClickedListener = this
        setOnItemViewSelectedListener(this.NoOpItemSelectedListener())
    }

    private fun addItems(imageList: ArrayList<ProfileImagesModel>) {
        // Inserts at index 0, so a later batch lands ahead of the items already shown. While
        // imageAdapter is still null, the safe call drops the list.
        imageAdapter?.addAll(0, imageList)
    }

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        // Clicks on items of any other type are ignored.
        if (item is ProfileImagesModel) {
            imageViewModel?.uploadProfileImage(
                item.image_dimension,
                item.id,
                this,
                activity as Context
            )
        }
    }

    override fun onProfilesLoaded(imageList: ArrayList<ProfileImagesModel>) {
        if (imageList != null) {
            addItems(imageList)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        imageViewModel = ViewModelProvider(this)[ProfileImagesViewModel::class.java]

        // The column count and shadow setting are applied before setGridPresenter hands the
        // presenter to the fragment.
        gridPresenter = PaddedGridPresenter(FocusHighlight.ZOOM_FACTOR_LARGE, false)
        gridPresenter!!.numberOfColumns = columnCount
        gridPresenter!!.shadowEnabled = false
        setGridPresenter(gridPresenter)

        // The adapter is created before the load request on the next lines, so images delivered
        // through onProfilesLoaded have somewhere to go.
        imageAdapter = ArrayObjectAdapter(ProfileSelectPresenter(requireActivity()))
        adapter = imageAdapter
        setupListeners()
        // If the fragment has no activity yet, no load is requested and the grid stays empty.
        activity?.let { imageViewModel?.loadProfileImages(this, it) }
    }

    override fun onSuccess() {
        val intent = Intent()
        // The Intent carries no extras, so the caller receives only the RESULT_OK code.
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
    }

    /**
     * Selection events are accepted and do nothing.
     */
    private inner class NoOpItemSelectedListener : OnItemViewSelectedListener {
        override fun onItemSelected(
            itemViewHolder: Presenter.ViewHolder?,
            item: Any?,
            rowViewHolder: RowPresenter.ViewHolder?,
            row: Row?
        ) {
            // no op
        }
    }
}
