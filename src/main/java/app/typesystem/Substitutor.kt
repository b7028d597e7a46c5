package app.typesystem

/** Replaces the type parameters of a declaration with the types that a use gives them. */
interface Substitutor
