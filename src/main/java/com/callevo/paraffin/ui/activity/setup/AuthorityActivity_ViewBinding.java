/*
 * Binds the five permission-row TextViews of AuthorityActivity by id and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, so the activity's layout
 * must already be set. Lookups run in order, and findRequiredViewAsType throws if an id is missing
 * or is not a TextView. In that case the fields assigned before the failure stay set and the rest
 * stay null.
 */
package com.callevo.paraffin.ui.activity.setup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callevo.paraffin.R;

public class AuthorityActivity_ViewBinding  implements Unbinder {
    private AuthorityActivity target;

    public AuthorityActivity_ViewBinding(AuthorityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source can be any view that contains all five ids; the one-argument constructor passes the
     * decor view.
     */
    public AuthorityActivity_ViewBinding(AuthorityActivity target, View source) {
        this.target = target;

        target.mTvStorageAuthorityManagement = Utils.findRequiredViewAsType(source, R.id.id_tv_storage_authority_management, "field 'mTvStorageAuthorityManagement'", TextView.class);
        target.mTvCameraAuthorityManagement = Utils.findRequiredViewAsType(source, R.id.id_tv_camera_authority_management, "field 'mTvCameraAuthorityManagement'", TextView.class);
        target.mTvPhoneAuthorityManagement = Utils.findRequiredViewAsType(source, R.id.id_tv_phone_authority_management, "field 'mTvPhoneAuthorityManagement'", TextView.class);
        target.mTvAudioAuthorityManagement = Utils.findRequiredViewAsType(source, R.id.id_tv_audio_authority_management, "field 'mTvAudioAuthorityManagement'", TextView.class);
        target.mTvPositionAuthorityManagement = Utils.findRequiredViewAsType(source, R.id.id_tv_position_authority_management, "field 'mTvPositionAuthorityManagement'", TextView.class);
    }

    @Override
    public void unbind() {
        AuthorityActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a repeated unbind throw IllegalStateException
        // instead of silently doing nothing.
        this.target = null;

        target.mTvStorageAuthorityManagement = null;
        target.mTvCameraAuthorityManagement = null;
        target.mTvPhoneAuthorityManagement = null;
        target.mTvAudioAuthorityManagement = null;
        target.mTvPositionAuthorityManagement = null;
    }
}
