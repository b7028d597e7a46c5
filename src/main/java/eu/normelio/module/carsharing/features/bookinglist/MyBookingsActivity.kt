/*
 * Hosts the booking list screen. newIntent stores the lender flag in the intent, and onCreate
 * reads it back, defaulting to borrower, to create BookingsRecyclerViewFragment.
 */
package eu.normelio.module.carsharing.features.bookinglist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import bootstrap.Bootstrap
import eu.normelio.module.carsharing.R

class MyBookingsActivity : AppCompatActivity(R.layout.activity_my_bookings) {

    companion object {

        const val ARG_IS_LENDER = "is_lender"

        @JvmStatic
        fun newIntent(context: Context, isLender: Boolean = false): Intent {
            return Intent(context, MyBookingsActivity::class.java).apply {
                putExtra(ARG_IS_LENDER, isLender)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Bootstrap.init()
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(R.id.fragment_container_view, BookingsRecyclerViewFragment.newInstance(intent.getBooleanExtra(ARG_IS_LENDER, false)))
            }
        }
    }
}
