package app.di2;

import contexts.ContextChecker;
import internals.ComponentProvider;
import managers.ViewComponentManager;

/**
 * Implements ApplicationInjector, the type JioGamesApplication.inject casts its component to.
 */
public abstract class ApplicationComponentBase implements
        ApplicationInjector,
        ContextChecker.ContextEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntry,
        ComponentProvider {
}
