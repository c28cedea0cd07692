/*
 * Keeps image data and views for a native ad by key, chooses a layout name for a dynamic ad size,
 * and reports ad failures to the ad view and the callback. resolveDynamicLayout2 first works out
 * an available width and height in pixels from the ad container, the screen, or the requested size
 * string. It then walks a fixed fallback chain of sizes until one fits, or, when no usable size is
 * known, asks NativeAdSizeBuilder for one. The size it settles on is written to dynamicSize, so
 * later reads see the last size tried. The companion's static entry points take the renderer as an
 * argument and forward to its methods.
 */
package com.galsavik.jioads.native_.renderer

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.GestureDetector
import android.view.View
import android.view.ViewGroup
import com.galsavik.jioads.adinterfaces.AdErrorFactory
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.common.AdHolder
import com.galsavik.jioads.common.AdViewData
import com.galsavik.jioads.native_.DataHolder
import com.galsavik.jioads.native_.callbaks.NativeAdCallback
import com.galsavik.jioads.native_.parser.NativeAdResponse
import com.galsavik.jioads.native_.utils.NativeAdSizeBuilder
import com.galsavik.jioads.util.Utility
import com.galsavik.jioads.utils.Constants

// Sets up the data holders for ad views, resolves the dynamic ad layout and size,
// and reports ad errors.
class NativeAdViewRenderer(
        private var jioAdView: AdViewData,
        private val context: Context,
        private var nativeAdData: NativeAdResponse?,
        private var adIndex: Int,
        private var nativeAdCallback: NativeAdCallback?,
        private var adParams: Map<String, Any>?,
        private val adHolder: AdHolder,
        private val isDefaultEvent: Boolean
) {
	/**
	 * Size string such as the ones in Constants.DynamicDisplaySize; each call to
	 * resolveDynamicLayout2, including each recursive fallback step, overwrites it with the size
	 * being tried.
	 */
	private var dynamicSize: String? = null

	private var orientationType: JioAdView.ORIENTATION_TYPE? = JioAdView.ORIENTATION_TYPE.LANDSCAPE
    private var isInitialized = false
    /**
     * Keyed by the same key as viewMap, so an entry here and its view are added and replaced
     * together.
     */
    private var adDataMap: HashMap<String, DataHolder> = HashMap()

	/**
	 * OR-ed with isNativeVideoAd() to form the isVideoAd flag passed to NativeAdSizeBuilder.
	 */
	private var shouldShowCarousel: Boolean = false
	private var refreshHandler: Handler? = null
    private var refreshRunnable: Runnable? = null
	private var adContainer: ViewGroup? = null
	private var isPaused = false
	private val viewMap: HashMap<String, View> = HashMap()
	private var gestureDetector: GestureDetector? = null

    /**
     * Registers one asset: a second call with the same key replaces both the DataHolder and the
     * view stored for it. The log lines are written only when the SDK log level is not NONE.
     */
    fun initDataHolder(
            width: Int,
            height: Int,
            url: View,
            imageURL: String,
            key: String,
            isPrimary: Boolean
    ) {
        val initMessage = "${jioAdView.getAdIdentifier()}: Inside initDataHolder"
        if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
            Log.d("merc", initMessage)
        }
        adDataMap[key] = DataHolder(width, height, imageURL, isPrimary)

		viewMap[key] = url
        val keyMessage = "${jioAdView.getAdIdentifier()}: key: $key , image : ${adDataMap[key]?.image}"
        if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
            Log.i("merc", keyMessage)
        }
    }


    /**
     * Returns a layout name for the requested size, or an empty string when nothing fits or the
     * size is not recognised. It calls itself with the next smaller size until one fits or the
     * chain ends at 160x600.
     */
    fun resolveDynamicLayout2(dynamicSize2: String?): String {
		dynamicSize = dynamicSize2
		// Starts from the container's current pixel size; a missing container gives 0 for both.
		var adContainerWidth = jioAdView.getAdContainer()?.width ?: 0
		var adContainerHeight = jioAdView.getAdContainer()?.height ?: 0
		// The size parsed from the string ("width x height" in dp) only survives when there is no
		// container, because both blocks below replace it whenever a container exists and the pod
		// flag is true or false.
		if (jioAdView.isReady() == true) {
			dynamicSize?.let { dynamicSizeNonNull ->
				if (!TextUtils.isEmpty(dynamicSizeNonNull)) {
					val dimensions = dynamicSize?.split("x")
					adContainerWidth = Utility.convertDpToPixel(dimensions?.get(0)!!.toFloat())
					adContainerHeight = Utility.convertDpToPixel(dimensions[1].toFloat())
				}
			}
		}

			// This checks the container from jioAdView.
			if(jioAdView.isAdPodEnabled() == true && jioAdView.getAdContainer() != null) {
				val verticalMessage = "${jioAdView.getAdIdentifier()}: getContainerSizeForVastAd : Vertical Ad so considering Device width and Height"
				if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
					Log.d("merc", verticalMessage)
				}
				// In pod mode the screen size replaces the container size, and the block after
				// this one is skipped because it requires the pod flag to be false.
				val screenSize = Utility.getScreenHeightAndWidth(context)

				// The first entry is read as the height and the second as the width, and a missing
				// entry counts as "0".
				val height = (screenSize.firstOrNull() ?: "0").toInt()
				val width = (screenSize.getOrNull(1) ?: "0").toInt()

				adContainerWidth = Utility.convertDpToPixel(width.toFloat())
				adContainerHeight = Utility.convertDpToPixel(height.toFloat())
			}

			// After this block the sizes are the container's, or both 0 if either is missing. In
			// that case the fit checks below are skipped and NativeAdSizeBuilder decides.
			if (jioAdView.getAdContainer() != null && jioAdView.isAdPodEnabled() == false) {
				// Re-reads the container so any value taken from the size string above is
				// discarded.
				adContainerWidth = jioAdView.getAdContainer()?.width ?: 0
				adContainerHeight = jioAdView.getAdContainer()?.height ?: 0
				val containerMessage = "${jioAdView.getAdIdentifier()}: AdContainer height is :getContainerSizeForVastAd $adContainerHeight Width is : $adContainerWidth "
				if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
					Log.d("merc", containerMessage)
				}
				if (adContainerWidth <= 0 || adContainerHeight <= 0) {
					adContainerWidth  = 0
					adContainerHeight  = 0
				}
			}

			// Both sizes must be non-zero to use the fit chain; otherwise the builder branch below
			// picks the size.
			if(adContainerWidth!=0 && adContainerHeight!=0) {
				val size970x250Width = Utility.convertDpToPixel(970.0f)
				val size970x250Height = Utility.convertDpToPixel(250.0f)

				val size970x90Width = Utility.convertDpToPixel(970.0f)
				val size970x90Height = Utility.convertDpToPixel(90.0f)

				val size728x90Width = Utility.convertDpToPixel(728.0f)
				val size728x90Height = Utility.convertDpToPixel(90.0f)

				val size320x100Width = Utility.convertDpToPixel(320.0f)
				val size320x100Height = Utility.convertDpToPixel(100.0f)

				val size320x50Width = Utility.convertDpToPixel(320.0f)
				val size320x50Height = Utility.convertDpToPixel(50.0f)

				val size300x600Width = Utility.convertDpToPixel(300.0f)
				val size300x600Height = Utility.convertDpToPixel(600.0f)

				val size300x250Width = Utility.convertDpToPixel(300.0f)
				val size300x250Height = Utility.convertDpToPixel(250.0f)

				val size300x50Width = Utility.convertDpToPixel(300.0f)
				val size300x50Height = Utility.convertDpToPixel(50.0f)

				val size160x600Width = Utility.convertDpToPixel(160.0f)
				val size160x600Height = Utility.convertDpToPixel(600.0f)

				// Each size is tried against the container in pixels. For example, with a
				// container 1000 px wide and 100 px tall, and a conversion of 1 dp to 1 px,
				// 970x250 fails on height, so the method recurses with 970x90, which fits and
				// returns "jio_dynamic_ad_layout".
				return when (dynamicSize) {
					Constants.DynamicDisplaySize.SIZE_970x250.dynamicSize -> {
						if (size970x250Width <= adContainerWidth && size970x250Height <= adContainerHeight) {
							"jio_dynamic_ad_layout_970_250"
						} else {
							// The recursive call re-reads the container and recomputes every
							// threshold, and because the container does not change, the chain only
							// moves down until a size fits.
							resolveDynamicLayout2(Constants.DynamicDisplaySize.SIZE_970x90.dynamicSize)
						}
					}

					Constants.DynamicDisplaySize.SIZE_970x90.dynamicSize -> {
						if (size970x90Width <= adContainerWidth && size970x90Height <= adContainerHeight) {
							"jio_dynamic_ad_layout"
						} else {
							resolveDynamicLayout2(Constants.DynamicDisplaySize.SIZE_728x90.dynamicSize)
						}
					}

					Constants.DynamicDisplaySize.SIZE_728x90.dynamicSize -> {
						if (size728x90Width <= adContainerWidth && size728x90Height <= adContainerHeight) {
							"jio_dynamic_ad_layout"
						} else {
							resolveDynamicLayout2(Constants.DynamicDisplaySize.SIZE_320x100.dynamicSize)
						}
					}

					Constants.DynamicDisplaySize.SIZE_320x100.dynamicSize -> {
						if (size320x100Width <= adContainerWidth && size320x100Height <= adContainerHeight) {
							"jio_dynamic_ad_layout_320_100"
						} else {
							resolveDynamicLayout2(Constants.DynamicDisplaySize.SIZE_320x50.dynamicSize)
						}
					}

					Constants.DynamicDisplaySize.SIZE_320x50.dynamicSize -> {
						if (size320x50Width <= adContainerWidth && size320x50Height <= adContainerHeight) {
							"jio_dynamic_ad_layout"
						} else {
							resolveDynamicLayout2(Constants.DynamicDisplaySize.SIZE_300x600.dynamicSize)
						}
					}

					Constants.DynamicDisplaySize.SIZE_300x600.dynamicSize -> {
						if (size300x600Width <= adContainerWidth && size300x600Height <= adContainerHeight) {
							"jio_dynamic_ad_layout_300_600"
						} else {
							resolveDynamicLayout2(Constants.DynamicDisplaySize.SIZE_300x250.dynamicSize)
						}
					}

					Constants.DynamicDisplaySize.SIZE_300x250.dynamicSize -> {
						if (size300x250Width <= adContainerWidth && size300x250Height <= adContainerHeight) {
							"jio_content_stream"
						} else {
							resolveDynamicLayout2(Constants.DynamicDisplaySize.SIZE_300x50.dynamicSize)
						}
					}

					Constants.DynamicDisplaySize.SIZE_300x50.dynamicSize -> {
						if (size300x50Width <= adContainerWidth && size300x50Height <= adContainerHeight) {
							"jio_dynamic_ad_layout"
						} else {
							resolveDynamicLayout2(Constants.DynamicDisplaySize.SIZE_160x600.dynamicSize)
						}
					}

					Constants.DynamicDisplaySize.SIZE_160x600.dynamicSize -> {
						// The last step of the chain: if even 160x600 does not fit, the result is
						// empty and dynamicSize stays at the 160x600 string.
						if (size160x600Width <= adContainerWidth && size160x600Height <= adContainerHeight) {
							"jio_dynamic_ad_layout_160_600"
						} else {
							""
						}
					}

					else -> {
						""
					}
				}
			} else {
			// Always false here, so the builder is never told this is a banner area.
			val isBannerArea = false
			val isCarousel =
				nativeAdData?.carousel
			val isCarousel1 = (isNativeVideoAd() || shouldShowCarousel)
			val pwtBridEd = nativeAdData?.pwtBridEd
			val adPodEnable = jioAdView.getAdPodList()
			val adType = nativeAdData?.adType
			val appIconLoaderId = nativeAdData?.appIconLoaderId
			val coreMediaLoaderId = nativeAdData?.coreMediaLoaderId

			// The builder decides the size from the ad response fields and the current dynamicSize
			// value; a null ad response passes nulls for all of those fields.
			val finalDimension = NativeAdSizeBuilder.buildDynamicSize(
				isBanner = isBannerArea,
				isCarousel = isCarousel,
				isVideoAd = isCarousel1,
				pwtBridEd = pwtBridEd,
				adPodEnable = adPodEnable,
				adType = adType,
				appIconLoaderId = appIconLoaderId,
				manatoryImageLoadedId = coreMediaLoaderId,
				currentDynamicValue = dynamicSize
			)

			// Maps the chosen size to the same layout names the fit chain uses, and stores it in
			// dynamicSize. Here there is no fit check, because the container size is unknown.
			return when (finalDimension) {
				Constants.DynamicDisplaySize.SIZE_970x250.dynamicSize -> {
					dynamicSize = Constants.DynamicDisplaySize.SIZE_970x250.dynamicSize
					"jio_dynamic_ad_layout_970_250"
				}
				Constants.DynamicDisplaySize.SIZE_970x90.dynamicSize -> {
					dynamicSize = Constants.DynamicDisplaySize.SIZE_970x90.dynamicSize
					"jio_dynamic_ad_layout"
				}
				Constants.DynamicDisplaySize.SIZE_728x90.dynamicSize -> {
					dynamicSize = Constants.DynamicDisplaySize.SIZE_728x90.dynamicSize
					"jio_dynamic_ad_layout"
				}
				Constants.DynamicDisplaySize.SIZE_320x100.dynamicSize -> {
					dynamicSize = Constants.DynamicDisplaySize.SIZE_320x100.dynamicSize
					"jio_dynamic_ad_layout_320_100"
				}
				Constants.DynamicDisplaySize.SIZE_320x50.dynamicSize -> {
					dynamicSize = Constants.DynamicDisplaySize.SIZE_320x50.dynamicSize
					"jio_dynamic_ad_layout"
				}
				Constants.DynamicDisplaySize.SIZE_300x600.dynamicSize -> {
					dynamicSize = Constants.DynamicDisplaySize.SIZE_300x600.dynamicSize
					"jio_dynamic_ad_layout_300_600"
				}
				Constants.DynamicDisplaySize.SIZE_300x250.dynamicSize -> {
					dynamicSize = Constants.DynamicDisplaySize.SIZE_300x250.dynamicSize
					"jio_content_stream"
				}
				Constants.DynamicDisplaySize.SIZE_300x50.dynamicSize -> {
					dynamicSize = Constants.DynamicDisplaySize.SIZE_300x50.dynamicSize
					"jio_dynamic_ad_layout"
				}
				Constants.DynamicDisplaySize.SIZE_160x600.dynamicSize -> {
					dynamicSize = Constants.DynamicDisplaySize.SIZE_160x600.dynamicSize
					"jio_dynamic_ad_layout_160_600"
				}
				else -> {
					""
				}
			}

		}
	}
    /**
     * Logs the message, builds the error through AdErrorFactory, and marks the ad as FAILED before
     * calling the callback, so a callback that reads the state sees FAILED. The state is still set
     * when no callback is registered.
     */
    fun setJioAdError2(errorType: JioAdError.JioAdErrorType, errorMessage: String) {
        val logMessage = "${jioAdView.getAdIdentifier()} : $errorMessage"
        if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
            Log.e("merc", logMessage)
        }
        val adError = AdErrorFactory.createAdError(JioAdError.Companion, errorType, errorMessage)
        val errorLog = "${jioAdView.getAdIdentifier()}: NativeAd: setJioAdError() ERROR: ${adError.getErrorDescription()}"
        if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
            Log.e("merc", errorLog)
        }
        jioAdView.setAdState(JioAdView.AdState.FAILED)
        nativeAdCallback?.onAdError(errorType, adError.getErrorDescription())
    }

	companion object {
		/**
		 * Static entry point that logs the clicked view and leaves the click handling to the
		 * instance.
		 */
		@JvmStatic
		fun onNativeAdClick(inst: NativeAdViewRenderer, v: View) {
			val clickMessage = "${inst.jioAdView.getAdIdentifier()}: onClick list of viewgroup2= $v"
			if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
				Log.d("merc", clickMessage)
			}

			inst.handleNativeAdClick()
		}

		/**
		 * Shows the video ad and then drops the stored refresh handler and runnable. Setting them
		 * to null does not remove any callback already posted to the handler.
		 */
		@JvmStatic
		fun showVideoAd2(inst: NativeAdViewRenderer) {
			val showMessage = "${inst.jioAdView.getAdIdentifier()}: Showing video ads after load ad ${inst.adIndex} seconds"
			if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
				Log.d("merc", showMessage)
			}
			inst.showVideoAd3()
			inst.refreshRunnable = null
			inst.refreshHandler = null
		}

		/**
		 * Prepares all views for rendering again, passing false.
		 */
		@JvmStatic
		fun resetLayout(inst: NativeAdViewRenderer) {
			inst.preparedAllViewsForRender(false)
		}
	}
}
