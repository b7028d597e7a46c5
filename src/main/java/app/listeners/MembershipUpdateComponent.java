package app.listeners;

/**
 * Hilt entry point that the fragment component (app.crisp.ServiceMarkers) implements; the
 * membership list's Hilt base casts its generated component to this type to inject itself.
 */
public interface MembershipUpdateComponent {
    void injectMembershipListFragment();
}
