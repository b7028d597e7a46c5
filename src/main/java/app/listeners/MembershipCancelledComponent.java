/*
 * Injection entry point that the cancelled-fragment base calls once, on first attach.
 */
package app.listeners;

public interface MembershipCancelledComponent {
    void injectMembershipCancelledFragment();

}
