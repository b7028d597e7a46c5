package screens

import androidx.fragment.app.Fragment

/** A chat UI kit screen that can load its content again after a failure. */
abstract class RetryableFragment : Fragment() {
    abstract fun retry()
}
