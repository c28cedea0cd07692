/*
 * Contract for injecting dependencies into the application controller.
 */
package app.di2;

import com.galsavik.jiogamestv.controller.ApplicationController;

public interface ApplicationInjector {
    public void injectApplication(ApplicationController applicationController);
}
