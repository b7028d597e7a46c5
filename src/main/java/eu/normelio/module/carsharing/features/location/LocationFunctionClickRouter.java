/*
 * Passes a click and a stored Kotlin Function0 to one of two static invokers: kind 0 reaches
 * ButtonListPlace.invokeClickListener, and any other kind reaches LynkAppBar's right-button text
 * invoker.
 */
package eu.normelio.module.carsharing.features.location;

import android.view.View;

import eu.normelio.module.lynkcotheme.LynkAppBar;

import kotlin.jvm.functions.Function0;

public final class LocationFunctionClickRouter
implements View.OnClickListener {
    // Selects which handler receives the click.
    public final int kind;
    /**
     * Both branches accept this Function0 as it is stored, so onClick needs no cast.
     */
    public final Function0 function;

    public LocationFunctionClickRouter(Function0 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void onClick(View view) {
        Function0 function;
        int kind = this.kind;
        switch (kind) {
            default: {
                function = this.function;
                LynkAppBar.invokeRightBtnTextClickListener(function, view);
                return;
            }
            case 0: 
        }
        function = this.function;
        ButtonListPlace.invokeClickListener(function, view);
    }
}
