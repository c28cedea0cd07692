/*
 * Application class whose onCreate first checks free internal storage. It sets up the process only
 * when there is enough room. Setup fills the static instance and context, opens the database,
 * installs a cookie handler and schedules an update job. It also starts analytics, fetches a
 * remote config string into the database, sets Firebase collection and starts the ads SDK. Most of
 * these steps skip themselves when SearchProvider.isFromVoiceAssitance is set or the process name
 * contains "patrolProcess". The class also supplies the Coil image loader and two lazily built
 * Volley queues. Their HTTPS trust comes from a certificate bundled as a raw resource.
 */
package com.galsavik.jiogamestv.controller

import android.app.Application
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.PersistableBundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.ProcessLifecycleOwner
import app.welrevel.db.WelreVelConfig
import com.galsavik.jiogamestv.Lifecycle.AppLifeCycleObserver
import analytics.AppTracker
import analytics.Tracker
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.disk.DiskCache
import coil.memory.MemoryCache
import coil.util.DebugLogger
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.VolleyError
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.forground.Foreground
import com.galsavik.jiogamestv.SearchProvider
import com.galsavik.jiogamestv.models.db.AppDatabase
import com.galsavik.jiogamestv.scheduler.UpdateSchedulerClass
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.pref.PersistentCookieStore
import com.galsavik.jiogamestv.util.Common
import com.galsavik.jiogamestv.util.ConnectivityReceiver
import app.di2.JioGamesApplication
import config.BuildConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Method
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory

class ApplicationController : JioGamesApplication(), ImageLoaderFactory {

    /**
     * Created on the first getRequestQueue call and reused afterwards; addToRequestQueue and
     * addToRequestQueueWithTag both go through it.
     */
    private var requestQueue: RequestQueue? = null
    private var secondaryRequestQueue: RequestQueue? = null

    companion object {

        private val TAG = ApplicationController::class.java.simpleName
        /**
         * Set only by initDb, and only outside a patrolProcess process. Reading it before then
         * throws UninitializedPropertyAccessException, so code that may run elsewhere should check
         * isDbInitialized first.
         */
        lateinit var db: AppDatabase
        /**
         * The getter gets the JVM name instance so that it does not clash with getInstance()
         * below, which would otherwise have the same JVM signature. It is assigned in onCreate
         * only when the storage check passes.
         */
        @get:JvmName("instance")
        lateinit var instance: ApplicationController
        @JvmField
        var appContext: Context? = null

        @JvmField
        // MainActivity::class.toString() of the leanback main screen (activity/MainActivity, which stays out of the build)
        var mainActivityName = "class com.galsavik.jiogamestv.activity.MainActivity"

        @JvmStatic
        fun getInstance(): ApplicationController {
            return instance
        }

        @JvmStatic
        fun getDatabase(): AppDatabase {
            return db
        }

        fun getMainActivityName(): String {
            return mainActivityName
        }

        fun setMainActivityName(mainActivityName: String) {
            Companion.mainActivityName = mainActivityName
        }

        fun getAppContext(): Context? {
            return appContext
        }

        fun setAppContext(appContext: Context?) {
            Companion.appContext = appContext
        }


        private fun onWelreVelConfigError(error: VolleyError) {
            Log.e(TAG, "fetchWelreVelConfig: " + error.message)
        }

        /**
         * A null response is ignored. Otherwise, on an IO coroutine, the table is emptied before
         * the single new row is inserted, so it holds only the latest config with its fetch time
         * in milliseconds. This uses db, which is set in the same processes where the fetch is
         * allowed to run.
         */
        private fun onCloudHandlerConfigReceived(config: String?) {
            if (config != null) {
                Log.d(TAG, " fetchCloudHandlerConfig: data received")
                val configModel =
                    WelreVelConfig(data = config, lastSyncTime = System.currentTimeMillis())
                CoroutineScope(Dispatchers.IO).launch {
                    db.WelreVelConfigDao().deleteAll()
                    db.WelreVelConfigDao().insert(arrayOf(configModel))
                }
            }

        }

        /**
         * Lets callers test db before getDatabase, which would throw while it is unset.
         */
        fun isDbInitialized(): Boolean {
            return ::db.isInitialized
        }

        fun isInstanceInitialized(): Boolean {
            return ::instance.isInitialized
        }

    }

    /**
     * Builds a TLS socket factory whose key store holds a single certificate read from a raw
     * resource. On any of the caught exceptions it prints the stack trace and returns null. A
     * HurlStack given null leaves HTTPS connections on the platform's default trust.
     */
    private fun createSslSocketFactory(): SSLSocketFactory? {
        var sslSocketFactory: SSLSocketFactory? = null
        var inputStream: InputStream? = null
        try {
            val cf =
                CertificateFactory.getInstance("X.509")
            // The second comparison tests the constant against itself ignoring case, so it is
            // always true and the prod_cert branch is the one that runs.
            if ("prodRootDisabled".equals("release", true) || "prodRootDisabled".equals(
                    "prodRootDisabled",
                    true
                )
            ) {
                inputStream =
                    BufferedInputStream(resources.openRawResource(R.raw.prod_cert))
            } else if ("prodRootDisabled".equals(
                    "stagging",
                    true
                )
            ) {
                inputStream =
                    BufferedInputStream(
                        resources.openRawResource(R.raw.stagging_cert)
                    )
            }
            val ca = cf.generateCertificate(inputStream)
            inputStream!!.close()
            val keyStoreType = KeyStore.getDefaultType()
            val keyStore = KeyStore.getInstance(keyStoreType)
            // Loading with null creates an empty key store; this must happen before
            // setCertificateEntry, which stores the certificate under the alias ca.
            keyStore.load(null, null)
            keyStore.setCertificateEntry("ca", ca)
            val tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm()
            val tmf =
                TrustManagerFactory.getInstance(tmfAlgorithm)
            tmf.init(keyStore)
            val context =
                SSLContext.getInstance("TLS")
            // With null key managers no client certificate is offered, and the trust managers
            // accept only chains leading to the one stored certificate.
            context.init(null, tmf.trustManagers, null)
            sslSocketFactory = context.socketFactory
        } catch (e: KeyStoreException) {
            e.printStackTrace()
        } catch (e: CertificateException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: KeyManagementException) {
            e.printStackTrace()
        }
        return sslSocketFactory
    }

    override fun onCreate() {
        Log.d(TAG, "onCreate: .Starting of application")
        super.onCreate()
        // When storage falls below Common.defaultApkSize, only the toast is shown. instance, db
        // and tracker then stay unset, and the companion getters throw if called.
        if (Common.availableInternalMemorySize < Common.defaultApkSize) {
            Log.d(TAG, "onCreate:105 ")
            Toast.makeText(
                this, "There is no sufficient memory in your STB",

                Toast.LENGTH_LONG
            ).show()
        } else {
            Foreground.init(this)
            setAppContext(applicationContext)
            // instance and the app context are set before initDb and the analytics steps, because
            // the later steps and the companion getters rely on them.
            instance = this
            Log.i(TAG, "onCreate: Initializing db")
            initDb()
            // The update check of the native games installed from the store, once the network is up
            getSystemService(JobScheduler::class.java).schedule(JobInfo.Builder(103, ComponentName(this, UpdateSchedulerClass::class.java))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).setExtras(PersistableBundle().apply { putInt("JOB_ID", 103) }).build())
            Settings.Secure.getString(
                contentResolver,
                "user_serial_number"
            )
            Log.i(TAG, "onCreate: Initializing receivers")
            Log.i(TAG, "onCreate: Initializing analytics")
            // initAnalytics calls initTracker, which builds the secondary queue, so that queue and
            // its socket factory are created here during startup.
            initAnalytics()
            fetchWelreVelConfig()
            configureCrashlyticsAndAnalytics()
            initJioAds()

        }

    }

    private fun configureCrashlyticsAndAnalytics() {
        // What FirebaseInitProvider does at process start (from the google_app_id resources); it returns
        // the default app when the provider already made it.
        FirebaseApp.initializeApp(this)
        // The constant matches itself, so Crashlytics and Analytics collection are both switched
        // on; the else branch would switch both off.
        if ("prodRootDisabled".equals("prodRootDisabled", true)) {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.setCrashlyticsCollectionEnabled(true)

            val firebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)
            firebaseAnalytics.setAnalyticsCollectionEnabled(true)
        } else {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.setCrashlyticsCollectionEnabled(false)

            val firebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)
            firebaseAnalytics.setAnalyticsCollectionEnabled(false)
        }
    }

    private fun fetchWelreVelConfig() {

        // Skipped for voice-assistance launches and patrolProcess processes. Otherwise one GET
        // goes to BuildConfig.GET_LATEST_HANDLER. Volley delivers the result on the main thread to
        // onCloudHandlerConfigReceived, or to onWelreVelConfigError when the request fails.
        if (SearchProvider.isFromVoiceAssitance) {
            return
        }
        val processName = getProcessName()
        if (processName != null && processName.contains("patrolProcess")) {
            Log.e("AppTracker", "fetchCloudHandlerConfig patrolProcess returning")
            return
        }
        Log.d(TAG, BuildConfig.GET_LATEST_HANDLER)
        val jsonObjReq =
            StringRequest(
                Request.Method.GET,
                BuildConfig.GET_LATEST_HANDLER,
                { response -> onCloudHandlerConfigReceived(response) },
                { error -> onWelreVelConfigError(error) })
        // A new queue is made for this call, separate from both cached queues, so this request
        // uses Volley's default stack and not the bundled certificate.
        Volley.newRequestQueue(this).add(jsonObjReq)
    }

    private fun initDb() {
        Log.d(TAG, "initDb: initializing db")
        Log.d(TAG, "initDb: initializing db" + Common.availableInternalMemorySize)
        val processName = getProcessName()
        // In a patrolProcess process db stays unset, but the cookie handler below is still
        // installed.
        if (processName != null && processName.contains("patrolProcess")) {
            Log.e("AppTracker", "initDb patrolProcess ")
        } else {
            db = AppDatabase.getInstance(this)
            Log.d(TAG, "initDb: db initialized $processName")
        }
        var cookieStore =
            PersistentCookieStore(this)
        // Made the JVM-wide default, so HttpURLConnection, which HurlStack uses, sends and stores
        // cookies through the persistent store. ACCEPT_ORIGINAL_SERVER keeps only cookies whose
        // domain matches the server that set them.
        CookieHandler.setDefault(
            CookieManager(
                cookieStore,
                CookiePolicy.ACCEPT_ORIGINAL_SERVER
            )
        )
    }

    private fun initJioAds() {
        if (SearchProvider.isFromVoiceAssitance) {
            return
        }
        val processName = getProcessName()
        if (processName != null && processName.contains("patrolProcess")) {
            Log.e("AppTracker", "initJioAds patrolProcess returning")
            return
        }
        // Follows the same voice-assistance and patrolProcess guards as fetchWelreVelConfig.
        JioAds.getInstance().init(this)
    }


    fun setAnalyticsCallback(listener: ConnectivityReceiver.ConnectivityListener?) {
        // The listener is static on ConnectivityReceiver, so it is shared by the whole process;
        // the last caller wins, and null clears it.
        ConnectivityReceiver.listener = listener
    }


    /**
     * The memory cache may use 30% of the app's available memory. The disk cache uses 100 × 1024 ×
     * 1024 = 104,857,600 bytes under cacheDir/image_cache. Since respectCacheHeaders is false,
     * entries are cached whatever the HTTP cache headers say.
     */
    override fun newImageLoader(): ImageLoader {
        return ImageLoader.Builder(this)
            .memoryCache {
                MemoryCache.Builder(this)
                    .maxSizePercent(0.3)
                    .build()
            }
            .diskCache {
                DiskCache.Builder()
                    .directory(cacheDir.resolve("image_cache"))
                    .maxSizeBytes(100L * 1024 * 1024)
                    .build()
            }
            .logger(DebugLogger())
            .respectCacheHeaders(false)
            .build()
    }

    /**
     * Assigned by initTracker; check isTrackerInitialized before reading it from code that may run
     * in a skipped process.
     */
    lateinit var tracker: Tracker

    fun <T> addToRequestQueue(req: Request<T>) {
        // A shared tag lets every request added here be cancelled together with
        // RequestQueue.cancelAll(TAG).
        req.setTag(TAG)
        getRequestQueue()!!.add(req)
    }

    fun <T> addToRequestQueueWithTag(req: Request<T>, tag: String?) {
        // A null or empty tag falls back to TAG.
        req.setTag(if (TextUtils.isEmpty(tag)) TAG else tag)
        getRequestQueue()!!.add(req)
    }

    fun getSecondaryRequestQueue(): RequestQueue? {
        if (secondaryRequestQueue == null) {
            secondaryRequestQueue =
                if (!"prodRootDisabled".equals("release", true) && !"prodRootDisabled".equals("prodRootDisabled", true) && !"prodRootDisabled".equals("stagging", true)) {
                    Volley.newRequestQueue(applicationContext)
                } else {
                    Volley.newRequestQueue(
                        applicationContext,
                        HurlStack(null, createSslSocketFactory())
                    )
                }
        }
        return secondaryRequestQueue
    }


    /**
     * On API 28+ the public API is used. Older versions read the name by reflection and return
     * null if that fails, and callers treat null as "not patrolProcess".
     */
    // Application has a static getProcessName() (API 28) with this JVM signature, so this one gets its own JVM name.
    @JvmName("currentProcessName")
    fun getProcessName(): String? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName()
        }
        var processName: String? = null
        try {
            val activityThread =
                Class.forName("android.app.ActivityThread")
            val method: Method = activityThread.getDeclaredMethod("currentProcessName")
            processName = method.invoke(null).toString()
        } catch (e: Exception) {

        }
        return processName
    }
    fun getRequestQueue(): RequestQueue? {
        if (requestQueue == null) {
            // The same constant test as getSecondaryRequestQueue makes this false, so the queue
            // uses the bundled-certificate HurlStack. Once created, it is never null, which is why
            // the add methods use !!.
            requestQueue =
                if (!"prodRootDisabled".equals(
                        "release",
                        true
                    ) && !"prodRootDisabled".equals(
                        "prodRootDisabled",
                        true
                    ) && !"prodRootDisabled".equals("stagging", true)
                ) {
                    Volley.newRequestQueue(
                        applicationContext
                    )
                } else {
                    Volley.newRequestQueue(
                        applicationContext,
                        HurlStack(null, createSslSocketFactory())
                    )
                }
        }
        return requestQueue
    }


    fun clearResources() {
    }

    fun initAnalytics() {
        // Same guards as fetchWelreVelConfig and initJioAds. When they pass, this builds the
        // tracker, stores SPLASH_ACTIVITY as true and registers the lifecycle observer.
        if (SearchProvider.isFromVoiceAssitance) {
            return
        }
        val processName = getProcessName()
        if (processName != null && processName.contains("patrolProcess")) {
            Log.e("AppTracker", "patrolProcess initAnalytics returning ")
            return
        }
        Log.e("AppTracker", "initAnalytics " + SearchProvider.isFromVoiceAssitance)
        initTracker()
        MyPreferenceManager.getInstance(applicationContext).putBoolean("SPLASH_ACTIVITY", true)
        val appLifecycleTracker =
            AppLifeCycleObserver.getInstance(applicationContext)
        Log.e(
            "AppTracker",
            "ProcessLifecycleOwner.get().getLifecycle().getCurrentState() " + ProcessLifecycleOwner.get().lifecycle.currentState
        )
        // The AppLifeCycleObserver singleton is attached to the whole process's lifecycle. It
        // receives foreground and background events from here on, and registering the same
        // observer again is ignored.
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleTracker)
    }

    fun initTracker(): Tracker {
        // The tracker sends through the secondary queue. APP_OPEN_TIME is stored in whole seconds:
        // for example, 5,250 ms divided by 1000 gives 5, because Long division drops the
        // remainder.
        tracker = Tracker.create(this, getSecondaryRequestQueue(), "https://tracker.example")
        val versionName = Common.getAppVersionName(this, "com.galsavik.jiogamestv")
        val storeName = Common.getStoreName(this)
        MyPreferenceManager.getInstance(applicationContext).putLong(
            "APP_OPEN_TIME",
            System.currentTimeMillis() / 1000
        )
        tracker.init(
            versionName,
            storeName,
            "15",
            "app_gps_stb"
        )
        return tracker
    }
    fun isTrackerInitialized(): Boolean {
        return ::tracker.isInitialized
    }

    /**
     * The analytics service behind the tracker (its session sync), made on first use with the tracker's queue and host.
     */
    fun getAppTracker(): AppTracker =
        AppTracker.initialize(this, getSecondaryRequestQueue(), "https://tracker.example")!!
}
