/*
 * Loads the stored recommendations saved under recommended_res_key from the fragment's repository,
 * which may be null.
 */
package com.galsavik.jiogamestv.fragment

import com.galsavik.jiogamestv.models.db.UserRecommendedModel

internal suspend fun fetchRecommendedResponse(fragment: MainFragment): UserRecommendedModel? {
  return MainFragment.getRepository(fragment).getUserRecommended("recommended_res_key")
}
