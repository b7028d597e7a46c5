package app.workflow

/**
 * The membership use case's fourth dependency, which AppComponent (binding 42) builds with no
 * arguments. MembershipUseCaseImpl keeps it and calls none of its members.
 */
class TypeMarker
