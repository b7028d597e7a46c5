/*
 * Stand-in for Firebase Remote Config's component registrar (firebase-config is not served by
 * Maven Central): makes FirebaseApp.get(RemoteConfigComponent.class) answer.
 */
package com.google.firebase.remoteconfig;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

public class RemoteConfigRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(
                Component.builder(RemoteConfigComponent.class)
                        .factory(container -> new RemoteConfigComponent())
                        .build());
    }
}
