/*
 * Puts platform elevation in place of the parent class's shadow handling for a floating action
 * button. e() reads the elevation straight from q, and f() and isShadowHidden() apply the same two
 * tests to decide whether the button needs extra padding. j() builds a StateListAnimator with one
 * elevation/translationZ animation for each of the state sets C to H, using
 * createElevationAnimator for most of them. It installs that animator on the view only while the
 * view still holds the animator this object last installed.
 */
package app.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.graphics.Rect;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.d_2;

import java.util.ArrayList;

public final class LegacyFabImpl extends d_2 {

    /**
     * Animator last installed by j(); while it is null, j() builds a new one only if the view has
     * no state list animator at all.
     */
    public StateListAnimator shadowAnimator;

    protected LegacyFabImpl() {
        super(null, null);
    }

    @Override
    public float e() {
        return q.getElevation();
    }

    @Override
    public void f(Rect padding) {
        // The padding cases follow the same order as isShadowHidden(): the flag reached through r
        // wins, then b combined with a negative size, else no padding.
        if (((FloatingActionButton.b_2) r).this$0.k) {
            super.f(padding);
        } else if (b && q.getSizeDimension() < 0) {
            // Half of the negated size goes on each side; for example, a getSizeDimension() of -40
            // gives (0 - (-40)) / 2 = 20 on all four edges.
            int minEnsuredPadding = (0 - q.getSizeDimension()) / 2;
            padding.set(minEnsuredPadding, minEnsuredPadding, minEnsuredPadding, minEnsuredPadding);
        } else {
            padding.set(0, 0, 0, 0);
        }
    }

    @Override
    public void g() {
    }

    @Override
    public void h() {
        n();
        throw null;
    }

    @Override
    public void i(int[] stateSet) {}

    @Override
    public void j(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
        View view = q;
        // If anything else has replaced the view's animator since the last install, no new one is
        // built and the replacement is left in place.
        if (view.getStateListAnimator() == shadowAnimator) {
            StateListAnimator stateListAnimator = new StateListAnimator();
            AnimatorSet pressedAnimatorSet = createElevationAnimator(elevation, pressedTranslationZ);
            stateListAnimator.addState(C, pressedAnimatorSet);

            AnimatorSet focusedAnimatorSet = createElevationAnimator(elevation, hoveredFocusedTranslationZ);
            stateListAnimator.addState(D, focusedAnimatorSet);

            AnimatorSet hoveredAnimatorSet = createElevationAnimator(elevation, hoveredFocusedTranslationZ);
            stateListAnimator.addState(E, hoveredAnimatorSet);

            AnimatorSet enabledlAnim = createElevationAnimator(elevation, hoveredFocusedTranslationZ);
            stateListAnimator.addState(F, enabledlAnim);

            // Unlike createElevationAnimator, this set runs its two steps one after the other:
            // elevation jumps at once, then translationZ animates back to 0 over 100 ms.
            AnimatorSet elevationAnimatorSet = new AnimatorSet();
            ArrayList<Animator> animations = new ArrayList<>();
            animations.add(ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration(0));
            animations.add(
                    ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, 0)
                            .setDuration(100));
            elevationAnimatorSet.playSequentially(animations.toArray(new Animator[0]));
            elevationAnimatorSet.setInterpolator(x);
            stateListAnimator.addState(G, elevationAnimatorSet);

            // Both values are animated to zero for the H state set.
            AnimatorSet idleAnimatorSet = createElevationAnimator(0, 0);
            stateListAnimator.addState(H, idleAnimatorSet);

            // The new animator is stored before it is installed, so the identity check at the top
            // of j() still matches on the next call.
            shadowAnimator = stateListAnimator;
            view.setStateListAnimator(shadowAnimator);
        }

        if (isShadowHidden()) {
            n();
            throw null;
        }
    }

    @Override
    public void l() {
    }

    @Override
    public void m() {
    }

    /**
     * Both animations start together: elevation is set at once (duration 0) while translationZ
     * moves to the given value over 100 ms, and both use interpolator x.
     */
    public final AnimatorSet createElevationAnimator(float elevation, float hoveredFocusedTranslationZ) {
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(q, "elevation", elevation).setDuration(0))
                .with(
                        ObjectAnimator.ofFloat(q, View.TRANSLATION_Z, hoveredFocusedTranslationZ)
                                .setDuration(100));
        set.setInterpolator(x);
        return set;
    }

    /**
     * True in exactly the cases where f() gives non-zero padding by its own rules instead of
     * setting all four sides to 0.
     */
    public final boolean isShadowHidden() {
        return ((FloatingActionButton.b_2) r).this$0.k || (b && q.getSizeDimension() < 0);
    }
}
