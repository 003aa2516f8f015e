/*
 * Declares the call a component uses to fill a ProfileFragment's injected fields.
 */
package com.talrenix.the3i.presentation.screens.profile;

public interface ProfileFragment_GeneratedInjector {
  void injectProfileFragment(ProfileFragment profileFragment);
}
