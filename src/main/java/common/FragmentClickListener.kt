package common

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * Click listener of a fragment's views; [kind] selects the action run on [fragment].
 */
class FragmentClickListener(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // The toolbar's back: up to the previous screen of the fragment's navigation graph.
            1 -> fragment.findNavController().navigateUp()
        }
    }
}
