/*
 * Registers the push token stand-in (FcmRegistration) with FirebaseApp, so that
 * FirebaseMessaging gets its token from it (see FcmRegistration).
 */
package fcm;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;

import java.util.Collections;
import java.util.List;

public class FcmRegistrationRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(
            Component.builder(FirebaseInstanceIdInternal.class).factory(container -> new FcmRegistration()).build());
    }
}
