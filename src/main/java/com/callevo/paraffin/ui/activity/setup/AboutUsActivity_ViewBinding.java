/*
 * Binds AboutUsActivity's progress bar and WebView fields by looking up their ids, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, so the content
 * view must already be set. findRequiredViewAsType throws if an id is missing or has the wrong
 * type.
 */
package com.callevo.paraffin.ui.activity.setup;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevo.paraffin.R;

public class AboutUsActivity_ViewBinding  implements Unbinder {
    private AboutUsActivity target;

    public AboutUsActivity_ViewBinding(AboutUsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
        this.target = target;

        target.mAboutPb = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mAboutPb'", ProgressBar.class);
        target.mAboutUsWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mAboutUsWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        AboutUsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first means a second unbind hits the guard above and throws.
        this.target = null;

        target.mAboutPb = null;
        target.mAboutUsWebView = null;
    }
}
