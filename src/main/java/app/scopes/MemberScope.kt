package app.scopes

/** The members that a class declares and inherits, as a descriptor looks them up. */
interface MemberScope
