/*
 * Builds a leanback details page from the Movie in the host activity's "Movie" extra, finishing
 * the activity when the extra is absent. The adapter holds a single DetailsOverviewRow. A
 * full-width overview presenter draws it, and its nested DescriptionPresenter copies the movie's
 * title, studio and description into the row's text views.
 */
package com.example.jiolivsample

import android.os.Bundle
import androidx.leanback.app.DetailsSupportFragment
import androidx.leanback.widget.AbstractDetailsDescriptionPresenter
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.DetailsOverviewRow
import androidx.leanback.widget.FullWidthDetailsOverviewRowPresenter

/**
 * The details screen DetailsActivity hosts (written for the missing class of the TV template): the
 * overview row of the movie MainFragment sent under "Movie"; with none it closes.
 */
class DetailFragment : DetailsSupportFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a missing extra is handled; an extra of another type throws ClassCastException on
        // this cast.
        val movie = requireActivity().intent.getSerializableExtra("Movie") as Movie?
        if (movie == null) {
            requireActivity().finish()
            // The return is needed because finish does not stop onCreate, and rows must not be
            // built without a movie.
            return
        }
        val selector = ClassPresenterSelector()
        // The selector picks presenters by row class, and only DetailsOverviewRow is registered,
        // so the adapter may hold no other row type.
        selector.addClassPresenter(DetailsOverviewRow::class.java,
            FullWidthDetailsOverviewRowPresenter(DescriptionPresenter()))
        val rows = ArrayObjectAdapter(selector)
        rows.add(DetailsOverviewRow(movie))
        adapter = rows
    }

    private class DescriptionPresenter : AbstractDetailsDescriptionPresenter() {
        override fun onBindDescription(viewHolder: ViewHolder, item: Any) {
            val movie = item as Movie
            viewHolder.title.text = movie.title
            viewHolder.subtitle.text = movie.studio
            viewHolder.body.text = movie.description
        }
    }
}
