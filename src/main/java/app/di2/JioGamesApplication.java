package app.di2;

import internals.ActivityUnwrapper;
import internals.GeneratedComponentOwner;
import android.app.Application;
import androidx.annotation.CallSuper;
import com.galsavik.jiogamestv.controller.ApplicationController;
import managers.ApplicationComponentManager;
import managers.ComponentSupplier;
import modules.ApplicationContextModule;

public abstract class JioGamesApplication extends Application implements GeneratedComponentOwner
{
	/**
	 * Set before injecting, so a re-entrant call made during injection does nothing.
	 */
	private   boolean injected = false;
	/**
	 * The supplier builds the app component with this application as its context module.
	 */
	private   final ApplicationComponentManager componentManager =
		new ApplicationComponentManager(new ComponentSupplier()
		{
			@Override
			public Object get()
			{
				return DaggerAppComponent.builder()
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
		if (!injected)
		{
			injected = true;
			((ApplicationInjector)generatedComponent()).injectApplication((ApplicationController)ActivityUnwrapper.unwrap(this));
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
		// Injection runs first, so a subclass's onCreate sees injected fields once its super call
		// returns.
		inject();
		super.onCreate();
	}
}
