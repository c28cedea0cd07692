/*
 * Declares the single call a component uses to inject a ChannelsCategoriesDialogFragment's
 * members.
 */
package com.example.jiolivsample;

public interface FragmentBuilderEntryPoint {
    void injectFragmentBuilder(ChannelsCategoriesDialogFragment fragment);

}
