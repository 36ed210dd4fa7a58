/*
 * Runs an endless shake on a view. One ObjectAnimator drives scale X, scale Y and rotation
 * together from keyframes, so all three share one cycle of the given duration.
 */
package com.callevo.paraffin.utlis;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public class TextAnimation {


    /**
     * 缩放并左右摇摆的循环抖动效果
     */
    public static void startShakeByProperty(View targetView, float scale1, float scale2, float maxAngle, long duration) {
        // A null view is ignored and no animator is created.
        if (targetView == null) {
            return;
        }

        // Both axes use the same keyframes, so the view scales evenly: at fraction 0.25 it is at
        // scale1, at 0.5 at scale2, held there to 0.75, then back to 1. For example, scale1 0.9
        // and scale2 1.1 shrink the view to 90% and then grow it to 110%.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.25f, scale1),
                Keyframe.ofFloat(0.5f, scale2),
                Keyframe.ofFloat(0.75f, scale2),
                Keyframe.ofFloat(1f, 1f)
        );

        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.25f, scale1),
                Keyframe.ofFloat(0.5f, scale2),
                Keyframe.ofFloat(0.75f, scale2),
                Keyframe.ofFloat(1f, 1f)
        );


        // Rotation flips sign at each tenth of the cycle, making nine swings between -maxAngle and
        // maxAngle. It starts and ends at 0, just as the scales end at 1, so each repeat joins the
        // last without a jump.
        PropertyValuesHolder rotation = PropertyValuesHolder.ofKeyframe(
                View.ROTATION,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(0.1f, -maxAngle),
                Keyframe.ofFloat(0.2f, maxAngle),
                Keyframe.ofFloat(0.3f, -maxAngle),
                Keyframe.ofFloat(0.4f, maxAngle),
                Keyframe.ofFloat(0.5f, -maxAngle),
                Keyframe.ofFloat(0.6f, maxAngle),
                Keyframe.ofFloat(0.7f, -maxAngle),
                Keyframe.ofFloat(0.8f, maxAngle),
                Keyframe.ofFloat(0.9f, -maxAngle),
                Keyframe.ofFloat(1.0f, 0f)
        );

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(targetView, scaleX, scaleY, rotation);
        animator.setDuration(duration); // 持续
        // The animator repeats with no end and is not returned to the caller.
        animator.setRepeatCount(ObjectAnimator.INFINITE); // 循环
        animator.start();
    }

}
