/*
 * Declares the call a component uses to fill a LoginFragment's injected fields.
 */
package com.talrenix.the3i.presentation.screens.login;

public interface LoginFragment_GeneratedInjector {
  void injectLoginFragment(LoginFragment loginFragment);
}
