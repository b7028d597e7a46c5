package app.listeners;

/**
 * Hilt entry point that the fragment component (app.crisp.ServiceMarkers) implements; its fragment has no injected fields.
 */
public interface MembershipUpdateComponent {
}
