package app.common

/** Thrown where code reaches a branch of a `when` that its callers never take. */
class IllegalBranchException : IllegalStateException("Unexpected branch")
