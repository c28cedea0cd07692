/*
 * Abstract activity component type that implements every activity injector interface plus the
 * entry points used to reach the ViewModel machinery. Those entry points serve this project's
 * ViewModelHiltHelper and HiltViewModelFactory, and also Hilt's own DefaultViewModelFactories.
 * Abstract methods it inherits, such as getViewModelComponent and getViewModelKeyNames, are left
 * for a subclass. The two overrides here derive Hilt's Class-keyed forms from those same sources,
 * so both factory paths see one set of ViewModel keys and one component builder.
 */
package app.di2;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import app.di.viewmodel.ViewModelEntryPoint;
import app.di.viewmodel.ViewModelHiltHelper;

import java.util.Map;

/**
 * Implementing ViewModelHiltHelper.ActivityEntryPoint and ViewModelEntryPoint lets EntryPoints.get
 * on an activity succeed for createActivityFactory and createForActivity.
 * DefaultViewModelFactories.ActivityEntryPoint serves Hilt's default factory lookup.
 */
public abstract class ActivityComponentBase implements
        com.example.jiolivsample.MainActivityInjector, com.example.jiolivsample.MyWatchActivityInjector,
        com.example.jiolivsample.history.ui.activity.HistoryActivityInjector, com.example.jiolivsample.player_view.ExoPlayerViewInjector,
        com.example.jiolivsample.watchLater.ui.activity.WatchLaterActivityInjector,
        com.galsavik.jiogamestv.activity.GameViewActivityInjector, com.galsavik.jiogamestv.activity.MainActivityInjector,
        com.galsavik.jiogamestv.activity.ProfileEditActivityInjector,
        com.galsavik.jiogamestv.activity.SearchActivityInjector,
        com.galsavik.jiogamestv.activity.SplashActivityInjector,
        com.galsavik.jiogamestv.activity.VerticalGridViewActivityInjector,
        com.galsavik.jiogamestv.arena.view.ProfileEditCommanActivityInjector,
        com.galsavik.jiogamestv.compose.ComposeMainActivity_GeneratedInjector,
        com.galsavik.jiogamestv.compose.arena.ArenaChildActivity_GeneratedInjector,
        com.galsavik.jiogamestv.compose.category.CategoryComposeActivity_GeneratedInjector,
        com.galsavik.jiogamestv.compose.deeplinks.DeeplinkActivity_GeneratedInjector,
        com.galsavik.jiogamestv.compose.editprofile.ui.EditProfileActivity_GeneratedInjector,
        com.galsavik.jiogamestv.compose.gamedetail.fullleaderboard.FullLeaderBoardComposeActivity_GeneratedInjector,
        com.galsavik.jiogamestv.compose.gamedetail.rating.allrating.AllRatingComposeActivity_GeneratedInjector,
        com.galsavik.jiogamestv.compose.gamedetail.screenshot.ScreenShotsComposeActivity_GeneratedInjector,
        com.galsavik.jiogamestv.compose.gamedetail.ui.GameDetailsComposeActivity_GeneratedInjector,
        com.galsavik.jiogamestv.compose.home.TemplateActivity_GeneratedInjector,
        com.galsavik.jiogamestv.compose.login.views.LoginActivity_GeneratedInjector,
        com.galsavik.jiogamestv.compose.search.ComposeSearchActivity_GeneratedInjector,
        com.galsavik.jiogamestv.compose.settings.subpages.VideoPlayComposeActivity_GeneratedInjector,
        com.galsavik.jiogamestv.compose.subscription.SubscriptionActivity_GeneratedInjector,
        com.galsavik.jiogamestv.detailsactivity.GameDetailsActivityInjector,
        com.galsavik.jiogamestv.jiogamesnow.earlyaaccess.JioGamesNowEarlyAccessActivityInjector,
        com.galsavik.jiogamestv.jiogamesnow.gamestream.GameStreamActivityInjector,


        ActivityComponent, ViewModelHiltHelper.ActivityEntryPoint, ViewModelEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        GeneratedComponent {

    /**
     * Hilt's own factories (DefaultViewModelFactories, hiltViewModel()) read the same keys and
     * builder as ViewModelHiltHelper.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Uses the same ViewModelFactoryComponent that createActivityFactory wraps, so names
        // become Class keys through classKeys; a name that loads no class throws
        // IllegalStateException.
        return getViewModelComponent().toHiltFactoryFactory();
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
        // Builds a new map on every call by loading each name with Class.forName and mapping it to
        // true; for example, the names {"p.A"} give {A.class: true}.
        return ViewModelHiltHelper.classKeys(getViewModelKeyNames());
    }
}
