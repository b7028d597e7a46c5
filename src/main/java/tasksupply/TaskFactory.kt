package tasksupply

import com.google.android.gms.tasks.Task

/** Starts the next task of a chain once the one before it has succeeded. */
fun interface TaskFactory {
    fun create(): Task<Any?>
}
