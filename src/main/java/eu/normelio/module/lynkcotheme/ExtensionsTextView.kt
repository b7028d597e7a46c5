/*
 * Extension functions that apply Lynk text appearance styles to a TextView, plus one that sets its
 * text colour from a LynkColor resource.
 */
package eu.normelio.module.lynkcotheme

import android.widget.TextView

fun TextView.lynkBody() {
    setTextAppearance(R.style.Lynk_Body)
}

/**
 * Resolves the colour resource with a null theme.
 */
fun TextView.lynkTextColor(color: LynkColor) {
    setTextColor(resources.getColor(color.color, null))
}

fun TextView.lynkBodySmall() {
    setTextAppearance(R.style.Lynk_Body_Small)
}

/**
 * Applies the same Lynk_Body_Small style as lynkBodySmall, so editing that style changes both.
 */
fun TextView.lynkOverline() {
    setTextAppearance(R.style.Lynk_Body_Small)
}

fun TextView.lynkTitle() {
    setTextAppearance(R.style.Lynk_Title)
}

fun TextView.lynkTitleBig() {
    setTextAppearance(R.style.Lynk_Title_Big)
}

fun TextView.lynkSubtitle() {
    setTextAppearance(R.style.Lynk_Subtitle)
}

fun TextView.lynkModalHeader() {
    setTextAppearance(R.style.Lynk_Modal_Header)
}

fun TextView.lynkTitleHeader() {
    setTextAppearance(R.style.Lynk_Title_Header)
}

fun TextView.lynkBodySmallMedium() {
    setTextAppearance(R.style.Lynk_Body_Small_Medium)
}
