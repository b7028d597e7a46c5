package eu.normelio.module.myvehicle.utils

/** Runs [block] on the calling thread. */
fun runBlock(block: () -> Unit) {
    block()
}
