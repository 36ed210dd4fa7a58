package com.callevo.paraffin.ui.activity.circle;

import com.callevo.paraffin.ui.activity.businesscard.BusinessCardDetailsActivity;

/**
 * 圈子用户详情: a circle author's card (extras userId, cardDetailBean, as BusinessCardDetailsActivity),
 * opened on the author's circle posts.
 */
public class CircleUserDetailsActivity extends BusinessCardDetailsActivity {

    @Override
    protected int firstTab() {
        return 3;
    }
}
