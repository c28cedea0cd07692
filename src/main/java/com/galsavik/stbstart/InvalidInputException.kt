/*
 * Exception thrown by order validation, with a message naming the invalid field.
 */
package com.galsavik.stbstart

import androidx.annotation.Keep

@Keep
class InvalidInputException(message: String) : Exception(message)
