package eu.normelio.module.common.chat.di;

import com.google.firebase.messaging.FirebaseMessaging;

import lt.a_2;

public final class ChatModule_ProvideFirebaseMessagingFactory implements a_2<FirebaseMessaging> {
  @Override
  public FirebaseMessaging get() {
    return provideFirebaseMessaging();
  }

  /**
   * Always returns the single InstanceHolder instance. The JVM creates it lazily, on first access,
   * and only once.
   */
  public static ChatModule_ProvideFirebaseMessagingFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseMessaging provideFirebaseMessaging() {
    FirebaseMessaging messaging = ChatModule.INSTANCE.provideFirebaseMessaging();
    aj.a_2.n(messaging);
    return messaging;
  }

  public static final class InstanceHolder {
    private static final ChatModule_ProvideFirebaseMessagingFactory INSTANCE = new ChatModule_ProvideFirebaseMessagingFactory();

    private InstanceHolder() {
    }
  }
}
