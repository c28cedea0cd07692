package app.di.viewmodel;

/**
 * Entry point giving the injectable ViewModel keys and their owner.
 */
public interface ViewModelEntryPoint extends HiltViewModelFactory.ViewModelOwnerEntryPoint {
    // inherits getViewModelKeyNames() and getViewModelComponentBuilder() abstract methods
}
