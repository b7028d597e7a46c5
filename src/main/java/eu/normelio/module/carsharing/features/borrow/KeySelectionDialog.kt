/*
 * Shows a titled, full-width dialog that lists keys vertically and reports a tapped key's base
 * info to the caller before it closes. All setup runs in init. It inflates the shared selection
 * layout and hides its add-new button. It wires KeysListAdapter with a callback that calls onClick
 * and then schedules dismissal. It also adds a bottom gap under each row and styles the window.
 * The exit button closes the dialog without calling onClick.
 */
package eu.normelio.module.carsharing.features.borrow

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eu.normelio.model.connectivity.digitalaccess.EvreZaInfoResponse
import eu.normelio.module.carsharing.R
import eu.normelio.module.evreza.model.EvreZaItem

internal class KeySelectionDialog(
    context: Context,
    keys: List<EvreZaItem.EvreZa>,
    onClick: (EvreZaInfoResponse) -> Unit,
    title: String,
) : Dialog(context) {
    init {
        // The content view must be set before the findViewById calls below, because each lookup
        // searches it. PaymentSelectionDialog uses the same layout and keeps buttonAddNew visible.
        setContentView(R.layout.selection_dialog)

        val textTitle = findViewById<TextView>(R.id.textTitle)
        textTitle.text = title
        // GONE also removes the button from layout, so it takes no space in this dialog.
        findViewById<Button>(R.id.buttonAddNew).visibility = View.GONE
        val exitButton = findViewById<ImageView>(R.id.exitButton)

        val selectionRecyclerView = findViewById<RecyclerView>(R.id.selectionRecyclerView)
        selectionRecyclerView.layoutManager = LinearLayoutManager(context)
        selectionRecyclerView.adapter = KeysListAdapter(
            keys = keys,
            onClick = { key ->
                onClick(key)
                // Dismiss the dialog after a short delay
                Handler(Looper.getMainLooper()).postDelayed({ dismiss() }, 100)
            },
        )

        selectionRecyclerView.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State,
                ) {
                    // Only the bottom edge is set, in pixels, so every row gets a 20 px gap below
                    // it, including the last row.
                    outRect.bottom = ITEM_BOTTOM_OFFSET
                }
            },
        )

        val window = this.window
        window?.let {
            val backgroundColor =
                context.resources.getColor(
                    eu.normelio.module.lynkcotheme.R.color.black,
                    context.theme,
                )
            // A solid black background replaces the theme's window background. Width fills the
            // screen and height follows the list content.
            it.setBackgroundDrawable(ColorDrawable(backgroundColor))
            it.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
            )
        }

        exitButton.setOnClickListener { dismiss() }
    }

    companion object {
        private const val ITEM_BOTTOM_OFFSET = 20
    }
}
