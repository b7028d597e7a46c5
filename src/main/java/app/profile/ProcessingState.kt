/*
 * Declares four processing stages, from not started to succeeded, plus UNKNOWN.
 */
package app.profile

enum class ProcessingState(){
    NOT_STARTED,
    STARTED,
    SUCCEEDED,
    UNKNOWN
}
