/*
 * Builds a focusable Leanback info card that holds the inflated privacy policy layout and
 * recolours it by focus. onCreateView creates the BaseCardView, inflates the layout into it and
 * wires a focus listener. onBindViewHolder and onPrivacyFocusChanged then paint the privacy_policy
 * box through its background, cast to GradientDrawable, so that view's background must be a
 * GradientDrawable or the cast throws.
 */
package tv.privacy

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.leanback.widget.BaseCardView
import app.presenter.BaseCardPresenter
import com.galsavik.jiogamestv.R
import java.lang.ref.WeakReference

class PrivacyPolicyCardPresenter(con: WeakReference<Context?>) :
    BaseCardPresenter<BaseCardView?>(con.get()) {
    private var contextRef: WeakReference<Context?>? = null

    init {
        contextRef = con
    }

    override fun onBindViewHolder(item: Any?, cardView: BaseCardView?) {

        val privacy_box: View? = cardView?.findViewById(R.id.privacy_policy)
        // Binding sets only the unfocused box colour and leaves the text colour untouched.
        val backgroundShape = privacy_box?.background as GradientDrawable
        backgroundShape.setColor(cardView!!.context.resources.getColor(R.color.select_box))
    }


    override fun onCreateView(): BaseCardView {
        val cardView = BaseCardView(getContext(), null, R.style.SideInfoCardStyle)
        cardView!!.setPadding(0, 0, 0, 100)
        cardView.isFocusable = true
        cardView!!.setCardType(BaseCardView.CARD_TYPE_INFO_UNDER)
        cardView!!.infoVisibility = BaseCardView.CARD_REGION_VISIBLE_ALWAYS;
        // The listener is given the created card itself, so the handler can look up child views by
        // id.
        cardView.setOnFocusChangeListener { view, hasFocus -> onPrivacyFocusChanged(cardView, view, hasFocus) }
        cardView.addView(LayoutInflater.from(getContext())!!.inflate(R.layout.privacypolicy, null))
        return cardView
    }

    private fun onPrivacyFocusChanged(cardView: BaseCardView, view: View, hasFocus: Boolean) {

        // Gaining focus gives a white box with black text, and losing it restores select_box
        // behind white text.
        if (hasFocus) {
            val privacy_box: View? = cardView.findViewById(R.id.privacy_policy)
            val background = privacy_box?.background as GradientDrawable
            background.setColor(view?.context!!.resources.getColor(R.color.white))


            val privacy_text: TextView? = cardView.findViewById(R.id.privacy_policy_text)
            privacy_text!!.setTextColor(view.context!!.resources.getColor(R.color.black))
        } else {
            val privacy_box: View? = cardView.findViewById(R.id.privacy_policy)
            val background = privacy_box?.background as GradientDrawable
            background.setColor(view?.context!!.resources.getColor(R.color.select_box))

            val privacy_text: TextView? = cardView.findViewById(R.id.privacy_policy_text)
            privacy_text!!.setTextColor(view.context!!.resources.getColor(R.color.white))
        }

    }
}
