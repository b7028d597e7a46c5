/*
 * Stand-in for the push service's token registration (Firebase Cloud Messaging issues tokens
 * through Google Play services, which Robolectric does not have). It is the
 * FirebaseInstanceIdInternal that firebase-messaging's FirebaseMessaging asks for its token when one
 * is registered: one token per app install, a new one after deleteToken, listeners told of it.
 * FcmRegistrationRegistrar registers it with FirebaseApp (ComponentDiscoveryService meta-data).
 */
package fcm;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FcmRegistration implements FirebaseInstanceIdInternal {
    private final String id = UUID.randomUUID().toString();
    private final List<NewTokenListener> listeners = new ArrayList<>();
    private String token;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public synchronized String getToken() {
        if (token == null) {
            token = "fcm-" + UUID.randomUUID();
            for (NewTokenListener listener : new ArrayList<>(listeners)) listener.onNewToken(token);
        }
        return token;
    }

    @Override
    public Task<String> getTokenTask() {
        return Tasks.forResult(getToken());
    }

    @Override
    public synchronized void deleteToken(String senderId, String scope) {
        token = null;
    }

    @Override
    public synchronized void addNewTokenListener(NewTokenListener listener) {
        listeners.add(listener);
    }
}
