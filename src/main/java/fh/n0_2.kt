package fh

/** Holds [a_2], a task's failure side whose error message is handed on. */
class n0_2 {
    interface a_2
}
