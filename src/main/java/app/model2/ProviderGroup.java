/*
 * Fans each ProviderEvent out to the providers in its list, in insertion order.
 */
package app.model2;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

public final class ProviderGroup implements Provider2 {
    public final ArrayList providers = new ArrayList();

    public ProviderGroup(Context context, ProviderConfig config) {
        // A disabled config leaves the list empty, so handle then does nothing.
        if (config.isEnabled()) {
            providers.add(new ContextProvider(context, config));
        }
    }

    @Override
    public final void handle(ProviderEvent event) {
        Iterator it = this.providers.iterator();
        while (it.hasNext()) {
            ((Provider2) it.next()).handle(event);
        }
    }
}
