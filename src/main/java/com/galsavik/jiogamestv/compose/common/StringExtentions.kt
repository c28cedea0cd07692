/*
 * Validates email and phone input with whole-string regex matches and trims a zero decimal part
 * from number strings.
 */
package com.galsavik.jiogamestv.compose.common

val emailRegex = "[a-zA-Z0-9._+-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z]+"
/**
 * Optional +91 or 0 prefix, then ten digits starting 6 to 9.
 */
val phoneNumberPattern = "^(\\+91|0)?[6789]\\d{9}$"
fun String.isValidEmail(): Boolean{
    val regex = Regex(pattern = emailRegex)
   return regex.matches(this)
}

fun String.isValidPhno(): Boolean{
    val regex = Regex(pattern = phoneNumberPattern)
    return regex.matches(this)
}

fun String.removeTrailingZeros():String{
   // Only a trailing ".00" or ".0" is cut: "5.00" gives "5", "99.0" gives "99", "10.05" stays.
   return if (this.endsWith(".00")){
        this.substring(0,this.length-3)
    }else if(this.endsWith(".0")){
        this.substring(0,this.length-2)
    }else{
        this
    }
}
