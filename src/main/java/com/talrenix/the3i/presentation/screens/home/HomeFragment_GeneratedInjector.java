/*
 * Declares the call a component uses to fill a HomeFragment's injected fields.
 */
package com.talrenix.the3i.presentation.screens.home;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
