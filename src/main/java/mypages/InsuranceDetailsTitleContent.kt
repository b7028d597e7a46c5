/*
 * Draws the insurance details header. It is a back header with a title from resources, and its
 * back action calls the fragment's onBackPressed.
 */
package mypages

import androidx.compose.runtime.Composable
import com.normelio.prod.normelio_app_android.R
import app.ui.list.BackHeader
import androidx.compose.ui.res.stringResource

@Composable
public fun InsuranceDetailsFragment.InsuranceDetailsTitleContent(): Unit {
    BackHeader(stringResource(R.string.insurance_details_title), { onBackPressed() })
}
