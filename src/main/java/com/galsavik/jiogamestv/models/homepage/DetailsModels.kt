/*
 * Pairs two DetailsModel elements, either of which may be null.
 */
package com.galsavik.jiogamestv.models.homepage

import java.io.Serializable

class DetailsModels(val firstDetailsModel:DetailsModel?,val secondDetailsModel:DetailsModel?): Serializable {
}
