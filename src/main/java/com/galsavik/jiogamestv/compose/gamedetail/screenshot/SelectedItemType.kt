/*
 * Gives Gson the Screenshot type for decoding a single selected entry.
 */
package com.galsavik.jiogamestv.compose.gamedetail.screenshot

import com.google.gson.reflect.TypeToken
import com.galsavik.jiogamestv.compose.models.Screenshot

class SelectedItemType : TypeToken<Screenshot>(){}
