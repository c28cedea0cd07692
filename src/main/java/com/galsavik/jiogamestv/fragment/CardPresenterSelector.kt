/*
 * Returns a new CardPresenter for every item, whatever its type, so all rows use the same card
 * presenter.
 */
package com.galsavik.jiogamestv.fragment

import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import com.example.jiolivsample.CardPresenter

internal class CardPresenterSelector : PresenterSelector() {
  override fun getPresenter(item: Any): Presenter? {
    return CardPresenter()
  }
}
