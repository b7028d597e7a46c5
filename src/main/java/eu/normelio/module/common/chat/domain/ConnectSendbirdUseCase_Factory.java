package eu.normelio.module.common.chat.domain;

import com.google.firebase.messaging.FirebaseMessaging;

import eu.normelio.module.common.chat.ChatManager;
import eu.normelio.module.common.chat.data.repository.ChatRepository;

import lt.a_2;

/**
 * Builds a new ConnectSendbirdUseCase on every get(); this class caches no instance.
 */
public final class ConnectSendbirdUseCase_Factory implements a_2<ConnectSendbirdUseCase> {
  private final a_2<ChatManager> chatManagerProvider;

  private final a_2<ChatRepository> chatRepositoryProvider;

  private final a_2<FirebaseMessaging> firebaseMessagingProvider;

  public ConnectSendbirdUseCase_Factory(a_2<ChatManager> chatManagerProvider,
      a_2<ChatRepository> chatRepositoryProvider,
      a_2<FirebaseMessaging> firebaseMessagingProvider) {
    this.chatManagerProvider = chatManagerProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.firebaseMessagingProvider = firebaseMessagingProvider;
  }

  @Override
  public ConnectSendbirdUseCase get() {
    // All three providers are resolved on each call, in the constructor's parameter order: chat
    // manager, repository, then Firebase messaging. Keep this order in step with
    // ConnectSendbirdUseCase's constructor.
    return newInstance(chatManagerProvider.get(), chatRepositoryProvider.get(), firebaseMessagingProvider.get());
  }

  public static ConnectSendbirdUseCase_Factory create(a_2<ChatManager> chatManagerProvider,
      a_2<ChatRepository> chatRepositoryProvider,
      a_2<FirebaseMessaging> firebaseMessagingProvider) {
    return new ConnectSendbirdUseCase_Factory(chatManagerProvider, chatRepositoryProvider, firebaseMessagingProvider);
  }

  public static ConnectSendbirdUseCase newInstance(ChatManager chatManager,
      ChatRepository chatRepository, FirebaseMessaging firebaseMessaging) {
    return new ConnectSendbirdUseCase(chatManager, chatRepository, firebaseMessaging);
  }
}
