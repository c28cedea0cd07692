package com.galsavik.jiogamestv.activity

import account.session.ResetPasswordFragment
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.leanback.widget.VerticalGridView
import androidx.test.core.app.ApplicationProvider
import com.example.jiolivsample.WatchSession
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.deeplinks.DeeplinkActivity
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.selectprofileimage.SelectProfileImageActivity
import com.galsavik.jiogamestv.util.LoadingDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn
import java.net.CookieHandler
import java.net.CookieManager

/** The screens the old profile page (deep link 4100: DeeplinkActivity -> profile/ProfileFragment) opens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class ProfileFragmentScreensTest {
    companion object {
        @JvmStatic @BeforeClass fun startBackend() { BackendStandIn.start() }
    }

    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun loggedIn() {
        BackendStandIn.reset()
        // a TV's windows are never in touch mode (focus moves by the remote)
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        // a TV on line: the page asks ConnectivityReceiver for validated internet access before it loads
        WatchSession.online(context)
        // the page's Volley calls take the app's cookie handler (as the login leaves it)
        com.galsavik.jiogamestv.compose.ShellTestSupport.logIn("profile-api", "gamesapi")
    }

    /** OK on a card of the profile page: the started intent resolves through the manifest, and the screen it opens. */
    private fun pressOk(cardId: Int): Intent {
        val profile = Robolectric.buildActivity(DeeplinkActivity::class.java,
            Intent(context, DeeplinkActivity::class.java).putExtra("FRAGMENT_NAME", "PROFILE")).setup().get()
        assertTrue(WatchSession.waitFor { profile.findViewById<TextView>(R.id.name_text)?.text?.toString() == "StandInPlayer" })
        val card = profile.findViewById<android.view.View>(cardId)
        card.requestFocus()
        card.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(profile).nextStartedActivityForResult.intent
        assertNotNull("declared in the manifest", context.packageManager.resolveActivity(intent, 0))
        return intent
    }

    private fun openEditor(cardId: Int): ProfileEditActivity =
        Robolectric.buildActivity(ProfileEditActivity::class.java, pressOk(cardId)).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }

    /** OK as the remote sends it: a press and its release. */
    private fun okByRemote(view: android.view.View) {
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) view.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_DPAD_CENTER))
    }

    /** The profile the editor hands back to the page once it has saved and finished. */
    private fun savedProfile(editor: ProfileEditActivity): com.galsavik.jiogamestv.models.profile.ProfileModel? {
        assertTrue(WatchSession.waitFor { editor.isFinishing })
        return shadowOf(editor).resultIntent.getParcelableExtra("ProfileObject")
    }

    @Test
    fun gamerNameEditorSavesByTheRemote() {
        val editor = openEditor(R.id.name_card)
        val field = editor.findViewById<EditText>(R.id.name_edit)
        assertEquals("StandInPlayer", field.text.toString())
        field.setText("WalkPlayer")
        // the remote's DOWN from the field reaches Save (the layout once had every view at one spot); OK on it sends the name
        val save = field.focusSearch(android.view.View.FOCUS_DOWN)
        assertEquals(R.id.save_btn, save?.id)
        assertTrue("Save lies below the field", save.top >= field.bottom)
        save.requestFocus()
        okByRemote(save)
        val saved = savedProfile(editor)
        assertEquals("WalkPlayer", saved!!.userProfile.gamerName)
    }

    @Test
    fun genderCardsTakeTheRemote() {
        val editor = openEditor(R.id.gender_card)
        // from the stand-in's "M", LEFT reaches Female (the cards once had no height and held none of their views), OK saves it
        val male = editor.findViewById<android.view.View>(R.id.male_card)
        val female = male.focusSearch(android.view.View.FOCUS_LEFT)
        assertEquals(R.id.female_card, female?.id)
        female.requestFocus()
        okByRemote(female)
        val saved = savedProfile(editor)
        assertEquals("F", saved!!.userProfile.gender)
    }

    @Test
    fun ageDateTakesOkAndThePickedDateIsSaved() {
        val editor = openEditor(R.id.age_card)
        // the remote reaches the date (the card around it once took the focus, where OK did nothing); OK opens the picker
        val date = editor.findViewById<android.view.View>(R.id.editTextDate)
        assertTrue(date.requestFocus())
        date.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        val picker = org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.DatePickerDialog
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        editor.findViewById<android.view.View>(R.id.btn_submit).performClick()
        val saved = savedProfile(editor)
        // the picker opens three years back; the page gets the date as yyyy-MM-dd
        assertTrue(saved!!.userProfile.dob, saved.userProfile.dob.startsWith("${java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 3}-"))
    }

    @Test
    fun ageSubmittedUnchangedKeepsTheStoredDate() {
        val editor = openEditor(R.id.age_card)
        val shown = editor.findViewById<android.widget.TextView>(R.id.editTextDate).text.toString()
        editor.findViewById<android.view.View>(R.id.btn_submit).performClick()
        // the stored date is shown as yyyy-MM-dd and goes back as it was, not read as dd-MM-yyyy
        assertEquals(shown, savedProfile(editor)!!.userProfile.dob)
    }

    @Test
    fun passwordOpensThePasswordForm() {
        val editor = openEditor(R.id.change_password_card)
        assertNotNull(editor.findViewById<EditText>(R.id.password_field))
    }

    @Test
    fun passwordSetWithoutSessionCookieLeavesNoLoadingDialog() {
        MyPreferenceManager.getInstance(context).putString("subscriber-id", "7000000001")
        val editor = openEditor(R.id.change_password_card)
        // the stand-in's user has no password (the set flow); the session cookie is gone by the time OK is pressed
        (CookieHandler.getDefault() as CookieManager).cookieStore.removeAll()
        for (id in listOf(R.id.password_field, R.id.username_field)) editor.findViewById<EditText>(id).setText("Secret@123")
        editor.findViewById<android.view.View>(R.id.cancel_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // nothing is sent, so the loading dialog shown on submit must not stay up
        val form = editor.supportFragmentManager.fragments.single { it is ResetPasswordFragment }
        assertNull(form.childFragmentManager.findFragmentByTag(LoadingDialogFragment::class.java.simpleName))
    }

    @Test
    fun changeAvatarOpensTheAvatarGrid() {
        val intent = pressOk(R.id.profile_image_edit)
        assertEquals(SelectProfileImageActivity::class.java.name, intent.component!!.className)
        val grid: FragmentActivity = Robolectric.buildActivity(SelectProfileImageActivity::class.java, intent).setup().get()
        // the stand-in's avatars (two sizes each), one card per size
        assertTrue(WatchSession.waitFor { (grid.findViewById<VerticalGridView>(androidx.leanback.R.id.browse_grid)?.adapter?.itemCount ?: 0) >= 4 })
    }
}
