/*
 * Carries the full List<Screenshot> type to Gson at runtime.
 */
package com.galsavik.jiogamestv.compose.gamedetail.screenshot

import com.google.gson.reflect.TypeToken
import com.galsavik.jiogamestv.compose.models.Screenshot

class AllScreenshotsType : TypeToken<List<Screenshot>>(){}
