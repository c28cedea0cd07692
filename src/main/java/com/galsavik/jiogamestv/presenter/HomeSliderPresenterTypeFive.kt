/*
 * Shows a home-page row as a card holding a banner ViewPager that advances on a timer.
 * onCreateView builds the card, inflates the layout and gives the adapter the presenter's own
 * items list. onBindViewHolder refills that list from the bound model and starts auto-scroll, and
 * onUnbindViewHolder cancels the timer. The timer task moves the pager to currentPage, which the
 * page-change listener keeps one ahead of the selected page; binding, adapter, items and timer all
 * belong to the presenter rather than to any one card.
 */
package com.galsavik.jiogamestv.presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.leanback.widget.BaseCardView
import androidx.leanback.widget.Presenter
import androidx.viewpager.widget.ViewPager
import app.databinding.ViewPagerBinding2
import app.gamehome.BannerPagerAdapter
import app.presenter.BaseCardPresenter
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.models.homepage.DetailsModel
import com.galsavik.jiogamestv.models.homepage.HomeResponseModel
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeSliderPresenterTypeFive constructor(context: Context) :
    BaseCardPresenter<BaseCardView>(context) {
    /**
     * Points at the binding from the latest onCreateView call, so the timer scrolls the pager of
     * the most recently created card.
     */
    var binding: ViewPagerBinding2? = null
        private set
    private var adapter: BannerPagerAdapter? = null
    private var timer: Timer? = null
    /**
     * The adapter holds this same list instance, so clearing and refilling it followed by
     * notifyDataSetChanged updates the pages shown.
     */
    private val items: ArrayList<DetailsModel> = ArrayList<DetailsModel>()
    private val DELAY_MS: Long = 500
    private val PERIOD_MS: Long = 5000
    /**
     * Holds the next page to show rather than the current one, for example 3 after page 2 is
     * selected.
     */
    var currentPage = 1

    override fun onCreateView(): BaseCardView {
        val cardView =
            BaseCardView(context, null, R.style.SideInfoCardStyle)
        cardView.setCardType(2)
        cardView.setInfoVisibility(BaseCardView.CARD_REGION_VISIBLE_ALWAYS)
        cardView.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.home_slider_item_view_type_five,
            cardView,
            false
        )

        cardView.addView(binding!!.root)
        val context1 = cardView.rootView.context
        adapter = BannerPagerAdapter(context1, items)
        binding!!.viewPager.adapter = adapter
        // The negative margin overlaps neighbouring pages so their edges show beside the centred
        // page.
        binding!!.viewPager.pageMargin = -135
        binding!!.viewPager.offscreenPageLimit = 4
        binding!!.viewPager.setPageTransformer(false) { page, position ->
            val MIN_SCALE = 0.85f
            // A centred page (position 0) gets scaleY 1 and scaleX 0.85, while a page one slot
            // away (±1) gets scaleY 0.85 and scaleX 1.0.
            page.scaleY = 1 - Math.abs(position) * (1 - MIN_SCALE)
            page.scaleX = MIN_SCALE + Math.abs(position) * (1 - MIN_SCALE)
        }
        binding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                currentPage = position
                currentPage++
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        return cardView
    }

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        return super.onCreateViewHolder(parent)
    }

    override fun onBindViewHolder(item: Any, cardView: BaseCardView) {
        val model = item as HomeResponseModel
        // Details replace those already held, so each bind shows only the bound row's pages.
        items.clear()
        items.addAll(model.details as ArrayList<DetailsModel>)
        adapter!!.notifyDataSetChanged()
        // Only a one-page list skips auto-scroll; an empty list still starts the timer.
        if (items.size != 1)
            startAutoScroll()
    }

    override fun onUnbindViewHolder(cardView: BaseCardView) {
        // The row let go of its card (recycled, or the screen closed): its timer stops, and the
        // next bind starts a fresh one.
        timer?.cancel()
        timer = null
    }

    private fun startAutoScroll() {
        // This guard keeps repeated binds without an unbind from scheduling a second timer.
        if (timer == null) {
            timer = Timer()
            // Advance the slider periodically on the main thread
            timer!!.schedule(object : TimerTask() {
                override fun run() {
                    CoroutineScope(Dispatchers.Main).launch {
                        // Runs first 500 ms after scheduling and then every 5000 ms, showing
                        // currentPage and then incrementing it, so starting from 1 the ticks show
                        // pages 1, 2, 3 and so on.
                        binding!!.viewPager.setCurrentItem(currentPage++, true)
                    }
                }
            }, DELAY_MS, PERIOD_MS)
        }
    }
}
