/*
 * A date-of-birth entry screen for a TV browse host. The user opens a date picker from the date
 * field, and the chosen date is written as dd-MM-yyyy. Submit checks the text is non-empty and at
 * least three 365-day years old, converts it to yyyy-MM-dd, and sends it through
 * GamerProfileViewModel with this fragment as callback. The profile comes from the activity
 * intent's ProfileObject extra. On success, the updated profile is returned as the activity result
 * and the activity finishes. D-pad key and focus handlers keep focus moving between the date field
 * and the submit button.
 */
package profile

import toast.ToastUtils
import android.app.DatePickerDialog
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.leanback.app.BrowseSupportFragment
import androidx.lifecycle.ViewModelProvider
import app.profile.GamerProfileViewModel
import app.profile.ProfileUpdateCallback
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.models.profile.ProfileModel
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class DobDialogFragment : Fragment(),
    BrowseSupportFragment.MainFragmentAdapterProvider,
    View.OnClickListener,  View.OnFocusChangeListener,  View.OnKeyListener,
    ProfileUpdateCallback {
    private lateinit var dobEdit: TextView
    private lateinit var submitBtn: Button
    private lateinit var dobCardView: CardView
    private var profile: ProfileModel? = null
    /**
     * Created in onViewCreated, so onAccept and onReject must not arrive before the view exists.
     */
    lateinit var progressDialog : ProgressDialog
    lateinit var editProfileViewModel: GamerProfileViewModel


    /**
     * Returns false for null or unparseable input, and true when the whole-year age reaches three.
     * The current time and the date of birth are both truncated to seconds before subtracting.
     */
    private fun isAdult(dob: String?): Boolean {
        if (dob == null) return false
        val cal: Calendar = Calendar.getInstance()
        var checkAge = false

        val sdf: DateFormat = SimpleDateFormat("dd-MM-yyyy")

        // a '-' after the first two characters means the year comes first
        val dobDate: Date? = dob.let {
            if (it.indexOf('-') > 2) {
                SimpleDateFormat("yyyy-MM-dd")
            } else sdf
        }.let {
            try {
                it.parse(dob)
            } catch (e: ParseException) {
                e.printStackTrace()
                null
            }
        }

        val dateDif = (cal.time.time / 1000) - ((dobDate ?: return false).time / 1000)
        // Whole 365-day years: a gap of 94,608,000 seconds gives 3 and passes, while one day less
        // gives 2 and fails. Leap days are not counted, so the cut-off can shift by a day or so.
        val year = Math.round(dateDif.toFloat()) / 31536000
        val month = Math.round((dateDif - year * 31536000).toFloat()) / 2628000
        Log.d("checkAge", "years $year")
        checkAge = if (year >= 3) true else false
        return checkAge
    }


    private fun updateDobText( datePicker: DatePicker,year :Int,month : Int,day :Int){
        // DatePicker months are zero-based, hence month+1; for example, year 2001, month 4, day 7
        // becomes "07-05-2001", the dd-MM-yyyy form that isAdult and formatDob parse.
        dobEdit.text = "${String.format("%02d",day)}-${String.format("%02d",month+1)}-$year"
    }
    private fun bindViews(view: View) {
        dobCardView = view.findViewById(R.id.dob_cardview)
        dobEdit = view.findViewById(R.id.editTextDate)
        submitBtn = view.findViewById(R.id.btn_submit)
        submitBtn.setOnClickListener(this)

        submitBtn.onFocusChangeListener = this
        submitBtn.setOnKeyListener(this)
        dobEdit.setOnKeyListener(this)
        dobEdit.setOnClickListener(this)
        dobEdit.onFocusChangeListener = this
        // Prefills the field from the stored dob, whichever of the two formats it uses; a missing
        // profile or dob shows an empty field.
        var dob = profile?.getUserProfile()?.dob
        dobEdit.text = dob ?: ""
    }



    /**
     * Result code 1 carries the updated profile back to the launching activity; the dob is set
     * again from the callback's value before sending.
     */
    override fun onUpdateSuccess(key: String, value: String?, profileModel: ProfileModel) {
        if(key == "dob"){
            profileModel.getUserProfile().setDob(value)
        }
        val returnIntent = Intent()
        returnIntent.putExtra("ProfileObject",profileModel)
        requireActivity().setResult(1, returnIntent)
        activity?.finish()
    }

    override fun onError(message: String) {

    }

    private val mainFragmentAdapter = BrowseSupportFragment.MainFragmentAdapter<DobDialogFragment>(this)
    override fun getMainFragmentAdapter(): BrowseSupportFragment.MainFragmentAdapter<*> {
        return mainFragmentAdapter
    }


   fun showDatePicker(){

       val cal = Calendar.getInstance()
       // The picker opens on today minus three years and cannot go later, matching the three-year
       // minimum checked by isAdult.
       cal.add(Calendar.YEAR, -3);
       val day = cal.get(Calendar.DAY_OF_MONTH)
       val month = cal.get(Calendar.MONTH)
       val year = cal.get(Calendar.YEAR)

       val datePicker =  DatePickerDialog(requireContext(),DatePickerDialog.OnDateSetListener { view, year
           , monthOfYear, dayOfMonth ->
           updateDobText(view,year,monthOfYear,dayOfMonth)
       }, year, month, day)
       datePicker.datePicker.maxDate = cal.timeInMillis
       datePicker.show()
   }


    /**
     * Converts dd-MM-yyyy to yyyy-MM-dd, e.g. "14-05-2001" becomes "2001-05-14"; a stored dob shown
     * as yyyy-MM-dd (see isAdult) stays as it is. An unparseable string gives "".
     */
    fun formatDob(dateStr: String):String{
             return try {
            val inputDate = SimpleDateFormat(if (dateStr.indexOf('-') > 2) "yyyy-MM-dd" else "dd-MM-yyyy").parse(dateStr)
            SimpleDateFormat("yyyy-MM-dd").format(inputDate).toString()
        }catch (e: java.lang.Exception){
            Log.e("mDate", e.toString())
             ""
        }
    }

    /**
     * Does nothing once detached; otherwise the profile must have been read from the intent, or
     * the !! throws.
     */
    fun saveDob(dob : String){
        if(context!=null){
            profile!!.getUserProfile().dob = dob
            editProfileViewModel.submitProfileField("dob", dob, profile!!, requireActivity(), this)
         }
    }

    override fun showToast(message: String) {
        ToastUtils.show(context, message)
    }

    /**
     * The dialog is shown and hidden only while the activity is neither destroyed nor finishing,
     * avoiding a window on a dead activity.
     */
    override fun onAccept() {
        if ((!requireActivity().isDestroyed) && (!requireActivity().isFinishing)) {
            progressDialog.setMessage("Please wait")
            progressDialog.show()
        }
    }

    override fun onReject() {
        if ((!requireActivity().isDestroyed) && (!requireActivity().isFinishing)) {
            progressDialog.hide()
        }
    }

    /**
     * A click on the date field opens the picker; any other clicked view, in practice the submit
     * button, runs validation and saving.
     */
    override fun onClick(view : View?) {
        when(view?.id)
        {
            R.id.editTextDate->{
                showDatePicker()
            }
            else->{
                val dob = dobEdit.text.toString()
                if(dob.length>0)
                {
                    if(isAdult(dob))
                    {
                        // formatDob returns "" if parsing fails here, though isAdult has already
                        // parsed the same text successfully.
                        saveDob(formatDob(dob))
                    }
                    else{
                        Toast.makeText(context, "To access our gaming services, users must be at least 3 years old. Thank you for your understanding.", Toast.LENGTH_LONG).show()
                    }
                }
                else
                {
                    Toast.makeText(context, "Please enter the valid date of birth", Toast.LENGTH_LONG).show()
                }
            }
        }

    }



    /**
     * Hides the browse host's title; if there is no host or the call fails, the exception is
     * ignored.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            getMainFragmentAdapter().getFragmentHost().showTitleView(false)
        } catch (e: Exception) {
        }
    }

    override fun onProfileLoaded(gamerName: String?, profileModel: ProfileModel) {

    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dob_dialog, container, false)
    }

    override  fun onFocusChange(view : View?, hasFocus : Boolean) {
        when(view?.id)
        {
            R.id.editTextDate ->{
                if(hasFocus){
                    dobEdit.setTextColor(resources.getColor(R.color.black))
                }else{
                    dobEdit.setTextColor(resources.getColor(R.color.white))
                }
            }

            else ->{
                if(hasFocus){
                    submitBtn.setTextColor(resources.getColor(R.color.black))
                    submitBtn.setNextFocusUpId(R.id.editTextDate)
                }else{
                    submitBtn.setTextColor(resources.getColor(R.color.white))
                    // Losing focus on submit sends focus back to the date field, so focus does not
                    // leave these two views by that route.
                    dobEdit.requestFocus()
                }
            }
        }


    }

    /**
     * D-pad up always refocuses the date field, and centre-press on that field opens the picker.
     * Returning false leaves the key to normal handling too.
     */
    override  fun onKey(view : View?,keyCode : Int, event : KeyEvent?) : Boolean {
        if(keyCode== KeyEvent.KEYCODE_DPAD_UP && event!=null && event?.keyCode== KeyEvent.KEYCODE_DPAD_UP) {
            dobEdit.requestFocus()
        }
        else if(view?.id==R.id.editTextDate){
            if(event!=null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER)
            {
                showDatePicker()
            }
        }
        return false
    }

    /**
     * The progress dialog, view model and profile are set up before bindViews, which reads the
     * profile to prefill the date field.
     */
    override  fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        progressDialog = ProgressDialog(view.context)
        editProfileViewModel = ViewModelProvider(
            this
        ).get(GamerProfileViewModel::class.java)
        profile = activity?.intent?.getParcelableExtra<ProfileModel>("ProfileObject")
        bindViews(view)

    }

}
