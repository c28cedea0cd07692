package com.example.jiolivsample

import androidx.leanback.widget.VerticalGridPresenter

/**
 * Grid presenter of the Watch list pages: a leanback VerticalGridPresenter with the given focus zoom
 * (a FocusHighlight.ZOOM_FACTOR_* value) and focus-dimmer setting, as its callers pass them.
 */
class CategoryGridPresenter(extraPadding: Int, roundCorners: Boolean) :
    VerticalGridPresenter(extraPadding, roundCorners)
