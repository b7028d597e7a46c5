package eu.normelio.module.evreza

/**
 * Top level declarations
 */

val evreZaDependency = EvreZa()
