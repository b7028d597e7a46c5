package chatcomponents

import android.view.View
import android.widget.EditText

/**
 * The chat UI kit's header with a text input (a search field); its clear button empties the
 * input unless onClearButtonClickListener takes the click.
 */
class InputHeaderComponent {
    var inputView: EditText? = null
    var onClearButtonClickListener: View.OnClickListener? = null
}
