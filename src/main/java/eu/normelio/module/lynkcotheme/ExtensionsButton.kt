/*
 * Applies the Lynk primary or secondary button text appearance, normal or small, to any Button;
 * setTextAppearance changes text styling, not the background.
 */
package eu.normelio.module.lynkcotheme

import android.widget.Button

/*Themes.*/
fun Button.lynkPrimaryButton() {
    setTextAppearance(R.style.Lynk_Button_Primary)
}

fun Button.lynkPrimaryButtonSmall() {
    setTextAppearance(R.style.Lynk_Button_Primary_Small)
}

fun Button.lynkSecondaryButton() {
    setTextAppearance(R.style.Lynk_Button_Secondary)
}

fun Button.lynkSecondaryButtonSmall() {
    setTextAppearance(R.style.Lynk_Button_Secondary_Small)
}
