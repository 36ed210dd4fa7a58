/*
 * Evaluates floats along a back ease-out curve. setDuration must get a nonzero value first,
 * because evaluate multiplies the fraction by mDuration and calculate divides by it again, which
 * gives NaN for zero.
 */
package com.callevo.paraffin.view.more;

import android.animation.TypeEvaluator;

public class KickBackAnimator implements TypeEvaluator <Float> {
    private final float overshoot =1.70158f;
    float mDuration=0;

    public void setDuration(float duration) {
        mDuration = duration;
    }

    @Override
    public Float evaluate(float fraction, Float startValue, Float endValue) {
        return calculate(fraction*mDuration, startValue, endValue
                        - startValue, mDuration
        ).floatValue();

    }

    // Back ease-out: overshoots the end value slightly before settling on it
    public Float calculate(float t, float b, float c, float d) {
        // Fraction 1 leaves t at 0 after the decrement and yields the end value. Fraction 0 leaves
        // t at -1 and yields startValue.
        t /= d;
        t--;
        return c*(t*t*((overshoot+1)*t + overshoot) + 1) + b;
    }


}
