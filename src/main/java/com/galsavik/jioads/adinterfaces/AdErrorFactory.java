package com.galsavik.jioads.adinterfaces;

/**
 * Helper that creates a JioAdError of a given type and sets its description.
 */
public abstract class AdErrorFactory {

    /**
     * Returns a new error of the given type with errorMessage as its description.
     */
    public static JioAdError createAdError(JioAdErrorCompanion jioAdErrorCompanion, JioAdError.JioAdErrorType jioAdErrorType, String errorMessage) {

        JioAdError adError = JioAdErrorCompanion.createError(jioAdErrorType);
        adError.setErrorDescription$jio_ads_sdk_exo_2_18Location_21SsaiCommonVideoModuleCompanionNativeDynamicDisplayInstreamAudioInstreamVideoInterstitialMediationRetargetingCarouselRelease(errorMessage);

        return adError;
    }
}
