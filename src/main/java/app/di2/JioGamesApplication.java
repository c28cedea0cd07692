/*
 * Base application that owns the root component and injects itself into it once during onCreate.
 * The component is made by the supplier below when ApplicationComponentManager first asks for it.
 */
package app.di2;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import android.app.Application;
import androidx.annotation.CallSuper;
import com.galsavik.jiogamestv.controller.ApplicationController;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

public abstract class JioGamesApplication extends Application implements GeneratedComponentManagerHolder
{
	private   boolean injected = false;
	private   final ApplicationComponentManager componentManager =
		new ApplicationComponentManager(new ComponentSupplier()
		{
			@Override
			public Object get()
			{
				// The component receives this application through ApplicationContextModule.
				return AppComponent.builder()
					.applicationModule(new ApplicationContextModule(JioGamesApplication.this))
					.build();
			}
		});

	public final ApplicationComponentManager componentManager()
	{
		return componentManager;
	}

	// Injects the application once, on the first call.
	protected void inject()
	{
		// The cast requires the running subclass to be an ApplicationController; otherwise
		// injection fails with ClassCastException.
		if (!injected)
		{
			// Set before injecting, so a call to inject() made while injection is still running
			// returns at once instead of injecting twice.
			injected = true;
			((ApplicationInjector)generatedComponent()).injectApplication((ApplicationController)UnsafeCasts.unsafeCast(this));
		}
	}

	@Override
	public final Object generatedComponent()
	{
		return componentManager().generatedComponent();
	}

	@Override
	@CallSuper
	public void onCreate()
	{
		// Injection runs before super.onCreate(), so a subclass that calls super first already has
		// its fields set afterwards.
		inject();
		super.onCreate();
	}
}
