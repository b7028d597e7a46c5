/*
 * Binds one digital-key row: the key name, a localized label and a drawable chosen by key type,
 * and an edit button. The edit button is shown only when a listener was supplied and reports the
 * key's id when clicked.
 */
package eu.normelio.module.evreza.adapters

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.normelio.model.connectivity.digitalaccess.EvreZaTypeResponse.KEY_TAG
import eu.normelio.model.connectivity.digitalaccess.EvreZaTypeResponse.KEY_TAG_MASTER
import eu.normelio.model.connectivity.digitalaccess.EvreZaTypeResponse.PHONE
import eu.normelio.model.connectivity.digitalaccess.EvreZaTypeResponse.UNDEFINED
import eu.normelio.module.evreza.R
import eu.normelio.module.evreza.evreZaDependency
import eu.normelio.module.evreza.model.EvreZaItem
import androidx.core.content.res.ResourcesCompat
import eu.normelio.module.lynkcotheme.R as ThemeR

internal class EvreZaViewHolder(
    context: Context,
    itemView: View,
    private val editKeyListener: EditKeyListener?
) : RecyclerView.ViewHolder(itemView) {
    private val title: TextView = itemView.findViewById(R.id.title)
    private val subtitle: TextView = itemView.findViewById(R.id.subtitle)
    private val edit: TextView = itemView.findViewById(R.id.edit)
    private val icon: ImageView = itemView.findViewById(R.id.icon)

    fun onEditClicked(key: EvreZaItem.EvreZa, view: View) {
        editKeyListener?.onEdit(key.base.keyId)
    }

    init {
        // Set once per holder because the label does not depend on the bound item.
        edit.text = evreZaDependency.lynkLocalizedStringForKey(R.string.digital_key_edit)
    }

    fun bind(item: EvreZaItem.EvreZa) {
        // A null name is shown as empty text, so a recycled row keeps no old title.
        title.text = item.base.name ?: ""

        val keyType = item.base.keyType
        // Covers all four key types. A PHONE key gets the this-phone label when isThisPhone is
        // true, and UNDEFINED gets empty text.
        val subtitleText = when (keyType) {
            PHONE -> if (item.isThisPhone) evreZaDependency.lynkLocalizedStringForKey(R.string.digital_key_this_phone) else evreZaDependency.lynkLocalizedStringForKey(
                R.string.digital_key_phone
            )

            KEY_TAG_MASTER -> evreZaDependency.lynkLocalizedStringForKey(R.string.digital_key_key_tag_m)
            KEY_TAG -> evreZaDependency.lynkLocalizedStringForKey(R.string.digital_key_key_tag_s)
            UNDEFINED -> ""
        }
        subtitle.text = subtitleText


        if (editKeyListener != null) {
            edit.visibility = View.VISIBLE
            // Set again on every bind because holders are recycled, so the click always refers to
            // the item currently shown.
            edit.setOnClickListener {
                onEditClicked(item, it)
            }
        } else {
            edit.visibility = View.GONE
        }

        // UNDEFINED yields null, which clears any icon left over from a recycled row.
        val iconResId = when (item.base.keyType) {
            PHONE -> ResourcesCompat.getDrawable(
                itemView.context.resources,
                ThemeR.drawable.smartphone,
                itemView.context.theme
            )

            KEY_TAG_MASTER -> ResourcesCompat.getDrawable(
                itemView.context.resources,
                ThemeR.drawable.keytag_m,
                itemView.context.theme
            )

            KEY_TAG -> ResourcesCompat.getDrawable(
                itemView.context.resources,
                ThemeR.drawable.keytag_s,
                itemView.context.theme
            )
            UNDEFINED -> null
        }
        icon.setImageDrawable(iconResId)
    }
}
