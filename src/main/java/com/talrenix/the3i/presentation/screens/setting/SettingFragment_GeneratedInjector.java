/*
 * Hilt_SettingFragment casts its component to this, calling it once on attach.
 */
package com.talrenix.the3i.presentation.screens.setting;

/**
 * Hilt's fragment component implements this to fill SettingFragment's injected fields.
 */
public interface SettingFragment_GeneratedInjector {
  void injectSettingFragment(SettingFragment settingFragment);
}
