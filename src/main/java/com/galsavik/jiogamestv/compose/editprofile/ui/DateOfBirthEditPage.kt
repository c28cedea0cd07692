/*
 * Renders a page where the user enters a date of birth as day, month and year fields and saves it
 * to the profile. Values from DateOfBirthInput go into a (day, month, year) Triple. Save runs
 * isDateValid, then checkAge, then getDate to build a yyyy-MM-dd string, which is sent in a JSON
 * object through updateProfileData. The caller then passes back an ApiResult, and a LaunchedEffect
 * keyed on it shows a toast and navigates to the profile home screen. getDateTriple works the
 * other way, splitting a stored yyyy-MM-dd string into the Triple that fills the fields at the
 * start.
 */
package com.galsavik.jiogamestv.compose.editprofile.ui

import android.annotation.SuppressLint
import android.os.Build
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.R
import app.common.data.ApiResult
import com.galsavik.jiogamestv.compose.common.PageTitle
import com.galsavik.jiogamestv.compose.editprofile.navigation.EditProfileScreen
import com.galsavik.jiogamestv.compose.login.errorHandlerProfileUpdate
import com.galsavik.jiogamestv.compose.profile.model.ProfileUpdateResponse
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiolightfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.ResolverStyle
import java.util.Calendar
import java.util.Date

/**
 * The save request leaves through updateProfileData, and its outcome comes back only as a new
 * response argument, so the caller must feed that result back in for the toast and navigation to
 * happen.
 */
@Composable
fun DateOfBirthEditPage(
    navController: NavHostController,
    dob: String?,
    key: String,
    updateProfileData: (JsonObject) -> Unit,
    response: ApiResult<ProfileUpdateResponse>?
) {

    val context = LocalContext.current
    // Holds the last values reported by the input, in the order day, month, year. It starts at
    // zeros and changes only through the DateOfBirthInput callback, so until that callback fires,
    // isDateValid sees a zero and Save shows the invalid-date toast.
    val dateOfBirth = remember { mutableStateOf<Triple<Int?, Int?, Int?>>(Triple(0,0,0)) }
    // Set only from a Success response; it supplies the toast text and the red status message
    // shown under the fields.
    val responseData = remember { mutableStateOf<ProfileUpdateResponse?>(null) }

    // Four requesters drive D-pad focus: one for each of the three date fields and one for the
    // Save button, which DateOfBirthInput receives as its target for moving down.
    val (focusDay, focusMonth, focusYear, focusVerify) = remember { FocusRequester.createRefs() }
    val isSaveFocussed = remember { mutableStateOf<Boolean>(false) }


    // Starts as the stored date and is replaced with the formatted date when Save sends it, so the
    // success branch can pass the newly saved value to the home screen.
    var dobValue = remember {
        mutableStateOf(dob)
    }



    // Runs once on entry: with no stored date, focus starts on the day field; otherwise it starts
    // on the year field.
    LaunchedEffect(Unit) {


        if (dob.isNullOrEmpty()) {
            focusDay.requestFocus()

        } else {
            focusYear.requestFocus()
        }

    }

    // This effect re-runs each time a new response object arrives. Success navigates home carrying
    // the saved date, and Error navigates home without it.
    LaunchedEffect(response) {
        if (response is ApiResult.Success<ProfileUpdateResponse>) {
            Log.d(
                "TAG",
                "changeUsername: " + response.data

            )
            Log.d(
                "TAG",
                "changeUsername: " + dobValue.value
            )

            responseData.value = response.data
            // The saved date travels under the "dob" key. dobValue was set in the same click that
            // sent the request, so it matches the value that was submitted.
            navController.navigate(EditProfileScreen.ProfileHomeScreen.extraData("dob", dobValue.value))
            Toast.makeText(context, responseData.value?.message, Toast.LENGTH_LONG).show()

        } else if (response is ApiResult.Error<ProfileUpdateResponse>) {
            // An error result has no body: its text is the error message, read as ChangeUsername reads it.
            Toast.makeText(context, response.message.errorHandlerProfileUpdate(response.message, response.responseCode), Toast.LENGTH_LONG).show()
            navController.navigate(EditProfileScreen.ProfileHomeScreen.extraData())
            Log.d(
                "TAG",
                "changeUsername: " + response.data

            )
        } else {

            Log.d(
                "TAG",
                "changeUsername: " + response?.data
            )

        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color(0xFF141414)),
        contentAlignment = Alignment.TopStart
    ) {

        PageTitle(
            title = "Edit Profile",
            modifier = Modifier.align(alignment = Alignment.TopEnd)
        )

        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {

            Row(
                modifier = Modifier.padding(top = 60.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                Image(
                    painter = painterResource(id = R.drawable.ic_note),
                    contentDescription = "",
                    modifier = Modifier
                        .size(16.dp)
                        .align(Alignment.CenterVertically),
                )
                Spacer(modifier = Modifier.width(6.dp))

                Text(
                    text = "Your age is never disclosed to anyone. We use this information only to recommend personalized content to you",
                    modifier = Modifier.width(320.dp),
                    color = Color.White,
                    fontSize = 9.sp,
                    fontFamily = jiomediumfont,
                    maxLines = 2
                )
            }

            Column(
                modifier = Modifier
                    .padding(top = 40.dp)
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {

                Text(
                    text = "Enter Date of Birth",
                    color = Color.White,
                    fontSize = 16.sp,
                    fontFamily = jioboldfont
                )

                Spacer(modifier = Modifier.height(16.dp))

                // Parsed from the original dob argument on every recomposition, not from dobValue,
                // so the fields are filled from the date the page was opened with.
                val dateTriple = getDateTriple(
                    dob
                )

                // The callback stores day, month and year in that order, which matches the order
                // getDateTriple returns and the order checkAge, getDate and isDateValid read.
                DateOfBirthInput(dateTriple, focusRequesters = Triple(focusDay, focusMonth, focusYear), downFocusRequester = focusVerify) { dob1: Int, dob2: Int, dob3: Int ->
                    dateOfBirth.value = Triple(dob1, dob2, dob3)
                }


                // The nullable String equals returns false while there is no response, so the red
                // message appears only after a response whose status is exactly "failure".
                if (responseData.value?.status.equals("failure")) {
                    Text(text = responseData.value?.message.toString(), color = Color(0xFFFD5858), fontSize = 9.sp, fontFamily = jiolightfont)
                }
            }

            Button(
                onClick = {
                    if (isDateValid(dateOfBirth.value)) {
                        if (checkAge(dateOfBirth.value)) {
                            val date = getDate(dateOfBirth.value)
                            val jsonData = JsonObject()
                            jsonData.addProperty("dob", date)
                            updateProfileData(jsonData)
                            dobValue.value = date
                        } else {
                            Toast.makeText(
                                context,
                                "To access our gaming services, users must be at least 3 years old. Thank you for your understanding.",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } else {
                        Toast.makeText(context, "Please enter a valid date of birth", Toast.LENGTH_LONG).show()
                    }
                },
                modifier = Modifier
                    .focusRequester(focusVerify)
                    .focusProperties {
                        // Pressing up from Save moves focus back to the day field.
                        up = focusDay
                    }
                    .onFocusChanged {
                        // Either focus flag turns the button green with dark text; otherwise the
                        // button is transparent with a grey border.
                        isSaveFocussed.value = it.isFocused || it.hasFocus
                    }
                    .padding(top = 24.dp)
                    .width(112.dp)
                    .height(26.dp),
                shape = RoundedCornerShape(125.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (isSaveFocussed.value) colorResource(id = R.color.compose_button_green) else Color.Transparent
                ),
                border = BorderStroke(1.dp, if (isSaveFocussed.value) Color.Transparent else Color(0xFFA1A1A1)),
                contentPadding = PaddingValues(0.dp)
            ) {
                Text(
                    text = "Save",
                    color = if (isSaveFocussed.value) colorResource(id = R.color.compose_button_text_dark) else colorResource(id = R.color.compose_button_text_light),
                    fontSize = 9.sp,
                    fontFamily = jioboldfont,
                    textAlign = TextAlign.Center
                )
            }

        }

    }
}

/**
 * Counts whole 365-day years between now and the given date and requires at least three. Missing
 * parts become 0. The birth Calendar keeps the current time of day, so only the difference in
 * dates counts.
 */
private fun checkAge(dobText: Triple<Int?, Int?, Int?>?) : Boolean {

    if(dobText == null) return false

    val currentDate = Calendar.getInstance()
    val userDob = Calendar.getInstance()
    // Calendar months are zero-based, hence the minus one. For example, (15, 6, 2018) sets year
    // 2018, month index 5 and day 15.
    userDob.set(dobText.third?: 0, dobText.second?.minus(1) ?: 0, dobText.first?: 0)

    val nowMillis = currentDate.time.time
    val dobMillis = userDob.time.time

    // Gives the seconds between the two instants. A future birth date gives a negative value, a
    // negative year count and a false result.
    val diff = nowMillis /1000 - dobMillis/1000

    // 31536000 seconds in a 365-day year
    val years = Math.round(diff.toFloat()) / 31536000

    Log.d("checkAge", "years $years")


    // The integer division truncates, so 94,608,000 seconds gives exactly 3 and passes, while one
    // second less gives 2 and fails.
    if(years >= 3)
    return true

    return false
}

/**
 * Formats a (day, month, year) Triple as a yyyy-MM-dd string; for example, (5, 3, 2010) gives
 * 2010-03-05. Calendar is lenient by default, so out-of-range parts roll over instead of failing,
 * which is why the Save handler checks isDateValid first.
 */
fun getDate(dobText: Triple<Int?, Int?, Int?>): String{
    var mDate: String
    try{
        val myCalendar = Calendar.getInstance()
        myCalendar.set(dobText.third?: 0, dobText.second?.minus(1) ?: 0, dobText.first?: 0)

        val myFormat = "yyyy-MM-dd"
        val sdf = SimpleDateFormat(myFormat)

        mDate = sdf.format(myCalendar.time)

        return mDate
    }
    catch (e: Exception){
        // Any exception is logged, and an empty string is returned in place of a date.
        Log.e("mDate",e.toString())
          return ""
    }

}

/**
 * Splits a yyyy-MM-dd string into (day, month, year); for example, 2010-03-05 gives (5, 3, 2010).
 */
fun getDateTriple(dateStr: String?): Triple<Int?, Int?, Int?> {
    Log.d("EditProfileActivity", "getDateTriple: $dateStr")

    // An absent or empty date yields three nulls, which leaves the input fields empty.
    if(dateStr.isNullOrEmpty()) {
        return Triple(null, null, null)}

    val dateFormat = "yyyy-MM-dd"

    val sdf = SimpleDateFormat(dateFormat)
    val mDate: Date = sdf.parse(dateStr)
    val cal: Calendar = Calendar.getInstance()
    cal.time = mDate

    // Calendar MONTH is zero-based, so one is added to return a value from 1 to 12.
    return Triple(cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH) + 1, cal.get(
        Calendar.YEAR))

}

/**
 * Checks that the Triple names a real calendar date by parsing it strictly. Any parse failure is
 * caught and reported as false.
 */
@SuppressLint("SimpleDateFormat")
private fun isDateValid(dob: Triple<Int?, Int?, Int?>) : Boolean {
    return try {
            // Built as year-month-day without padding; for example, (29, 2, 2023) becomes
            // "2023-2-29". A null part appears as the text null and fails to parse.
            val dobDate = "${dob.third}-${dob.second}-${dob.first}"
            // Zero parts are rejected up front, which also catches the initial (0, 0, 0) state.
            if (dob.first == 0 || dob.second == 0 || dob.third == 0) {
                false
            }
            else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // STRICT resolution with uuuu rejects days that do not exist in that month, so
                // 2023-2-29 throws while 2024-2-29 parses.
                LocalDate.parse(dobDate, DateTimeFormatter.ofPattern("uuuu-M-d")
                    .withResolverStyle(ResolverStyle.STRICT))
                true
            } else {
                // java.time needs API level 26, so older devices use a non-lenient
                // SimpleDateFormat for the same check. Lenient mode would turn an impossible day
                // into a later date instead of throwing.
                val sdf = SimpleDateFormat("yyyy-M-d")
                sdf.isLenient = false
                val date = sdf.parse(dobDate)
                true
            }
    } catch ( e: Exception ) {
        false
    }
}
