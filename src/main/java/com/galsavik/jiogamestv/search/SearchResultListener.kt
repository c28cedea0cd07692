/*
 * Declares two callbacks on top of VoidCallback: one receives a nullable list of Results and one
 * takes no arguments.
 */
package com.galsavik.jiogamestv.search

import com.galsavik.jiogamestv.models.search.Results
import com.galsavik.jiogamestv.util.VoidCallback
import java.util.ArrayList

interface SearchResultListener2 : VoidCallback{
    fun onResults2(results : ArrayList<Results>?)
    fun onSearchComplete()
}
