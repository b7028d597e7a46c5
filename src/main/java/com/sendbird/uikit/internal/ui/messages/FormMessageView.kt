package com.sendbird.uikit.internal.ui.messages

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import form.FormField

/**
 * The UI kit's form message: one row per field of the form, listed by [fieldAdapter]. A row shows the
 * field's answer; a field shown invalid is marked as such.
 */
open class FormMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The rows of the form's fields. */
    val fieldAdapter = FieldAdapter()

    init {
        addView(RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = fieldAdapter
        })
    }

    /** Lists [fields]; [notifyItemChanged] redraws one after its validity changed. */
    class FieldAdapter : RecyclerView.Adapter<FieldAdapter.Row>() {
        var fields: List<FormField> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        class Row(val text: TextView) : RecyclerView.ViewHolder(text)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Row(TextView(parent.context))

        override fun onBindViewHolder(holder: Row, position: Int) {
            val item = fields[position]
            holder.text.text = item.answer?.value ?: ""
            holder.text.isActivated = !item.isValid
        }

        override fun getItemCount(): Int = fields.size
    }
}
