/*
 * Shows a help contact screen whose title, header, subheader and per-market email addresses come
 * from the launching intent's extras. onCreate hands the activity to ContactScreen, which reads
 * the extras and wraps ContactSections in the app theme and a full-width background column.
 * ContactSections draws each heading that is present, then builds one list row for each map entry
 * whose key matches a Market country code. Tapping a row starts an email intent addressed to that
 * entry's value.
 */
package app.help

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.profile.Market
import app.theme.AppColors
import app.theme.Theme
import app.theme.createTypography
import app.theme.getCaptionStyle
import app.ui.list.BackHeader
import app.ui.list.ItemData
import app.ui.list.ItemList
import app.ui.list.SectionTitle
import com.normelio.prod.normelio_app_android.R

class ContactActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity itself is passed down so the composables can read its intent extras,
        // resolve strings and finish it.
        setContent {
            ContactScreen(this@ContactActivity)
        }
    }

    companion object {
        @Composable
        fun ContactScreen(
            activity: ContactActivity,
        ) {
            // Keys of this map are matched against Market country codes further down, and the
            // values become the mailto recipients.
            val hashMap = activity.intent.extras?.get("extra_key_email_map") as HashMap<String, String>
            val title = activity.intent.extras?.getString("extra_key_title")
            val header = activity.intent.extras?.getString("extra_key_header")
            val subheader = activity.intent.extras?.getString("extra_key_subheader")
            val sheetTitle = activity.intent.extras?.getString("extra_key_sheet_title")

            Theme {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(AppColors.background)
                ) {
                    ContactSections(activity, hashMap, title, header, subheader, sheetTitle)
                }
            }
        }

        @Composable
        fun ContactSections(
            activity: ContactActivity,
            hashMap: HashMap<String, String>,
            title: String?,
            header: String?,
            subheader: String?,
            sheetTitle: String?
        ) {
            // Each heading element is drawn only when its extra is non-null; the back action
            // finishes the activity, returning to whatever started it.
            title?.let { BackHeader(name = it) { activity.finish() } }

            header?.let { SectionTitle(text = it) }

            subheader?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(16.dp),
                    color = AppColors.secondaryText,
                    style = getCaptionStyle(createTypography()),
                )
            }

            // Rows are collected into a plain list on every composition and handed to ItemList in
            // one call.
            val itemList = arrayListOf<ItemData>()
            // A HashMap does not keep insertion order, so the row order follows the map's
            // iteration order rather than the order the extras were built in.
            for (entry in hashMap.entries) {
                // Matching ignores case, so a key "de" would match a Market whose countryCode is
                // "DE". Keys that match no Market produce no row and are skipped without any
                // message.
                Market.values().find { it.countryCode.equals(entry.key, ignoreCase = true) }?.let { market ->
                    itemList.add(
                        ItemData(
                            name = activity.getString(market.stringRes),
                            leftIcon = market.flagRes,
                            rightIcon = R.drawable.ic_email_24px_outlined,
                            roundTop = false,
                            roundBottom = false,
                            clickAction = {
                                val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                                    type = "text/html"
                                    // With ACTION_SENDTO and a mailto URI built from the entry's
                                    // value, only apps that handle sending to that address are
                                    // offered.
                                    data = Uri.parse("mailto:${entry.value}")
                                }
                                activity.startActivity(emailIntent)
                            },
                        )
                    )
                }
            }

            // If no key matched a Market, the list is empty and only the headings appear.
            ItemList(itemList)
        }
    }
}
