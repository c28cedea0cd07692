/*
 * ArenaSecondaryDialogFragment casts its component to this and passes itself as
 * ArenaOtpVerifyFragment.
 */
package com.galsavik.jiogamestv.arena.view;

public interface ArenaSecondaryDialogInjector {
    void injectDialogFragment(ArenaOtpVerifyFragment arg0);
}
