/*
 * Declares a DSL marker, so lambdas nested inside annotated builders cannot implicitly call outer
 * receivers.
 */
package eu.normelio.module.myvehicle.model

@DslMarker
annotation class ModelDslMarker
