package com.galsavik.jiogamestv.fragment

import com.google.gson.reflect.TypeToken
import com.galsavik.jiogamestv.models.gamedetails.RecommendedGameItem

// Type token for Gson
internal class RecommendedGamesTypeToken : TypeToken<List<RecommendedGameItem>>()
