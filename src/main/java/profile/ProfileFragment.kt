/*
 * Runs a profile screen driven by D-pad and gamepad keys. Once the view exists, it asks
 * ProfileViewModel2 to load the profile and passes itself as the ProfileSaveCallback. Through that
 * callback it gets showProgress and hideProgress calls, plus saveProfile with a ProfileModel that
 * fills the cards. Pressing center or A on a card opens ProfileEditActivity or the image picker
 * for a result. Before that it writes a selected code into the model, and focusSelected later
 * reads that code to put focus back when the result arrives or the fragment resumes. Arrow keys
 * move focus along a fixed card order through main-dispatcher coroutines, focus changes recolor
 * each card, and onDestroyView detaches the listeners and nulls every view reference.
 */
package profile

import analytics.Tracker
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.activity.ProfileEditActivity
import com.galsavik.jiogamestv.arena.view.ArenaDialogComponent
import com.galsavik.jiogamestv.models.profile.ProfileModel
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.selectprofileimage.SelectProfileImageActivity
import com.galsavik.jiogamestv.util.Common
import com.galsavik.jiogamestv.util.FormatUtils
import com.galsavik.jiogamestv.util.LoadingDialogFragment
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.AppUtils

/**
 * Acts as its own click, focus, key and profile-load listener, so every callback below shares the
 * view fields and profileModel declared here.
 */
@StabilityInferred(parameters = 0)
class ProfileFragment : Fragment(), View.OnClickListener,
    View.OnFocusChangeListener,ProfileSaveCallback, View.OnKeyListener {
    private var analytics: Tracker? = null
    /**
     * Taken once in onCreate and passed to both the page-view insert there and the update in
     * onStop, so both calls get the same value.
     */
    private  var startTime: Long = 0
    /**
     * Latest profile, from saveProfile or from an editor's result. Key handling writes
     * userProfile.selected here before launching an editor, and focusSelected reads it back.
     */
    private var profileModel: ProfileModel? = null
    private var nameText: TextView? = null
    private  var fullNameText: TextView? = null
    /**
     * Kept across loads: saveProfile replaces it only with a usable gamer name, so a later profile
     * with a null name keeps the earlier one.
     */
    private var gamerName =""
    /**
     * Obtained in onViewCreated; fetchProfile must not run before then.
     */
    private lateinit var viewModel: ProfileViewModel2
    private var locationText: TextView? = null
    private var profileImageEdit: Button? = null
    private var profileImage: ImageView? = null
    /**
     * Set in onViewCreated before the first fetch; saveProfile both reads and writes it.
     */
    private lateinit var preferenceManager: MyPreferenceManager
    /**
     * Current progress dialog; showProgress replaces it on each call, and it is cleared on hide or
     * when the view is destroyed.
     */
    private var loadingDialog: LoadingDialogFragment? = null
    /**
     * Cards are the focusable rows; each pairs with a label and a value TextView that
     * onFocusChange recolors.
     */
    private var nameCard: LinearLayout? = null
    private var fullNameCard: LinearLayout? = null

    private var genderCard: LinearLayout? = null
    private var ageCard: LinearLayout? = null
    private var emailIdCard: LinearLayout? = null
    private var changePasswordCard: LinearLayout? = null

    private var mobileLinkCard: LinearLayout? = null
    /**
     * Image URL with the token query appended, rebuilt on every saveProfile.
     */
    private var profileImageUrl =""
    // lable and texts
    private var  internetLayout: ConstraintLayout? = null
    private var nameLabel: TextView? = null
    private var fullNameLabel: TextView? = null
    private  var ageLabel: TextView? = null
    private var emailLabel: TextView? = null
    private var changePasswordLabel: TextView? = null

    private var locationLabel: TextView? = null
    private var genderLabel: TextView? = null
    private var genderText: TextView? = null
    private var ageText: TextView? = null
    private var emailText: TextView? = null
    private var changePasswordText: TextView? = null

    /**
     * Request code for the image picker; the edit screens are started with request code 1 instead.
     */
    private val SELECT_IMAGE = 2

    /**
     * Offline, only the retry layout is shown and no request is made. Online, the retry layout is
     * hidden and this fragment is passed as the ProfileSaveCallback.
     */
    private fun fetchProfile(){
        if(FormatUtils.isInternetConnected()){
            setInternetVisible(false)
            // If the fragment is detached, activity is null and no load starts, even though the
            // retry layout has already been hidden.
            activity?.let { viewModel.loadProfile(it,this) }

        }else{
            setInternetVisible(true)
        }
    }
    /**
     * GONE rather than INVISIBLE, so the hidden retry layout takes no space.
     */
    private fun setInternetVisible(isVisible: Boolean){
        if(isVisible){
            internetLayout?.visibility = View.VISIBLE
        }else{
            internetLayout?.visibility = View.GONE
        }
    }

    /**
     * View-model callback with a loaded profile. It stores the model and maps codes to display
     * strings. It persists the image URL on every load and the phone number only once, then fills
     * the cards.
     */
    override fun saveProfile(profileModel: ProfileModel) {
        Log.d("TAG", "setProfileDetails: $profileModel")

        this.profileModel = profileModel
        val ageGroupList = profileModel.ageGroupList
        val userProfile = profileModel.userProfile
        val _user = profileModel.user

        var gender = ""
        var dateOfBirth = userProfile.dob
        var age = ""
        var selectedGenderId = ""

        // Case-insensitive mapping: "m" gives Male, "F" Female, "o" Others. Null, the literal
        // "null", blank, "U" and any other code all give an empty string, so "P" shows nothing
        // here.
        gender = if (userProfile.gender != null && !userProfile.gender.equals(
                "null", true
            ) && !userProfile.gender.equals("", true) && !userProfile.gender.equals(
                "U", true
            )
        ) {
            if (userProfile.gender.equals("M", true)) {
                "Male"
            } else if (userProfile.gender.equals("F", true)) {
                "Female"
            } else if (userProfile.gender.equals("O", true)) {
                "Others"
            }
            else {
                ""
            }
        } else {
            ""
        }

        // A null or literal "null" gamer name leaves gamerName as it was, possibly from an earlier
        // load.
        if(userProfile.gamerName!=null && !userProfile.gamerName.equals("null",true)){
            gamerName = userProfile.gamerName
        }
        var cdnToken  = Common.getCdnToken(context)

        // Example: image ".../a.png" and token "t" give ".../a.png?AkaToken=t". A null
        // profileImage becomes the text "null" in front of the query.
        profileImageUrl = userProfile.profileImage+"?AkaToken="+cdnToken

        Log.d("PROFILE_IMAGE", "PROFILE_IMAGE $profileImageUrl")
        // Written on every load, overwriting the previous value under this key.
        preferenceManager.putString("profile_image",profileImageUrl)

        // The decrypted number is stored only while no number is stored yet. So a number already
        // in preferences wins over this profile's, and the text below always shows the stored
        // value.
        if(preferenceManager.getString(MyPreferenceManager.MOBILE_NUMBER).isEmpty()){
            preferenceManager.putString(MyPreferenceManager.MOBILE_NUMBER, AppUtils.decrypt(userProfile.phoneNumber))
        }

        locationText?.text = preferenceManager.getString(MyPreferenceManager.MOBILE_NUMBER)

        // age is the raw dob string when it is non-empty; otherwise it stays empty, and the age
        // card then shows just the trailing space.
        if (dateOfBirth!= null && dateOfBirth.length!=0) {
            age = userProfile.dob
        }
        selectedGenderId =  userProfile.dob

        // Disk caching is off and the load runs at high priority; if the load fails, the error
        // drawable is shown in place of the image.
        val options: RequestOptions = RequestOptions()
            .error(R.drawable.ic_baseline_brightness_1_24).diskCacheStrategy(DiskCacheStrategy.NONE).priority(Priority.HIGH)

        // Glide rejects loads for a destroyed activity, so the image load and these view updates
        // run only while the host activity is alive and the view exists. Full name and the
        // password label below are set regardless.
        val activity = activity
        if (activity != null && !activity.isDestroyed && !activity.isFinishing && profileImage != null){
            // The circle crop is applied after the shared options, so the error drawable is
            // cropped too.
            Glide.with(profileImage?.context!!)
                .load(profileImageUrl)
                .apply(options)
                .apply(RequestOptions.circleCropTransform())
                .into(profileImage!!)

            ageText?.text = age +" "

            genderText?.text = gender

            // Falls back to the stored "name" preference only when no gamer name has ever been
            // set. The !! throws if that lookup returns null.
            if(gamerName.length==0){
                gamerName = preferenceManager.getString("name")!!
            }
            nameText?.text = gamerName
            emailText?.text = profileModel.userProfile.email
        }
        fullNameText?.text = profileModel.user.fullname
        // An isPasswordSet of 0 shows "Set Password"; any other value shows "Change Password".
        if(userProfile.isPasswordSet==0){
            changePasswordText?.text = "Set Password"
        }else{
            changePasswordText?.text = "Change Password"
        }
    }


    /**
     * Maps a selected code to a focus target: 1 is the name card, 2 gender, 3 age and 4 email.
     * Null, 0, 5 and any other code go to the avatar button. The request is posted to the main
     * looper 100 ms later rather than run now, and a view cleared in the meantime is skipped by
     * the safe calls. Example: after the age editor returns, selected is 3 and focus lands on
     * ageCard.
     */
    fun focusSelected(selected: Int?){
        try {
            if(selected!=null && selected==1){
                Handler(Looper.getMainLooper()).postDelayed(Runnable {
                    nameCard?.requestFocus()
                    nameCard?.isSelected
                },100)

            }else if(selected!=null && selected==2){
                Handler(Looper.getMainLooper()).postDelayed(Runnable {
                    genderCard?.isSelected
                    genderCard?.requestFocus()
                },100)
            }else if(selected!=null && selected==3){
                Handler(Looper.getMainLooper()).postDelayed(Runnable {
                    ageCard?.isSelected
                    ageCard?.requestFocus()
                },100)
            }else if(selected!=null && selected==4){
                Handler(Looper.getMainLooper()).postDelayed(Runnable {
                    emailIdCard?.isSelected
                    emailIdCard?.requestFocus()
                },100)

            }else{
                Handler(Looper.getMainLooper()).postDelayed(Runnable {
                    profileImageEdit?.requestFocus()
                },100)
            }
        }catch (e:Exception){
            Log.e("TAG", "checkForFocus: "+e.localizedMessage )
        }
    }



    /**
     * Returns true once the last gamer-name change in dt, plus 60 days, lies in the past.
     * Otherwise it shows UsernameChangeDialog with the remaining whole days in NUMDAYS and returns
     * false. A null dt returns false with no dialog.
     */
    fun isEditAllowed(dt: String?): Boolean {
        Log.d("TAG", "checkEditDate:date $dt")

        if(dt != null) {
            // The pattern has no zone, so the stamp is read in the device's default time zone.
            val formatter: DateFormat  = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            val calendar = Calendar.getInstance()

            try {
                // On a ParseException the calendar keeps the current time. The check below then
                // sees now plus 60 days, and the dialog reports 59.
                calendar.time = formatter.parse(dt)
            } catch (e: ParseException) {
                e.printStackTrace()
            }


            // the name may be edited again 60 days after its last change
            calendar.add(Calendar.DATE, 60)

            val minDate = calendar.timeInMillis
            val today = System.currentTimeMillis()
            if (minDate < today) {
                return true
            } else {
                val diff: Long = calendar.getTimeInMillis() - System.currentTimeMillis()
                // toDays truncates: 9.5 days left gives NUMDAYS 9, and less than one day left
                // gives 0.
                val daysToEdit: Long = TimeUnit.MILLISECONDS.toDays(diff)
                val dialog = UsernameChangeDialog()
                val arg = Bundle()

                arg.putInt("NUMDAYS", daysToEdit.toInt())
                dialog.arguments = arg
                dialog.show(childFragmentManager, "")
            }
        }
        return false
    }


    /**
     * Shows a new loading dialog in the child fragment manager, tagged with the dialog's class
     * name. It returns early while the activity is finishing or destroyed, and requireActivity
     * throws if the fragment is detached.
     */
    override fun showProgress() {
        if (requireActivity().isDestroyed || requireActivity().isFinishing) {
            return
        }

        loadingDialog = LoadingDialogFragment()

        if (!requireActivity().isDestroyed && !requireActivity().isFinishing && loadingDialog != null && !loadingDialog!!.isVisible && loadingDialog!=null &&!loadingDialog!!.isAdded) {
            loadingDialog!!.show(childFragmentManager, LoadingDialogFragment::class.simpleName)
        }
    }



    /**
     * Public entry that reruns the connectivity check and the load.
     */
    fun reloadProfile(){
        fetchProfile()
    }
    override fun hideProgress() {
        val activity = activity
        if (activity != null && !activity.isDestroyed && !activity.isFinishing){
            try {
                // dismissAllowingStateLoss lets the dismissal go through even after state has been
                // saved. Any exception is dropped, and the reference is cleared only when
                // dismissal did not throw.
                loadingDialog?.dismissAllowingStateLoss()
                loadingDialog = null
            } catch (e: Exception) {
            }
        }
    }


    /**
     * Request 1 comes from ProfileEditActivity. resultCode is not read, so any result carrying
     * extras is applied; the image picker's request instead triggers a reload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            if (data != null && data.extras !=null) {
                val bundle = data.extras
                // A result whose extras lack "ProfileObject" sets profileModel to null, and the
                // display block below is skipped.
                profileModel =
                    bundle?.getParcelable("ProfileObject")
               if (profileModel!=null){
                var dateOfBirth = ""
                dateOfBirth = profileModel?.userProfile?.dob ?: ""

                var selectedGenderId = profileModel?.userProfile?.dob

                var gender = ""
                // Same mapping as saveProfile, plus "P", which gives "Prefer Not to Mention".
                gender = if (profileModel!!.userProfile.gender != null && !profileModel!!.userProfile.gender.equals(
                        "null", true
                    ) && !profileModel!!.userProfile.gender.equals("", true) && !profileModel!!.userProfile.gender.equals(
                        "U", true
                    )
                ) {
                    if (profileModel!!.userProfile.gender.equals("M", true)) {
                        "Male"
                    } else if (profileModel!!.userProfile.gender.equals("F", true)) {
                        "Female"
                    } else if (profileModel!!.userProfile.gender.equals("O", true)) {
                        "Others"
                    } else if (profileModel!!.userProfile.gender.equals("P", true)){
                        "Prefer Not to Mention"
                    }else {
                        ""
                    }
                } else {
                    ""
                }

                val selected = profileModel?.userProfile?.selected

                // The code was written in onKey before the editor launched, so focus returns to
                // the card that opened it.
                focusSelected(selected = selected)

                // Shows the dob string as returned, with no trailing space, unlike saveProfile.
                ageText?.text = dateOfBirth
                genderText?.text = gender

                // The returned name is shown directly, with no fallback to the "name" preference.
                nameText?.text = profileModel?.userProfile?.gamerName
                fullNameText?.text = profileModel?.user?.fullname

                emailText?.text = profileModel?.userProfile?.email
                if(profileModel?.userProfile?.isPasswordSet==0){
                    changePasswordText?.text = "Set Password"
                }else{
                    changePasswordText?.text = "Change Password"
                }

               }
            }
        } else if (requestCode == SELECT_IMAGE) {
            // The picker returns no model here, so the whole profile is reloaded through the view
            // model.
            fetchProfile()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        analytics = Tracker.create(activity, null, null)
    }

    /**
     * Only the refresh icon is registered with this listener in onCreateView, so any click retries
     * the load.
     */
    override fun onClick(v: View) {
        fetchProfile()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Start time for the page-view record that onStop updates.
        startTime = System.currentTimeMillis()

        Tracker.create(activity, null, null)
            .insertAnalyticsPVData("pv", "p", "", "", "", startTime,0)


    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view: View = inflater.inflate(R.layout.profile_screen, container, false)
        // Plain lookups may leave a card null, and every later use goes through safe calls.
        nameCard = view.findViewById(R.id.name_card)
        fullNameCard = view.findViewById(R.id.fullnamecard)
        genderCard =view.findViewById<View>(R.id.gender_card) as LinearLayout
        ageCard = view.findViewById(R.id.age_card)
        emailIdCard = view.findViewById(R.id.email_id_card)
        mobileLinkCard = view.findViewById(R.id.mobilelink_card)
        internetLayout = view.findViewById(R.id.lt_profile_internet)
        changePasswordCard = view.findViewById(R.id.change_password_card)

        // These as casts throw if an id is missing or belongs to another view type.
        nameLabel = view.findViewById<View>(R.id.name) as TextView
        fullNameLabel = view.findViewById<View>(R.id.fullname) as TextView
        genderLabel = view.findViewById<View>(R.id.gender) as TextView
        ageLabel = view.findViewById<View>(R.id.age) as TextView
        emailLabel = view.findViewById<View>(R.id.email_Id) as TextView
        changePasswordLabel = view.findViewById<View>(R.id.change_password) as TextView

        locationLabel = view.findViewById<View>(R.id.location) as TextView

        nameText = view.findViewById<View>(R.id.name_text) as TextView
        fullNameText = view.findViewById<View>(R.id.fullname_text) as TextView
        ageText = view.findViewById<View>(R.id.age_text) as TextView
        emailText = view.findViewById<View>(R.id.email_Id_text) as TextView
        changePasswordText = view.findViewById<View>(R.id.change_password_text) as TextView

        genderText = view.findViewById<View>(R.id.gender_text) as TextView

        locationText = view.findViewById<View>(R.id.location_text) as TextView

        profileImageEdit = view.findViewById<View>(R.id.profile_image_edit) as Button

        profileImage = view.findViewById<View>(R.id.imageView_profiles) as ImageView
        // iv_refresh must sit inside lt_profile_internet; otherwise one of the !! operators
        // throws.
        var refresh = internetLayout!!.findViewById<View>(R.id.iv_refresh)!! as ImageView



        refresh.setOnClickListener(this)

        return view
    }

    /**
     * The focus and key listener of the cards and the avatar button: this fragment while the view
     * exists (on), none once it is destroyed.
     */
    private fun setCardListeners(on: Boolean) {
        val listener = if (on) this else null
        // The avatar Button is listed with the cards, so it gets the same focus coloring and key
        // handling.
        for (card in listOf(nameCard, fullNameCard, genderCard, ageCard, emailIdCard, changePasswordCard, mobileLinkCard, profileImageEdit)) {
            card?.onFocusChangeListener = listener
            card?.setOnKeyListener(listener)
        }
    }

    override fun onDestroyView() {
        // Listeners are removed first, so no focus or key event reaches this fragment while the
        // fields below are being nulled.
        setCardListeners(false)

        // Cleared so the fragment holds no reference to the destroyed view tree. Later callbacks,
        // such as saveProfile or posted focus requests, then reach only safe-call no-ops.
        nameCard = null
        fullNameCard = null
        genderCard = null
        ageCard = null
        emailIdCard = null
        changePasswordCard = null
        mobileLinkCard = null

        nameLabel = null
        fullNameLabel = null
        genderLabel = null
        ageLabel = null
        emailLabel = null
        changePasswordLabel = null
        locationLabel = null

        nameText = null
        fullNameText = null
        ageText = null
        emailText = null
        changePasswordText = null
        genderText = null
        locationText = null

        profileImageEdit = null
        profileImage = null

        internetLayout = null

        // The reference is dropped here without dismissing the dialog.
        loadingDialog = null
        super.onDestroyView()
    }

    /**
     * The view that gained focus gets the focus colors on its label and value, and the one that
     * lost it gets the no_focus pair. The avatar button recolors only its own text, and unlisted
     * ids do nothing. Any exception, such as from requireActivity after detach, is caught and
     * logged.
     */
    override  fun onFocusChange(view: View?, hasFocus: Boolean) {
        try{
            if (hasFocus) {
                when (view?.id) {
                    R.id.name_card ->{
                        nameLabel?.setTextColor(requireActivity().resources
                            .getColor(
                                R.color.profile_page_header_color_focus
                            ))
                        nameText?.setTextColor(requireActivity().resources
                            .getColor(
                                R.color.profile_page_text_color_focus
                            ))
                    }
                    R.id.fullnamecard ->{
                        fullNameLabel?.setTextColor(requireActivity().resources.getColor(R.color.profile_page_header_color_focus))
                        fullNameText?.setTextColor(requireActivity().resources.getColor(R.color.profile_page_text_color_focus))

                    }
                    R.id.age_card ->{
                        ageLabel?.setTextColor(requireActivity().resources
                            .getColor(
                                R.color.profile_page_header_color_focus
                            ))
                        ageText?.setTextColor(requireActivity().resources
                            .getColor(
                                R.color.profile_page_text_color_focus
                            ))
                    }
                    R.id.gender_card -> {
                        genderLabel?.setTextColor(requireActivity().resources
                            .getColor(
                                R.color.profile_page_header_color_focus
                            ))

                        genderText?.setTextColor(requireActivity().resources
                            .getColor(
                                R.color.profile_page_text_color_focus
                            ))
                    }
                    R.id.email_id_card ->{
                        emailLabel?.setTextColor(requireActivity().resources.getColor(R.color.profile_page_header_color_focus))
                        emailText?.setTextColor(requireActivity().resources.getColor(R.color.profile_page_text_color_focus))
                    }
                    R.id.change_password_card ->{
                        changePasswordLabel?.setTextColor(requireActivity().resources.getColor(R.color.profile_page_header_color_focus))
                        changePasswordText?.setTextColor(requireActivity().resources.getColor(R.color.profile_page_text_color_focus))

                    }
                    // The mobile link card's label and value are the location views, which show
                    // the stored phone number.
                    R.id.mobilelink_card ->{
                        locationLabel?.setTextColor(requireActivity().resources
                            .getColor(
                                R.color.profile_page_header_color_focus
                            ))
                        locationText?.setTextColor(requireActivity().resources.getColor(R.color.profile_page_text_color_focus))
                    }
                    R.id.profile_image_edit ->{

                        profileImageEdit?.setTextColor(requireActivity().resources.getColor(R.color.profile_page_text_color_focus))


                    }
                    else ->{}
                }
            } else {

                when (view?.id) {
                    R.id.name_card ->{
                        nameLabel?.setTextColor(requireActivity().resources
                            .getColor(
                                R.color.profile_page_header_color_no_focus
                            ))
                            nameText?.setTextColor(requireActivity().resources
                            .getColor(
                                R.color.profile_page_text_color_no_focus
                            ))
                    }
                    R.id.fullnamecard ->{
                        fullNameLabel?.setTextColor(requireActivity().resources.getColor(R.color.profile_page_header_color_no_focus))
                        fullNameText?.setTextColor(requireActivity().resources.getColor(R.color.profile_page_text_color_no_focus))

                    }
                    R.id.age_card ->{
                        ageLabel?.setTextColor(requireActivity().resources
                            .getColor(
                                R.color.profile_page_header_color_no_focus
                            ))
                            ageText?.setTextColor(requireActivity().resources
                            .getColor(
                                R.color.profile_page_text_color_no_focus
                            ))
                    }
                    R.id.gender_card -> {
                        genderLabel?.setTextColor(requireActivity().resources.getColor(R.color.profile_page_header_color_no_focus))
                        genderText?.setTextColor(requireActivity().resources.getColor(R.color.profile_page_text_color_no_focus))

                    }
                    R.id.email_id_card ->{
                        emailLabel?.setTextColor(requireActivity().resources.getColor(R.color.profile_page_header_color_no_focus))
                        emailText?.setTextColor(requireActivity().resources.getColor(R.color.profile_page_text_color_no_focus))

                    }
                    R.id.change_password_card ->{
                        changePasswordLabel?.setTextColor(requireActivity().resources.getColor(R.color.profile_page_header_color_no_focus))
                        changePasswordText?.setTextColor(requireActivity().resources.getColor(R.color.profile_page_text_color_no_focus))

                    }
                    R.id.mobilelink_card ->{
                        locationLabel?.setTextColor(requireActivity().resources
                            .getColor(
                                R.color.profile_page_header_color_no_focus
                            ))
                            locationText?.setTextColor(requireActivity().resources.getColor(R.color.profile_page_text_color_no_focus))

                    }
                    R.id.profile_image_edit ->{
                        profileImageEdit?.setTextColor(requireActivity().resources.getColor(R.color.profile_page_text_color_no_focus))

                    }
                    else ->{}
                }
            }
        }catch (e: Exception) {
            e.printStackTrace()

            Log.e("TAG", "onFocusChange: $Unit" )
        }

    }



    /**
     * Acts only on ACTION_DOWN. Every path returns false, so the event is never consumed and the
     * framework's default handling still runs after this.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {

        if(event?.action ==KeyEvent.ACTION_DOWN){
            when(keyCode){
                // Center or A opens the editor for the focused view. The nested id checks test
                // gender, name, full name, age, email, mobile link and the avatar button, and the
                // change-password card comes last.
                KeyEvent.KEYCODE_BUTTON_A,
                KeyEvent.KEYCODE_DPAD_CENTER -> {
                    if(v?.id!=R.id.gender_card){
                        if (v?.id!=R.id.name_card){
                            if (v?.id!=R.id.fullnamecard){
                                if (v?.id!=R.id.age_card){
                                    if (v?.id!=R.id.email_id_card){
                                        if (v?.id!=R.id.mobilelink_card){
                                            if (v?.id!=R.id.profile_image_edit){
                                                if (v?.id==R.id.change_password_card){
                                                    // Only the analytics event differs: pf_stpw when
                                                    // isPasswordSet is 0, and pf_chpw otherwise,
                                                    // including when the model is null.
                                                    if(profileModel!=null && profileModel?.userProfile!=null && profileModel?.userProfile?.isPasswordSet==0){
                                                        val tracker =
                                                            Tracker.create(requireActivity(), null, null)
                                                        tracker.insertAnalyticsData(
                                                            "", "",
                                                            "pf_stpw",
                                                            "set/change Password",
                                                            "initiative",
                                                            "",
                                                            "",
                                                            "set Password",
                                                            "",
                                                            "clk"
                                                        )
                                                    }else{
                                                        val tracker =
                                                            Tracker.create(requireActivity(), null, null)
                                                        tracker.insertAnalyticsData(
                                                            "", "",
                                                            "pf_chpw",
                                                            "set/change Password",
                                                            "initiative",
                                                            "",
                                                            "",
                                                            "change Password",
                                                            "",
                                                            "clk"
                                                        )
                                                    }
                                                    val intent =
                                                        Intent(requireContext(), ProfileEditActivity::class.java)
                                                    intent.putExtra("Type", "ChangePassword")
                                                    // profileModel may be null here, in which case the
                                                    // editor gets no model.
                                                    intent.putExtra("ProfileObject", profileModel)
                                                    startActivityForResult(intent, 1)
                                                    return false

                                                }
                                                return false
                                            }else{
                                                val tracker = Tracker.create(requireActivity(), null, null)
                                                tracker.insertAnalyticsData(
                                                    "Select Profile Picture", "", "p_pp", "Profile", "", "",
                                                    "", "Select Profile Picture", "", "clk"
                                                )

                                                // Code 0 sends focus back to the avatar button when
                                                // focusSelected runs on resume.
                                                profileModel?.userProfile?.selected = 0
                                                startActivityForResult(Intent(activity, SelectProfileImageActivity::class.java),
                                                    SELECT_IMAGE)
                                                return false
                                            }

                                        }else{
                                            // The dialog appears only for a non-null but empty
                                            // phone number; otherwise center on this card does
                                            // nothing and reaches the final return false.
                                            if(profileModel?.userProfile?.phoneNumber != null){
                                                if(profileModel?.userProfile?.phoneNumber?.length == 0){
                                                    ArenaDialogComponent().show(childFragmentManager,"")
                                                    return false
                                                }
                                            }

                                        }
                                    }else{
                                        val tracker = Tracker.create(requireActivity(), null, null)
                                        tracker.insertAnalyticsData(
                                            "Enter Email Id", "", "p_e", "Profile", "", "",
                                            "", "Email Id", "", "clk"
                                        )

                                        profileModel?.userProfile?.selected = 4
                                        val intent =
                                            Intent(requireContext(), ProfileEditActivity::class.java)
                                        intent.putExtra("Type", "Email")
                                        intent.putExtra("ProfileObject", profileModel)
                                        startActivityForResult(intent, 1)
                                        return false
                                    }

                                }else{
                                    val tracker = Tracker.create(requireActivity(), null, null)
                                    tracker.insertAnalyticsData(
                                        "Select Age", "","p_a", "Profile", "", "",
                                        "", "Age", "", "clk"
                                    )

                                    profileModel?.userProfile?.selected = 3
                                    val intent =
                                        Intent(requireContext(), ProfileEditActivity::class.java)
                                    intent.putExtra("Type", "Age")
                                    intent.putExtra("ProfileObject", profileModel)
                                    startActivityForResult(intent, 1)
                                    return  false
                                }
                            }else{
                                val tracker = Tracker.create(requireActivity(), null, null)
                                tracker.insertAnalyticsData(
                                    "Enter User Name", "", "p_n", "Profile", "", "",
                                    "", "Name", "", "clk"
                                )

                                // The full name card opens the same "Name" editor without the
                                // 60-day check. Its code 5 is one that focusSelected sends to the
                                // avatar button.
                                profileModel?.userProfile?.selected = 5
                                val intent =
                                    Intent(requireContext(),ProfileEditActivity::class.java)
                                intent.putExtra("Type", "Name")
                                intent.putExtra("ProfileObject", profileModel)
                                startActivityForResult(intent, 1)
                                return  false
                            }

                        }else{
                            val tracker = Tracker.create(requireActivity(), null, null)
                            tracker.insertAnalyticsData(
                                "Enter User Name", "", "p_n", "Profile", "", "",
                                "", "Name", "", "clk"
                            )

                            val lu_timestamp: String? = profileModel?.userProfile?.gamernm_lupdate_date

                            // With no last-update stamp the editor opens unchecked. A false from
                            // isEditAllowed means its dialog is showing, so no editor opens.
                            if(lu_timestamp != null) {
                            if(!isEditAllowed(lu_timestamp)) {
                                return false
                            }
                            }
                            profileModel?.userProfile?.selected = 1
                            val intent =
                                Intent(requireContext(), ProfileEditActivity::class.java)
                            intent.putExtra("Type", "Name")
                            intent.putExtra("ProfileObject", profileModel)
                            startActivityForResult(intent, 1)

                            return  false
                        }
                    }else{
                        profileModel?.userProfile?.selected = 2
                        val tracker = Tracker.create(requireActivity(), null, null)
                        tracker.insertAnalyticsData(
                            "Select Gender", "", "p_g", "Profile", "", "",
                            "", "Gender", "", "clk"
                        )

                        val intent =
                            Intent(requireContext(),ProfileEditActivity::class.java)
                        intent.putExtra("Type", "Gender")
                        intent.putExtra("ProfileObject", profileModel)
                        startActivityForResult(intent, 1)
                        return  false

                    }
                    return false
                }
                // Down order: name, then full name (skipped when not visible), gender, age, mobile
                // link, email, change password. Change password has no explicit target.
                KeyEvent.KEYCODE_DPAD_DOWN -> {

                    if (v != null) {
                        when(v.id){
                           R.id.name_card -> {
                               // Launching on Dispatchers.Main from the main thread is dispatched,
                               // not run inline. So the focus request runs after this key event
                               // finishes, after any default focus move.
                               CoroutineScope(Dispatchers.Main).launch {
                                   if (fullNameCard?.visibility==View.VISIBLE){
                                       fullNameCard?.requestFocus()
                                   }else{
                                       genderCard?.requestFocus()

                                   }
                               }
                               return false
                            }
                            R.id.gender_card ->{
                                CoroutineScope(Dispatchers.Main).launch {
                                    ageCard?.requestFocus()
                                }
                              return false
                            }
                            R.id.fullnamecard->{
                                CoroutineScope(Dispatchers.Main).launch {
                                    genderCard?.requestFocus()
                                }
                                return false
                            }
                            R.id.email_id_card ->{
                                CoroutineScope(Dispatchers.Main).launch {
                                   changePasswordCard?.requestFocus()
                                }
                                return false
                            }
                            R.id.change_password_card -> return false

                            R.id.age_card ->{
                                CoroutineScope(Dispatchers.Main).launch {
                                mobileLinkCard?.requestFocus()
                                }
                                return false
                            }
                            R.id.mobilelink_card -> {
                                CoroutineScope(Dispatchers.Main).launch {
                                    emailIdCard?.requestFocus()
                                }
                                return false
                            }
                            else -> return false
                        }
                    }
                    return false
                }
                // Up reverses the down order, with full name skipped when not visible; the name
                // card has no explicit target.
                KeyEvent.KEYCODE_DPAD_UP -> {
                    if (v != null) {
                        when(v.id){
                            R.id.name_card -> return false
                            R.id.fullnamecard -> {
                                CoroutineScope(Dispatchers.Main).launch {
                                    nameCard?.requestFocus()
                                }
                                return false
                            }
                            R.id.age_card ->
                            {
                                CoroutineScope(Dispatchers.Main).launch {
                                    genderCard?.requestFocus()
                                }
                                return false
                            }
                            R.id.email_id_card ->
                            {
                                CoroutineScope(Dispatchers.Main).launch {
                                    mobileLinkCard?.requestFocus()
                                }
                                return false
                            }

                            R.id.mobilelink_card ->
                            {
                                CoroutineScope(Dispatchers.Main).launch {
                                    ageCard?.requestFocus()
                                }
                                return false
                            }

                            R.id.gender_card -> {
                                CoroutineScope(Dispatchers.Main).launch {
                                    if (fullNameCard?.visibility==View.VISIBLE){
                                        fullNameCard?.requestFocus()
                                    }else{
                                        nameCard?.requestFocus()
                                       }
                                }

                                return false
                            }
                            R.id.change_password_card -> {
                                CoroutineScope(Dispatchers.Main).launch {
                                    emailIdCard?.requestFocus()
                                }

                                return false
                            }
                            else -> {
                                return false
                            }
                        }
                    }
                    return false
                }

                // Left from the avatar button triggers the activity's back handling. From any
                // other view, including unlisted ones, it sends focus to the avatar button.
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    when(v?.id){
                        R.id.profile_image_edit -> {
                            CoroutineScope(Dispatchers.Main).launch {
                                requireActivity().onBackPressed()
                            }

                            return false
                        }
                        else -> {
                            CoroutineScope(Dispatchers.Main).launch {
                                profileImageEdit?.requestFocus()
                            }
                            return  false
                        }
                    }
                }
                // Right acts only on the avatar button, moving focus to the name card.
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (v != null) {
                        when(v.id){
                            R.id.profile_image_edit -> {
                                CoroutineScope(Dispatchers.Main).launch {
                                    nameCard?.requestFocus()
                                }
                                return false
                            }else -> return false
                        }
                    }

                    return false
                }
                else -> return false
            }
        }
        return false
    }


    override fun onResume() {
        super.onResume()

        // With no model loaded yet, selected is null and focus goes to the avatar button.
        focusSelected(profileModel?.userProfile?.selected)

    }

    override fun onStop() {
        super.onStop()
        // Updates the page-view data using the start time taken in onCreate.
        Tracker.create(activity, null, null)
            .updateAnalyticsPVData(startTime)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before fetchProfile: saveProfile reads preferenceManager, and viewModel is
        // lateinit.
        preferenceManager=MyPreferenceManager.getInstance(context)

        // Scoped to this fragment, so a recreated view gets the same view model instance.
        viewModel =
            ViewModelProvider(this)
                .get(ProfileViewModel2::class.java)

        fetchProfile()

        // Pairs with setCardListeners(false) in onDestroyView.
        setCardListeners(true)


    }


}
