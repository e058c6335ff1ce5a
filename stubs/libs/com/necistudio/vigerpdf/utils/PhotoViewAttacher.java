/*
 * Stand-in for the zoom helper of the VigerPDF library (com.necistudio.vigerpdf, not served), as
 * attachmentcomponents/PdfAdapter.kt uses it on each page's image view: a double tap zooms the
 * page in two times, another zooms it back out. The library's page layout (R.layout.pdf_item with
 * R.id.imgData, package com.necistudio.pdfvigerengine) is src/main/res/layout/pdf_item.xml.
 */
package com.necistudio.vigerpdf.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoViewAttacher {

    private static final float ZOOM = 2f;

    private final ImageView imageView;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        GestureDetector detector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent event) {
                toggleZoom();
                return true;
            }
        });
        imageView.setOnTouchListener((view, event) -> detector.onTouchEvent(event));
    }

    public float getScale() {
        return imageView.getScaleX();
    }

    private void toggleZoom() {
        // Only a double tap zooms, scaling the view about its pivot with no pinch or drag, unlike
        // PhotoView, which also pinches, pans and steps through more than two scales.
        float scale = getScale() > 1f ? 1f : ZOOM;
        imageView.setScaleX(scale);
        imageView.setScaleY(scale);
    }
}
