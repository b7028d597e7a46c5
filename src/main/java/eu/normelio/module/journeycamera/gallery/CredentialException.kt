/*
 * Exception whose message defaults to saying no credential token is available.
 */
package eu.normelio.module.journeycamera.gallery

internal class CredentialException(message: String = "No credential token available") :
    Exception(message)
