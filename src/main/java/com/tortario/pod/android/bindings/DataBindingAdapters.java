/*
 * Lets layouts bind a Drawable expression to an ImageView's src attribute, which is passed
 * straight to setImageDrawable.
 */
package com.tortario.pod.android.bindings;

import android.databinding.BindingAdapter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class DataBindingAdapters {
    @BindingAdapter("src")
    public static void setImageDrawable(ImageView imageView, Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }
}
