/*
 * Holds a single class that declares no members or behaviour.
 */
package com.galsavik.jiogamestv.compose.gamedetail.rating

class YourRatingView {
}
