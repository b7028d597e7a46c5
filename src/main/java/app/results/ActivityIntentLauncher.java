/*
 * Starts a stored Intent for a result from an Activity, always with request code 2. When the
 * intent is null, launch does nothing.
 */
package app.results;

import android.app.Activity;
import android.content.Intent;

public final class ActivityIntentLauncher extends IntentLauncher {
    public final Activity activity;
    public final Intent intent;
    public final int requestCode;

    public ActivityIntentLauncher(Activity activity, Intent intent) {
        this.intent = intent;
        this.activity = activity;
        // Every instance gets 2, so the activity's onActivityResult sees this launch under request
        // code 2.
        this.requestCode = 2;
    }

    @Override
    public final void launch() {
        Intent intent = this.intent;
        if (intent != null) {
            this.activity.startActivityForResult(intent, this.requestCode);
        }
    }
}
