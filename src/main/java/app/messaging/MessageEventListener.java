package app.messaging;

/**
 * The service component's injector side (DialogMarkers bundles it with the component marker).
 * The app's messaging service reaches its dependencies through the application container, so
 * nothing is injected through it and it declares no members.
 */
public interface MessageEventListener {
}
