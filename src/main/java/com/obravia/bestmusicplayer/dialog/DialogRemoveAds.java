/*
 * Same shape as the premium dialog but with the remove-ads layout: there is no title bar, and the
 * OK button only dismisses the dialog.
 */
package com.obravia.bestmusicplayer.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import com.mp3player.go.music.player.R;

public class DialogRemoveAds extends Dialog {

    public DialogRemoveAds(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_premium_remove_ads);
        findViewById(R.id.premium_remove_ads_ok).setOnClickListener(v -> dismiss());
    }
}
