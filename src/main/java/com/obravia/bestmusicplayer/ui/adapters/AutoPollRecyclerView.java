package com.obravia.bestmusicplayer.ui.adapters;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that scrolls itself a small step at a time once start() is called.
 */
public class AutoPollRecyclerView extends RecyclerView {
    private static final long DELAY = 16;

    private final Runnable autoPoll = new Runnable() {
        @Override
        public void run() {
            scrollBy(2, 2);
            postDelayed(this, DELAY);
        }
    };

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        removeCallbacks(autoPoll);
        postDelayed(autoPoll, DELAY);
    }
}
