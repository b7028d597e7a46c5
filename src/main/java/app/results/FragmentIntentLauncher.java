/*
 * Starts a stored Intent for a result through the ActionType held in fragment, with the same
 * request code 2 that ActivityIntentLauncher uses. A null intent makes launch do nothing.
 */
package app.results;

import android.content.Intent;

import lifecycle.ActionType;

public final class FragmentIntentLauncher extends IntentLauncher {
    public final ActionType fragment;
    public final Intent intent;

    /**
     * The intent comes first and the action second, which is the reverse of
     * ActivityIntentLauncher's argument order.
     */
    public FragmentIntentLauncher(Intent intent, ActionType action) {
        this.intent = intent;
        this.fragment = action;
    }

    @Override
    public final void launch() {
        Intent intent = this.intent;
        if (intent != null) {
            this.fragment.startActivityForResult(intent, 2);
        }
    }
}
