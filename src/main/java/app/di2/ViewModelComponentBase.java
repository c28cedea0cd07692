package app.di2;

import components.ViewModelComponent;
import internals.ComponentProvider;
import app.di.viewmodel.HiltViewModelFactory;

/**
 * Implements ViewModelMapProvider, which HiltViewModelFactory looks up on each ViewModel component
 * it builds.
 */
public abstract class ViewModelComponentBase
        implements ViewModelComponent, HiltViewModelFactory.ViewModelMapProvider, ComponentProvider {
}
