package com.galsavik.jiogamestv.fragment

import android.content.Intent
import android.view.KeyEvent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.requestFocus
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.galsavik.jiogamestv.activity.GameViewActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * BACK in an HTML game asks "Exit Game?"; the remote's OK on "No" closes the dialog and the game goes on. (The dialog's own
 * first focus request does not land in a test, as in the arena dialogs' tests: the test focuses "No" itself.)
 */
@RunWith(RobolectricTestRunner::class)
class GameExitConfirmationDialogTest {
    @get:Rule val rule = createEmptyComposeRule()

    private fun remote(target: Any, code: Int) {
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
            val e = KeyEvent(action, code)
            if (target is GameViewActivity) target.dispatchKeyEvent(e) else (target as android.app.Dialog).dispatchKeyEvent(e)
        }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        rule.waitForIdle()
    }

    @Test
    fun okOnNoClosesTheDialogAndTheGameGoesOn() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false) // a TV: the remote, no touch
        val intent = Intent(ApplicationProvider.getApplicationContext(), GameViewActivity::class.java)
            .putExtra("gamePlayUrl", "https://play.games.example/html/block-drop/?id=1").putExtra("gameId", 1).putExtra("type", "game")
        val game = Robolectric.buildActivity(GameViewActivity::class.java, intent).setup().get()
        remote(game, KeyEvent.KEYCODE_BACK)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        rule.onNodeWithText("No").requestFocus()
        remote(dialog, KeyEvent.KEYCODE_DPAD_CENTER)
        assertFalse(dialog.isShowing)
        assertFalse(game.isFinishing)
    }
}
