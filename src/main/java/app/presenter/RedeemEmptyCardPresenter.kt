/*
 * Shows a fixed redeem_empty_card layout for any item. Bind and unbind do nothing, so every row
 * entry looks identical and there is no view state to reset.
 */
package app.presenter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.leanback.widget.Presenter

import com.galsavik.jiogamestv.R

class RedeemEmptyCardPresenter : Presenter() {
    override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {
    }

    override fun onCreateViewHolder(parent: ViewGroup?): ViewHolder? {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.redeem_empty_card, null, false)
        return ViewHolder(view)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {

    }

}
