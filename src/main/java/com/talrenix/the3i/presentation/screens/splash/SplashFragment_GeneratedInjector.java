/*
 * One generated entry point, taking the splash fragment itself, through which its dependencies are
 * delivered before the fragment is used.
 */
package com.talrenix.the3i.presentation.screens.splash;

/**
 * Hilt's fragment component implements this to fill SplashFragment's injected fields.
 */
public interface SplashFragment_GeneratedInjector {
  void injectSplashFragment(SplashFragment splashFragment);
}
