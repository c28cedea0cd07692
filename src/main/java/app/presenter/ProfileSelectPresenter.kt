/*
 * Presents profile-image cards. onCreateView builds a BaseCardView around the card_select_profile
 * layout and swaps the shape_layout background as focus changes. onBindViewHolder loads the
 * ProfileImagesModel image into the roundedimag view through Glide, with the CDN token for the
 * current context appended to the URL. Binding looks up views from the inflated layout, so it
 * works only on cards created by onCreateView.
 */
package app.presenter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.leanback.widget.BaseCardView
import app.databinding.RoundedImageBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galsavik.jiogamestv.R
import com.bumptech.glide.request.RequestOptions
import profile.images.ProfileImagesModel

class ProfileSelectPresenter(context: Context) : BaseCardPresenter<BaseCardView>(context) {

    /**
     * Holds the binding of the most recently created card; each onCreateView call replaces it, so
     * it refers only to the last inflated layout.
     */
    private var binding: RoundedImageBinding? = null

    override fun onBindViewHolder(card: Any, cardView: BaseCardView?) {
        // Convert URL to Drawable using Glide (async)
        val imageView = cardView?.findViewById<ImageView>(R.id.roundedimag) as ImageView
        val cdnToken = com.galsavik.jiogamestv.util.Common.getCdnToken(context);

        // The card is cast to ProfileImagesModel, and any other type throws here; e.g. image
        // "a.png" with token "t" gives "a.png?AkaToken=t".
        val imageUrl: String = (card as ProfileImagesModel).image+"?AkaToken="+cdnToken


        Log.d("TAG", "onBindViewHolder: "+card.image)
        // The same drawable serves as placeholder and error image, so a failed load keeps the
        // default background; ALL caches both the source and the transformed image on disk.
        val options = RequestOptions()
            .placeholder(R.drawable.default_card_bg)
            .error(R.drawable.default_card_bg)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.HIGH);


        Glide.with(context)
            .load(imageUrl)
            .apply(options)
            .into(imageView!!)



    }

    override fun onCreateView(): BaseCardView {
        val cardView = BaseCardView(context, null, R.style.SideInfoCardStyle)
        cardView.cardType = BaseCardView.CARD_TYPE_MAIN_ONLY
        cardView.infoVisibility = BaseCardView.CARD_REGION_VISIBLE_ALWAYS
        // Children get focus first; the card itself takes focus, and so fires the listener below,
        // only when no descendant wants it.
        cardView.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS

        cardView.setOnFocusChangeListener { v, hasFocus ->
            updateSelectionBackground(cardView, v, hasFocus)
        }

        // Inflate layout using DataBinding
        val inflater = LayoutInflater.from(context)
        // The card is passed as parent so the root's layout params resolve against it, but it is
        // not attached, which is why the next step adds it explicitly.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.card_select_profile,
            cardView,
            false
        )

        cardView.addView(binding!!.root)

        return cardView
    }

    companion object {
        /**
         * Both branches look up shape_layout in the inflated layout; a layout without that id
         * makes findViewById return null and the background call throw.
         */
        private fun updateSelectionBackground(cardView: BaseCardView, view: View?, selected: Boolean) {


            if(selected){
                val container = cardView.findViewById<RelativeLayout>(R.id.shape_layout)


                container.setBackgroundResource(R.drawable.rounded_profile_select)


            }else{
                val container = cardView.findViewById<RelativeLayout>(R.id.shape_layout)


                container.setBackgroundResource(R.drawable.round_profile_unselect)

            }

        }
    }
}
