/*
 * Names the nine profile and address fields, one constant per field.
 */
package com.galsavik.jiogamestv.compose.profile.viewmodel

enum class UserAddressFields {
    FULLNAME,
    DOB,
    GENDER,
    BILLINGADDRESS,
    PINCODE,
    CITY,
    STATE,
    EMAILID,
    MOBILENUMBER
}
