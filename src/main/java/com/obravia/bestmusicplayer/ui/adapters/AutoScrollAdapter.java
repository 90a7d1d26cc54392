/*
 * Feeds an auto-scrolling RecyclerView an effectively endless list. getItemCount reports
 * Integer.MAX_VALUE, and each bound position is mapped back into the shorter images list, so the
 * items repeat in order for as long as the view scrolls.
 */
package com.obravia.bestmusicplayer.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mp3player.go.music.player.R;
import com.obravia.bestmusicplayer.data.model.AutoImage;

import java.util.List;

/**
 * Endless carousel adapter: positions wrap around the list so the auto scroll never reaches an end.
 */
public class AutoScrollAdapter extends RecyclerView.Adapter<AutoScrollAdapter.Holder> {
    public List<AutoImage> images;
    public Context context;

    public AutoScrollAdapter(List<AutoImage> images, Context context) {
        this.images = images;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.premium_item_auto_scroll, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The modulo wraps any adapter position onto the list: with 7 images, position 9 binds
        // images.get(2). The list must not be empty, or position % 0 throws ArithmeticException.
        AutoImage image = images.get(position % images.size());
        holder.image.setImageResource(image.drawableRes);
        holder.name.setText(image.name);
    }

    @Override
    public int getItemCount() {
        // The real list size never appears here; MAX_VALUE keeps the scroll from reaching a last
        // position in practice.
        return Integer.MAX_VALUE;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView name;

        public Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.premium_item_image);
            name = itemView.findViewById(R.id.premium_item_name);
        }
    }
}
