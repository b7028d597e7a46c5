/*
 * Shows the screen where the user rates another user after a booking. The person to rate, the
 * booking id and a lender flag come from the intent that newInstance builds, and onCreate fills
 * the labels with localized text from carSharing. onCreate must assign userToRate and bookingId
 * before it calls initView, because initView reads userToRate. Picking a star value enables submit
 * and shows the comment field. Submit shows a loading dialog and passes the rating to
 * ratingViewModel, whose ratedUserState either closes the screen with the updated booking or shows
 * a failure dialog.
 */
package eu.normelio.module.carsharing.features.rating

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import eu.normelio.model.connectivity.carsharing.Booking
import eu.normelio.model.connectivity.carsharing.UserResponse
import eu.normelio.module.carsharing.CarSharing
import eu.normelio.module.carsharing.R
import eu.normelio.module.carsharing.core.util.loadAvatar
import eu.normelio.module.lynkcotheme.LynkAppBar
import eu.normelio.module.lynkcotheme.LynkLoadingDialog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class RatingActivity : AppCompatActivity(R.layout.fragment_rating) {

    private val carSharing by inject<CarSharing>()
    private val loadingDialog by lazy { LynkLoadingDialog(this) }
    private val ratingViewModel: RatingViewModel by viewModel()
    /**
     * Both lateinit fields are assigned in onCreate, and reading either one before that throws.
     */
    private lateinit var userToRate: UserResponse
    private lateinit var bookingId: String

    /**
     * A non-null booking is returned with RESULT_OK under RESULT_BOOKING, while null (the app
     * bar's left button) returns RESULT_CANCELED.
     */
    private fun close(booking: Booking?) {
        booking?.let {
            Intent().apply {
                putExtra(RESULT_BOOKING, booking)
                setResult(Activity.RESULT_OK, this)
            }
        } ?: setResult(Activity.RESULT_CANCELED)

        finish()
        // This runs after finish so the screen leaves with the slide-down animation.
        overridePendingTransition(R.anim.no_change, R.anim.slide_out_down)
    }

    private fun initView() {
        val ratingUserAvatar = findViewById<ImageView>(R.id.ratingUserAvatar)

        loadAvatar(this, ratingUserAvatar, userToRate.profilePicture)

        findViewById<TextView>(R.id.rateUserText).text =
            carSharing.lynkLocalizedStringForKey(R.string.car_sharing_rate_experience, userToRate.firstName)

        findViewById<LynkAppBar>(R.id.appBar).leftBtnClickListener = { close(null) }

        // Each rating change installs a new submit click listener that captures the current
        // rating, so submit always sends the latest value.
        findViewById<RatingBar>(R.id.ratingBar).setOnRatingBarChangeListener { _, rating, _ ->
            // A rating of less than one star is raised to one star
            if (rating < 1f) {
                findViewById<RatingBar>(R.id.ratingBar).rating = 1f
                // Setting the rating to 1 calls this listener again with 1, which then runs the
                // steps below, so returning here keeps them from running twice.
                return@setOnRatingBarChangeListener
            }

            findViewById<Button>(R.id.submitRating).isEnabled = true

            findViewById<TextInputLayout>(R.id.rateUserEditText).visibility = View.VISIBLE
            findViewById<TextInputLayout>(R.id.rateUserEditText).requestFocus()

            findViewById<TextView>(R.id.rateThanksMessage).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.rateUserText).text =
                carSharing.lynkLocalizedStringForKey(R.string.car_sharing_rating_of, userToRate.firstName)
            findViewById<TextView>(R.id.rateUserText).setTextColor(getColor(eu.normelio.module.lynkcotheme.R.color.light_grey))

            findViewById<Button>(R.id.submitRating).setOnClickListener {
                // This needs the layout to wrap an edit text, or the non-null assertion throws.
                val editText = findViewById<TextInputLayout>(R.id.rateUserEditText).editText!!
                val comment = editText.text.toString()
                // The loading dialog stays up until ratedUserState delivers Ok or Error.
                loadingDialog.showDialog(LynkLoadingDialog.LoadingType.LOADING, "")
                ratingViewModel.setRating(bookingId, rating, comment)
            }
        }
    }

    private fun showError() {
        loadingDialog.showDialog(LynkLoadingDialog.LoadingType.FAILURE, "")

        // The failure dialog closes after 1000 ms, and the user can then change the rating or
        // submit again.
        loadingDialog.dismissWithDelay(1000L)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the flag is missing it defaults to false, so the borrowing thank-you text is shown.
        if (intent.getBooleanExtra(ARG_IS_LENDER, false)) {
            findViewById<TextView>(R.id.rateThanksMessage).text =
                carSharing.lynkLocalizedStringForKey(R.string.car_sharing_thanks_for_lending)
        } else {
            findViewById<TextView>(R.id.rateThanksMessage).text =
                carSharing.lynkLocalizedStringForKey(R.string.car_sharing_thanks_for_borrowing)
        }

        val editText = findViewById<TextInputEditText>(R.id.editText)
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        editText.setSingleLine(true)
        editText.setLines(7)
        editText.setHorizontallyScrolling(false)
        editText.imeOptions = EditorInfo.IME_ACTION_DONE
        findViewById<TextInputLayout>(R.id.rateUserEditText).hint =
            carSharing.lynkLocalizedStringForKey(R.string.car_sharing_additional_comment)
        editText.hint = carSharing.lynkLocalizedStringForKey(R.string.car_sharing_tell_us)
        findViewById<Button>(R.id.submitRating).text = carSharing.lynkLocalizedStringForKey(R.string.car_sharing_submit)

        // The intent must carry ARG_USER, or this cast throws.
        userToRate = intent.getSerializableExtra(ARG_USER) as UserResponse
        // A missing booking id becomes an empty string and is still sent on submit.
        bookingId = intent.getStringExtra(ARG_ID).orEmpty()

        // The observer is tied to this activity's lifecycle, so state only arrives while the
        // screen is started.
        ratingViewModel.ratedUserState.observe(this) { state ->
            when (state) {
                is RatingViewModel.RateUserViewState.Ok -> close(booking = state.booking)
                is RatingViewModel.RateUserViewState.Error -> showError()
            }
        }

        initView()
    }

    companion object {
        /**
         * This key is public so the caller can read the booking from the result intent.
         */
        const val RESULT_BOOKING = "BOOKING"
        private const val ARG_USER = "ARG_USER"
        private const val ARG_ID = "ARG_ID"
        private const val ARG_IS_LENDER = "ARG_IS_LENDER"

        /**
         * The caller starts the returned intent itself, ideally for a result, so it receives what
         * close sets.
         */
        fun newInstance(context: Context, user: UserResponse, bookingId: String, isLender: Boolean) =
            Intent(context, RatingActivity::class.java).apply {
                putExtra(ARG_USER, user)
                putExtra(ARG_ID, bookingId)
                putExtra(ARG_IS_LENDER, isLender)
            }
    }
}
