/*
 * Declares the hook that injects dependencies into a SplashActivity instance.
 */
package org.fensatro.app.features.splash;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
