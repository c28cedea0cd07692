/*
 * Shows a TV profile screen with an avatar card on the left and a list of editable rows on the
 * right. ProfilePage copies each successful ApiResult into one ProfileResponse state and derives a
 * remembered state for each field, keyed on that field. It hands those states to the rows. Every
 * edit goes through one activity-result launcher: its callback reads key_id and value from the
 * returned extras, writes a copied ProfileResponse back, and updates the field's state and, for
 * some fields, preferences. The two top-level functions are standalone helpers for gender labels
 * and the date-based edit check.
 */
package com.galsavik.jiogamestv.compose.profile.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.galsavik.jiogamestv.compose.common.PageTitle
import com.galsavik.jiogamestv.compose.common.SwitchScreens
import com.galsavik.jiogamestv.compose.navigation.LocalLeftFocusHandler
import com.galsavik.jiogamestv.compose.profile.model.ProfileResponse
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import app.dialogs.gamernameedit.GamerNameEditErrorDialog
import com.galsavik.jiogamestv.R
import app.common.data.ApiResult
import app.ui.AppUtils
import kotlinx.coroutines.launch
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * Fully opaque grays (alpha byte FF); the default one is the same value the avatar card is filled
 * with below.
 */
val selectedBoxColor: Color = Color(0xFF5A5A5A)
val defaultBoxColor: Color = Color(0xFF2B2B2B)


/**
 * Draws the 16 dp next icon, padded 6 dp top and bottom and 8 dp at the end, on top of the
 * caller's modifier, so the caller decides where it is aligned.
 */
@Composable
private fun NextButton(modifier: Modifier){
    val nextButtonIcon: Painter  = painterResource(id = R.drawable.ic_image_next)
    Image(
        painter = nextButtonIcon,
        contentDescription = "",
        modifier = modifier.padding(top = 6.dp, end = 8.dp, bottom = 6.dp)
            .size(16.dp)
    )
}
/**
 * A 280 by 28 dp row: the title, and an 8 sp white value line below it only when itemValue is
 * non-null and non-empty, stacked at the left, with the next icon pinned to the right edge.
 */
@Composable
internal fun ProfileItems(title: String, itemValue: String?){
    Box(modifier = Modifier.height(28.dp)
        .width(280.dp)){
        Column(modifier = Modifier.align(Alignment.CenterStart),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Title(title, itemValue, Modifier)
            if(!itemValue.isNullOrEmpty()){
                Text(
                    modifier = Modifier.padding(start = 8.dp),
                    text = itemValue,
                    color = Color.White,
                    fontSize = 8.sp,
                    fontFamily = jiomediumfont,
                )
            }
        }
        NextButton(Modifier.align(Alignment.CenterEnd))
    }
}
/**
 * Takes the latest API result, a CDN token for image urls, a function handed to the mobile number
 * row, and callbacks; addOnClickEvent is called with five values for each tracked click.
 */
@Composable
fun ProfilePage(navigationController: NavHostController?, response: ApiResult<ProfileResponse>?,
                cdnToken: String?, mobileNum: (String) -> String,
                getProfileData: ()->Unit, addOnClickEvent: (String,String,String,String?,String)->Unit) {
    val context: Context = LocalContext.current
    // Shared focus requester from the left-focus handler; it is attached to the Change Avatar
    // button below and is also passed to every row.
    val nextFocusRequester = LocalLeftFocusHandler.current.profileFocusRequester
    // Holds the loaded profile across recompositions. It starts null, so every field below shows
    // its default until a Success result arrives.
    val userDataState = remember {
        mutableStateOf<ProfileResponse?>(null)
    }
    var userData by userDataState
    // Wraps the same state object, so rows that take the Ref and rows that take the state read and
    // write one holder.
    val userDataRef = Ref.ObjectRef<MutableState<ProfileResponse?>>().apply { element = userDataState }
    // Preferences opened with the application context; the launcher callback writes profile_image,
    // gamername and mobile_number here.
    val prefs = MyPreferenceManager.getInstance(ApplicationController.getAppContext())
    // The CDN token is appended only once to the stored image url
    var userImage by remember(userData?.user_profile?.profile_image) {
        // For a stored url "a.png" and token "t" this gives "a.png?AkaToken=t". An empty url, or
        // one already holding AkaToken, is kept as is, and a missing url gives "". The value is
        // rebuilt whenever profile_image changes.
        val imageUrl = userData?.user_profile?.profile_image?.let {
           return@let  if( it.isNotEmpty() && (!it.contains("AkaToken")) ) "$it?AkaToken=$cdnToken"
           else it
        } ?: ""
        mutableStateOf(imageUrl)
    }
    // Each field state is keyed on its source field. When userData brings a different value, a new
    // state initialised from it replaces the old one. Null fields start as empty strings.
    val usernameState = remember(userData?.user_profile?.gamer_name) {
        mutableStateOf(userData?.user_profile?.gamer_name?: "")
    }
    var username by usernameState
    val fullnameState = remember(userData?.user?.fullname) {
        mutableStateOf(userData?.user?.fullname?: "")
    }
    var fullname by fullnameState
    // Holds the dob string as it is; no age is computed here.
    val ageState = remember(userData?.user_profile?.dob) {
        mutableStateOf(userData?.user_profile?.dob?: "")
    }
    var age by ageState

    val genderState = remember(userData?.user_profile?.gender) {
        mutableStateOf(userData?.user_profile?.gender?.let {
            // Only the first letter is matched, ignoring case, so "male" and "M" both give "M".
            // Any other non-null value gives "O", and a null gender gives "M": the codes getGender shows.
            if (it.lowercase().startsWith("m")) "M"
            else if (it.lowercase().startsWith("f")) "F"
            else "O"
        }?: "M")
    }
    var gender by genderState

    val emailState = remember(userData?.user_profile?.email) {
        mutableStateOf(userData?.user_profile?.email?: "")
    }
    var email by emailState

    val mobileNumberState = remember(userData?.user_profile?.imsi_no) {
        // Passed through AppUtils.decrypt; a null result shows an empty string.
        mutableStateOf(AppUtils.decrypt(userData?.user_profile?.imsi_no)?: "")
    }
    var mobileNumber by mobileNumberState
    val isPasswordSetState = remember(userData?.user_profile?.isPasswordSet) {
        // Defaults to 0 when the profile or the flag is missing.
        mutableStateOf(userData?.user_profile?.isPasswordSet?: 0)
    }
    // Scope tied to this composable, used by the launcher callback for the full-name save and the
    // gender update. Its jobs are cancelled when ProfilePage leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // This runs again only when a different response object arrives. Results other than Success
    // leave userData as it was. MAIL_VERIFIED is stored as false when email_verified is null.
    LaunchedEffect(key1 = response) {
        if(response is ApiResult.Success){
            userData = response.data
            MyPreferenceManager.getInstance(context)
                .putBoolean("MAIL_VERIFIED",userData?.user_profile?.email_verified == true)
        }
    }
    // One launcher serves the avatar button and every row. A result changes nothing unless it is
    // RESULT_OK with extras holding key_id; key_id picks the field and the "value" extra holds its
    // new value. An unknown key or a missing value is ignored.
    val editUserProfile =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val extras: Bundle? = result.data?.extras
                Log.d("TAG", "ProfilePage: ${extras?.getString("key_id")}")
                Log.d("TAG", "ProfilePage: ${result.data}")
                val keyId = extras?.getString("key_id")
                if(extras!=null && keyId!=null)
                    when(keyId){
                        "image_url" ->{
                            extras.getString("value")?.let {
                                // The raw value is shown at once and saved. Once userData carries
                                // it, the keyed userImage state is rebuilt from it, with the token
                                // appended if AkaToken is absent. With no user_profile, only the
                                // shown image and the preference change.
                                userImage = it
                                prefs.putString(
                                    "profile_image", userImage
                                )
                                userData?.user_profile?.copy(profile_image = it)?.let { profile ->
                                    userData = userData?.copy(user_profile = profile)
                                }
                            }
                        }
                        "username" ->{
                            extras.getString("value")?.let {
                                // Nothing changes when user_profile is null; otherwise the
                                // profile, the row's state and the stored gamername all get the
                                // new name.
                                userData?.user_profile?.copy(gamer_name = it)?.let { profile ->
                                    userData = userData?.copy(user_profile = profile)
                                    username = it
                                    prefs.putString("gamername",username)
                                }
                            }
                        }
                        "fullname" ->{
                            extras.getString("value")?.let {
                                // saveFullName sets the user's full name, the row's state and the
                                // stored "full_name" the drawer's header reads (getFullName).
                                if (userData?.user != null) {
                                    // The user is read again inside the coroutine, so if userData
                                    // has no user by then, nothing is saved.
                                    coroutineScope.launch {
                                        userData?.user?.let { user -> saveFullName(user, it, userDataState, fullnameState, prefs) }
                                    }
                                }
                            }
                        }
                        "dob" ->{
                            extras.getString("value")?.let {
                                // The dob row is given the raw returned value through the age
                                // state.
                                userData?.user_profile?.copy(dob = it)?.let { profile ->
                                    userData = userData?.copy(user_profile = profile)
                                    age = it
                                }
                            }
                        }
                        "gender" ->{
                            extras.getString("value")?.let {
                                // The copy is made now but written to userData in a coroutine,
                                // after gender already holds the raw value. When the stored gender
                                // then differs from before, the keyed gender state is rebuilt and
                                // normalised, so "female" ends up as "F".
                                userData?.user_profile?.copy(gender = it)?.let { profile ->
                                    coroutineScope.launch {
                                        userData = userData?.copy(user_profile = profile)
                                    }
                                    gender = it
                                }

                            }
                        }
                        "phone" ->{
                            extras.getString("value")?.let {
                                // The value goes into imsi_no, but mobile_number in preferences is
                                // written only when it is empty, and the row is set from
                                // preferences. With "" stored, the new value is stored and shown;
                                // with "A" stored, "A" is shown. If imsi_no changed, the next
                                // composition rebuilds the row's state from its decrypted value.
                                userData?.user_profile?.copy(imsi_no = it)?.let { profile ->
                                    userData = userData?.copy(user_profile = profile)
                                    val mobile = prefs.getString("mobile_number")
                                    if (mobile.isEmpty()) {
                                        prefs.putString("mobile_number", it)
                                    }
                                    mobileNumber = prefs.getString("mobile_number")
                                }
                            }
                        }
                        "email" ->{
                            extras.getString("value")?.let {
                                userData?.user_profile?.copy(email = it)?.let { profile ->
                                    userData = userData?.copy(user_profile = profile)
                                    email = it
                                }
                            }
                        }
                    }

            }
        }
    Log.d("TAG", "ProfilePage: a recompose my ui")

    // Focus target for the name row; pressing right on the avatar button moves focus to it.
    val userNameFocusRequester = remember { FocusRequester() }
    var isChangeAvatarFocussed by remember {
        mutableStateOf(false)
    }
    // Keyed on Unit, so it runs once when ProfilePage enters composition. It puts focus on the
    // Change Avatar button, which carries nextFocusRequester.
    LaunchedEffect(key1 = Unit) {
        nextFocusRequester.requestFocus()
    }

    // Only logs; it runs again each time the full name in userData changes.
    LaunchedEffect(key1 = userData?.user?.fullname) {
        Log.d("TAG", "ProfilePage: updateUi ")
    }
    // Shared with the name row, which can set it. While it is true the error dialog shows, and
    // dismissing the dialog sets it back to false.
    val showNameEditErrorDialogState = remember { mutableStateOf(false) }
    var showNameEditErrorDialog by showNameEditErrorDialogState
    if (showNameEditErrorDialog) {
        GamerNameEditErrorDialog(
            { showNameEditErrorDialog = false },
        )
    }
    // Full-screen dark background with the page title in the top-right corner; the Row holds the
    // avatar card and the list of rows.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background( Color(0xFF141414) )){
        PageTitle(title = "Profile Details", modifier = Modifier.align(Alignment.TopEnd))
        Row(verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start) {
            // Avatar card: 272 by 312 dp, with 12 dp rounded corners and a faint shadow.
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .padding(start = 74.dp, top = 108.dp)
                    .shadow(
                        elevation = 16.dp,
                        ambientColor = Color(0x14000000),
                        spotColor = Color(0x14000000),
                    )
                    .width(272.dp)
                    .height(312.dp)
                    .background(
                        color = Color(0xFF2B2B2B),
                        shape = RoundedCornerShape(12.dp)
                    )){
                // Loads userImage, the token-bearing url, with memory and network caching on and
                // Coil's disk cache off, so the image is not written to disk. It is clipped to a
                // 192 dp circle.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(userImage)
                        .placeholder(R.drawable.default_card_bg)
                        .memoryCachePolicy(CachePolicy.ENABLED)
                        .diskCachePolicy(CachePolicy.DISABLED)
                        .networkCachePolicy(CachePolicy.ENABLED)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier
                        .width(192.dp)
                        .padding(top = 32.dp, bottom = 32.dp)
                        .height(192.dp)
                        .align(Alignment.CenterHorizontally)
                        .clip(CircleShape),
                    placeholder = painterResource(R.drawable.default_card_bg),
                    contentScale = ContentScale.FillBounds
                )
                // The bundle opens the edit screen at edit_avatar with the current image url, and
                // its result returns through editUserProfile. The click is also reported through
                // addOnClickEvent.
                Button(onClick = {
                    val bundle= Bundle().apply {
                        putString("destination","edit_avatar")
                        putString("image_url",userImage)
                    }
                    SwitchScreens.navigateToEditProfileActivity(context, editUserProfile, userData?.user_profile, bundle)
                                 addOnClickEvent("Select Profile Picture","p_pp","Select Profile Picture",null,"")
                                 },
                    modifier = Modifier
                        .width(132.dp)
                        .padding(bottom = 24.dp)
                        .height(36.dp)
                        .align(Alignment.CenterHorizontally)
                        .onFocusChanged {
                            // Focus on the button or on a child counts as focused. The flag swaps
                            // between a green fill, dark text and no border, and a transparent
                            // fill, light text and a gray border.
                            if (it.isFocused || it.hasFocus) {
                                isChangeAvatarFocussed = true
                            } else {
                                isChangeAvatarFocussed = false
                            }
                        }
                        .focusRequester(nextFocusRequester)
                        .focusProperties {
                            // Pressing right moves focus to the name row rather than to whatever
                            // default search would pick.
                            right = userNameFocusRequester
                        },
                    border = BorderStroke(1.dp,if (isChangeAvatarFocussed) Color.Transparent else Color(
                        0xFFA1A1A1
                    )),
                    contentPadding = PaddingValues(0.dp),
                    shape = RoundedCornerShape(125.dp),
                    colors = ButtonDefaults.buttonColors(if(isChangeAvatarFocussed) colorResource(R.color.compose_button_green) else Color.Transparent)) {
                    Text(text = "Change Avatar",
                        color = if (isChangeAvatarFocussed) colorResource(R.color.compose_button_text_dark) else colorResource(R.color.compose_button_text_light),
                        fontSize = 9.sp, fontFamily = jioboldfont,
                        textAlign = TextAlign.Center
                    )
                }
            }
            LazyColumn(modifier = Modifier
                .padding(start = 88.dp, top = 118.dp)  ){
                // The rows are the focusable, clickable cards that open EditProfileActivity at their destination.
                item {
                    // The name row is used through with(...) { Content() }, while the others are
                    // invoked with the LazyItemScope as this. Rows take either userDataState or
                    // userDataRef, and both point at the same state.
                    with(ProfileNameItem(userNameFocusRequester, nextFocusRequester, userDataState, context, editUserProfile,
                        addOnClickEvent, showNameEditErrorDialogState, usernameState)) { Content() }
                }
                item {
                    ChangeAvatarItem(nextFocusRequester, context, editUserProfile, userDataRef, addOnClickEvent, fullnameState)(this)
                }
                item {
                    ProfileAgeItem(nextFocusRequester, context, editUserProfile, userDataRef, addOnClickEvent, ageState)(this)
                }
                item {
                    GenderCardItem(nextFocusRequester, context, editUserProfile, userDataRef, addOnClickEvent, genderState)(this)
                }
                item {
                    AvatarItem(nextFocusRequester, context, editUserProfile, userDataRef, addOnClickEvent, emailState)(this)
                }
                item {
                    // Unlike the other rows, this one gets mobileNum and no click-event callback.
                    MobileNumberItem(nextFocusRequester, mobileNum, userDataState, context, editUserProfile, mobileNumberState)(this)
                }
                item {
                    ChangeAvatarItem(nextFocusRequester, context, editUserProfile, userDataState, addOnClickEvent, isPasswordSetState)
                }
            }
        }
    }
}


@Preview(device = "spec:shape=Normal,width=1920,height=1080,unit=dp,dpi=420")
@Composable
fun ProfilePagePreview() {
    // Every input is null or a no-op, so no Success result arrives and all fields keep their
    // defaults: empty text, gender "M" and a password flag of 0.
    ProfilePage(null, null, null, {it},{}){_,_,_,_,_->}
}

/**
 * Turns a one-letter gender code into a label, comparing whole strings and ignoring case. "m"
 * gives "Male" and "P" gives "Prefer Not to Mention". The text "null", an empty string, "U" and
 * anything else, including "male", give an empty label. The M, F and O codes that ProfilePage
 * keeps all map to labels.
 */
fun getGender(gender: String): String {
    return if (gender.equals("null", ignoreCase = true) || gender.equals(
            "",
            ignoreCase = true
        ) || gender.equals("U", ignoreCase = true)
    ) "" else if (gender.equals("M", ignoreCase = true)) "Male" else if (gender.equals(
            "F",
            ignoreCase = true
        )
    ) "Female" else if (gender.equals("O", ignoreCase = true)) "Others" else if (gender.equals(
            "P",
            ignoreCase = true
        )
    ) "Prefer Not to Mention" else ""
}

// Editing is allowed again once 60 days have passed since the given date
fun isCheckProfileEditEnable(dt: String?):Boolean{
    Log.d("TAG", "checkEditDate:date $dt" )
    // A missing date never allows editing.
    if(dt == null) return false
    // Uses the default locale and time zone. DateFormat.parse reads from the start of the string
    // and may leave trailing text, such as fractional seconds, unread.
    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
    val c = Calendar.getInstance()
    // If parsing fails, the error is only printed and c keeps the current time. The 60-day point
    // then lies ahead, so the result is false.
    try {
        c.time = sdf.parse(dt)
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    // Example: a date 61 days ago moves to 1 day ago, which is before now, giving true; a date 59
    // days ago moves to 1 day ahead, giving false.
    c.add(Calendar.DAY_OF_MONTH, 60)
    return if(c.timeInMillis < System.currentTimeMillis())
        true
    else{
        val diff = c.timeInMillis - System.currentTimeMillis()
        TimeUnit.MILLISECONDS.toDays(diff)
        false
    }
}
