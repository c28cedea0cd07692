/*
 * Builds the app's networking objects by hand: an analytics tracker, a Volley queue, several
 * OkHttp clients, Retrofit instances bound to three base addresses, and the API services and
 * repositories made from them. Trust comes from one bundled certificate:
 * provideTrustManagerFactory loads it into a key store, the OkHttp builders pass that factory to
 * applyTrust when it is not null, and the Volley queue gets a socket factory built the same way by
 * createSslSocketFactory. Callers choose which client goes into which Retrofit and which Retrofit
 * into which service, and each service inherits that instance's base URL, Gson settings and
 * client. provideCookieManager also installs the process-wide default CookieHandler, so calling it
 * changes state beyond the returned object. In provideInterceptedHttpClient,
 * RetrofitHttpInterceptor is added before the logging interceptor, so it sees each request first;
 * the logging interceptor is set to Level.NONE and records nothing.
 */
package app.di3

import analytics.Tracker
import android.content.Context
import app.common.data.AccountApi
import app.common.data.TokenApi
import app.common.data.ArenaApi
import app.common.data.HomeApi
import account.session.LoginApiService
import app.common.data.TournamentApi
import app.cloud.config.SessionApi
import app.cloud.config.StreamerApi
import com.android.volley.RequestQueue
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.Volley
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.arena.remote.RetrofitHttpInterceptor
import com.galsavik.jiogamestv.compose.category.CategoryApiService
import com.galsavik.jiogamestv.compose.gamedetail.datasource.GameDetailPageApiService
import com.galsavik.jiogamestv.compose.gamedetail.repo.GamesDetailButtonStateRepository
import com.galsavik.jiogamestv.compose.leaderboard.LeaderboardApiService
import com.galsavik.jiogamestv.compose.login.emailverification.EmailVerificationApiService
import com.galsavik.jiogamestv.compose.login.mobileverification.MobileVerificationApiService
import com.galsavik.jiogamestv.compose.login.repo.ComposeLoginWithMobileNumApiService
import com.galsavik.jiogamestv.compose.paymethistory.PaymentApiService
import com.galsavik.jiogamestv.compose.profile.datasource.ProfileApiService
import com.galsavik.jiogamestv.compose.profile.repo.ProfileRepository
import com.galsavik.jiogamestv.compose.search.datasource.SearchApiService
import com.galsavik.jiogamestv.models.db.AppDatabase
import com.galsavik.jiogamestv.models.payment.TxnReports
import com.galsavik.jiogamestv.models.payment.TxnReportsDeserializer
import com.galsavik.jiogamestv.models.sub.UpgradePlans
import com.galsavik.jiogamestv.models.sub.UpgradePlansDeserializer
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.pref.PersistentCookieStore
import com.galsavik.jiogamestv.util.Common
import database2.MainFragmentDBSource
import homepage.repository.HomeApiService
import account.session.LoginRepository
import app.common.data.AuthOtpApi
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import app.feedback.FeedbackApi
import app.redeem.RedeemApi
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import settings.SettingsApiService
import subscription.SubscriptionApi
import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Provides network clients, Retrofit instances, API services and related dependencies.
 */
object NetworkModule {

  /**
   * Retrofit resolves relative endpoint paths against a base URL whose path ends in "/"; this host
   * root is shared by the coroutine, basic and deserializer-equipped Retrofit instances.
   */
  private const val BASE_URL   = "https://backend.example/"
  /**
   * Used only by provideCdsRetrofit; it has no path, so endpoints resolve from the host root.
   */
  private const val CDS_URL    = "https://content.example"
  /**
   * Used only by provideCompositeRetrofit; the path ends in "/", so relative endpoint paths
   * resolve beneath this segment, while an endpoint starting with "/" would resolve from the host
   * root and drop it.
   */
  private const val ESPORTS_URL = "https://competitions.example/YOUR_APP_ID/"

  // ── Analytics tracker ──────────────────────────────────────────────────
  fun provideTracker(
    context: Context,
    mMyPreferenceManager: MyPreferenceManager,
    analyticRequestQueue: RequestQueue
  ): Tracker {
    // The tracker comes from getInstance with the given queue and host; whether repeated calls
    // share one instance is decided inside Tracker.
    val tracker = Tracker.getInstance(context, analyticRequestQueue, "https://backend.example")
    val appVersion = Common.getAppVersionName(context, "com.galsavik.jiogamestv")
    val deviceId = Common.getDeviceId(context)
    // The open time is stored in whole seconds, e.g. 5,432 ms becomes 5, and it is written before
    // init runs, so it is already in preferences when the tracker starts; each call to
    // provideTracker overwrites the previous value.
    mMyPreferenceManager.putLong("APP_OPEN_TIME", System.currentTimeMillis() / 1000)
    tracker.init(appVersion, deviceId, "15", "app_gps_stb")
    return tracker
  }

  // ── Coroutine Retrofit ────────────────────────────────────────
  fun provideCoroutineApi(httpClient: OkHttpClient): Retrofit =
    Retrofit.Builder()
      .baseUrl(BASE_URL)
      // 128 = Modifier.TRANSIENT
      .addConverterFactory(GsonConverterFactory.create(GsonBuilder().excludeFieldsWithModifiers(128).disableHtmlEscaping().create()))
      .client(httpClient)
      .build()

  // ── Volley RequestQueue ────────────────────────────────────────────────
  fun provideVolleyRequestQueue(applicationContext: Context): RequestQueue =
    if (!"prodRootDisabled".equals("release", ignoreCase = true) &&
      !"prodRootDisabled".equals("prodRootDisabled", ignoreCase = true) &&
      !"prodRootDisabled".equals("stagging", ignoreCase = true)) Volley.newRequestQueue(applicationContext)
    else Volley.newRequestQueue(applicationContext, HurlStack(null, createSslSocketFactory(applicationContext)))

  /**
   * Builds a socket factory that trusts only the single certificate from raw resources;
   * provideVolleyRequestQueue hands it to a HurlStack. With the literals as written, the queue
   * builder's second comparison, "prodRootDisabled" against itself, is true, so that branch is
   * taken, and here the first when-branch matches, selecting prod_cert. Any of the five caught
   * exceptions is printed and yields null in place of a factory.
   */
  private fun createSslSocketFactory(applicationContext: Context): SSLSocketFactory? {
    return try {
      val cf = CertificateFactory.getInstance("X.509")
      // The chosen raw resource is wrapped in a BufferedInputStream; the else branch leaves the
      // stream null.
      val caInput: InputStream? = when {
        "prodRootDisabled".equals("release", ignoreCase = true) ||
        "prodRootDisabled".equals("prodRootDisabled", ignoreCase = true) ->
          BufferedInputStream(applicationContext.resources.openRawResource(R.raw.prod_cert))
        "prodRootDisabled".equals("stagging", ignoreCase = true) ->
          BufferedInputStream(applicationContext.resources.openRawResource(R.raw.stagging_cert))
        else -> null
      }
      // Reads one X.509 certificate from the stream; content that is not a valid certificate
      // raises CertificateException, which is caught below and turns into a null result.
      val ca: Certificate = cf.generateCertificate(caInput)
      caInput!!.close()
      // load(null, null) initializes an empty key store, which must happen before entries can be
      // added; the certificate goes in under alias "ca" as the store's only entry.
      val keyStore = KeyStore.getInstance(KeyStore.getDefaultType()).also { it.load(null, null); it.setCertificateEntry("ca", ca) }
      // The factory is initialized from that one-entry store, so its trust managers accept only
      // chains ending at that certificate instead of the system CAs.
      val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).also { it.init(keyStore) }
      // Null key managers mean no client certificate is offered; a null SecureRandom makes the
      // context use its default source.
      val sc = SSLContext.getInstance("TLS").also { it.init(null, tmf.trustManagers, null) }
      sc.socketFactory
    } catch (e: KeyStoreException) { e.printStackTrace(); null }
    catch (e: CertificateException) { e.printStackTrace(); null }
    catch (e: NoSuchAlgorithmException) { e.printStackTrace(); null }
    catch (e: IOException) { e.printStackTrace(); null }
    catch (e: KeyManagementException) { e.printStackTrace(); null }
  }

  // ── SSL TrustManagerFactory ────────────────────────────────────────────
  fun provideTrustManagerFactory(context: Context): TrustManagerFactory? {
    // Loads the certificate exactly as createSslSocketFactory does but returns the
    // TrustManagerFactory itself, so OkHttp builders can pull an X509TrustManager out of it in
    // applyTrust; on any caught exception it returns null, and those builders then skip applyTrust
    // and keep OkHttp's default trust.
    return try {
      val cf = CertificateFactory.getInstance("X.509")
      // Resource selection mirrors createSslSocketFactory; with the literals as written the first
      // branch matches and prod_cert is read.
      val caInput: InputStream? = when {
        "prodRootDisabled".equals("release", ignoreCase = true) ||
        "prodRootDisabled".equals("prodRootDisabled", ignoreCase = true) ->
          BufferedInputStream(context.resources.openRawResource(R.raw.prod_cert))
        "prodRootDisabled".equals("stagging", ignoreCase = true) ->
          BufferedInputStream(context.resources.openRawResource(R.raw.stagging_cert))
        else -> null
      }
      val ca: Certificate = cf.generateCertificate(caInput)
      caInput!!.close()
      // A fresh empty store holding only this certificate, so the resulting trust managers ignore
      // the system CAs.
      val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
        .also { it.load(null, null); it.setCertificateEntry("ca", ca) }
      // The initialized factory is the value of the try expression and therefore what the method
      // returns.
      TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        .also { it.init(keyStore) }
    } catch (e: KeyStoreException) { e.printStackTrace(); null }
    catch (e: CertificateException) { e.printStackTrace(); null }
    catch (e: NoSuchAlgorithmException) { e.printStackTrace(); null }
    catch (e: IOException) { e.printStackTrace(); null }
    catch (e: KeyManagementException) { e.printStackTrace(); null }
  }

  // ── Logging Interceptor ────────────────────────────────────────────────
  fun provideLoggingInterceptor(): HttpLoggingInterceptor =
    HttpLoggingInterceptor().also { it.level = HttpLoggingInterceptor.Level.NONE }

  // ── Cookie Manager ─────────────────────────────────────────────────────
  fun provideCookieManager(app: Context): CookieManager =
    CookieManager(PersistentCookieStore(app), CookiePolicy.ACCEPT_ORIGINAL_SERVER)
      .also { CookieHandler.setDefault(it) }

  // ── OkHttp — default host name check ───────────────────────────────────
  fun provideTrustAllHttpClient(): OkHttpClient =
    OkHttpClient.Builder()
      .build()

  // ── OkHttp — with 1-second connect timeout ─────────────────────────────
  fun provideTimeoutHttpClient(): OkHttpClient =
    OkHttpClient.Builder()
      .connectTimeout(1000, TimeUnit.MILLISECONDS)
      .build()

  // ── OkHttp — logging only ──────────────────────────────────────────────
  fun provideLoggingHttpClient(
    loggingInterceptor: HttpLoggingInterceptor,
    trustManagerFactory: TrustManagerFactory?,
    cookieManager: CookieManager,
    app: Context
  ): OkHttpClient =
    OkHttpClient.Builder()
      .addInterceptor(loggingInterceptor)
      .apply { trustManagerFactory?.let { applyTrust(this, it) } }
      .build()

  // ── OkHttp — RetrofitHttpInterceptor + logging ─────────────────────────
  fun provideInterceptedHttpClient(
    loggingInterceptor: HttpLoggingInterceptor,
    trustManagerFactory: TrustManagerFactory?,
    cookieManager: CookieManager
  ): OkHttpClient =
    OkHttpClient.Builder()
      .addInterceptor(RetrofitHttpInterceptor(cookieManager))
      .addInterceptor(loggingInterceptor)
      .apply { trustManagerFactory?.let { applyTrust(this, it) } }
      .build()

  // ── OkHttp — logging + cookie jar ──────────────────────────────────────
  fun provideCookieJarHttpClient(
    loggingInterceptor: HttpLoggingInterceptor,
    trustManagerFactory: TrustManagerFactory?,
    cookieManager: CookieManager
  ): OkHttpClient =
    OkHttpClient.Builder()
      .addInterceptor(loggingInterceptor)
      .cookieJar(JavaNetCookieJar(cookieManager))
      .apply { trustManagerFactory?.let { applyTrust(this, it) } }
      .build()

  /**
   * Called by the three OkHttp builders only when a TrustManagerFactory is present. OkHttp's
   * sslSocketFactory overload needs the matching X509TrustManager, so the first X509 one is taken;
   * if the factory holds none, the method returns and the builder keeps its default trust.
   */
  private fun applyTrust(builder: OkHttpClient.Builder, tmf: TrustManagerFactory) {
    val tm = tmf.trustManagers.filterIsInstance<X509TrustManager>().firstOrNull() ?: return
    // A new TLS context per builder, holding only the chosen trust manager and no key managers.
    val sc = SSLContext.getInstance("TLS").also { it.init(null, arrayOf(tm), null) }
    // OkHttp uses the passed trust manager to clean certificate chains, so it must be the same one
    // the context was initialized with.
    builder.sslSocketFactory(sc.socketFactory, tm)
  }

  // ── Retrofit — basic ───────────────────────────────────────────────────
  fun provideVoidRetrofit(httpClient: OkHttpClient): Retrofit =
    Retrofit.Builder()
      .baseUrl(BASE_URL)
      .addConverterFactory(GsonConverterFactory.create())
      .client(httpClient)
      .build()

  // ── Retrofit — basic ───────────────────────────────────────────────────
  fun provideLoggingCookieRetrofit(
    httpClient: OkHttpClient
  ): Retrofit =
    Retrofit.Builder()
      .baseUrl(BASE_URL)
      .addConverterFactory(GsonConverterFactory.create())
      .client(httpClient)
      .build()

  // ── Retrofit — GSON with UpgradePlans & TxnReports ────────────────────
  fun provideLoggingBaseRetrofit(httpClient: OkHttpClient): Retrofit {
    // With these two type adapters, any UpgradePlans or TxnReports in a response body is parsed by
    // its custom deserializer, while other types use Gson's reflection defaults; only this
    // Retrofit has them, so services returning those types must be created from it.
    val gson: Gson = GsonBuilder()
      .registerTypeAdapter(UpgradePlans::class.java, UpgradePlansDeserializer())
      .registerTypeAdapter(TxnReports::class.java, TxnReportsDeserializer())
      .create()
    // Same base URL as the plain Retrofit instances; only the converter's Gson differs.
    return Retrofit.Builder()
      .baseUrl(BASE_URL)
      .addConverterFactory(GsonConverterFactory.create(gson))
      .client(httpClient)
      .build()
  }

  // ── Retrofit — CDS ────────────────────────────────────────────────
  fun provideCdsRetrofit(httpClient: OkHttpClient): Retrofit =
    Retrofit.Builder()
      .baseUrl(CDS_URL)
      .addConverterFactory(GsonConverterFactory.create())
      .client(httpClient)
      .build()

  // ── Retrofit — ESPORTS ────────────────────────────────────────────────
  fun provideCompositeRetrofit(httpClient: OkHttpClient): Retrofit =
    Retrofit.Builder()
      .baseUrl(ESPORTS_URL)
      .addConverterFactory(GsonConverterFactory.create())
      .client(httpClient)
      .build()

  // ── API Service interfaces ─────────────────────────────────────────────

  fun provideGameDetailPageApiService(retrofit: Retrofit): GameDetailPageApiService =
    retrofit.create(GameDetailPageApiService::class.java)

  /**
   * Like every service provider here, the result takes its base URL, converter and client from
   * whichever Retrofit is passed; create builds a proxy and does not contact the server.
   */
  fun provideLeaderboardApiService(retrofit: Retrofit): LeaderboardApiService =
    retrofit.create(LeaderboardApiService::class.java)

  fun provideCategoryApiService(retrofit: Retrofit): CategoryApiService =
    retrofit.create(CategoryApiService::class.java)

  fun provideGameRatingApiService(retrofit: Retrofit): FeedbackApi =
    retrofit.create(FeedbackApi::class.java)

  fun provideSearchApiService(retrofit: Retrofit): SearchApiService =
    retrofit.create(SearchApiService::class.java)

  fun provideSettingsApiService(retrofit: Retrofit): SettingsApiService =
    retrofit.create(SettingsApiService::class.java)

  fun provideJioGamesNowApiService(retrofit: Retrofit): HomeApiService =
    retrofit.create(HomeApiService::class.java)

  /**
   * Fully qualified because HomeApi from app.common.data is imported under the same simple name.
   */
  fun provideAppHomeApiService(retrofit: Retrofit): app.home2.HomeApi =
    retrofit.create(app.home2.HomeApi::class.java)

  /**
   * This is the imported app.common.data HomeApi, a different type from the app.home2 one above.
   */
  fun provideArenaHomeApiService(retrofit: Retrofit): HomeApi =
    retrofit.create(HomeApi::class.java)

  fun provideArenaDetailsApiService(retrofit: Retrofit): ArenaApi =
    retrofit.create(ArenaApi::class.java)

  fun provideArenaAuthApiService(retrofit: Retrofit): TokenApi =
    retrofit.create(TokenApi::class.java)

  fun provideTournamentApiService(retrofit: Retrofit): TournamentApi =
    retrofit.create(TournamentApi::class.java)

  fun provideAppEconomyApiService(retrofit: Retrofit): AccountApi =
    retrofit.create(AccountApi::class.java)

  fun provideSubscriptionApiService(retrofit: Retrofit): SubscriptionApi =
    retrofit.create(SubscriptionApi::class.java)

  fun provideCouponApiService(retrofit: Retrofit): RedeemApi =
    retrofit.create(RedeemApi::class.java)

  fun providePaymentApiService(retrofit: Retrofit): PaymentApiService =
    retrofit.create(PaymentApiService::class.java)

  fun provideCloudApiService(retrofit: Retrofit): SessionApi =
    retrofit.create(SessionApi::class.java)

  fun providePingApiService(retrofit: Retrofit): StreamerApi =
    retrofit.create(StreamerApi::class.java)

  fun provideComposeLoginWithMobileNumApiService(retrofit: Retrofit): ComposeLoginWithMobileNumApiService =
    retrofit.create(ComposeLoginWithMobileNumApiService::class.java)

  fun provideLoginApiService(retrofit: Retrofit): LoginApiService =
    retrofit.create(LoginApiService::class.java)

  fun provideLoginWithMobileNumApiService(retrofit: Retrofit): AuthOtpApi =
    retrofit.create(AuthOtpApi::class.java)

  fun provideEmailVerificationApiService(retrofit: Retrofit): EmailVerificationApiService =
    retrofit.create(EmailVerificationApiService::class.java)

  fun provideMobileVerificationApiService(retrofit: Retrofit): MobileVerificationApiService =
    retrofit.create(MobileVerificationApiService::class.java)

  fun provideProfileUserApiService(retrofit: Retrofit): ProfileApiService =
    retrofit.create(ProfileApiService::class.java)

  // Repositories and local data

  fun provideLoginWithMobileNumRepository(mLoginApiService: LoginApiService): LoginRepository =
    LoginRepository(mLoginApiService)

  fun provideProfileRepository(profileApiService: ProfileApiService, context: Context): ProfileRepository =
    ProfileRepository(profileApiService, context)

  /**
   * Goes through getInstance, unlike the repositories and the db source here, which are
   * constructed anew on each call.
   */
  fun provideMyPreferenceManager(context: Context): MyPreferenceManager =
    MyPreferenceManager.getInstance(context)

  /**
   * Also obtained through getInstance, so instance reuse is up to AppDatabase.
   */
  fun provideAppDatabase(app: Context): AppDatabase =
    AppDatabase.getInstance(app)

  /**
   * Returns a new MainFragmentDBSource on every call; to share one between repositories, the same
   * instance must be passed to each of them.
   */
  fun provideDbSource(): MainFragmentDBSource =
    MainFragmentDBSource()

  /**
   * The repository gets whatever db source the caller passes, which may or may not be shared with
   * other users of provideDbSource.
   */
  fun provideGamesDetailButtonStateRepository(dbSource: MainFragmentDBSource): GamesDetailButtonStateRepository =
    GamesDetailButtonStateRepository(dbSource)

}
