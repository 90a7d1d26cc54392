/*
 * On creation, runs subclass setup in a fixed order: the view from setLayout becomes the content,
 * then setUi runs, then function.
 */
package com.obravia.bestmusicplayer.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mp3player.go.music.player.R;
import com.obravia.appthemeengine.customizers.ATEActivityThemeCustomizer;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // An ATEActivityThemeCustomizer's theme is set before super.onCreate and before the
        // content view, the point where an activity theme must be set to take effect.
        if (this instanceof ATEActivityThemeCustomizer) {
            setTheme(((ATEActivityThemeCustomizer) this).getActivityTheme());
        }
        super.onCreate(savedInstanceState);
        setContentView(setLayout());
        setUi();
        function();
    }

    public int getStyleTheme() {
        return R.style.AppTheme;
    }

    public abstract void function();

    public abstract int setLayout();

    public abstract void setUi();
}
