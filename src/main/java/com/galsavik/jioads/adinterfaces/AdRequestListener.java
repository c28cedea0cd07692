/*
 * Callback for an ad request: one method gets an error, the other the loaded ads and raw response.
 */
package com.galsavik.jioads.adinterfaces;

import java.util.ArrayList;

public interface AdRequestListener {
    void onAdError(JioAdError adError, Integer adPosition);

    void onAdResponse(JioAdView jioAdView, ArrayList ads, String responseData, Integer adPosition, boolean hasFailureResponse);
}
