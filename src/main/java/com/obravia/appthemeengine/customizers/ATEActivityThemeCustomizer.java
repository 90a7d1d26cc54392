package com.obravia.appthemeengine.customizers;

/**
 * An activity that picks its own theme; BaseActivity applies it before the content is set.
 */
public interface ATEActivityThemeCustomizer {
    int getActivityTheme();
}
