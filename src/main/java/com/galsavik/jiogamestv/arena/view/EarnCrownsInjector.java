/*
 * Declares the injection method that EarnCrownsFragmentBase calls for an EarnCrownsFragment.
 */
package com.galsavik.jiogamestv.arena.view;

public interface EarnCrownsInjector {
    void injectEarnCrowns(EarnCrownsFragment fragment);
}
