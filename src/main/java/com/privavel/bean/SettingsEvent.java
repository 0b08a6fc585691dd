/*
 * Carries a SettingsInfo and a changed flag, both set once by the constructor.
 */
package com.privavel.bean;

public class SettingsEvent {
    public SettingsInfo info;
    public boolean isChanged;

    public SettingsEvent(SettingsInfo settingsInfo, boolean changed) {
        this.info = settingsInfo;
        this.isChanged = changed;
    }
}
