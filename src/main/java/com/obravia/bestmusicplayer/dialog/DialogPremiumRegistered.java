/*
 * Builds a title-less dialog from dialog_premium_registered whose OK button only dismisses it. The
 * feature request comes first because Android refuses window features once content is set.
 */
package com.obravia.bestmusicplayer.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import com.mp3player.go.music.player.R;

public class DialogPremiumRegistered extends Dialog {

    public DialogPremiumRegistered(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_premium_registered);
        findViewById(R.id.premium_registered_ok).setOnClickListener(v -> dismiss());
    }
}
