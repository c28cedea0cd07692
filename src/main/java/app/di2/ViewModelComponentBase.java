/*
 * ViewModel component type that exposes the name-keyed provider map to this project's
 * HiltViewModelFactory. Through Hilt's ViewModelFactoriesEntryPoint, it also exposes Class-keyed
 * views of that map to Hilt's own factory, so both factories share one set of providers.
 */
package app.di2;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint;
import app.di.viewmodel.HiltViewModelFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import androidx.lifecycle.ViewModel;

public abstract class ViewModelComponentBase
        implements ViewModelComponent, HiltViewModelFactory.ViewModelMapProvider, ViewModelFactoriesEntryPoint,
        GeneratedComponent {

    /**
     * The same providers keyed by Class, for Hilt's own HiltViewModelFactory (hiltViewModel()).
     */
    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
        // Each name is loaded with Class.forName and a new map is built on every call; a name that
        // loads no class stops the whole conversion with IllegalStateException.
        for (Map.Entry<String, Provider<ViewModel>> entry : getViewModelMap().entrySet()) {
            try {
                map.put(Class.forName(entry.getKey()), entry.getValue());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("ViewModel key " + entry.getKey() + " names no class", e);
            }
        }
        return map;
    }

    /**
     * No ViewModel here is built by an assisted factory.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // Returning an empty map means Hilt finds no assisted factory for any class.
        return Collections.emptyMap();
    }
}
