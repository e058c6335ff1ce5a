/*
 * Small stand-in for the unserved library com.devs.vectorchildfinder (VectorChildFinder), written
 * from the app's caller (data/binding/BindingAdaptersImpl.kt, setImageViewVectorColor). It reads a
 * vector drawable resource into a VectorDrawableCompat of this package, shows it in the image view,
 * and finds a path of it by its android:name so that the caller can change the path's fill colour.
 */
package com.devs.vectorchildfinder;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

public class VectorChildFinder {

    private final VectorDrawableCompat vectorDrawable;

    /**
     * Reads {@code vectorRes} and sets it as the image of {@code imageView}.
     */
    public VectorChildFinder(Context context, @DrawableRes int vectorRes, ImageView imageView) {
        vectorDrawable = VectorDrawableCompat.create(context.getResources(), vectorRes);
        imageView.setImageDrawable(vectorDrawable);
    }

    /**
     * The path whose android:name equals {@code pathName}, or null when there is none.
     */
    public VectorDrawableCompat.VFullPath findPathByName(String pathName) {
        return vectorDrawable.findPath(pathName);
    }
}
