/*
 * Empty marker class whose instances are told apart only by reference identity.
 */
package eu.normelio.module.evreza

class PakConnectionHandle
