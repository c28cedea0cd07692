package com.galsavik.jiogamestv.compose.common

val emailRegex = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+"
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
   // ".00" is checked first because any string containing it also contains ".0"; "5.00" gives "5".
   return if (this.contains(".00")){
        this.substring(0,this.length-3)
    }else if(this.contains(".0")){
        this.substring(0,this.length-2)
    }else{
        this
    }
}
