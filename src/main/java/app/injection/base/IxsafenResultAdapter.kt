/*
 * Binds a list of check results into RecyclerView rows, each showing a title, an optional subtitle
 * and a reason message. For rows of the ISSUING_COUNTRY type, part of the message becomes a link
 * span: a ShareConfirmClickListener built with the row's holder and binding, so a tap opens a
 * confirmation dialog. Every other type gets the plain message text.
 */
package app.injection.base

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.IxsafenResultListItemBinding
import app.sharing.coroutines.IxsafenCheckType
import app.sharing.coroutines.IxsafenResultListItem
import com.normelio.prod.normelio_app_android.R

class IxsafenResultAdapter(
    private val ixsafenResultList: ArrayList<IxsafenResultListItem>
) :  RecyclerView.Adapter<IxsafenResultAdapter.IxsafenResultViewHolder>() {

    override fun getItemCount() = ixsafenResultList.size

    override fun onBindViewHolder(holder: IxsafenResultViewHolder, position: Int) {
        with(holder.binding) {
            val item = ixsafenResultList[position]

            titleText.text = item.title
            val subtitle = item.subtitle
            // Visibility is set in both branches because a recycled holder keeps the visibility
            // left by the row it showed before.
            if (subtitle.isNullOrEmpty()) {
                subtitleText.visibility = View.GONE
            } else {
                subtitleText.text = subtitle
                subtitleText.visibility = View.VISIBLE
            }

            when {
                item.itemType == IxsafenCheckType.ISSUING_COUNTRY ->  {
                    val fullText = item.message?.text ?: ""
                    val clickableText = item.message?.clickableText
                    val fullTextColorSpan = SpannableString(fullText)
                    // A null message or clickableText leaves both indices null. Otherwise indexOf
                    // finds the first occurrence: "Tap here to confirm" with "here" gives start 4
                    // and end 8, and a phrase that is not found gives -1.
                    val startIndex = clickableText?.let {  fullTextColorSpan.indexOf(it) }
                    val endIndex = clickableText?.let { startIndex?.plus(it.length) }
                    val color = reasonTv.context.resources.getColor(R.color.color_white, reasonTv.context?.theme)
                    val clickableSpan: ClickableSpan = ShareConfirmClickListener(holder, holder.binding, color)

                    // Only mark the clickable part when it occurs in the text
                    if (startIndex != null && startIndex >= 0 && endIndex != null) {
                        fullTextColorSpan.setSpan(
                            clickableSpan,
                            startIndex,
                            endIndex,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }

                    reasonTv.text = fullTextColorSpan
                    // LinkMovementMethod is what routes taps to the ClickableSpan, and the
                    // transparent highlight keeps the pressed link from being drawn with a
                    // selection background.
                    reasonTv.highlightColor = Color.TRANSPARENT;
                    reasonTv.movementMethod = LinkMovementMethod.getInstance()
                }

                else -> {
                    // Setting plain text here also replaces any span left on a recycled view from
                    // an ISSUING_COUNTRY row.
                    reasonTv.text = item.message?.text
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IxsafenResultViewHolder {
        return IxsafenResultViewHolder(IxsafenResultListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    class IxsafenResultViewHolder (val binding: IxsafenResultListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val VIEW_TYPE = 0
        }
    }
}
