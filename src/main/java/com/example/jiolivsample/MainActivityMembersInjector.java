/*
 * Stores a ShowcaseRepository into a MainActivity by plain assignment, null included, with no
 * checks.
 */
package com.example.jiolivsample;

import app.repository.ShowcaseRepository;

/**
 * Injects {@code MainActivity.showcaseRepository}.
 */
public final class MainActivityMembersInjector {
    public static void injectMainActivityField(MainActivity instance,
                                               ShowcaseRepository MainActivityField) {
        instance.showcaseRepository = MainActivityField;
    }
}
