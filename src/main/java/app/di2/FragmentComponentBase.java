package app.di2;

import components.FragmentComponent;

import internals.ComponentProvider;

import managers.ActivityComponentManager;
import managers.ViewComponentManager;

/**
 * Combines the fragment component with the activity and view component entry points.
 */
public abstract class FragmentComponentBase implements
        FragmentComponent, ActivityComponentManager.ActivityComponentEntry,
        ViewComponentManager.ViewComponentEntry, ComponentProvider {
}
