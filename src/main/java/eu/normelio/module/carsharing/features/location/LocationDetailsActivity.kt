/*
 * Screen for editing a free-text parking note. It receives the starting text in an extra and, when
 * save is pressed, returns the trimmed text under the same key with RESULT_OK. The activity is
 * itself the listener for the text field and the save button. Text changes toggle save, focus
 * changes resize the field and hide the keyboard, and the keyboard's done action clears focus.
 * Going back through the app bar sets no result here.
 */
package eu.normelio.module.carsharing.features.location

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import eu.normelio.module.carsharing.CarSharing
import eu.normelio.module.carsharing.R
import eu.normelio.module.lynkcotheme.LynkAppBar
import org.koin.android.ext.android.inject

class LocationDetailsActivity : AppCompatActivity(), TextWatcher, View.OnFocusChangeListener, TextView.OnEditorActionListener,
    View.OnClickListener {
    private val carSharing by inject<CarSharing>()
    /**
     * Read once on first use; a missing extra becomes empty text, which is the baseline that
     * onTextChanged compares against.
     */
    private val initialValue by lazy { intent.extras?.getString(ARG_LOCATION_DETAILS) ?: "" }

    companion object {
        const val ARG_LOCATION_DETAILS: String = "details"

        /**
         * Passed as the flags argument of hideSoftInputFromWindow, where 0 requests no extra
         * behaviour.
         */
        private const val KEYBOARD_FLAGS: Int = 0

        /**
         * The result sent back by onClick uses this same ARG_LOCATION_DETAILS key.
         */
        fun newIntent(context: Context, locationDetails: String): Intent {
            val intent = Intent(context, LocationDetailsActivity::class.java)
            intent.putExtra(ARG_LOCATION_DETAILS, locationDetails)
            return intent
        }
    }

    private fun hideKeyboard(view: View) {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, KEYBOARD_FLAGS)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location_details)
        findViewById<LynkAppBar>(R.id.appBar).title = (
            carSharing.lynkLocalizedStringForKey(
                R.string.car_sharing_additional_info_title
            )
        )
        findViewById<TextView>(R.id.detailsDescription).text =
            carSharing.lynkLocalizedStringForKey(R.string.car_sharing_parking_info)
        findViewById<TextInputEditText>(R.id.detailsEditText).hint =
            carSharing.lynkLocalizedStringForKey(R.string.car_sharing_additional_info)
        findViewById<TextView>(R.id.detailsExtraDescription).text =
            carSharing.lynkLocalizedStringForKey(R.string.car_sharing_parking_info_sharing_notice)
        findViewById<Button>(R.id.saveDetails).text = carSharing.lynkLocalizedStringForKey(R.string.car_sharing_save)
        initView()
    }

    private fun initView() {
        window.statusBarColor = ContextCompat.getColor(this, eu.normelio.module.lynkcotheme.R.color.black)

        findViewById<Button>(R.id.saveDetails).setOnClickListener(this)
        findViewById<TextInputEditText>(R.id.detailsEditText).addTextChangedListener(this)
        findViewById<TextInputEditText>(R.id.detailsEditText).setOnEditorActionListener(this)
        findViewById<TextInputEditText>(R.id.detailsEditText).onFocusChangeListener = this
        findViewById<LynkAppBar>(R.id.appBar).leftBtnClickListener = { onBackPressed() }
        // Makes the keyboard show a done action, which onEditorAction handles.
        findViewById<TextInputEditText>(R.id.detailsEditText).setImeOptions(EditorInfo.IME_ACTION_DONE)
        findViewById<TextInputEditText>(R.id.detailsEditText).setRawInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
        // Setting the text fires onTextChanged, and because it equals initialValue the save button
        // starts disabled.
        findViewById<TextInputEditText>(R.id.detailsEditText).setText(initialValue)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // do nothing
    }

    override fun afterTextChanged(s: Editable?) {
       // do nothing
    }

    /**
     * Save is enabled whenever the raw text differs from the original. For example, "Level 2"
     * changed to "Level 2 " enables save even though the trimmed result sent back is unchanged.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s != null) {
            findViewById<Button>(R.id.saveDetails).isEnabled = s.toString() != initialValue
        }
    }

    /**
     * Losing focus grows the field to 12 lines and hides the keyboard; gaining focus shrinks it to
     * 4 lines.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        v?.let {
            if (!hasFocus) {
                findViewById<TextInputEditText>(R.id.detailsEditText).setLines(12)
                hideKeyboard(it)
            } else {
                findViewById<TextInputEditText>(R.id.detailsEditText).setLines(4)
            }
        }

    }

    /**
     * Done clears focus, which runs onFocusChange and hides the keyboard; returning true consumes
     * the action, while other actions fall through to default handling.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            findViewById<TextInputEditText>(R.id.detailsEditText).clearFocus()
            true
        } else {
            false
        }
    }

    /**
     * Only the save button is registered with this listener, and it returns the text trimmed of
     * surrounding whitespace.
     */
    override fun onClick(v: View) {
        if (v == findViewById<Button>(R.id.saveDetails)) {
            val resultIntent = Intent()
            resultIntent.putExtra(ARG_LOCATION_DETAILS,
                findViewById<TextInputEditText>(R.id.detailsEditText).text.toString().trim())
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }
}
