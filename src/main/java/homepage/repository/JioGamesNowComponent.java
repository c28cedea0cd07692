package homepage.repository;

import com.galsavik.jiogamestv.jiogamesnow.JioGamesNowFragment;

/**
 * Target of the cast on generatedComponent() in JioGamesNowFragmentBase; fills a JioGamesNowFragment's members.
 */
public interface JioGamesNowComponent {
    void inject(JioGamesNowFragment fragment);
}
