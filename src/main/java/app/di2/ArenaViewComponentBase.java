/*
 * Component type that gathers the injector and entry-point interfaces of many fragments and views
 * into one abstract class, together with ViewComponent, and declares no members of its own.
 * Because it implements ViewModelHiltHelper.FragmentEntryPoint, EntryPoints.get on a fragment
 * whose component has this type reaches getViewModelComponent, which createFragmentFactory uses.
 */
package app.di2;

import com.example.jiolivsample.FragmentBuilderEntryPoint;
import com.example.jiolivsample.MainFragmentInjector;
import com.galsavik.jiogamestv.arena.view.ArenaComponentInjector;
import com.galsavik.jiogamestv.arena.view.ArenaDialogFragmentInjector;
import com.galsavik.jiogamestv.arena.view.ArenaFragmentInjector;
import com.galsavik.jiogamestv.arena.view.BannerInjector;
import com.galsavik.jiogamestv.arena.view.EarnCrownsInjector;
import com.galsavik.jiogamestv.arena.view.GridInjector;
import com.galsavik.jiogamestv.arena.view.HeaderInjector;
import com.galsavik.jiogamestv.arena.view.MenuInjector;

import dagger.hilt.android.components.ViewComponent;

import dagger.hilt.internal.GeneratedComponent;



import app.di.viewmodel.ViewModelHiltHelper;

/**
 * FragmentComponentBase extends this class and adds FragmentComponent and Hilt's
 * FragmentEntryPoint, so every interface added here also reaches that fragment component type.
 */
public abstract class ArenaViewComponentBase implements
        MainFragmentInjector, FragmentBuilderEntryPoint,
        app.category.HiltDetailsComponent, app.category.HiltVerticalGridComponent,
        categorylist.CategoryListFragmentInjector, channels.ChannelsFragmentInjector,
        viewall.ViewAllInjector, viewall.ViewAllFragmentInjector, app.videos.FragmentInjector,
        app.videos.GridFragmentInjector, fentano.FentaNoFragmentInjector,
        videoslist.VideosListInjector, ArenaComponentInjector, ArenaDialogFragmentInjector, com.galsavik.jiogamestv.arena.view.ArenaSecondaryDialogInjector,
        com.galsavik.jiogamestv.arena.view.TimerInjector, com.galsavik.jiogamestv.arena.view.TabInjector,
        com.galsavik.jiogamestv.arena.view.CardInjector, MenuInjector, EarnCrownsInjector, GridInjector,
        ArenaFragmentInjector, com.galsavik.jiogamestv.arena.view.ArenaFragmentSecondaryInjector, HeaderInjector,
        BannerInjector,
        app.home2.GamesHomeComponent, homepage.repository.JioGamesNowComponent,
        rewards.RewardsFragmentInjector,
        com.galsavik.jiogamestv.search.SearchFragmentComponent,
        ViewComponent,
        ViewModelHiltHelper.FragmentEntryPoint,

        GeneratedComponent {
}
