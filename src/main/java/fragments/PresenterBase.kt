package fragments

import androidx.annotation.StringRes

/** A chat UI kit screen that reports a failed action in a short message. */
interface PresenterBase {
    fun toastError(@StringRes messageRes: Int)
}
