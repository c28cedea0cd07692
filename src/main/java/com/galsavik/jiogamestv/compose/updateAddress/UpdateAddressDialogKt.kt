package com.galsavik.jiogamestv.compose.updateAddress

import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.platform.LocalContext
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Text
import com.galsavik.jiogamestv.compose.common.isValidEmail
import com.galsavik.jiogamestv.compose.profile.ui.getGender
import com.galsavik.jiogamestv.compose.profile.viewmodel.ProfileViewModel
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.util.scaledDp

@Composable
fun addressComponent(
    modifier: Modifier = Modifier,
    profileViewModel: ProfileViewModel,
    profileData: UpdateProfileData?,
    isShowTitle: Boolean = true,
    hideAddressView: (String) -> Unit
) {
    val context = LocalContext.current
    var isFocusConfirm by remember { mutableStateOf(false) }
    var isLoaderProgress by remember { mutableStateOf(false) }
    // Initialize FocusRequester
    val focusRequester = androidx.compose.runtime.remember { FocusRequester() }
    var isLoading by remember { mutableStateOf(false) }

    Log.d("EditProfileActivity", "addressComponent: 140" + profileData)

    //Error Message
    var fullnameError by remember { mutableStateOf("") }
    var doberror by remember { mutableStateOf("") }
    var gendererror by remember { mutableStateOf("") }
    var billingaddresserror by remember { mutableStateOf("") }
    var stateerror by remember { mutableStateOf("") }
    var pincodeerror by remember { mutableStateOf("") }
    var cityerror by remember { mutableStateOf("") }
    var emailiderror by remember { mutableStateOf("") }

    //Start DropDown
    val genderList = listOf("Male", "Female", "Other")
    // rememberSaveable keeps the open state and choice across configuration changes; the error and
    // loading flags use remember and reset.
    var categoryExpanded by rememberSaveable { mutableStateOf(false) }
    var categorySelectedOptionText by rememberSaveable {
        mutableStateOf(profileData?.gender?.let { getGender(it) })
    }
    // remember has no keys, so this parameter is built once from the first values of
    // categoryExpanded and categorySelectedOptionText; later changes to them do not rebuild it. A
    // missing gender shows as "Other".
    var genderParameter = remember {
        mutableStateOf(
            DropDownMenuParameter(
                options = genderList,
                expended = categoryExpanded, // recomposition
                selectedOption = categorySelectedOptionText ?: "Other", // recomposition
                textColor = Color.White,
            )
        )
    }


    val stateList = profileViewModel.stateList

    var stateExpanded by rememberSaveable { mutableStateOf(false) }
    var stateSelectedOptionText by rememberSaveable {
        mutableStateOf(
            profileData?.fullAddress?.state?.let {
                // A lookup that throws leaves the selection as "", the same as having no state.
                try {
                    profileViewModel.getState(it)
                } catch (e: Exception) {
                    ""
                }
            })
    }
    // Built once like genderParameter, so it keeps the stateList and selection seen on the first
    // composition.
    var stateParameter = remember {
        mutableStateOf(
            StateDropDownMenuParameter(
                options = stateList,
                expended = stateExpanded, // recomposition
                selectedOption = stateSelectedOptionText ?: "", // recomposition
                textColor = Color.White
            )
        )
    }


    // Runs once when the dialog enters composition, after the full name field has attached
    // focusRequester, so focus starts on that field.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }


    Box(
        modifier = modifier
            .padding(scaledDp(32))
            .width(scaledDp(856))
            .height(scaledDp(879))
    ) {

        Column(
            modifier = Modifier.padding(start = 16.dp, top = 36.dp, end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        )
        {
            if (isShowTitle) {
                Text(
                    text = "One-Time Purchase",
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.White,
                    fontSize = 12.sp,
                    fontFamily = jioboldfont,
                    textAlign = TextAlign.Center
                )

                Text(
                    text = "Effortless Payments Begin with a Quick and Simple Form",
                    modifier = Modifier
                        .padding(top = scaledDp(10), bottom = 10.dp)
                        .fillMaxWidth(),
                    color = Color(0xC7FFFFFF),
                    fontSize = 9.sp,
                    fontFamily = jiomediumfont,
                    textAlign = TextAlign.Center
                )

            }

            Spacer(modifier = Modifier.height(32.dp))


            // Each field grows from 34 to 43 dp while its error is set, making room for the
            // message; typing in a field clears only that field's error.
            UpdateTextField(
                modifier = Modifier
                    .run { focusRequester(focusRequester) }
                    .width(344.dp)
                    .height(if (fullnameError.isEmpty()) 34.dp else 43.dp),
                value = profileData?.full_name.orEmpty(),
                label = "Enter Fullname",
                name = "FullName",
                error = fullnameError,
                onValueChange = {
                    fullnameError = ""
                    profileViewModel.updateValues("FULLNAME", it)
                }
            )

            Spacer(modifier = Modifier.height(12.dp))

            Row(
                modifier = Modifier.width(344.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // DOB and Gender Components
                Log.d("EditProfileActivity", "addressComponent: 222" + profileData?.dob)
                // Takes up to 8 digits. DateTransformation is a visual transformation, so it
                // changes only how the digits are shown.
                UpdateTextField(
                    modifier = Modifier
                        .weight(1f)
                        .height(if (doberror.isEmpty()) 34.dp else 43.dp)
                        .padding(end = 10.dp),
                    value = profileData?.dob.orEmpty(),
                    label = "Enter DOB",
                    name = "DOB",
                    error = doberror,
                    maxLength = 8,
                    keyboardType = KeyboardType.Number,
                    visualTransformation = DateTransformation(),
                    onValueChange = {
                        doberror = ""
                        profileViewModel.updateValues("DOB", it)
                    }
                )
                GenderDropDownMenuComponent(
                    modifier = Modifier
                        .weight(1f)
                        .height(34.dp)
                        .padding(start = 10.dp),
                    parameter = genderParameter.value,
                    onSelected = {
                        profileViewModel.updateValues("GENDER", it)
                    }
                )

            }

            Spacer(modifier = Modifier.height(12.dp))

            UpdateTextField(
                modifier = Modifier
                    .width(344.dp)
                    .height(if (billingaddresserror.isEmpty()) 34.dp else 43.dp),
                value = profileData?.fullAddress?.address.orEmpty(),
                label = "Enter Billing Address",
                name = "Billing Address",
                error = billingaddresserror,
                onValueChange = {
                    billingaddresserror = ""
                    profileViewModel.updateValues("BILLINGADDRESS", it)
                })
            Spacer(modifier = Modifier.height(12.dp))

            Row(
                modifier = Modifier.width(344.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Pin Code Component
                UpdateTextField(
                    modifier = Modifier
                        .weight(1f)
                        .height(if (pincodeerror.isEmpty()) 34.dp else 43.dp)
                        .padding(end = 10.dp),
                    value = profileData?.fullAddress?.pincode.orEmpty(),
                    label = "Enter Pin code",
                    name = "Pin code",
                    error = pincodeerror,
                    maxLength = 6,
                    keyboardType = KeyboardType.Number,
                    onValueChange = {
                        pincodeerror = ""
                        profileViewModel.updateValues("PINCODE", it)
                    })
                // City Component
                UpdateTextField(
                    modifier = Modifier
                        .weight(1f)
                        .height(if (cityerror.isEmpty()) 34.dp else 43.dp)
                        .padding(start = 10.dp),
                    value = profileData?.fullAddress?.city.orEmpty(),
                    label = "Enter City",
                    name = "City",
                    error = cityerror,
                    onValueChange = {
                        cityerror = ""
                        profileViewModel.updateValues("CITY", it)
                    })

            }
            Spacer(modifier = Modifier.height(12.dp))

            // Only the chosen state's name is sent to the view model.
            StateDropDownMenuComponent(
                modifier = Modifier
                    .width(344.dp)
                    .height(34.dp),
                parameter = stateParameter.value,
                onSelected = {
                    profileViewModel.updateValues("STATE", it.stateName)
                }
            )

            Spacer(modifier = Modifier.height(12.dp))
            // Email Component
            UpdateTextField(
                modifier = Modifier
                    .width(344.dp)
                    .height(if (emailiderror.isEmpty()) 34.dp else 43.dp),
                value = profileData?.email.orEmpty(),
                label = "Enter Email Id",
                name = "Email id",
                error = emailiderror,
                onValueChange = {
                    emailiderror = ""
                    profileViewModel.updateValues("EMAILID", it)
                }
            )
        }
        // With the title shown the button is centered at the bottom; without it, it sits at the
        // bottom end, 60 dp in from the edge.
        Row(
            modifier = Modifier
                .width(344.dp)
                .align(if (isShowTitle) Alignment.BottomCenter else Alignment.BottomEnd)
                .padding(end = if (isShowTitle) 0.dp else 60.dp, bottom = 24.dp)
                .height(30.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val colors = ButtonDefaults.colors(
                containerColor = Color.Transparent,
            )
            // Unfocused, the button shows a grey border and green text; focused, a green fill with
            // black text and no visible border.
            Button(
                onClick = {
                    // Validation Check
                    var errorMsg: Boolean = false
                    if (profileData?.full_name.isNullOrEmpty()) {
                        fullnameError = "Invalid Full Name"
                        errorMsg = true
                    } else if (profileData?.full_name!!.length < 3) {
                        fullnameError = "Invalid Full Name"
                        errorMsg = true
                    }
                    if (profileData?.dob?.isEmpty() == true) {
                        doberror = "Invalid DOB"
                        errorMsg = true
                    }
                    if (profileData?.fullAddress?.address?.isEmpty() == true) {
                        billingaddresserror = "Invalid Billing Address"
                        errorMsg = true
                    }
                    if (profileData?.fullAddress?.pincode?.isEmpty() == true) {
                        pincodeerror = "Invalid Pin code"
                        errorMsg = true
                    } else if ((profileData?.fullAddress?.pincode?.length ?: 0) < 6) {
                        pincodeerror = "Invalid Pin code"
                        errorMsg = true
                    }
                    if (profileData?.fullAddress?.city?.isEmpty() == true) {
                        cityerror = "Invalid City"
                        errorMsg = true
                    }
                    if (profileData?.email?.isEmpty() == true) {
                        emailiderror = "Invalid Email id"
                        errorMsg = true
                    } else if (profileData?.email?.let { !isValidEmail(it) } == true) {
                        emailiderror = "Invalid Email id"
                        errorMsg = true
                    }
                    if (!errorMsg) {
                        isLoading = true
                        // Getting here needs a full name of at least 3 characters, so profileData
                        // is non-null. isLoading stays true, showing the spinner, until
                        // updateAddress invokes the callback.
                        profileViewModel.updateAddress(profileData) { message ->
                            isLoading = false
                            if (profileData != null) {
                                hideAddressView(message)
                            }
                        }
                    } else {
                        // Shown once per press when any check fails, alongside the per-field
                        // messages.
                        Toast.makeText(
                            context,
                            "Please Provide the necessary details",
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                },
                modifier = Modifier
                    .width(120.dp)
                    .height(30.dp)
                    .onFocusChanged { isFocusConfirm = it.isFocused }
                    .border(
                        BorderStroke(
                            1.dp,
                            if (!isFocusConfirm) Color(0xFF5A5A5A) else Color.Transparent
                        ),
                        RoundedCornerShape(25.dp)
                    )
                    .clip(RoundedCornerShape(25.dp))
                    .focusable()
                    .background(if (isFocusConfirm) Color(0xFF28B028) else Color.Transparent),
                colors = colors,
                contentPadding = PaddingValues(0.dp),
            ) {
                if (isLoading) {
                    Column(
                        modifier = Modifier
                            .width(120.dp)
                            .height(30.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(15.dp),
                            color = Color.White,
                            strokeWidth = 2.dp
                        )
                    }
                } else {
                    Text(
                        "Continue",
                        modifier = Modifier
                            .fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        color = if (!isFocusConfirm) Color(0xFF28B028) else Color.Black,
                        fontSize = 8.sp
                    )
                }
            }
        }

    }
}
