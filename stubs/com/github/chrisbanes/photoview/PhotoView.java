// Stand-in for PhotoView (com.github.chrisbanes.photoview.PhotoView), which no registry serves: a
// plain image view (no pinch zoom).
package com.github.chrisbanes.photoview;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    /**
     * PhotoView also has a (Context, AttributeSet) constructor, which XML inflation needs; this
     * stub lacks it.
     */
    public PhotoView(Context context) {
        super(context);
    }
}
