package com.example.jiolivsample;

import p6.a_2;
import app.repository.ShowcaseRepository;

/**
 * Injects {@code MainActivity.showcaseRepository}.
 */
public final class MainActivityMembersInjector implements a_2<MainActivity> {
    /**
     * Assigns the field directly. A null repository is stored as given, since there is no check.
     */
    public static void injectMainActivityField(MainActivity instance,
                                               ShowcaseRepository MainActivityField) {
        instance.showcaseRepository = MainActivityField;
    }
}
