package fh

/** Holds [Listener], a task's failure side whose error message is handed on. */
class TaskFailure {
    interface Listener
}
