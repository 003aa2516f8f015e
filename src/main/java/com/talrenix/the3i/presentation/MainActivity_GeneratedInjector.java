/*
 * Lets the activity-level component inject dependencies into a MainActivity instance.
 */
package com.talrenix.the3i.presentation;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
