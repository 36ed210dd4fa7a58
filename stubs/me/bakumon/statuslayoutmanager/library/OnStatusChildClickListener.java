// Stand-in for StatusLayoutManager's me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener
// (implemented by the first commit's OnEmptyClick): taps on the status layouts' click views.
package me.bakumon.statuslayoutmanager.library;

import android.view.View;

public interface OnStatusChildClickListener {

    void onEmptyChildClick(View view);

    void onErrorChildClick(View view);

    void onCustomerChildClick(View view);
}
