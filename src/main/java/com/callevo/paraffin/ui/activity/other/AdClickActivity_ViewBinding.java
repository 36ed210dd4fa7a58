/*
 * Connects AdClickActivity's progress bar and WebView fields to the required views with those ids
 * under source. unbind nulls both fields once.
 */
package com.callevo.paraffin.ui.activity.other;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevo.paraffin.R;

public class AdClickActivity_ViewBinding implements Unbinder {
    private AdClickActivity target;

    public AdClickActivity_ViewBinding(AdClickActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public AdClickActivity_ViewBinding(AdClickActivity target, View source) {
        this.target = target;

        target.mAboutPb = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mAboutPb'", ProgressBar.class);
        target.mAboutUsWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mAboutUsWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        AdClickActivity target = this.target;
        // target is cleared on the first call, so a second unbind fails with
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAboutPb = null;
        target.mAboutUsWebView = null;

    }
}
