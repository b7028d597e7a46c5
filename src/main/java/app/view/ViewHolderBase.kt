package app.view

/** Anything that holds a view for its callers to show. */
interface ViewHolderBase
