/*
 * Lets the root component inject dependencies into a BaseApplication instance.
 */
package com.talrenix.the3i.presentation;

public interface BaseApplication_GeneratedInjector {
  void injectBaseApplication(BaseApplication baseApplication);
}
