package app.owners

/** The declaration that a copied property is given as its new owner. */
interface Owner
