/*
 * Small stand-in for the unserved library com.devs.vectorchildfinder (its VectorDrawableCompat),
 * written from the app's caller (data/binding/BindingAdaptersImpl.kt). A Drawable read from a
 * <vector> resource: it keeps the size, the viewport and each <path> (name, pathData, fillColor)
 * and draws the paths filled, scaled from the viewport to its bounds. Group transforms, strokes and
 * gradients are not read. VFullPath.setFillColor redraws the drawable with the new colour.
 */
package com.devs.vectorchildfinder;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Xml;

import androidx.annotation.DrawableRes;
import androidx.core.graphics.PathParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

public class VectorDrawableCompat extends Drawable {

    private final List<VFullPath> paths = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int intrinsicWidth = -1;
    private int intrinsicHeight = -1;
    private float viewportWidth = 1f;
    private float viewportHeight = 1f;
    private int alpha = 0xFF;

    private VectorDrawableCompat() {
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Reads the vector drawable {@code resId}.
     *
     * @throws Resources.NotFoundException when the resource is missing or is not a readable vector
     */
    static VectorDrawableCompat create(Resources resources, @DrawableRes int resId) {
        VectorDrawableCompat drawable = new VectorDrawableCompat();
        try (XmlResourceParser parser = resources.getXml(resId)) {
            AttributeSet attrs = Xml.asAttributeSet(parser);
            int type;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("vector".equals(parser.getName())) {
                    drawable.intrinsicWidth = Math.round(dimension(resources, attrs, android.R.attr.width, -1f));
                    drawable.intrinsicHeight = Math.round(dimension(resources, attrs, android.R.attr.height, -1f));
                    drawable.viewportWidth = number(resources, attrs, android.R.attr.viewportWidth, 1f);
                    drawable.viewportHeight = number(resources, attrs, android.R.attr.viewportHeight, 1f);
                } else if ("path".equals(parser.getName())) {
                    String name = string(resources, attrs, android.R.attr.name);
                    String pathData = string(resources, attrs, android.R.attr.pathData);
                    int fillColor = color(resources, attrs, android.R.attr.fillColor);
                    Path path = pathData == null ? new Path() : PathParser.createPathFromPathData(pathData);
                    drawable.paths.add(new VFullPath(drawable, name, path, fillColor));
                }
            }
        } catch (Resources.NotFoundException e) {
            throw e;
        } catch (Exception e) {
            // A resource that cannot be read throws here, whereas the library's create logs the
            // parse error and returns null.
            Resources.NotFoundException notFound =
                new Resources.NotFoundException("Cannot read vector drawable " + resId);
            notFound.initCause(e);
            throw notFound;
        }
        return drawable;
    }

    private static TypedArray attribute(Resources resources, AttributeSet attrs, int attr) {
        return resources.obtainAttributes(attrs, new int[]{attr});
    }

    private static float dimension(Resources resources, AttributeSet attrs, int attr, float fallback) {
        TypedArray array = attribute(resources, attrs, attr);
        try {
            return array.getDimension(0, fallback);
        } finally {
            array.recycle();
        }
    }

    private static float number(Resources resources, AttributeSet attrs, int attr, float fallback) {
        TypedArray array = attribute(resources, attrs, attr);
        try {
            return array.getFloat(0, fallback);
        } finally {
            array.recycle();
        }
    }

    private static String string(Resources resources, AttributeSet attrs, int attr) {
        TypedArray array = attribute(resources, attrs, attr);
        try {
            return array.getString(0);
        } finally {
            array.recycle();
        }
    }

    private static int color(Resources resources, AttributeSet attrs, int attr) {
        TypedArray array = attribute(resources, attrs, attr);
        try {
            return array.getColor(0, 0);
        } finally {
            array.recycle();
        }
    }

    VFullPath findPath(String name) {
        for (VFullPath path : paths) {
            if (path.name != null && path.name.equals(name)) {
                return path;
            }
        }
        return null;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.isEmpty() || viewportWidth <= 0f || viewportHeight <= 0f) {
            return;
        }
        int saveCount = canvas.save();
        canvas.translate(bounds.left, bounds.top);
        canvas.scale(bounds.width() / viewportWidth, bounds.height() / viewportHeight);
        for (VFullPath path : paths) {
            if (path.fillColor == 0) {
                continue;
            }
            paint.setColor(path.fillColor);
            paint.setAlpha(paint.getAlpha() * alpha / 0xFF);
            canvas.drawPath(path.path, paint);
        }
        canvas.restoreToCount(saveCount);
    }

    @Override
    public int getIntrinsicWidth() {
        return intrinsicWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return intrinsicHeight;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * One filled path of the vector.
     */
    public static class VFullPath {

        private final VectorDrawableCompat owner;
        private final String name;
        private final Path path;
        private int fillColor;

        VFullPath(VectorDrawableCompat owner, String name, Path path, int fillColor) {
            this.owner = owner;
            this.name = name;
            this.path = path;
            this.fillColor = fillColor;
        }

        public int getFillColor() {
            return fillColor;
        }

        /**
         * Sets the fill colour (ARGB) and redraws the drawable.
         */
        public void setFillColor(int fillColor) {
            this.fillColor = fillColor;
            owner.invalidateSelf();
        }
    }
}
