/*
 * Builds the object graph that supplies the app's HTTP clients, Retrofit services, databases,
 * preferences, view models and injected fields, in four nested scopes. builder() collects an
 * ApplicationContextModule, and build() makes the app scope. Its providers create each shared
 * object on the first get() by running a numbered case, which pulls its own inputs from other
 * providers of the same scope. retainedComponentBuilder() yields retained scopes, each retained
 * scope yields activity builders, and each activity scope yields fragment and view-model builders.
 * Inner scopes keep references to their outer scopes and read the outer providers rather than
 * copying them.
 */
package app.di2;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.android.volley.RequestQueue;
import com.example.jiolivsample.MainActivity;
import com.example.jiolivsample.MainFragment;
import com.example.jiolivsample.MyWatchActivity;
import com.example.jiolivsample.appconfig.AppConfigViewModel;
import com.example.jiolivsample.data.local.AppDatabase;
import com.example.jiolivsample.history.ui.activity.HistoryActivity;
import com.example.jiolivsample.history.viewModel.HistoryViewModel;
import com.example.jiolivsample.player_view.ExoPlayerView;
import com.example.jiolivsample.player_view.viewmodel.ExoPlayerViewModel;
import com.example.jiolivsample.ui.category.CategoryPageViewModel;
import com.example.jiolivsample.ui.categorylist.CategoryListViewModel;
import com.example.jiolivsample.ui.channellist.ChannelListViewModel;
import com.example.jiolivsample.ui.channelpage.ChannelPageViewModel;
import com.example.jiolivsample.ui.following.FollowingViewAllModel;
import com.example.jiolivsample.ui.following.FollowingViewModel;
import com.example.jiolivsample.ui.showcase.ShowcaseViewModel;
import com.example.jiolivsample.ui.videoslist.VideosListViewModel;
import com.example.jiolivsample.watchLater.ui.activity.WatchLaterActivity;
import com.example.jiolivsample.watchLater.viewModel.WatchLaterViewModel;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.galsavik.jiogamestv.activity.GameViewActivity;
import com.galsavik.jiogamestv.activity.ProfileEditActivity;
import com.galsavik.jiogamestv.activity.SplashActivity;
import com.galsavik.jiogamestv.arena.view.ArenaFragmentSecondaryTarget;
import com.galsavik.jiogamestv.arena.view.ArenaTournamentsFragment2;
import com.galsavik.jiogamestv.arena.view.EarnCrownsFragment;
import com.galsavik.jiogamestv.arena.view.LeaderboardExitFragment;
import com.galsavik.jiogamestv.arena.view.ProfileEditCommanActivity;
import com.galsavik.jiogamestv.arena.view.TournamentDetailsFragment;
import com.galsavik.jiogamestv.arena.viewmodel.ArenaAuthViewModel;
import com.galsavik.jiogamestv.arena.viewmodel.ArenaGameListViewModel;
import com.galsavik.jiogamestv.arena.viewmodel.ArenaHomeViewModel;
import com.galsavik.jiogamestv.arena.viewmodel.ArenaNavigatorViewModel;
import com.galsavik.jiogamestv.arena.viewmodel.MyWalletViewModel;
import com.galsavik.jiogamestv.arena.viewmodel.OtpLoginVerifyViewModel;
import com.galsavik.jiogamestv.arena.viewmodel.StreakViewModel;
import com.galsavik.jiogamestv.arena.viewmodel.TournamentDetailsViewModel;
import com.galsavik.jiogamestv.arena.viewmodel.UserTournamentsViewModel;
import com.galsavik.jiogamestv.compose.ComposeMainActivity;
import com.galsavik.jiogamestv.compose.ComposeMainActivity_MembersInjector;
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel;
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galsavik.jiogamestv.compose.arena.ArenaChildActivity;
import com.galsavik.jiogamestv.compose.arena.earncrowns.EarnCrownsViewModel;
import com.galsavik.jiogamestv.compose.arena.earncrowns.EarnCrownsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galsavik.jiogamestv.compose.arena.mytournaments.ui.MyTournamentsViewModel;
import com.galsavik.jiogamestv.compose.arena.mytournaments.ui.MyTournamentsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galsavik.jiogamestv.compose.arena.redeem.RedeemViewmodel;
import com.galsavik.jiogamestv.compose.arena.redeem.RedeemViewmodel_HiltModules_KeyModule_ProvideFactory;
import com.galsavik.jiogamestv.compose.category.CategoryApiService;
import com.galsavik.jiogamestv.compose.category.CategoryComposeActivity;
import com.galsavik.jiogamestv.compose.category.CategoryViewModel;
import com.galsavik.jiogamestv.compose.category.CategoryViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galsavik.jiogamestv.compose.deeplinks.DeeplinkActivity;
import com.galsavik.jiogamestv.compose.editprofile.ui.EditProfileActivity;
import com.galsavik.jiogamestv.compose.editprofile.viewmodel.EditProfileViewModel;
import com.galsavik.jiogamestv.compose.editprofile.viewmodel.EditProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galsavik.jiogamestv.compose.gamedetail.datasource.GameDetailPageApiService;
import com.galsavik.jiogamestv.compose.gamedetail.fullleaderboard.FullLeaderBoardComposeActivity;
import com.galsavik.jiogamestv.compose.gamedetail.rating.allrating.AllRatingComposeActivity;
import com.galsavik.jiogamestv.compose.gamedetail.rating.allrating.RatingViewModel;
import com.galsavik.jiogamestv.compose.gamedetail.rating.allrating.RatingViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galsavik.jiogamestv.compose.gamedetail.repo.FavouriteRepository;
import com.galsavik.jiogamestv.compose.gamedetail.repo.GamePlayRepository;
import com.galsavik.jiogamestv.compose.gamedetail.repo.GamesDetailButtonStateRepository;
import com.galsavik.jiogamestv.compose.gamedetail.repo.GamesdetailpageRepository;
import com.galsavik.jiogamestv.compose.gamedetail.repo.JioPayPaymentRepository;
import com.galsavik.jiogamestv.compose.gamedetail.repo.RatingRepository;
import com.galsavik.jiogamestv.compose.gamedetail.repo.TryandBuyRepository;
import com.galsavik.jiogamestv.compose.gamedetail.screenshot.ScreenShotsComposeActivity;
import com.galsavik.jiogamestv.compose.gamedetail.ui.GameDetailsComposeActivity;
import com.galsavik.jiogamestv.compose.gamedetail.viewmodels.DownloadProgressViewModel;
import com.galsavik.jiogamestv.compose.gamedetail.viewmodels.DownloadProgressViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galsavik.jiogamestv.compose.gamedetail.viewmodels.FavouriteViewModel;
import com.galsavik.jiogamestv.compose.gamedetail.viewmodels.FavouriteViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galsavik.jiogamestv.compose.gamedetail.viewmodels.GamePlayViewModel;
import com.galsavik.jiogamestv.compose.gamedetail.viewmodels.GamePlayViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galsavik.jiogamestv.compose.gamedetail.viewmodels.GamesDetailPageViewModel;
import com.galsavik.jiogamestv.compose.gamedetail.viewmodels.GamesDetailPageViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galsavik.jiogamestv.compose.gamedetail.viewmodels.GetButtonStateViewModel;
import com.galsavik.jiogamestv.compose.gamedetail.viewmodels.GetButtonStateViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galsavik.jiogamestv.compose.gamedetail.viewmodels.PaymentViewModel;
import com.galsavik.jiogamestv.compose.gamedetail.viewmodels.PaymentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galsavik.jiogamestv.compose.gamedetail.viewmodels.TryAndBuyViewmodel;
import com.galsavik.jiogamestv.compose.gamedetail.viewmodels.TryAndBuyViewmodel_HiltModules_KeyModule_ProvideFactory;
import com.galsavik.jiogamestv.compose.home.TemplateActivity;
import com.galsavik.jiogamestv.compose.leaderboard.LeaderBoardGridRepository;
import com.galsavik.jiogamestv.compose.leaderboard.LeaderBoardViewModel;
import com.galsavik.jiogamestv.compose.leaderboard.LeaderBoardViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galsavik.jiogamestv.compose.leaderboard.LeaderboardApiService;
import com.galsavik.jiogamestv.compose.login.emailverification.EmailVerificationApiService;
import com.galsavik.jiogamestv.compose.login.emailverification.EmailVerificationRepository;
import com.galsavik.jiogamestv.compose.login.emailverification.EmailVerificationViewModel;
import com.galsavik.jiogamestv.compose.login.emailverification.EmailVerificationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galsavik.jiogamestv.compose.login.mobileverification.MobileVerificationApiService;
import com.galsavik.jiogamestv.compose.login.mobileverification.MobileVerificationRepository;
import com.galsavik.jiogamestv.compose.login.mobileverification.MobileVerificationViewModel;
import com.galsavik.jiogamestv.compose.login.mobileverification.MobileVerificationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galsavik.jiogamestv.compose.login.repo.ComposeLoginWithMobileNumApiService;
import com.galsavik.jiogamestv.compose.login.repo.ComposeLoginWithMobileRepository;
import com.galsavik.jiogamestv.compose.login.viewmodel.OtpLoginVerifyViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galsavik.jiogamestv.compose.login.viewmodel.OtpLoginViewModel;
import com.galsavik.jiogamestv.compose.login.viewmodel.OtpLoginViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galsavik.jiogamestv.compose.login.views.LoginActivity;
import com.galsavik.jiogamestv.compose.paymethistory.PaymentApiService;
import com.galsavik.jiogamestv.compose.paymethistory.PaymentHistoryRepository;
import com.galsavik.jiogamestv.compose.paymethistory.PaymentHistoryViewModel;
import com.galsavik.jiogamestv.compose.paymethistory.PaymentHistoryViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galsavik.jiogamestv.compose.profile.datasource.ProfileApiService;
import com.galsavik.jiogamestv.compose.profile.repo.ProfileRepository;
import com.galsavik.jiogamestv.compose.profile.viewmodel.ProfileViewModel;
import com.galsavik.jiogamestv.compose.profile.viewmodel.ProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galsavik.jiogamestv.compose.search.ComposeSearchActivity;
import com.galsavik.jiogamestv.compose.search.datasource.SearchApiService;
import com.galsavik.jiogamestv.compose.search.repo.SearchRepository;
import com.galsavik.jiogamestv.compose.search.viewmodel.SearchViewModel;
import com.galsavik.jiogamestv.compose.search.viewmodel.SearchViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galsavik.jiogamestv.compose.search.voice.VoiceToTextParserViewModel;
import com.galsavik.jiogamestv.compose.search.voice.VoiceToTextParserViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galsavik.jiogamestv.compose.settings.subpages.Streampoint.StreamViewModel;
import com.galsavik.jiogamestv.compose.settings.subpages.Streampoint.StreamViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galsavik.jiogamestv.compose.settings.subpages.VideoPlayComposeActivity;
import com.galsavik.jiogamestv.compose.subscription.SubscriptionActivity;
import com.galsavik.jiogamestv.compose.viewmodels.ComposeHomeViewModel;
import com.galsavik.jiogamestv.compose.viewmodels.ComposeHomeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galsavik.jiogamestv.controller.ApplicationController;
import com.galsavik.jiogamestv.detailsactivity.DetailsGameViewModel;
import com.galsavik.jiogamestv.home.GamesHomeFragment;
import com.galsavik.jiogamestv.home.GamesHomeViewModel;
import com.galsavik.jiogamestv.jiogamesnow.JioGamesNowFragment;
import com.galsavik.jiogamestv.jiogamesnow.JioGamesNowViewModel;
import com.galsavik.jiogamestv.jiogamesnow.earlyaaccess.JioGamesNowEarlyAccessActivity;
import com.galsavik.jiogamestv.jiogamesnow.earlyaaccess.JioGamesNowEarlyAccessViewModel;
import com.galsavik.jiogamestv.jiogamesnow.gamestream.GameStreamActivity;
import com.galsavik.jiogamestv.login.LoginViewModelLocal;
import com.galsavik.jiogamestv.pref.MyPreferenceManager;
import com.galsavik.jiogamestv.search.SearchFragment;
import com.galsavik.jiogamestv.settings.SettingsViewModel;
import com.galsavik.jiogamestv.subscription.SubscriptionViewModel;

import app.di.viewmodel.ViewModelComponentModule;
import app.di.viewmodel.ViewModelHiltHelper;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import di.BaseDaoProvider;
import di.CategoryPageApiProvider;
import di.ChannelLiveDaoProvider;
import di.ChannelPageApiProvider;
import di.ContentApiProvider;
import di.ConverterProvider;
import di.DatabaseModule;
import di.DatabaseProvider;
import di.FollowingApiProvider;
import di.ListingApiProvider;
import di.LiveHttpClientProvider;
import di.LiveRetrofitProvider;
import di.ShowcaseApiProvider;
import di.ShowcaseConfigApiProvider;
import di.ShowcaseDaoProvider;
import di.ShowcaseRowsApiProvider;
import di.SubscriptionDaoProvider;

import java.net.CookieManager;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import app.di3.LocalCacheRepositoryProvider;
import app.di3.ContentRepositoryProvider;
import app.di3.ProgramRepositoryProvider;
import app.di3.DeviceRepositoryProvider;
import app.di3.RetrofitSecondaryProvider;
import app.di3.CategoryApiServiceProvider;
import app.di3.ComposeLoginWithMobileNumApiServiceProvider;
import app.di3.CookieManagerProvider;
import app.di3.EmailVerificationApiServiceProvider;
import app.di3.ConfigRepositoryProvider;
import app.di3.GameDetailPageApiServiceProvider;
import app.di3.GameStateRepositoryProvider;
import app.di3.DefaultHttpClientProvider;
import app.di3.RetrofitInstanceProvider;
import app.di3.PlaybackRepositoryProvider;
import app.di3.AppDatabaseProvider;
import app.di3.GamesDetailButtonStateRepositoryProvider;
import app.di3.AnalyticsProvider;
import modules.JioGamesNowApiServiceProvider;
import modules.LeaderboardApiServiceProvider;
import modules.LoggingInterceptorProvider;
import app.di3.RemoteDataSourceProvider;
import app.di3.HttpClientProvider;
import app.di3.DataMapperProvider;
import app.di3.RetrofitAuxProvider;
import modules.MainHttpClientProvider;
import app.di3.RetrofitBaseProvider;
import app.di3.MobileVerificationApiServiceProvider;
import app.di3.MyPreferenceManagerProvider;
import app.di3.AccountRepositoryProvider;
import app.di3.PaymentApiServiceProvider;
import app.di3.ProfileApiServiceProvider;
import app.di3.ProfileRepositoryProvider;
import app.di3.RecommendationRepositoryProvider;
import app.di3.SecureHttpClientProvider;
import app.di3.RetrofitCoreProvider;
import app.di3.VolleyRequestQueueProvider;
import app.di3.SearchApiServiceProvider;
import app.di3.ResultRepositoryProvider;
import app.di3.HttpClientDefaultProvider;
import app.di3.RetrofitProvider;
import app.di3.PaymentHistoryRepositoryProvider;
import app.di3.SubscriptionRepositoryProvider;
import app.di3.NetworkModule;
import app.di3.WatchlistRepositoryProvider;
import app.di3.AuthTokenRepositoryProvider;

import com.squareup.moshi.Moshi;

import retrofit2.Retrofit;

/**
 * Holds the app-wide object graph and its nested scopes: activity-retained, activity, view model
 * and fragment. Only the app and retained scopes wrap their providers in DoubleCheck.provider. The view-model
 * scope builds new objects on every get().
 */
public final class AppComponent {
    /**
     * Each call returns a new Builder with nothing set. applicationModule(..) must be called on it
     * before build(), or build() throws.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the modules for AppComponentImpl. Only applicationModule has a setter here, so the
     * DatabaseModule always comes from build() itself.
     */
    public static final class Builder {
        /**
         * Stays null until applicationModule(..) is called. While it is null, build() throws
         * IllegalStateException from Preconditions.checkBuilderRequirement and no component is
         * created.
         */
        private ApplicationContextModule applicationModule;
        private DatabaseModule databaseModule;

        /**
         * A null argument throws NullPointerException at once, not later in build(). Calling this
         * twice keeps only the last module passed.
         */
        public Builder applicationModule(ApplicationContextModule applicationModule) {
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        /**
         * applicationModule(..) has to be called before this. The module is handed to Preconditions.checkBuilderRequirement
         * with ApplicationContextModule.class before the component is made.
         */
        public ApplicationComponentBase build() {
            Preconditions.checkBuilderRequirement(applicationModule, ApplicationContextModule.class);
            // The field is filled only while it is null. A Builder that is built twice therefore
            // reuses the DatabaseModule made by the first build(). The two components share that
            // module object, but each has its own DoubleCheck providers and so its own singletons.
            if (databaseModule == null) {
                databaseModule = new DatabaseModule();
            }
            // All provider fields are assigned inside this constructor, so the returned component
            // is complete. None of the objects behind the providers exist yet; each is made on its
            // first get().
            return new AppComponentImpl(applicationModule, databaseModule);
        }

        /**
         * Private, so a Builder can only be obtained through builder().
         */
        private Builder() {}
    }

    /**
     * App scope of the graph. Each Provider field below holds a DoubleCheck around a
     * SwitchingProvider carrying one id. The first get() runs that id's case, and every later
     * get() returns the stored object for the life of this component. The private helper methods
     * (configApi, authInterceptor, the DAO and player API helpers) are not cached and return a new
     * object on each call.
     */
    private static final class AppComponentImpl extends ApplicationComponentBase {
        /**
         * These fields are not final because initialize() assigns them, and a final field can only
         * be set in the constructor itself. Several share a type: six fields hold OkHttpClient clients and
         * nine hold Retrofit instances. Which field a case reads, not its type, decides which
         * client and base setup a service ends up with.
         */
        private Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
        /**
         * One TrustManagerFactory, built from the application context by case 27. The same object
         * goes into the main, login and redeem HTTP clients (cases 25, 46 and 63).
         */
        private Provider<TrustManagerFactory> trustManagerFactoryProvider;
        /**
         * Built by case 25. Both arenaRetrofitProvider (case 24) and mainRetrofitProvider (case
         * 33) wrap this one OkHttpClient object, so services on either Retrofit go through the
         * same client.
         */
        private Provider<OkHttpClient> mainHttpClientProvider;
        /**
         * Base for the four services of cases 23, 28, 29 and 58. These are read by the arena auth,
         * arena details, arena home and user tournaments repositories of the view-model scope.
         */
        private Provider<Retrofit> arenaRetrofitProvider;
        /**
         * Filled by case 23 on the arena Retrofit; its only reader is the arenaAuthRepository()
         * helper.
         */
        private Provider<app.common.data.TokenApi> arenaAuthApiServiceProvider;
        private Provider<app.common.data.ArenaApi> arenaGameListApiServiceProvider;
        private Provider<app.common.data.HomeApi> arenaHomeApiServiceProvider;
        /**
         * Filled by case 30 on the live Retrofit. The category list, channel list and videos list
         * repositories all wrap this one service.
         */
        private Provider<api.ElementDataService> listingApiProvider;
        private Provider<app.category.remote.CategoryApi> categoryPageApiProvider;
        /**
         * The services of cases 32, 38 to 41, 43, 47, 51, 54, 55, 57, 59 and 64 to 66 are all
         * built on this one Retrofit object. They therefore share the main client and its cookie
         * manager.
         */
        private Provider<Retrofit> mainRetrofitProvider;
        private Provider<CategoryApiService> categoryApiServiceProvider;
        /**
         * Unlike the Retrofits of cases 14, 17, 24, 33, 45 and 62, case 36 builds this one from an
         * AuthInterceptor and the shared Moshi rather than from a client provider. playerApi(),
         * historyApi() and watchLaterApi() all read it.
         */
        private Provider<Retrofit> playerRetrofitProvider;
        private Provider<player.remote.ExoPlayerRemote> exoPlayerRemoteProvider;
        /**
         * A single instance, shared by the view models of cases 9, 16, 25 and 56 (channel page,
         * player, history and watch later).
         */
        private Provider<app.playerview.PlayerViewRemoteRepository> playerViewRemoteRepositoryProvider;
        private Provider<app.network.ChannelVideosApi> channelPageApiProvider;
        /**
         * Filled by case 38 on the main Retrofit. The homeRepository() helper is its reader, and
         * it is called for three different view models.
         */
        private Provider<app.home2.HomeApi> homeApiServiceProvider;
        /**
         * Filled by case 39 on the main Retrofit. The details game, early access and rating
         * repositories all wrap this same service.
         */
        private Provider<app.feedback.FeedbackApi> gameDetailsApiServiceProvider;
        private Provider<PaymentApiService> paymentApiServiceProvider;
        /**
         * Filled by case 41. Each repository that appEconomyRepository() creates holds this one
         * wallet service.
         */
        private Provider<app.common.data.AccountApi> walletApiServiceProvider;
        private Provider<ProfileApiService> profileApiServiceProvider;
        /**
         * Unlike most repositories, which the view-model scope creates per request, this one is
         * app-scoped. Case 42 builds it from the profile service and the application context, and
         * the profile and edit-profile view models share it.
         */
        private Provider<ProfileRepository> profileRepositoryProvider;
        /**
         * Case 46 builds it from the same logging interceptor, trust manager factory and cookie
         * manager as the main client, but through a different provider class. It is a separate
         * OkHttpClient object that feeds only loginRetrofitProvider.
         */
        private Provider<OkHttpClient> loginHttpClientProvider;
        private Provider<Retrofit> loginRetrofitProvider;
        /**
         * Built on the login Retrofit. It is read by loginManagerProvider (case 56), the
         * loginRepository() helper, and the LoginWithMobileRepository objects that view-model
         * cases 14, 36 and 39 create inline.
         */
        private Provider<account.session.LoginApiService> loginApiServiceProvider;
        private Provider<EmailVerificationApiService> emailVerificationApiServiceProvider;
        private Provider<app.history.remote.HistoryRemote> historyRemoteProvider;
        /**
         * Case 48 builds it over historyRemoteProvider. The player and history view models (cases
         * 16 and 25) receive this same object.
         */
        private Provider<history.data.HistoryRemoteSource> historyRepositoryProvider;
        /**
         * Case 50 builds it with no arguments, so it depends on nothing else in the graph. Case 53
         * and the favourite, game-play, game detail page and try-and-buy repositories all wrap
         * this one object.
         */
        private Provider<database2.MainFragmentDBSource> gameApiClientProvider;
        private Provider<GameDetailPageApiService> gameDetailPageApiServiceProvider;
        /**
         * One SessionManager sits behind every AuthInterceptor that authInterceptor() makes. It is
         * also passed straight into each ShowcaseRepository.
         */
        private Provider<app.session.SessionManager> sessionManagerProvider;
        private Provider<subscription.api.SubscriptionApi> followingApiProvider;
        /**
         * Case 2 builds this client around its own AuthInterceptor. It is the only client behind
         * liveRetrofitProvider.
         */
        private Provider<OkHttpClient> liveHttpClientProvider;
        private Provider<GamesDetailButtonStateRepository> gamesDetailButtonStateRepositoryProvider;
        /**
         * One Moshi instance per component, handed to the live, config and player Retrofit setups
         * (cases 1, 21 and 36).
         */
        private Provider<Moshi> converterProvider;
        private Provider<homepage.repository.HomeApiService> jioGamesNowApiServiceProvider;
        /**
         * Base for the services of cases 0, 5, 6, 9, 30, 31, 37 and 52. Every one of them
         * therefore carries the session-aware client of case 2.
         */
        private Provider<Retrofit> liveRetrofitProvider;
        private Provider<LeaderboardApiService> leaderboardApiServiceProvider;
        private Provider<api.UserService> showcaseApiProvider;
        /**
         * Case 56 builds it from the login service; LoginViewModelLocal receives this singleton
         * directly.
         */
        private Provider<account.session.LoginRepository> loginManagerProvider;
        private Provider<api.ShowcaseConfigService> showcaseConfigApiProvider;
        private Provider<MobileVerificationApiService> mobileVerificationApiServiceProvider;
        /**
         * Passed to the category list, category page, channel list, channel page, showcase,
         * subscriptions and videos list repositories. All of them share this one object.
         */
        private Provider<api.ClaimsResolver> contentApiProvider;
        private Provider<app.common.data.TournamentApi> userTournamentsApiServiceProvider;
        private Provider<media.MediaManager> mediaManagerProvider;
        private Provider<app.common.data.AuthOtpApi> otpVerifyApiServiceProvider;
        /**
         * Database built by case 8 through databaseModule. baseDao(), channelLiveDao(),
         * showcaseDao() and subscriptionDao() all read it, so every DAO is made over this one
         * object. It is a different type from gamesDatabaseProvider.
         */
        private Provider<AppDatabase> appDatabaseProvider;
        private Provider<ComposeLoginWithMobileNumApiService> composeLoginWithMobileNumApiServiceProvider;
        private Provider<api.RelayerService> showcaseRowsApiProvider;
        private Provider<OkHttpClient> redeemHttpClientProvider;
        /**
         * The same PrefHelper object is injected into ExoPlayerView and into the showcase
         * fragment.
         */
        private Provider<app.prefs.PrefHelper> prefHelperProvider;
        private Provider<Retrofit> redeemRetrofitProvider;
        /**
         * One preference manager shared by ComposeMainActivity, SplashActivity, the tracker of
         * case 67, and the view models of cases 14, 22, 29, 35, 39 and 48.
         */
        private Provider<MyPreferenceManager> myPreferenceManagerProvider;
        private Provider<app.redeem.RedeemApi> redeemApiServiceProvider;
        /**
         * The same CookieManager object reaches the main, login and redeem HTTP clients,
         * SplashActivity and the compose OTP login view model (case 35).
         */
        private Provider<CookieManager> cookieManagerProvider;
        private Provider<SearchApiService> searchApiServiceProvider;
        /**
         * Case 15 builds this client with no arguments. Only the game-stream Retrofit of case 14
         * uses it.
         */
        private Provider<OkHttpClient> gameStreamHttpClientProvider;
        private Provider<settings.SettingsApiService> settingsApiServiceProvider;
        private Provider<Retrofit> gameStreamRetrofitProvider;
        private Provider<subscription.SubscriptionApi> subscriptionApiServiceProvider;
        /**
         * Case 13 builds it. GameStreamActivity receives it as its cloud API service.
         */
        private Provider<app.cloud.config.SessionApi> gameStreamServiceProvider;
        /**
         * A Volley queue built from the application context. Case 67 is its only reader here.
         */
        private Provider<RequestQueue> requestQueueProvider;
        private Provider<OkHttpClient> streamPointHttpClientProvider;
        /**
         * Case 67 builds it from the application context, the preference manager and the Volley
         * queue. TrackerViewModel (view-model case 51) receives it.
         */
        private Provider<analytics.Tracker> analyticsTrackerProvider;
        private Provider<Retrofit> streamPointRetrofitProvider;
        private Provider<app.watchlater.WatchLaterRemote> watchLaterRemoteProvider;
        /**
         * Case 16 builds it on its own Retrofit and client. Both GameStreamActivity and
         * StreamViewModel get this same object.
         */
        private Provider<app.cloud.config.StreamerApi> streamPointServiceProvider;
        private Provider<watchlater.WatchLaterDataSource> watchLaterDataSourceProvider;
        /**
         * Built like playerRetrofitProvider, from an AuthInterceptor and the shared Moshi rather
         * than a client provider. configApi() is its only reader.
         */
        private Provider<Retrofit> configRetrofitProvider;
        private Provider<app.config2.ConfigRepository> configRemoteDataSourceProvider;
        /**
         * The end of the chain 19, 20, 21. AppConfigViewModel receives this singleton directly, so
         * every instance of that view model shares it.
         */
        private Provider<app.config.AppConfigRepository> appConfigRepositoryProvider;
        /**
         * A second database, built by case 22 from the application context alone, without
         * databaseModule. The economy, arena auth, arena details, arena home, OTP, redeem,
         * subscription and user tournament repositories read it.
         */
        private Provider<com.galsavik.jiogamestv.models.db.AppDatabase> gamesDatabaseProvider;
        /**
         * A self-reference handed to every SwitchingProvider, so that the static nested class can
         * reach these fields when get() runs.
         */
        private final AppComponentImpl appComponentImpl = this;
        /**
         * Kept so that the cases can derive the Context, or in one view-model case the
         * Application, each time they build an object.
         */
        private final ApplicationContextModule applicationModule;
        /**
         * Passed to case 8 and to every DAO helper, together with the database that case 8 builds.
         */
        private final DatabaseModule databaseModule;

        /**
         * Builds a new ConfigApi on each call. Its only caller is case 20, which its DoubleCheck
         * runs once, so in practice the repository of case 20 holds the single instance.
         */
        private app.config3.ConfigApi configApi() {
            return app.config.di.RetrofitClientProvider.provide(configRetrofitProvider.get());
        }

        /**
         * Each call makes a new interceptor, but all of them wrap the one SessionManager. Cases 2,
         * 21 and 36 call it once each. The live client, the config Retrofit and the player
         * Retrofit therefore each hold their own interceptor over shared session state.
         */
        private app.common.AuthInterceptor authInterceptor() {
            return new app.common.AuthInterceptor(sessionManagerProvider.get());
        }

        /**
         * Builds a new BaseDao over the shared database on every call. For example, one
         * ShowcaseRepository construction triggers one call.
         */
        private app.video.data.BaseDao baseDao() {
            return BaseDaoProvider.provide(databaseModule, appDatabaseProvider.get());
        }

        /**
         * Builds a new ChannelLiveDao per call. Only channelPageRepository() asks for one.
         */
        private app.channel.ChannelLiveDao channelLiveDao() {
            return ChannelLiveDaoProvider.provide(databaseModule, appDatabaseProvider.get());
        }

        /**
         * Only case 35 calls it. It shares the player Retrofit with historyApi() and
         * watchLaterApi(), so the player, history and watch-later stacks all go through one
         * Retrofit and its interceptor.
         */
        private api2.VideoApi playerApi() {
            return playermodule.PlayerApiProvider.provide(playerRetrofitProvider.get());
        }

        /**
         * Only case 49 calls it, and that case runs once per component.
         */
        private app.history.api.HistoryApi historyApi() {
            return historymodule.HistoryApiProvider.provide(playerRetrofitProvider.get());
        }

        /**
         * Only case 70 calls it. It reads the same player Retrofit as playerApi().
         */
        private app.watchlater.api.WatchLaterApi watchLaterApi() {
            return app.di.providers.ApiServiceModule.provideApiService(playerRetrofitProvider.get());
        }

        /**
         * Builds a new ShowcaseTemplateDao per call. Both showcaseRepository() helpers use it.
         */
        private showcase.ShowcaseTemplateDao showcaseDao() {
            return ShowcaseDaoProvider.provide(databaseModule, appDatabaseProvider.get());
        }

        // Each singleton is wrapped so that it is created once, on first use.
        private void initialize(ApplicationContextModule applicationModuleParam, DatabaseModule databaseModuleParam) {
            // The order of assignment here does not decide the order in which objects are built. A
            // SwitchingProvider reads the fields of appComponentImpl only inside get(), so all
            // that matters is that every field is assigned before the first get(). That holds
            // because this method runs in the constructor.
            sessionManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 3));
            liveHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 2));
            converterProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 4));
            liveRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 1));
            // Example: the first showcaseApiProvider.get() runs case 0, which calls
            // liveRetrofitProvider.get() (case 1). Case 1 calls liveHttpClientProvider.get() (case
            // 2, which needs the SessionManager of case 3) and converterProvider.get() (case 4).
            // One call thus creates four other singletons, and a later case 5 request reuses that
            // same Retrofit.
            showcaseApiProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 0));
            showcaseConfigApiProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 5));
            contentApiProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 6));
            mediaManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 7));
            appDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 8));
            showcaseRowsApiProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 9));
            prefHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 10));
            myPreferenceManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 11));
            cookieManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 12));
            gameStreamHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 15));
            gameStreamRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 14));
            gameStreamServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 13));
            streamPointHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 18));
            streamPointRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 17));
            streamPointServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 16));
            configRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 21));
            configRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 20));
            // appConfigRepositoryProvider resolves down the chain 19, 20, 21. The repository needs
            // the remote source, and the remote source needs configApi() over the config Retrofit.
            appConfigRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 19));
            gamesDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 22));
            loggingInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 26));
            trustManagerFactoryProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 27));
            // Case 25 pulls in cases 26, 27 and 12. Once it has run, cases 46 and 63 find those
            // three inputs already built and reuse them.
            mainHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 25));
            arenaRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 24));
            arenaAuthApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 23));
            arenaGameListApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 28));
            arenaHomeApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 29));
            listingApiProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 30));
            categoryPageApiProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 31));
            mainRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 33));
            categoryApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 32));
            // The player Retrofit is the root of three chains: 35 into 34 (player repository), 49
            // into 48 (history) and 70 into 69 (watch later).
            playerRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 36));
            exoPlayerRemoteProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 35));
            playerViewRemoteRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 34));
            channelPageApiProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 37));
            homeApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 38));
            gameDetailsApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 39));
            paymentApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 40));
            walletApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 41));
            profileApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 43));
            profileRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 42));
            // The login chain is client 46, then Retrofit 45, then service 44. The compose
            // mobile-number login service (60) sits on the same Retrofit 45.
            loginHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 46));
            loginRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 45));
            loginApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 44));
            emailVerificationApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 47));
            historyRemoteProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 49));
            historyRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 48));
            gameApiClientProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 50));
            gameDetailPageApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 51));
            followingApiProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 52));
            // Depends on case 50, so the first button-state request also builds the no-argument
            // game client.
            gamesDetailButtonStateRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 53));
            jioGamesNowApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 54));
            leaderboardApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 55));
            loginManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 56));
            mobileVerificationApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 57));
            userTournamentsApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 58));
            otpVerifyApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 59));
            composeLoginWithMobileNumApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 60));
            // The redeem chain is client 63, then Retrofit 62, then service 61. Client 63 takes
            // the same three shared parts as client 25, plus ApplicationContextModule_ProvideContextFactory.provideContext of the application module.
            redeemHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 63));
            redeemRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 62));
            redeemApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 61));
            searchApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 64));
            settingsApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 65));
            subscriptionApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 66));
            requestQueueProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 68));
            // Needs the Volley queue of case 68 and the preference manager of case 11.
            analyticsTrackerProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 67));
            watchLaterRemoteProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 70));
            watchLaterDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponentImpl, 69));
        }

        /**
         * Builds a new SubscriptionDao per call. subscriptionsRepository() is its caller.
         */
        private app.subscription.SubscriptionDao subscriptionDao() {
            return SubscriptionDaoProvider.provide(databaseModule, appDatabaseProvider.get());
        }

        /**
         * Returns a new empty immutable set on each call. Nothing in this graph adds a Boolean to
         * it.
         */
        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
            return ImmutableSet.of();
        }

        /**
         * Does nothing: ApplicationController receives no fields from this component.
         */
        @Override
        public void injectApplication(ApplicationController controller) {}

        /**
         * Returns a new builder on each call, and each build() of that builder makes a separate
         * retained scope with its own ActivityRetainedLifecycle. The app-scope singletons stay
         * shared across all of them.
         */
        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            return new ActivityRetainedComponentBuilderImpl(appComponentImpl);
        }

        /**
         * Both modules are stored before initialize() runs. No provider reads them until its first
         * get(), and that cannot happen before this constructor returns the object.
         */
        private AppComponentImpl(ApplicationContextModule applicationModuleParam, DatabaseModule databaseModuleParam) {
            applicationModule = applicationModuleParam;
            databaseModule = databaseModuleParam;
            initialize(applicationModuleParam, databaseModuleParam);
        }

        // Creates the singleton binding that belongs to the given id.
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final AppComponentImpl appComponentImpl;
            /**
             * Selects the case in get(). Valid ids are 0 to 70. Any other id throws AssertionError
             * only when get() is called, not at construction.
             */
            private final int id;

            SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
                this.appComponentImpl = appComponentImpl;
                this.id = id;
            }

            /**
             * Each case builds one object and returns it through an unchecked cast to T. Nothing
             * checks that the id matches the declared type of the field it was assigned to. An id
             * paired with the wrong field would surface as ClassCastException where the caller
             * uses the value.
             */
            @Override
            public T get() {
                switch (id) {
                    case 0:
                        return (T) ShowcaseApiProvider.provide(appComponentImpl.liveRetrofitProvider.get());
                    case 1:
                        // The only Retrofit here whose inputs are a client provider plus Moshi.
                        // Cases 14, 17, 24, 33, 45 and 62 each pass a client only, and cases 21
                        // and 36 pass an interceptor plus Moshi.
                        return (T) LiveRetrofitProvider.provide(appComponentImpl.liveHttpClientProvider.get(),
                                appComponentImpl.converterProvider.get());
                    case 2:
                        // The only OkHttpClient in this graph built around an AuthInterceptor. The
                        // other five clients take no session input.
                        return (T) LiveHttpClientProvider.provide(appComponentImpl.authInterceptor());
                    case 3:
                        // SessionManager here and MediaManager (7) are made with new rather than
                        // through a provider class. Both take only ApplicationContextModule_ProvideContextFactory.provideContext of the application
                        // module.
                        return (T) new app.session.SessionManager(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));
                    case 4:
                        // Takes no arguments; there is one Moshi per component.
                        return (T) ConverterProvider.provide();
                    case 5:
                        return (T) ShowcaseConfigApiProvider.provide(appComponentImpl.liveRetrofitProvider.get());
                    case 6:
                        return (T) ContentApiProvider.provide(appComponentImpl.liveRetrofitProvider.get());
                    case 7:
                        return (T) new media.MediaManager(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));
                    case 8:
                        // Both the module object and the application context go to
                        // DatabaseProvider. Each DAO helper later passes the same databaseModule
                        // again together with this database.
                        return (T) DatabaseProvider.provide(appComponentImpl.databaseModule,
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));
                    case 9:
                        return (T) ShowcaseRowsApiProvider.provide(appComponentImpl.liveRetrofitProvider.get());
                    case 10:
                        // Context-only singleton. Cases 10, 11, 12 and 68 follow the same pattern,
                        // each building from the application context alone.
                        return (T) prefmodule.PrefHelperProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));
                    case 11:
                        return (T) MyPreferenceManagerProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));
                    case 12:
                        return (T) CookieManagerProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));
                    case 13:
                        // The game-stream service of case 13 sits on its own Retrofit (14) and
                        // client (15). Neither of those is shared with any other service.
                        return (T) PlaybackRepositoryProvider.provide(appComponentImpl.gameStreamRetrofitProvider.get());
                    case 14:
                        return (T) RetrofitInstanceProvider.provide(appComponentImpl.gameStreamHttpClientProvider.get());
                    case 15:
                        // A no-argument client, so this chain gets no interceptor, trust manager
                        // or cookie manager from this graph.
                        return (T) DefaultHttpClientProvider.provide();
                    case 16:
                        // The stream-point service of case 16 sits on Retrofit 17 and the
                        // no-argument client 18. Like the game-stream chain, it shares nothing
                        // with the other Retrofits.
                        return (T) PaymentHistoryRepositoryProvider.provide(appComponentImpl.streamPointRetrofitProvider.get());
                    case 17:
                        return (T) RetrofitProvider.provide(appComponentImpl.streamPointHttpClientProvider.get());
                    case 18:
                        return (T) HttpClientDefaultProvider.provide();
                    case 19:
                        // The outer step of the config chain: case 19 needs case 20, which calls
                        // configApi() and therefore case 21.
                        return (T) app.config.di.ContextStoreProvider.provide(
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule),
                                appComponentImpl.configRemoteDataSourceProvider.get());
                    case 20:
                        return (T) app.config.di.ContextRepositoryProvider.provide(
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule), appComponentImpl.configApi());
                    case 21:
                        // A Retrofit built straight from an interceptor and Moshi. No OkHttpClient
                        // field feeds it, so its client is whatever the provider class assembles.
                        return (T) retrofitmodule.ConfigRetrofitProvider.provide(appComponentImpl.authInterceptor(),
                                appComponentImpl.converterProvider.get());
                    case 22:
                        // The games database, distinct from case 8. It is built from the
                        // application context without databaseModule.
                        return (T) AppDatabaseProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));
                    case 23:
                        // The first of four arena services over arenaRetrofitProvider (with 28, 29
                        // and 58). arenaAuthRepository() reads it.
                        return (T) ContentRepositoryProvider.provide(appComponentImpl.arenaRetrofitProvider.get());
                    case 24:
                        // The arena Retrofit wraps the same client object as case 33; only the
                        // Retrofit provider class differs.
                        return (T) RetrofitSecondaryProvider.provide(appComponentImpl.mainHttpClientProvider.get());
                    case 25:
                        // All three inputs are singletons. The same logging interceptor, trust
                        // manager factory and CookieManager objects therefore also reach cases 46
                        // and 63.
                        return (T) MainHttpClientProvider.provide(appComponentImpl.loggingInterceptorProvider.get(),
                                appComponentImpl.trustManagerFactoryProvider.get(),
                                appComponentImpl.cookieManagerProvider.get());
                    case 26:
                        return (T) LoggingInterceptorProvider.provide();
                    case 27:
                        // This goes through NetworkModule.INSTANCE rather than a static
                        // provide method like the other cases.
                        return (T) NetworkModule.INSTANCE.provideTrustManagerFactory(
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));
                    case 28:
                        return (T) ProgramRepositoryProvider.provide(appComponentImpl.arenaRetrofitProvider.get());
                    case 29:
                        return (T) DeviceRepositoryProvider.provide(appComponentImpl.arenaRetrofitProvider.get());
                    case 30:
                        // The listing service on the live Retrofit, shared by the category list,
                        // channel list and videos list repositories.
                        return (T) ListingApiProvider.provide(appComponentImpl.liveRetrofitProvider.get());
                    case 31:
                        return (T) CategoryPageApiProvider.provide(appComponentImpl.liveRetrofitProvider.get());
                    case 32:
                        // The category service on the main Retrofit. CategoryViewModel takes it
                        // directly, with no repository in between.
                        return (T) CategoryApiServiceProvider.provide(appComponentImpl.mainRetrofitProvider.get());
                    case 33:
                        return (T) RetrofitBaseProvider.provide(appComponentImpl.mainHttpClientProvider.get());
                    case 34:
                        // The player repository needs the application context and the remote of
                        // case 35. Case 35 in turn calls playerApi(), which reads case 36.
                        return (T) playermodule.PlayerViewRemoteRepositoryProvider.provide(
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule),
                                appComponentImpl.exoPlayerRemoteProvider.get());
                    case 35:
                        return (T) playermodule.ExoPlayerRemoteProvider.provide(
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule), appComponentImpl.playerApi());
                    case 36:
                        // The player Retrofit gets its own AuthInterceptor, separate from those of
                        // cases 2 and 21, but over the same SessionManager.
                        return (T) retrofitmodule.PlayerRetrofitProvider.provide(appComponentImpl.authInterceptor(),
                                appComponentImpl.converterProvider.get());
                    case 37:
                        return (T) ChannelPageApiProvider.provide(appComponentImpl.liveRetrofitProvider.get());
                    case 38:
                        // Fills homeApiServiceProvider on the main Retrofit. Each homeRepository()
                        // call in the view-model scope wraps it.
                        return (T) AnalyticsProvider.provide(appComponentImpl.mainRetrofitProvider.get());
                    case 39:
                        return (T) GameStateRepositoryProvider.provide(appComponentImpl.mainRetrofitProvider.get());
                    case 40:
                        return (T) PaymentApiServiceProvider.provide(appComponentImpl.mainRetrofitProvider.get());
                    case 41:
                        return (T) AuthTokenRepositoryProvider.provide(appComponentImpl.mainRetrofitProvider.get());
                    case 42:
                        // Case 42 needs case 43 first. Because the result is app-scoped, later
                        // profile and edit-profile view models see the same repository.
                        return (T) ProfileRepositoryProvider.provide(appComponentImpl.profileApiServiceProvider.get(),
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));
                    case 43:
                        return (T) ProfileApiServiceProvider.provide(appComponentImpl.mainRetrofitProvider.get());
                    case 44:
                        // Fills loginApiServiceProvider on the login Retrofit (45 over client 46),
                        // not on the main one.
                        return (T) RemoteDataSourceProvider.provide(appComponentImpl.loginRetrofitProvider.get());
                    case 45:
                        return (T) RetrofitAuxProvider.provide(appComponentImpl.loginHttpClientProvider.get());
                    case 46:
                        // Same three inputs as case 25, but through a different provider class,
                        // which yields a separate client object.
                        return (T) HttpClientProvider.provide(appComponentImpl.loggingInterceptorProvider.get(),
                                appComponentImpl.trustManagerFactoryProvider.get(),
                                appComponentImpl.cookieManagerProvider.get());
                    case 47:
                        return (T) EmailVerificationApiServiceProvider.provide(appComponentImpl.mainRetrofitProvider.get());
                    case 48:
                        // History chain: case 48 needs case 49, which calls historyApi() on the
                        // player Retrofit.
                        return (T) historymodule.HistoryRepositoryProvider.provide(
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule),
                                appComponentImpl.historyRemoteProvider.get());
                    case 49:
                        return (T) historymodule.HistoryRemoteProvider.provide(
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule), appComponentImpl.historyApi());
                    case 50:
                        // No inputs at all. The result is then shared by case 53 and by the
                        // favourite, game-play, game detail page and try-and-buy repositories.
                        return (T) ConfigRepositoryProvider.provide();
                    case 51:
                        return (T) GameDetailPageApiServiceProvider.provide(appComponentImpl.mainRetrofitProvider.get());
                    case 52:
                        return (T) FollowingApiProvider.provide(appComponentImpl.liveRetrofitProvider.get());
                    case 53:
                        return (T) GamesDetailButtonStateRepositoryProvider.provide(
                                appComponentImpl.gameApiClientProvider.get());
                    case 54:
                        return (T) JioGamesNowApiServiceProvider.provide(appComponentImpl.mainRetrofitProvider.get());
                    case 55:
                        return (T) LeaderboardApiServiceProvider.provide(appComponentImpl.mainRetrofitProvider.get());
                    case 56:
                        // loginManagerProvider wraps the login service of case 44, so the first
                        // request builds the whole login chain 44, 45, 46.
                        return (T) DataMapperProvider.provide(appComponentImpl.loginApiServiceProvider.get());
                    case 57:
                        return (T) MobileVerificationApiServiceProvider.provide(appComponentImpl.mainRetrofitProvider.get());
                    case 58:
                        return (T) WatchlistRepositoryProvider.provide(appComponentImpl.arenaRetrofitProvider.get());
                    case 59:
                        return (T) AccountRepositoryProvider.provide(appComponentImpl.mainRetrofitProvider.get());
                    case 60:
                        // Also built on the login Retrofit. The compose mobile-number login
                        // service and the login service of case 44 therefore share one Retrofit
                        // and client.
                        return (T) ComposeLoginWithMobileNumApiServiceProvider.provide(appComponentImpl.loginRetrofitProvider.get());
                    case 61:
                        // The end of the redeem chain. Each redeemRepository() call in the
                        // view-model scope wraps this singleton.
                        return (T) RecommendationRepositoryProvider.provide(appComponentImpl.redeemRetrofitProvider.get());
                    case 62:
                        return (T) RetrofitCoreProvider.provide(appComponentImpl.redeemHttpClientProvider.get());
                    case 63:
                        return (T) SecureHttpClientProvider.provide(appComponentImpl.loggingInterceptorProvider.get(),
                                appComponentImpl.trustManagerFactoryProvider.get(),
                                appComponentImpl.cookieManagerProvider.get(),
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));
                    case 64:
                        return (T) SearchApiServiceProvider.provide(appComponentImpl.mainRetrofitProvider.get());
                    case 65:
                        return (T) ResultRepositoryProvider.provide(appComponentImpl.mainRetrofitProvider.get());
                    case 66:
                        return (T) SubscriptionRepositoryProvider.provide(appComponentImpl.mainRetrofitProvider.get());
                    case 67:
                        // Builds the tracker from the application context, the preference manager
                        // and the Volley queue of case 68.
                        return (T) LocalCacheRepositoryProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule),
                                appComponentImpl.myPreferenceManagerProvider.get(),
                                appComponentImpl.requestQueueProvider.get());
                    case 68:
                        return (T) VolleyRequestQueueProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));
                    case 69:
                        // Watch-later chain: case 69 needs case 70, which calls watchLaterApi() on
                        // the player Retrofit.
                        return (T) app.di.providers.RepositoryModule.provideRepository(
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule),
                                appComponentImpl.watchLaterRemoteProvider.get());
                    case 70:
                        return (T) app.di.providers.LocalDataModule.provideLocalDataSource(
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule), appComponentImpl.watchLaterApi());
                    default:
                        // Reached only if a SwitchingProvider was made with an id outside 0 to 70.
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Retained scope. It holds one ActivityRetainedLifecycle and is the parent of activity scopes.
     * It reaches the app scope only through appComponentImpl.
     */
    private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
        /**
         * DoubleCheck-wrapped, so each retained component hands out one lifecycle object however
         * often getActivityRetainedLifecycle() is called.
         */
        private Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        private void initialize() {
            activityRetainedLifecycleProvider = DoubleCheck.provider(
                    new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, 0));
        }

        /**
         * Returns a new builder on each call. Every activity scope built from it shares this
         * retained component and, through it, the app scope.
         */
        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilderImpl(appComponentImpl, activityRetainedComponentImpl);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return activityRetainedLifecycleProvider.get();
        }

        /**
         * initialize() runs from the constructor, so the lifecycle provider exists before any
         * getter can be called.
         */
        private ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            initialize();
        }

        /**
         * Defines only id 0, the lifecycle binding.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final AppComponentImpl appComponentImpl;
            private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
            private final int id;

            SwitchingProvider(AppComponentImpl appComponentImpl,
                    ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
                this.appComponentImpl = appComponentImpl;
                this.activityRetainedComponentImpl = activityRetainedComponentImpl;
                this.id = id;
            }

            @Override
            public T get() {
                // Any id other than 0 fails at once with AssertionError.
                if (id != 0) {
                    throw new AssertionError(id);
                }
                // The value comes from ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle() and depends on nothing in this graph.
                return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
            }
        }
    }

    /**
     * View-model scope. Each instance holds the SavedStateHandle given to its builder and 57
     * providers, one per view model class. The private helpers below each build a new repository
     * around app-scope services, and the cases in SwitchingProvider combine them.
     */
    private static final class ViewModelComponentImpl extends ViewModelComponentBase {
        private Provider<GamesDetailPageViewModel> gamesDetailPageViewModelProvider;
        private Provider<GamesHomeViewModel> gamesHomeViewModelProvider;
        private Provider<GetButtonStateViewModel> getButtonStateViewModelProvider;
        private Provider<HistoryViewModel> historyViewModelProvider;
        private Provider<JioGamesNowEarlyAccessViewModel> jioGamesNowEarlyAccessViewModelProvider;
        private Provider<JioGamesNowViewModel> jioGamesNowViewModelProvider;
        private Provider<LeaderBoardViewModel> leaderBoardViewModelProvider;
        private Provider<LoginViewModelLocal> loginViewModelLocalProvider;
        private Provider<MobileVerificationViewModel> mobileVerificationViewModelProvider;
        private Provider<MyTournamentsViewModel> myTournamentsViewModelProvider;
        private Provider<MyWalletViewModel> myWalletViewModelProvider;
        private Provider<OtpLoginVerifyViewModel> arenaOtpLoginVerifyViewModelProvider;
        private Provider<com.galsavik.jiogamestv.compose.login.viewmodel.OtpLoginVerifyViewModel> composeOtpLoginVerifyViewModelProvider;
        private Provider<OtpLoginViewModel> composeOtpLoginViewModelProvider;
        private Provider<com.galsavik.jiogamestv.login.OtpLoginViewModel> otpLoginViewModelProvider;
        private Provider<PaymentHistoryViewModel> paymentHistoryViewModelProvider;
        private Provider<PaymentViewModel> paymentViewModelProvider;
        private Provider<ProfileViewModel> profileViewModelProvider;
        private Provider<RatingViewModel> allRatingViewModelProvider;
        private Provider<com.galsavik.jiogamestv.compose.gamedetail.viewmodels.RatingViewModel> ratingViewModelProvider;
        private Provider<RedeemViewmodel> composeRedeemViewmodelProvider;
        private Provider<com.galsavik.jiogamestv.redeem.RedeemViewmodel> redeemViewmodelProvider;
        private Provider<SearchViewModel> searchViewModelProvider;
        private Provider<SettingsViewModel> settingsViewModelProvider;
        private Provider<ShowcaseViewModel> showcaseViewModelProvider;
        private Provider<StreakViewModel> streakViewModelProvider;
        private Provider<StreamViewModel> streamViewModelProvider;
        private Provider<SubscriptionViewModel> subscriptionViewModelProvider;
        private Provider<TournamentDetailsViewModel> tournamentDetailsViewModelProvider;
        private Provider<TrackerViewModel> trackerViewModelProvider;
        private Provider<AppConfigViewModel> appConfigViewModelProvider;
        private Provider<TryAndBuyViewmodel> tryAndBuyViewmodelProvider;
        private Provider<ArenaAuthViewModel> arenaAuthViewModelProvider;
        private Provider<UserTournamentsViewModel> userTournamentsViewModelProvider;
        private Provider<ArenaGameListViewModel> arenaGameListViewModelProvider;
        private Provider<VideosListViewModel> videosListViewModelProvider;
        private Provider<ArenaHomeViewModel> arenaHomeViewModelProvider;
        private Provider<VoiceToTextParserViewModel> voiceToTextParserViewModelProvider;
        private Provider<ArenaNavigatorViewModel> arenaNavigatorViewModelProvider;
        private Provider<WatchLaterViewModel> watchLaterViewModelProvider;
        private Provider<CategoryListViewModel> categoryListViewModelProvider;
        private Provider<CategoryPageViewModel> categoryPageViewModelProvider;
        private Provider<CategoryViewModel> categoryViewModelProvider;
        private Provider<ChannelListViewModel> channelListViewModelProvider;
        private Provider<ChannelPageViewModel> channelPageViewModelProvider;
        private Provider<ComposeHomeViewModel> composeHomeViewModelProvider;
        private Provider<DetailsGameViewModel> detailsGameViewModelProvider;
        private Provider<DownloadProgressViewModel> downloadProgressViewModelProvider;
        private Provider<EarnCrownsViewModel> earnCrownsViewModelProvider;
        private Provider<EditProfileViewModel> editProfileViewModelProvider;
        private Provider<EmailVerificationViewModel> emailVerificationViewModelProvider;
        private Provider<ExoPlayerViewModel> exoPlayerViewModelProvider;
        private Provider<FavouriteViewModel> composeFavouriteViewModelProvider;
        private Provider<com.galsavik.jiogamestv.favourite.FavouriteViewModel> favouriteViewModelProvider;
        private Provider<FollowingViewAllModel> followingViewAllModelProvider;
        private Provider<FollowingViewModel> followingViewModelProvider;
        private Provider<GamePlayViewModel> gamePlayViewModelProvider;
        private final ViewModelComponentImpl viewModelComponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        /**
         * The handle from the builder. Only view-model cases 5, 6, 8, 9, 19 and 54 pass it on, and
         * all of those made by one component receive this same handle.
         */
        private final SavedStateHandle savedStateHandle;

        /**
         * Called by cases 13, 32, 42 and 47. Each call yields a separate repository around the
         * shared wallet service and games database.
         */
        private arena.repo.AppEconomyRepository appEconomyRepository() {
            return new arena.repo.AppEconomyRepository(appComponentImpl.walletApiServiceProvider.get(),
                    appComponentImpl.gamesDatabaseProvider.get());
        }

        /**
         * Wraps the games database and the service of case 23. Only view-model case 1 calls it.
         */
        private arena.repo.ArenaAuthRepository arenaAuthRepository() {
            return new arena.repo.ArenaAuthRepository(appComponentImpl.gamesDatabaseProvider.get(),
                    appComponentImpl.arenaAuthApiServiceProvider.get());
        }

        /**
         * Called by cases 2 and 50, each of which gets its own instance over the same arena game
         * list service.
         */
        private arena.repo.ArenaDetailsRepository arenaDetailsRepository() {
            return new arena.repo.ArenaDetailsRepository(appComponentImpl.gamesDatabaseProvider.get(),
                    appComponentImpl.arenaGameListApiServiceProvider.get());
        }

        /**
         * Cases 3 and 4 both call it. The arena home and navigator view models therefore hold
         * separate repositories over the same service and database.
         */
        private arena.repo.ArenaHomeRepository arenaHomeRepository() {
            return new arena.repo.ArenaHomeRepository(appComponentImpl.gamesDatabaseProvider.get(),
                    appComponentImpl.arenaHomeApiServiceProvider.get());
        }

        /**
         * Each call also creates a new BaseDao through baseDao().
         */
        private app.repository.CategoryListRepository categoryListRepository() {
            return new app.repository.CategoryListRepository(appComponentImpl.listingApiProvider.get(),
                    appComponentImpl.contentApiProvider.get(), appComponentImpl.baseDao());
        }

        /**
         * Called by cases 6 and 8. Besides a new BaseDao, it passes the shared media manager.
         */
        private app.repository.CategoryPageRepository categoryPageRepository() {
            return new app.repository.CategoryPageRepository(appComponentImpl.categoryPageApiProvider.get(),
                    appComponentImpl.contentApiProvider.get(), appComponentImpl.baseDao(),
                    appComponentImpl.mediaManagerProvider.get());
        }

        private app.repository.ChannelListRepository channelListRepository() {
            return new app.repository.ChannelListRepository(appComponentImpl.listingApiProvider.get(),
                    appComponentImpl.contentApiProvider.get(), appComponentImpl.baseDao());
        }

        /**
         * Needs both channel-related DAO helpers, so each call makes a new BaseDao and a new
         * ChannelLiveDao over the same database.
         */
        private app.repository.ChannelPageRepository channelPageRepository() {
            return new app.repository.ChannelPageRepository(appComponentImpl.channelPageApiProvider.get(),
                    appComponentImpl.contentApiProvider.get(), appComponentImpl.baseDao(),
                    appComponentImpl.channelLiveDao(), appComponentImpl.mediaManagerProvider.get());
        }

        /**
         * Wraps the mobile-number login service of case 60; only view-model case 35 calls it.
         */
        private ComposeLoginWithMobileRepository composeLoginWithMobileRepository() {
            return new ComposeLoginWithMobileRepository(
                    appComponentImpl.composeLoginWithMobileNumApiServiceProvider.get());
        }

        private com.galsavik.jiogamestv.detailsactivity.DetailsGameRepository detailsGameRepository() {
            return new com.galsavik.jiogamestv.detailsactivity.DetailsGameRepository(
                    appComponentImpl.gameDetailsApiServiceProvider.get());
        }

        private EmailVerificationRepository emailVerificationRepository() {
            return new EmailVerificationRepository(appComponentImpl.emailVerificationApiServiceProvider.get());
        }

        /**
         * Takes three inputs: the no-argument game client of case 50, the game detail page service
         * of case 51 and the application context.
         */
        private FavouriteRepository favouriteRepository() {
            return new FavouriteRepository(appComponentImpl.gameApiClientProvider.get(),
                    appComponentImpl.gameDetailPageApiServiceProvider.get(),
                    ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));
        }

        private GamePlayRepository gamePlayRepository() {
            return new GamePlayRepository(appComponentImpl.gameApiClientProvider.get());
        }

        /**
         * Called by cases 10, 18 and 23. Each gets its own repository over the one home service
         * plus the application context.
         */
        private app.home2.GamesHomeRepository homeRepository() {
            return new app.home2.GamesHomeRepository(appComponentImpl.homeApiServiceProvider.get(),
                    ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));
        }

        private GamesdetailpageRepository gamesdetailpageRepository() {
            return new GamesdetailpageRepository(appComponentImpl.gameDetailPageApiServiceProvider.get(),
                    appComponentImpl.gameApiClientProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));
        }

        /**
         * These providers are assigned directly, not wrapped in DoubleCheck.provider as the app-level ones
         * are. So every get() builds a new view model and calls the repository helpers again. The
         * ids run 0 to 56 in the same order as the entries of the map in a(). A new view model
         * needs a field, a line here, a case in SwitchingProvider.get, a map entry and a key in
         * ActivityComponentImpl.b().
         */
        private void initialize(SavedStateHandle handle, ViewModelLifecycle viewModelLifecycle) {
            appConfigViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 0);
            arenaAuthViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 1);
            arenaGameListViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 2);
            arenaHomeViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 3);
            arenaNavigatorViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 4);
            categoryListViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 5);
            categoryPageViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 6);
            categoryViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 7);
            channelListViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 8);
            channelPageViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 9);
            composeHomeViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 10);
            detailsGameViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 11);
            downloadProgressViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 12);
            earnCrownsViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 13);
            editProfileViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 14);
            emailVerificationViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 15);
            exoPlayerViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 16);
            composeFavouriteViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 17);
            favouriteViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 18);
            followingViewAllModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 19);
            followingViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 20);
            gamePlayViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 21);
            gamesDetailPageViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 22);
            gamesHomeViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 23);
            getButtonStateViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 24);
            historyViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 25);
            jioGamesNowEarlyAccessViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 26);
            jioGamesNowViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 27);
            leaderBoardViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 28);
            loginViewModelLocalProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 29);
            mobileVerificationViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 30);
            myTournamentsViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 31);
            myWalletViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 32);
            arenaOtpLoginVerifyViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 33);
            composeOtpLoginVerifyViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 34);
            composeOtpLoginViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 35);
            otpLoginViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 36);
            paymentHistoryViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 37);
            paymentViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 38);
            profileViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 39);
            allRatingViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 40);
            ratingViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 41);
            composeRedeemViewmodelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 42);
            redeemViewmodelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 43);
            searchViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 44);
            settingsViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 45);
            showcaseViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 46);
            streakViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 47);
            streamViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 48);
            subscriptionViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 49);
            tournamentDetailsViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 50);
            trackerViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 51);
            tryAndBuyViewmodelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 52);
            userTournamentsViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 53);
            videosListViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 54);
            voiceToTextParserViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 55);
            watchLaterViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 56);
        }

        /**
         * Built on the same game details service that detailsGameRepository() and
         * ratingRepository() wrap.
         */
        private com.galsavik.jiogamestv.jiogamesnow.earlyaaccess.EarlyAccessRepository earlyAccessRepository() {
            return new com.galsavik.jiogamestv.jiogamesnow.earlyaaccess.EarlyAccessRepository(
                    appComponentImpl.gameDetailsApiServiceProvider.get());
        }

        private homepage.repository.JioGamesNowRepository jioGamesNowRepository() {
            return new homepage.repository.JioGamesNowRepository(appComponentImpl.jioGamesNowApiServiceProvider.get());
        }

        /**
         * Called by cases 12 and 38. It wraps the payment service, which
         * paymentHistoryRepository() also wraps.
         */
        private JioPayPaymentRepository jioPayPaymentRepository() {
            return new JioPayPaymentRepository(appComponentImpl.paymentApiServiceProvider.get());
        }

        /**
         * Needs the application context besides the leaderboard service.
         */
        private LeaderBoardGridRepository leaderBoardGridRepository() {
            return new LeaderBoardGridRepository(appComponentImpl.leaderboardApiServiceProvider.get(),
                    ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));
        }

        private account.session.LoginRepository loginRepository() {
            return new account.session.LoginRepository(appComponentImpl.loginApiServiceProvider.get());
        }

        private MobileVerificationRepository mobileVerificationRepository() {
            return new MobileVerificationRepository(appComponentImpl.mobileVerificationApiServiceProvider.get());
        }

        /**
         * Called by cases 33 and 34. These are two different view model classes that share a
         * simple name, and each gets its own repository.
         */
        private arena.repo.OtpLoginAndVerifyRepository otpLoginAndVerifyRepository() {
            return new arena.repo.OtpLoginAndVerifyRepository(appComponentImpl.gamesDatabaseProvider.get(),
                    appComponentImpl.otpVerifyApiServiceProvider.get());
        }

        private PaymentHistoryRepository paymentHistoryRepository() {
            return new PaymentHistoryRepository(appComponentImpl.paymentApiServiceProvider.get());
        }

        private RatingRepository ratingRepository() {
            return new RatingRepository(appComponentImpl.gameDetailsApiServiceProvider.get());
        }

        /**
         * Called by cases 42 and 43. Case 42 also takes an economy repository, so that view model
         * ends up with two repositories over the games database.
         */
        private app.redeem.RedeemRepository redeemRepository() {
            return new app.redeem.RedeemRepository(appComponentImpl.gamesDatabaseProvider.get(),
                    appComponentImpl.redeemApiServiceProvider.get());
        }

        private SearchRepository searchRepository() {
            return new SearchRepository(appComponentImpl.searchApiServiceProvider.get());
        }

        private settings.SettingsRepository settingsRepository() {
            return new settings.SettingsRepository(appComponentImpl.settingsApiServiceProvider.get());
        }

        /**
         * Takes eight inputs, and each call makes one new BaseDao and one new ShowcaseTemplateDao.
         * ActivityComponentImpl builds its own copy with the same arguments, so the repository a
         * ShowcaseViewModel holds is never the one injected into MainActivity. Both helpers must
         * change together if the ShowcaseRepository constructor changes.
         */
        private app.repository.ShowcaseRepository showcaseRepository() {
            return new app.repository.ShowcaseRepository(appComponentImpl.showcaseApiProvider.get(),
                    appComponentImpl.showcaseConfigApiProvider.get(), appComponentImpl.contentApiProvider.get(),
                    appComponentImpl.sessionManagerProvider.get(), appComponentImpl.mediaManagerProvider.get(),
                    appComponentImpl.baseDao(), appComponentImpl.showcaseRowsApiProvider.get(),
                    appComponentImpl.showcaseDao());
        }

        private subscription.SubscriptionRepository subscriptionRepository() {
            return new subscription.SubscriptionRepository(appComponentImpl.gamesDatabaseProvider.get(),
                    appComponentImpl.subscriptionApiServiceProvider.get());
        }

        /**
         * Called by cases 19 and 20. Each call needs a new BaseDao and a new SubscriptionDao.
         */
        private app.repository.SubscriptionsRepository subscriptionsRepository() {
            return new app.repository.SubscriptionsRepository(appComponentImpl.followingApiProvider.get(),
                    appComponentImpl.contentApiProvider.get(), appComponentImpl.baseDao(),
                    appComponentImpl.subscriptionDao(), appComponentImpl.mediaManagerProvider.get());
        }

        private TryandBuyRepository tryandBuyRepository() {
            return new TryandBuyRepository(appComponentImpl.gameApiClientProvider.get());
        }

        private arena.repo.UserTournamentsRepository userTournamentsRepository() {
            return new arena.repo.UserTournamentsRepository(appComponentImpl.gamesDatabaseProvider.get(),
                    appComponentImpl.userTournamentsApiServiceProvider.get());
        }

        /**
         * Only case 54 calls it; note that the media manager comes before the BaseDao in this
         * constructor's argument order.
         */
        private app.repository.VideosListRepository videosListRepository() {
            return new app.repository.VideosListRepository(appComponentImpl.listingApiProvider.get(),
                    appComponentImpl.contentApiProvider.get(), appComponentImpl.mediaManagerProvider.get(),
                    appComponentImpl.baseDao());
        }

        // View model providers keyed by the view model's class name.
        @Override
        public Map<String, Provider<ViewModel>> getViewModelMap() {
            // Built anew on each call. Guava's builder throws at build() on a repeated key. That
            // is why the pairs of classes that share a simple name (FavouriteViewModel,
            // RatingViewModel, RedeemViewmodel, OtpLoginVerifyViewModel, OtpLoginViewModel) are
            // told apart by full package name. The raw Map cast lets providers of specific types
            // be returned as Provider<ViewModel>, and 57 is only a sizing hint.
            return (Map) ImmutableMap.builderWithExpectedSize(57)
                    .put("com.example.jiolivsample.appconfig.AppConfigViewModel", appConfigViewModelProvider)
                    .put("com.galsavik.jiogamestv.arena.viewmodel.ArenaAuthViewModel", arenaAuthViewModelProvider)
                    .put("com.galsavik.jiogamestv.arena.viewmodel.ArenaGameListViewModel", arenaGameListViewModelProvider)
                    .put("com.galsavik.jiogamestv.arena.viewmodel.ArenaHomeViewModel", arenaHomeViewModelProvider)
                    .put("com.galsavik.jiogamestv.arena.viewmodel.ArenaNavigatorViewModel", arenaNavigatorViewModelProvider)
                    .put("com.example.jiolivsample.ui.categorylist.CategoryListViewModel", categoryListViewModelProvider)
                    .put("com.example.jiolivsample.ui.category.CategoryPageViewModel", categoryPageViewModelProvider)
                    .put("com.galsavik.jiogamestv.compose.category.CategoryViewModel", categoryViewModelProvider)
                    .put("com.example.jiolivsample.ui.channellist.ChannelListViewModel", channelListViewModelProvider)
                    .put("com.example.jiolivsample.ui.channelpage.ChannelPageViewModel", channelPageViewModelProvider)
                    .put("com.galsavik.jiogamestv.compose.viewmodels.ComposeHomeViewModel", composeHomeViewModelProvider)
                    .put("com.galsavik.jiogamestv.detailsactivity.DetailsGameViewModel", detailsGameViewModelProvider)
                    .put("com.galsavik.jiogamestv.compose.gamedetail.viewmodels.DownloadProgressViewModel", downloadProgressViewModelProvider)
                    .put("com.galsavik.jiogamestv.compose.arena.earncrowns.EarnCrownsViewModel", earnCrownsViewModelProvider)
                    .put("com.galsavik.jiogamestv.compose.editprofile.viewmodel.EditProfileViewModel", editProfileViewModelProvider)
                    .put("com.galsavik.jiogamestv.compose.login.emailverification.EmailVerificationViewModel", emailVerificationViewModelProvider)
                    .put("com.example.jiolivsample.player_view.viewmodel.ExoPlayerViewModel", exoPlayerViewModelProvider)
                    .put("com.galsavik.jiogamestv.compose.gamedetail.viewmodels.FavouriteViewModel", composeFavouriteViewModelProvider)
                    .put("com.galsavik.jiogamestv.favourite.FavouriteViewModel", favouriteViewModelProvider)
                    .put("com.example.jiolivsample.ui.following.FollowingViewAllModel", followingViewAllModelProvider)
                    .put("com.example.jiolivsample.ui.following.FollowingViewModel", followingViewModelProvider)
                    .put("com.galsavik.jiogamestv.compose.gamedetail.viewmodels.GamePlayViewModel", gamePlayViewModelProvider)
                    .put("com.galsavik.jiogamestv.compose.gamedetail.viewmodels.GamesDetailPageViewModel", gamesDetailPageViewModelProvider)
                    .put("com.galsavik.jiogamestv.home.GamesHomeViewModel", gamesHomeViewModelProvider)
                    .put("com.galsavik.jiogamestv.compose.gamedetail.viewmodels.GetButtonStateViewModel", getButtonStateViewModelProvider)
                    .put("com.example.jiolivsample.history.viewModel.HistoryViewModel", historyViewModelProvider)
                    .put("com.galsavik.jiogamestv.jiogamesnow.earlyaaccess.JioGamesNowEarlyAccessViewModel", jioGamesNowEarlyAccessViewModelProvider)
                    .put("com.galsavik.jiogamestv.jiogamesnow.JioGamesNowViewModel", jioGamesNowViewModelProvider)
                    .put("com.galsavik.jiogamestv.compose.leaderboard.LeaderBoardViewModel", leaderBoardViewModelProvider)
                    .put("com.galsavik.jiogamestv.login.LoginViewModelLocal", loginViewModelLocalProvider)
                    .put("com.galsavik.jiogamestv.compose.login.mobileverification.MobileVerificationViewModel", mobileVerificationViewModelProvider)
                    .put("com.galsavik.jiogamestv.compose.arena.mytournaments.ui.MyTournamentsViewModel", myTournamentsViewModelProvider)
                    .put("com.galsavik.jiogamestv.arena.viewmodel.MyWalletViewModel", myWalletViewModelProvider)
                    .put("com.galsavik.jiogamestv.arena.viewmodel.OtpLoginVerifyViewModel", arenaOtpLoginVerifyViewModelProvider)
                    .put("com.galsavik.jiogamestv.compose.login.viewmodel.OtpLoginVerifyViewModel", composeOtpLoginVerifyViewModelProvider)
                    .put("com.galsavik.jiogamestv.compose.login.viewmodel.OtpLoginViewModel", composeOtpLoginViewModelProvider)
                    .put("com.galsavik.jiogamestv.login.OtpLoginViewModel", otpLoginViewModelProvider)
                    .put("com.galsavik.jiogamestv.compose.paymethistory.PaymentHistoryViewModel", paymentHistoryViewModelProvider)
                    .put("com.galsavik.jiogamestv.compose.gamedetail.viewmodels.PaymentViewModel", paymentViewModelProvider)
                    .put("com.galsavik.jiogamestv.compose.profile.viewmodel.ProfileViewModel", profileViewModelProvider)
                    .put("com.galsavik.jiogamestv.compose.gamedetail.rating.allrating.RatingViewModel", allRatingViewModelProvider)
                    .put("com.galsavik.jiogamestv.compose.gamedetail.viewmodels.RatingViewModel", ratingViewModelProvider)
                    .put("com.galsavik.jiogamestv.compose.arena.redeem.RedeemViewmodel", composeRedeemViewmodelProvider)
                    .put("com.galsavik.jiogamestv.redeem.RedeemViewmodel", redeemViewmodelProvider)
                    .put("com.galsavik.jiogamestv.compose.search.viewmodel.SearchViewModel", searchViewModelProvider)
                    .put("com.galsavik.jiogamestv.settings.SettingsViewModel", settingsViewModelProvider)
                    .put("com.example.jiolivsample.ui.showcase.ShowcaseViewModel", showcaseViewModelProvider)
                    .put("com.galsavik.jiogamestv.arena.viewmodel.StreakViewModel", streakViewModelProvider)
                    .put("com.galsavik.jiogamestv.compose.settings.subpages.Streampoint.StreamViewModel", streamViewModelProvider)
                    .put("com.galsavik.jiogamestv.subscription.SubscriptionViewModel", subscriptionViewModelProvider)
                    .put("com.galsavik.jiogamestv.arena.viewmodel.TournamentDetailsViewModel", tournamentDetailsViewModelProvider)
                    .put("com.galsavik.jiogamestv.compose.analytics.TrackerViewModel", trackerViewModelProvider)
                    .put("com.galsavik.jiogamestv.compose.gamedetail.viewmodels.TryAndBuyViewmodel", tryAndBuyViewmodelProvider)
                    .put("com.galsavik.jiogamestv.arena.viewmodel.UserTournamentsViewModel", userTournamentsViewModelProvider)
                    .put("com.example.jiolivsample.ui.videoslist.VideosListViewModel", videosListViewModelProvider)
                    .put("com.galsavik.jiogamestv.compose.search.voice.VoiceToTextParserViewModel", voiceToTextParserViewModelProvider)
                    .put("com.example.jiolivsample.watchLater.viewModel.WatchLaterViewModel", watchLaterViewModelProvider).build();
        }

        /**
         * Stores the handle before initialize(), although the providers read it only later through
         * viewModelComponentImpl.
         */
        private ViewModelComponentImpl(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl, SavedStateHandle savedStateHandle,
                ViewModelLifecycle viewModelLifecycle) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.savedStateHandle = savedStateHandle;
            initialize(savedStateHandle, viewModelLifecycle);
        }

        // Creates a new view model instance for the given id.
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final AppComponentImpl appComponentImpl;
            private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
            private final ViewModelComponentImpl viewModelComponentImpl;
            /**
             * Valid ids are 0 to 56, matching the assignments in initialize().
             */
            private final int id;

            SwitchingProvider(AppComponentImpl appComponentImpl,
                    ActivityRetainedComponentImpl activityRetainedComponentImpl,
                    ViewModelComponentImpl viewModelComponentImpl, int id) {
                this.appComponentImpl = appComponentImpl;
                this.activityRetainedComponentImpl = activityRetainedComponentImpl;
                this.viewModelComponentImpl = viewModelComponentImpl;
                this.id = id;
            }

            @Override
            public T get() {
                // Example: two requests for id 47 give two StreakViewModel objects. Each holds its
                // own economy repository, while both repositories wrap the same wallet service and
                // games database.
                switch (id) {
                    case 0:
                        // Takes the app-scope config repository directly, so every
                        // AppConfigViewModel shares it.
                        return (T) new AppConfigViewModel(appComponentImpl.appConfigRepositoryProvider.get());
                    case 1:
                        return (T) new ArenaAuthViewModel(viewModelComponentImpl.arenaAuthRepository());
                    case 2:
                        return (T) new ArenaGameListViewModel(viewModelComponentImpl.arenaDetailsRepository());
                    case 3:
                        return (T) new ArenaHomeViewModel(viewModelComponentImpl.arenaHomeRepository());
                    case 4:
                        // Same repository type as case 3, but a separate instance.
                        return (T) new ArenaNavigatorViewModel(viewModelComponentImpl.arenaHomeRepository());
                    case 5:
                        return (T) new CategoryListViewModel(viewModelComponentImpl.categoryListRepository(),
                                viewModelComponentImpl.savedStateHandle);
                    case 6:
                        return (T) new CategoryPageViewModel(viewModelComponentImpl.categoryPageRepository(),
                                viewModelComponentImpl.savedStateHandle);
                    case 7:
                        return (T) new CategoryViewModel(appComponentImpl.categoryApiServiceProvider.get());
                    case 8:
                        // Example: this case calls channelListRepository() and
                        // categoryPageRepository(), and each of them calls baseDao() once. One
                        // ChannelListViewModel thus brings two new BaseDao objects over the single
                        // database, plus the shared media manager through the category page
                        // repository.
                        return (T) new ChannelListViewModel(viewModelComponentImpl.channelListRepository(),
                                viewModelComponentImpl.categoryPageRepository(), viewModelComponentImpl.savedStateHandle);
                    case 9:
                        // Mixes the app-scope player repository with a new channel page repository
                        // and the handle.
                        return (T) new ChannelPageViewModel(appComponentImpl.playerViewRemoteRepositoryProvider.get(),
                                viewModelComponentImpl.channelPageRepository(), viewModelComponentImpl.savedStateHandle);
                    case 10:
                        return (T) new ComposeHomeViewModel(viewModelComponentImpl.homeRepository());
                    case 11:
                        return (T) new DetailsGameViewModel(viewModelComponentImpl.detailsGameRepository());
                    case 12:
                        return (T) new DownloadProgressViewModel(viewModelComponentImpl.jioPayPaymentRepository());
                    case 13:
                        return (T) new EarnCrownsViewModel(viewModelComponentImpl.appEconomyRepository());
                    case 14:
                        // LoginWithMobileRepository is created inline with new over the shared
                        // login service, not through a helper. Cases 36 and 39 do the same.
                        return (T) new EditProfileViewModel(appComponentImpl.profileRepositoryProvider.get(),
                                new account.session.LoginWithMobileRepository(appComponentImpl.loginApiServiceProvider.get()), appComponentImpl.myPreferenceManagerProvider.get());
                    case 15:
                        return (T) new EmailVerificationViewModel(viewModelComponentImpl.emailVerificationRepository());
                    case 16:
                        // Shares both app-scope repositories with case 25, so the player and
                        // history view models hold the same remote and history objects.
                        return (T) new ExoPlayerViewModel(appComponentImpl.playerViewRemoteRepositoryProvider.get(),
                                appComponentImpl.historyRepositoryProvider.get());
                    case 17:
                        return (T) new FavouriteViewModel(viewModelComponentImpl.favouriteRepository());
                    case 18:
                        // Not the FavouriteViewModel of case 17. This one is built on the home
                        // repository and the application context.
                        return (T) new com.galsavik.jiogamestv.favourite.FavouriteViewModel(
                                viewModelComponentImpl.homeRepository(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));
                    case 19:
                        return (T) new FollowingViewAllModel(viewModelComponentImpl.subscriptionsRepository(),
                                viewModelComponentImpl.savedStateHandle);
                    case 20:
                        return (T) new FollowingViewModel(viewModelComponentImpl.subscriptionsRepository());
                    case 21:
                        return (T) new GamePlayViewModel(viewModelComponentImpl.gamePlayRepository());
                    case 22:
                        return (T) new GamesDetailPageViewModel(viewModelComponentImpl.gamesdetailpageRepository(),
                                appComponentImpl.myPreferenceManagerProvider.get());
                    case 23:
                        return (T) new GamesHomeViewModel(viewModelComponentImpl.homeRepository());
                    case 24:
                        return (T) new GetButtonStateViewModel(appComponentImpl.gamesDetailButtonStateRepositoryProvider.get());
                    case 25:
                        return (T) new HistoryViewModel(appComponentImpl.playerViewRemoteRepositoryProvider.get(),
                                appComponentImpl.historyRepositoryProvider.get());
                    case 26:
                        return (T) new JioGamesNowEarlyAccessViewModel(viewModelComponentImpl.earlyAccessRepository());
                    case 27:
                        return (T) new JioGamesNowViewModel(viewModelComponentImpl.jioGamesNowRepository());
                    case 28:
                        return (T) new LeaderBoardViewModel(viewModelComponentImpl.leaderBoardGridRepository());
                    case 29:
                        // Both arguments are app singletons, so no repository is built for this
                        // request.
                        return (T) new LoginViewModelLocal(appComponentImpl.myPreferenceManagerProvider.get(),
                                appComponentImpl.loginManagerProvider.get());
                    case 30:
                        return (T) new MobileVerificationViewModel(viewModelComponentImpl.mobileVerificationRepository());
                    case 31:
                        return (T) new MyTournamentsViewModel(viewModelComponentImpl.userTournamentsRepository());
                    case 32:
                        return (T) new MyWalletViewModel(viewModelComponentImpl.appEconomyRepository());
                    case 33:
                        return (T) new OtpLoginVerifyViewModel(viewModelComponentImpl.otpLoginAndVerifyRepository());
                    case 34:
                        return (T) new com.galsavik.jiogamestv.compose.login.viewmodel.OtpLoginVerifyViewModel(
                                viewModelComponentImpl.otpLoginAndVerifyRepository());
                    // Receives the shared CookieManager directly, the same object that the main,
                    // login and redeem clients hold.
                    case 35:
                        return (T) new OtpLoginViewModel(viewModelComponentImpl.composeLoginWithMobileRepository(),
                                appComponentImpl.myPreferenceManagerProvider.get(),
                                appComponentImpl.cookieManagerProvider.get());
                    case 36:
                        // Unlike case 35, this OTP login view model gets only an inline
                        // LoginWithMobileRepository.
                        return (T) new com.galsavik.jiogamestv.login.OtpLoginViewModel(
                                new account.session.LoginWithMobileRepository(appComponentImpl.loginApiServiceProvider.get()));
                    case 37:
                        return (T) new PaymentHistoryViewModel(viewModelComponentImpl.paymentHistoryRepository());
                    case 38:
                        return (T) new PaymentViewModel(viewModelComponentImpl.jioPayPaymentRepository());
                    case 39:
                        // Takes four inputs: the shared profile repository, a new email
                        // verification repository, an inline LoginWithMobileRepository and the
                        // preference manager.
                        return (T) new ProfileViewModel(appComponentImpl.profileRepositoryProvider.get(),
                                viewModelComponentImpl.emailVerificationRepository(),
                                new account.session.LoginWithMobileRepository(appComponentImpl.loginApiServiceProvider.get()),
                                appComponentImpl.myPreferenceManagerProvider.get());
                    case 40:
                        // This RatingViewModel takes the game detail page service directly. The
                        // other RatingViewModel, case 41, goes through RatingRepository over the
                        // game details service.
                        return (T) new RatingViewModel(appComponentImpl.gameDetailPageApiServiceProvider.get());
                    case 41:
                        return (T) new com.galsavik.jiogamestv.compose.gamedetail.viewmodels.RatingViewModel(
                                viewModelComponentImpl.ratingRepository());
                    case 42:
                        // Two new repositories, both backed by the games database.
                        return (T) new RedeemViewmodel(viewModelComponentImpl.redeemRepository(),
                                viewModelComponentImpl.appEconomyRepository());
                    case 43:
                        return (T) new com.galsavik.jiogamestv.redeem.RedeemViewmodel(viewModelComponentImpl.redeemRepository());
                    case 44:
                        return (T) new SearchViewModel(viewModelComponentImpl.searchRepository(),
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));
                    case 45:
                        return (T) new SettingsViewModel(viewModelComponentImpl.settingsRepository());
                    case 46:
                        return (T) new ShowcaseViewModel(viewModelComponentImpl.showcaseRepository());
                    case 47:
                        return (T) new StreakViewModel(viewModelComponentImpl.appEconomyRepository());
                    case 48:
                        // Takes the stream-point service itself, the same singleton that
                        // GameStreamActivity receives as its ping service.
                        return (T) new StreamViewModel(appComponentImpl.streamPointServiceProvider.get(),
                                appComponentImpl.myPreferenceManagerProvider.get(),
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));
                    case 49:
                        return (T) new SubscriptionViewModel(viewModelComponentImpl.subscriptionRepository());
                    case 50:
                        return (T) new TournamentDetailsViewModel(viewModelComponentImpl.arenaDetailsRepository());
                    case 51:
                        // The tracker singleton from case 67, plus the application context.
                        return (T) new TrackerViewModel(appComponentImpl.analyticsTrackerProvider.get(),
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationModule));
                    case 52:
                        return (T) new TryAndBuyViewmodel(viewModelComponentImpl.tryandBuyRepository());
                    case 53:
                        return (T) new UserTournamentsViewModel(viewModelComponentImpl.userTournamentsRepository());
                    case 54:
                        return (T) new VideosListViewModel(viewModelComponentImpl.videosListRepository(),
                                viewModelComponentImpl.savedStateHandle);
                    case 55:
                        // This is the only case that passes ApplicationContextModule_ProvideApplicationFactory.provideApplication of the application module
                        // instead of ApplicationContextModule_ProvideContextFactory.provideContext.
                        return (T) new VoiceToTextParserViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationModule));
                    case 56:
                        // The app-scope player repository plus the watch-later data source built
                        // by case 69.
                        return (T) new WatchLaterViewModel(appComponentImpl.playerViewRemoteRepositoryProvider.get(),
                                appComponentImpl.watchLaterDataSourceProvider.get());
                    default:
                        // Reached only for ids outside 0 to 56.
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Activity scope. It injects fields into GameStreamActivity, ComposeMainActivity,
     * SplashActivity, one MainActivity class and ExoPlayerView, and leaves every other target
     * empty. It also builds fragment and view-model scopes that share this scope's parents.
     */
    private static final class ActivityComponentImpl extends ActivityComponentBase {
        private final ActivityComponentImpl activityComponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        /**
         * Sets mPref to the shared preference manager. The return value exists only for chaining,
         * so callers may drop it.
         */
        @CanIgnoreReturnValue
        private ComposeMainActivity injectComposeMainActivityMembers(ComposeMainActivity activity) {
            ComposeMainActivity_MembersInjector.injectMPref(activity, appComponentImpl.myPreferenceManagerProvider.get());
            return activity;
        }

        @CanIgnoreReturnValue
        private ExoPlayerView injectExoPlayerViewMembers(ExoPlayerView view) {
            // Hands the view the shared PrefHelper singleton.
            com.example.jiolivsample.player_view.ExoPlayerViewMembersInjector.injectVideoComponent(view,
                    appComponentImpl.prefHelperProvider.get());
            return view;
        }

        @CanIgnoreReturnValue
        private GameStreamActivity injectGameStreamActivityMembers(GameStreamActivity activity) {
            // Injects two separate services: the game-stream one (case 13) and the stream-point
            // one (case 16), each on its own Retrofit and client.
            com.galsavik.jiogamestv.jiogamesnow.gamestream.GameStreamActivityMembersInjector.injectCloudApiService(activity,
                    appComponentImpl.gameStreamServiceProvider.get());
            com.galsavik.jiogamestv.jiogamesnow.gamestream.GameStreamActivityMembersInjector.injectPingApiService(activity,
                    appComponentImpl.streamPointServiceProvider.get());
            return activity;
        }

        @CanIgnoreReturnValue
        private MainActivity injectMainActivityMembers(MainActivity activity) {
            // A new ShowcaseRepository per injection, built by this class's own helper.
            com.example.jiolivsample.MainActivityMembersInjector.injectMainActivityField(activity, showcaseRepository());
            return activity;
        }

        @CanIgnoreReturnValue
        private SplashActivity injectSplashActivityMembers(SplashActivity activity) {
            // Sets the preference manager first and then the CookieManager; both are app
            // singletons.
            com.galsavik.jiogamestv.activity.SplashActivity_MembersInjector.injectMPref(activity,
                    appComponentImpl.myPreferenceManagerProvider.get());
            com.galsavik.jiogamestv.activity.SplashActivity_MembersInjector.injectCookieManager(activity,
                    appComponentImpl.cookieManagerProvider.get());
            return activity;
        }

        /**
         * Mirrors ViewModelComponentImpl.showcaseRepository(). Each call makes a new repository, a
         * new BaseDao and a new ShowcaseTemplateDao.
         */
        private app.repository.ShowcaseRepository showcaseRepository() {
            return new app.repository.ShowcaseRepository(appComponentImpl.showcaseApiProvider.get(),
                    appComponentImpl.showcaseConfigApiProvider.get(), appComponentImpl.contentApiProvider.get(),
                    appComponentImpl.sessionManagerProvider.get(), appComponentImpl.mediaManagerProvider.get(),
                    appComponentImpl.baseDao(), appComponentImpl.showcaseRowsApiProvider.get(),
                    appComponentImpl.showcaseDao());
        }

        @Override
        public ViewModelHiltHelper.ViewModelFactoryComponent getViewModelComponent() {
            // Each call passes a freshly built key set and a new view-model builder to
            // ViewModelComponentModule.createComponent. Nothing is cached here, and fragment
            // scopes reach this same method.
            return ViewModelComponentModule.createComponent(getViewModelKeyNames(), new ViewModelComponentBuilderImpl(appComponentImpl, activityRetainedComponentImpl));
        }

        // Keys of all view models that can be created in this activity.
        @Override
        public Set<String> getViewModelKeyNames() {
            // Uses Guava's ImmutableSet.of overload that takes six elements plus an array: the
            // first six keys are separate arguments and the rest go in the String[]. Duplicate
            // strings would be dropped without error. The set is rebuilt on every call.
            return ImmutableSet.of(appconfigkey.AppConfigViewModelKeyProvider.provide(),
                    arenakeys.ArenaAuthViewModelKeyProvider.provide(),
                    arenakeys.ArenaGameListViewModelKeyProvider.provide(),
                    arenakeys.ArenaHomeViewModelKeyProvider.provide(),
                    arenakeys.ArenaNavigatorViewModelKeyProvider.provide(),
                    categorylist.CategoryListViewModelKeyProvider.provide(),
                    new String[]{app.category.CategoryPageViewModelKeyProvider.provide(),
                    CategoryViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    channellist.ChannelListViewModelKeyProvider.provide(),
                    channelpage.ChannelPageViewModelKeyProvider.provide(),
                    ComposeHomeViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    com.galsavik.jiogamestv.detailsactivity.DetailsViewModelKeyProvider.provide(),
                    DownloadProgressViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    EarnCrownsViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    EditProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    EmailVerificationViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    playerkey.ExoPlayerViewModelKeyProvider.provide(),
                    FavouriteViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    favourites.FavouriteViewModelKeyProvider.provide(),
                    app.videos.FollowingViewAllModelKey.getFollowingViewAllModelKey(),
                    app.videos.FollowingViewModelKey.getFollowingViewModelKey(),
                    GamePlayViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    GamesDetailPageViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    gameshome.GamesHomeViewModelKeyProvider.provide(),
                    GetButtonStateViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    historykey.HistoryViewModelKeyProvider.provide(),
                    com.galsavik.jiogamestv.jiogamesnow.earlyaaccess.EarlyAccessViewModelKeyProvider.provide(),
                    gamesnow.JioGamesNowViewModelKeyProvider.provide(),
                    LeaderBoardViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    loginflow.LoginViewModelLocalKeyProvider.provide(),
                    MobileVerificationViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    MyTournamentsViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    arenakeys.MyWalletViewModelKeyProvider.provide(),
                    arenakeys.OtpLoginVerifyViewModelKeyProvider.provide(),
                    OtpLoginVerifyViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    OtpLoginViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    loginflow.OtpLoginViewModelKeyProvider.provide(),
                    PaymentHistoryViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    PaymentViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    ProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    RatingViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    com.galsavik.jiogamestv.compose.gamedetail.viewmodels.RatingViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    RedeemViewmodel_HiltModules_KeyModule_ProvideFactory.provide(),
                    redeemflow.RedeemViewmodelKeyProvider.provide(),
                    SearchViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    settingsflow.SettingsViewModelKeyProvider.provide(),
                    showcase.ShowcaseViewModelKeyProvider.provide(),
                    arenakeys.StreakViewModelKeyProvider.provide(),
                    StreamViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    subscriptionflow.SubscriptionViewModelKeyProvider.provide(),
                    arenakeys.TournamentDetailsViewModelKeyProvider.provide(),
                    TrackerViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    TryAndBuyViewmodel_HiltModules_KeyModule_ProvideFactory.provide(),
                    arenakeys.UserTournamentsViewModelKeyProvider.provide(),
                    videoslist.VideosListViewModelKeyProvider.provide(),
                    VoiceToTextParserViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
                    watchlaterkey.WatchLaterViewModelKeyProvider.provide()});
        }


        /**
         * Empty, like most inject methods here, so this activity receives no fields from this
         * component.
         */
        @Override
        public void injectHistoryActivity(HistoryActivity activity) {}

        @Override
        public void injectGameStreamActivity(GameStreamActivity activity) {
            injectGameStreamActivityMembers(activity);
        }

        @Override
        public void inject(GameViewActivity activity) {}

        /**
         * Empty. This is the other MainActivity class, not the one that injectMainActivityMembers
         * fills.
         */
        @Override
        public void injectMainActivity(com.galsavik.jiogamestv.activity.MainActivity activity) {}

        @Override
        public void injectGameDetailsActivity(com.galsavik.jiogamestv.detailsactivity.GameDetailsActivity activity) {}




        @Override
        public void injectProfileEditActivity(ProfileEditActivity activity) {}

        @Override
        public void injectSearchActivity(com.galsavik.jiogamestv.activity.SearchActivity activity) {}

        @Override
        public void injectMyWatchActivity(MyWatchActivity activity) {}

        @Override
        public void injectAllRatingComposeActivity(AllRatingComposeActivity activity) {}

        @Override
        public void injectArenaChildActivity(ArenaChildActivity activity) {}

        @Override
        public void injectCategoryComposeActivity(CategoryComposeActivity activity) {}

        /**
         * Delegates to injectComposeMainActivityMembers, which sets only the preference manager.
         */
        @Override
        public void injectComposeMainActivity(ComposeMainActivity activity) {
            injectComposeMainActivityMembers(activity);
        }

        @Override
        public void injectComposeSearchActivity(ComposeSearchActivity activity) {}

        @Override
        public void injectDeeplinkActivity(DeeplinkActivity activity) {}

        @Override
        public void injectEditProfileActivity(EditProfileActivity activity) {}

        @Override
        public void injectFullLeaderBoardComposeActivity(FullLeaderBoardComposeActivity activity) {}

        @Override
        public void injectGameDetailsComposeActivity(GameDetailsComposeActivity activity) {}

        @Override
        public void injectLoginActivity(LoginActivity activity) {}

        @Override
        public void injectScreenShotsComposeActivity(ScreenShotsComposeActivity activity) {}

        @Override
        public void injectSubscriptionActivity(SubscriptionActivity activity) {}

        @Override
        public void inject(com.galsavik.jiogamestv.activity.VerticalGridViewActivity activity) {}

        @Override
        public void injectTemplateActivity(TemplateActivity activity) {}

        @Override
        public void injectVideoPlayComposeActivity(VideoPlayComposeActivity activity) {}

        @Override
        public void injectWatchLaterActivity(WatchLaterActivity activity) {}

        /**
         * Delegates so that the view gets the shared PrefHelper.
         */
        @Override
        public void injectExoPlayerView(ExoPlayerView view) {
            injectExoPlayerViewMembers(view);
        }





        @Override
        public void inject(JioGamesNowEarlyAccessActivity activity) {}

        @Override
        public void injectProfileEditCommanActivity(ProfileEditCommanActivity activity) {}

        /**
         * Delegates to injectSplashActivityMembers, which sets both the preference manager and the
         * CookieManager.
         */
        @Override
        public void injectSplashActivity(SplashActivity activity) {
            injectSplashActivityMembers(activity);
        }

        /**
         * This overload takes the imported MainActivity type and injects a new ShowcaseRepository
         * into it.
         */
        @Override
        public void injectMainActivity(MainActivity activity) {
            injectMainActivityMembers(activity);
        }

        /**
         * Unlike getViewModelComponent(), this returns only a new builder. The caller must set a
         * SavedStateHandle and a ViewModelLifecycle before build().
         */
        @Override
        public ViewModelComponentBuilder getViewModelComponentBuilder() {
            return new ViewModelComponentBuilderImpl(appComponentImpl, activityRetainedComponentImpl);
        }

        /**
         * Returns a new builder on each call. It carries this activity scope, so the fragment
         * scopes built from it send view-model requests back here.
         */
        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentComponentBuilderImpl(appComponentImpl, activityRetainedComponentImpl,
                    activityComponentImpl);
        }

        private ActivityComponentImpl(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activity) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }
    }

    /**
     * Fragment scope. It injects PrefHelper into the showcase fragment, leaves every other inject
     * method empty, and sends view-model requests back to the activity scope.
     */
    private static final class FragmentComponentImpl extends FragmentComponentBase {
        private final FragmentComponentImpl fragmentComponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        private final ActivityComponentImpl activityComponentImpl;

        @CanIgnoreReturnValue
        private app.fentano.FentaNoFragment injectShowcaseFragmentMembers(app.fentano.FentaNoFragment fragment) {
            // The shared PrefHelper singleton, the same object that ExoPlayerView receives.
            showcase.ShowcaseFragmentInjector.injectPrefHelper(fragment, appComponentImpl.prefHelperProvider.get());
            return fragment;
        }

        @Override
        public void injectChannelPageFragment(channel.viewall.ChannelPageFragment fragment) {}


        @Override
        public void injectEarnCrowns(EarnCrownsFragment fragment) {}

        @Override
        public void injectBanner(ArenaTournamentsFragment2 fragment) {}

        @Override
        public void injectChannelListFragment(app.ui.channels.ChannelListFragment fragment) {}



        @Override
        public void injectDialogFragment(com.galsavik.jiogamestv.arena.view.ArenaOtpVerifyFragment fragment) {}



        /**
         * The only fragment inject method that sets a field.
         */
        @Override
        public void injectShowcaseFragment(app.fentano.FentaNoFragment fragment) {
            injectShowcaseFragmentMembers(fragment);
        }


        @Override
        public void injectVideosListFragment(videoslist.VideosListFragment fragment) {}

        @Override
        public void injectVideosListFragment(channel.viewall.VideosListFragment fragment) {}

        @Override
        public void injectGridFragment(app.videos.VideosListFragment fragment) {}

        @Override
        public void injectFragment(app.category.CategoryViewAllFragment fragment) {}

        @Override
        public void injectRewardsFragment(rewards.RewardsFragment fragment) {}

        @Override
        public void injectFragmentBuilder(com.example.jiolivsample.ChannelsCategoriesDialogFragment fragment) {}

        /**
         * Delegates so that a fragment and its activity use the same key set and parent scopes.
         * Each call still passes a new view-model builder.
         */
        @Override
        public ViewModelHiltHelper.ViewModelFactoryComponent getViewModelComponent() {
            return activityComponentImpl.getViewModelComponent();
        }

        @Override
        public void injectFragment(app.videos.FollowingFragment fragment) {}




        @Override
        public void injectMenu(com.galsavik.jiogamestv.arena.view.ArenaGameListFragment fragment) {}

        @Override
        public void injectCategoryListFragment(app.categorylist.ui.CategoryListFragment fragment) {}


        @Override
        public void injectCard(com.galsavik.jiogamestv.arena.view.ArenaUnlockFragment fragment) {}


        @Override
        public void injectFragment(ArenaFragmentSecondaryTarget fragment) {}

        @Override
        public void injectFragment(LeaderboardExitFragment fragment) {}



        @Override
        public void inject(GamesHomeFragment fragment) {}

        @Override
        public void inject(JioGamesNowFragment fragment) {}

        @Override
        public void injectMainFragment(MainFragment fragment) {}

        @Override
        public void injectFragment(app.category.CategoryPageFragment fragment) {}

        @Override
        public void injectTab(com.galsavik.jiogamestv.arena.view.ArenaNavigatorFragment fragment) {}



        @Override
        public void injectTimer(com.galsavik.jiogamestv.arena.view.ArenaFragment2 fragment) {}

        @Override
        public void injectDialogFragment(com.galsavik.jiogamestv.arena.view.ArenaDialogComponent fragment) {}

        @Override
        public void inject(SearchFragment fragment) {}

        @Override
        public void injectHeader(TournamentDetailsFragment fragment) {}

        @Override
        public void injectComponent(com.galsavik.jiogamestv.arena.view.ArenaTournamentsFragment fragment) {}

        @Override
        public void injectGrid(com.galsavik.jiogamestv.arena.view.LeaderBoardListFragment fragment) {}


        private FragmentComponentImpl(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl,
                ActivityComponentImpl activityComponentImpl, Fragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;
        }
    }

    /**
     * Collects the two values a view-model scope needs. build() may be called more than once, and
     * each call makes a new ViewModelComponentImpl.
     */
    private static final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
        private SavedStateHandle savedStateHandle;
        private ViewModelLifecycle viewModelLifecycle;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        @Override
        public ViewModelComponentBase build() {
            // build() reads whatever savedStateHandle() and viewModelLifecycle() last stored. A reused builder therefore carries
            // over a value that was not set again.
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            // The same handle object is stored in the new component and reaches every view model
            // in it that takes a SavedStateHandle.
            return new ViewModelComponentImpl(appComponentImpl, activityRetainedComponentImpl, savedStateHandle,
                    viewModelLifecycle);
        }

        @Override
        public ViewModelComponentBuilderImpl savedStateHandle(SavedStateHandle handle) {
            // A null argument throws NullPointerException here. Never calling this makes build()
            // throw IllegalStateException.
            savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelComponentBuilderImpl viewModelLifecycle(ViewModelLifecycle lifecycle) {
            // Same rule as savedStateHandle(): null fails here, and an unset value fails in
            // build().
            viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
            return this;
        }

        private ViewModelComponentBuilderImpl(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }
    }

    /**
     * Requires a fragment before build(), then builds a FragmentComponentImpl over the three
     * parent scopes.
     */
    private static final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
        private Fragment fragment;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        private final ActivityComponentImpl activityComponentImpl;

        @Override
        public FragmentComponentBase build() {
            // Throws IllegalStateException if fragment() was never called.
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentComponentImpl(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl,
                    fragment);
        }

        @Override
        public FragmentComponentBuilderImpl fragment(Fragment fragment) {
            // A null fragment is rejected at once with NullPointerException.
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        private FragmentComponentBuilderImpl(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl,
                ActivityComponentImpl activityComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityComponentImpl = activityComponentImpl;
        }
    }

    /**
     * Requires an activity before build(), then builds an ActivityComponentImpl over the app and
     * retained scopes.
     */
    private static final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
        private Activity activity;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        @Override
        public ActivityComponentBuilderImpl activity(Activity activity) {
            // A null activity is rejected at once with NullPointerException.
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityComponentBase build() {
            // Throws IllegalStateException if activity() was never called.
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityComponentImpl(appComponentImpl, activityRetainedComponentImpl, activity);
        }

        private ActivityComponentBuilderImpl(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }
    }

    /**
     * Builds retained scopes. It has no required inputs, so build() succeeds even if
     * savedStateHandleHolder() was never called.
     */
    private static final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
        private final AppComponentImpl appComponentImpl;

        @Override
        public ActivityRetainedComponentBase build() {
            // Each build() creates a separate retained component and therefore a separate
            // lifecycle object.
            return new ActivityRetainedComponentImpl(appComponentImpl);
        }

        /**
         * The runtime hands in the activity's SavedStateHandleHolder. No binding in this graph reads
         * it, so it is only checked.
         */
        @Override
        public ActivityRetainedComponentBuilderImpl savedStateHandleHolder(SavedStateHandleHolder holder) {
            Preconditions.checkNotNull(holder);
            return this;
        }

        /**
         * Keeps only the app scope; every retained component it builds reads app singletons from
         * it.
         */
        private ActivityRetainedComponentBuilderImpl(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }
}
