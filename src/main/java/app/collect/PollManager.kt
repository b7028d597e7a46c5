package app.collect

/**
 * The chat context's holder of the polls it keeps up to date. The context only names it; no
 * caller reads a member of it yet.
 */
class PollManager
