/*
 * Supplies data-binding adapters that let layout attributes set marquee text, a grid RecyclerView
 * with its adapter, and ImageView content from a URL through Glide or from a Bitmap.
 */
package com.velbevia.ninecut.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class BindingUtils {
    @BindingAdapter("text_scroll")
    public static void setTextScroll(TextView tv, String text) {
        tv.setText(text);
        // Selecting the view is what lets a marquee ellipsize setting scroll the text; an
        // unselected view shows it still.
        tv.setSelected(true);
    }

    @BindingAdapter(value = {
            "recycler_product", "spanCount"
    }, requireAll = true)
    public static void setRecyclerViewProduct(RecyclerView recyclerView, RecyclerView.Adapter adapter, int spanCount) {
        // GridLayoutManager rejects spans below 1, so a bound value of 0 or -3 becomes a single
        // column.
        if (spanCount < 1) {
            spanCount = 1;
        }
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), spanCount));
        recyclerView.setAdapter(adapter);
    }

    @BindingAdapter("image_url")
    public static void loadImage(ImageView imageView, String url) {
        // Glide caches the decoded image on disk and keeps its memory cache on.
        Glide.with(imageView.getContext()).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(false).into(imageView);
    }

    @BindingAdapter("bitmap")
    public static void bitmap(ImageView image, Bitmap bitmap) {
        image.setImageBitmap(bitmap);
    }

}
