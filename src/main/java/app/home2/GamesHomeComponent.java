package app.home2;

import com.galsavik.jiogamestv.home.GamesHomeFragment;

/**
 * Target of the cast on generatedComponent() in GamesHomeFragmentBase; fills a GamesHomeFragment's members.
 */
public interface GamesHomeComponent {
    void inject(GamesHomeFragment fragment);
}
