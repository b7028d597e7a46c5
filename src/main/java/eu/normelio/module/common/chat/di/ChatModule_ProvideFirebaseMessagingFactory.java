/*
 * Supplies a FirebaseMessaging: get() and the static provideFirebaseMessaging() both ask
 * ChatModule.INSTANCE for it and reject a null result with Preconditions.checkNotNullFromProvides.
 * The factory holds no state, so create() hands out one shared instance.
 */
package eu.normelio.module.common.chat.di;

import com.google.firebase.messaging.FirebaseMessaging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatModule_ProvideFirebaseMessagingFactory implements Factory<FirebaseMessaging> {
  @Override
  public FirebaseMessaging get() {
    return provideFirebaseMessaging();
  }

  public static ChatModule_ProvideFirebaseMessagingFactory create() {
    // InstanceHolder is loaded only when create() first reaches it, so the shared factory is built
    // on first use.
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseMessaging provideFirebaseMessaging() {
    FirebaseMessaging messaging = ChatModule.INSTANCE.provideFirebaseMessaging();
    Preconditions.checkNotNullFromProvides(messaging);
    return messaging;
  }

  public static final class InstanceHolder {
    private static final ChatModule_ProvideFirebaseMessagingFactory INSTANCE = new ChatModule_ProvideFirebaseMessagingFactory();

    private InstanceHolder() {
    }
  }
}
