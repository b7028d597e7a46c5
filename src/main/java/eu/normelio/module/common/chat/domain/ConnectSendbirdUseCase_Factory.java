/*
 * Assembles a ConnectSendbirdUseCase from a ChatManager, a ChatRepository and a FirebaseMessaging,
 * each reached through its own provider. create() wraps the three providers in a factory. get()
 * resolves all three and passes them to newInstance, which calls the use-case constructor
 * directly. Nothing is cached here, so each get() builds a new use case.
 */
package eu.normelio.module.common.chat.domain;

import com.google.firebase.messaging.FirebaseMessaging;

import eu.normelio.module.common.chat.ChatManager;
import eu.normelio.module.common.chat.data.repository.ChatRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConnectSendbirdUseCase_Factory implements Factory<ConnectSendbirdUseCase> {
  private final Provider<ChatManager> chatManagerProvider;

  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<FirebaseMessaging> firebaseMessagingProvider;

  public ConnectSendbirdUseCase_Factory(Provider<ChatManager> chatManagerProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<FirebaseMessaging> firebaseMessagingProvider) {
    this.chatManagerProvider = chatManagerProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.firebaseMessagingProvider = firebaseMessagingProvider;
  }

  @Override
  public ConnectSendbirdUseCase get() {
    // Providers are resolved left to right in constructor order: chat manager, then repository,
    // then messaging. An exception from an earlier provider means the later ones are never asked.
    return newInstance(chatManagerProvider.get(), chatRepositoryProvider.get(), firebaseMessagingProvider.get());
  }

  public static ConnectSendbirdUseCase_Factory create(Provider<ChatManager> chatManagerProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<FirebaseMessaging> firebaseMessagingProvider) {
    return new ConnectSendbirdUseCase_Factory(chatManagerProvider, chatRepositoryProvider, firebaseMessagingProvider);
  }

  public static ConnectSendbirdUseCase newInstance(ChatManager chatManager,
      ChatRepository chatRepository, FirebaseMessaging firebaseMessaging) {
    return new ConnectSendbirdUseCase(chatManager, chatRepository, firebaseMessaging);
  }
}
