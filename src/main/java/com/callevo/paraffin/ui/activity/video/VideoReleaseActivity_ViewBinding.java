/*
 * Binds the video release screen's views to fields on the activity and sends clicks on the video
 * image and on the release button to the activity's onViewClicked, through ButterKnife's debounced
 * click listener. The one-argument constructor looks the views up under the window's decor view.
 * unbind clears the fields and detaches both listeners, and may run only once.
 */
package com.callevo.paraffin.ui.activity.video;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.paraffin.R;

public class VideoReleaseActivity_ViewBinding implements Unbinder {
    private VideoReleaseActivity target;

    /**
     * Both clickable views are kept so that unbind can remove their click listeners.
     */
    private View view7f08020d;
    private View view7f0801c3;

    public VideoReleaseActivity_ViewBinding(VideoReleaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VideoReleaseActivity_ViewBinding(final VideoReleaseActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails at once if the id is absent from the layout, so a layout change
        // that drops one of these views shows up when binding rather than on a later click.
        view = Utils.findRequiredView(source, R.id.id_iv_video_url, "field 'mIvVideoUrl' and method 'onViewClicked'");
        target.mIvVideoUrl = Utils.castView(view, R.id.id_iv_video_url, "field 'mIvVideoUrl'", ImageView.class);
        view7f08020d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.circle_release_content_et, "field 'mEditText'", EditText.class);
        target.mControlInputTv = Utils.findRequiredViewAsType(source, R.id.circle_release_input_num_tv, "field 'mControlInputTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_btn_release, "method 'onViewClicked'");
        view7f0801c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        VideoReleaseActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of silently nulling fields
        // that may already belong to a new binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvVideoUrl = null;
        target.mEditText = null;
        target.mControlInputTv = null;

        view7f08020d.setOnClickListener(null);
        view7f08020d = null;
        view7f0801c3.setOnClickListener(null);
        view7f0801c3 = null;
    }
}
