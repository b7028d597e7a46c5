/*
 * Click listener that always sends the fragment back: action 0 and every other action value both
 * call onBackPressed on it.
 */
package mypages

import android.view.View

class BackPressClickListener(val fragment: EditProfileFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> run {
                fragment.onBackPressed()
            }
            else -> run {
                fragment.onBackPressed()
            }
        }
    }
}
