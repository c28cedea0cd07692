package com.galsavik.jiogamestv.activity

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.widget.TextView
import androidx.leanback.app.RowsSupportFragment
import androidx.test.core.app.ApplicationProvider
import app.payment.PurchaseDetailsDialog
import com.example.jiolivsample.WatchSession
import com.galsavik.jiogamestv.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn

/** The old purchase list (PaymentListActivity): the purchases from the back end, a paid one under Completed, and OK on one opens its details. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class PaymentListActivityTest {
    companion object {
        @JvmStatic @BeforeClass fun startBackend() { BackendStandIn.start() }
    }

    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Test
    fun listsThePurchasesAndOkOpensTheirDetails() {
        BackendStandIn.reset()
        BackendStandIn.setSubscription("11")
        com.galsavik.jiogamestv.compose.ShellTestSupport.logIn("api.games")
        val intent = Intent(context, PaymentListActivity::class.java)
        assertNotNull(context.packageManager.resolveActivity(intent, 0))
        val activity = Robolectric.buildActivity(PaymentListActivity::class.java, intent).setup().get()
        val rows = activity.supportFragmentManager.findFragmentById(R.id.settings_list_view) as RowsSupportFragment
        // The lambda looks the title up again on every call, since the rows are rebound after a
        // filter change. It gives null while the fragment has no view.
        val title = { rows.view?.findViewById<TextView>(R.id.title)?.text?.toString() }
        assertTrue(WatchSession.waitFor { title() == "Gold Monthly" })
        // DOWN to Completed: the back end's paid purchase counts as completed and reads "Successful"
        activity.findViewById<android.view.View>(R.id.all_card).dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Gold Monthly", title())
        assertEquals("Successful", rows.view?.findViewById<TextView>(R.id.status)?.text?.toString())
        // RIGHT from the filter cards enters the purchases, OK on the card opens the purchase's details
        activity.findViewById<android.view.View>(R.id.completed_card).dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        shadowOf(Looper.getMainLooper()).idle()
        // The card that RIGHT moved the focus to. assertNotNull fails the test there if the focus
        // never entered the grid.
        val card = rows.verticalGridView!!.findFocus()
        assertNotNull(card)
        // Both the down and the up of DPAD_CENTER are sent to the card, as a remote press would
        // be.
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) card.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_DPAD_CENTER))
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if the dialog is missing or was added more than once.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<PurchaseDetailsDialog>().single()
        assertEquals("Gold Monthly", dialog.requireView().findViewById<TextView>(R.id.date_text).text.toString())
    }
}
