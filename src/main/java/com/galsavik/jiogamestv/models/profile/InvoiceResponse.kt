package com.galsavik.jiogamestv.models.profile

//invoice api call response
data class InvoiceResponse(
        val code: Int,
        val message: String,
        val status: String
)
