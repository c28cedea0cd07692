/*
 * Declares the injection method that VerticalGridFragmentBase calls for a LeaderBoardListFragment.
 */
package com.galsavik.jiogamestv.arena.view;

public interface GridInjector {
    void injectGrid(LeaderBoardListFragment fragment);
}
