/*
 * Mutable bundle of what a state drop-down menu needs: its StateModel choices, open flag, current
 * selection text and background color.
 */
package com.galsavik.jiogamestv.compose.updateAddress

import androidx.compose.ui.graphics.Color
import com.galsavik.jiogamestv.jiogamesnow.earlyaaccess.StateModel

data class StateDropDownMenuParameter(var options: List<StateModel>,
                                      var expanded: Boolean,
                                      var selectedOptionText: String,
                                      var backgroundColor: Color)
