/*
 * Holds what ActionBanner needs to draw: a background colour chosen by the caller, plus icon, text
 * and button resource ids fixed in init. equals, hashCode and toString are written by hand over
 * all seven fields, in the style of a data class. Since the ids never differ, two models with the
 * same colour compare equal and hash alike.
 */
package app.drawer

import androidx.compose.ui.graphics.Color
import com.normelio.prod.normelio_app_android.R

// Only the background colour varies; the icon and texts are fixed resources.
public class ActionBannerModel(backgroundColor: Color) {
  public val backgroundColor: Color;

  public val iconResId: Int;

  public val iconDescriptionResId: Int;

  public val titleResId: Int;

  public val descriptionResId: Int;

  public val buttonTextResId: Int;

  public val buttonIconResId: Int

  init {
    this.backgroundColor = backgroundColor;
    this.iconResId = R.drawable.ic_bell_notifications;
    // The icon's content description reuses the title string rather than a separate one.
    this.iconDescriptionResId = R.string.push_notifications_off_banner_title;
    this.titleResId = R.string.push_notifications_off_banner_title;
    this.descriptionResId = R.string.push_notifications_off_banner_description;
    this.buttonTextResId = R.string.push_notifications_off_banner_cta_text;
    this.buttonIconResId = R.drawable.outline_out_16;
  }

  /**
   * Checks identity first, then type, then each field in declaration order, and returns false at
   * the first mismatch.
   */
  public override operator fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    };
    if (other !is ActionBannerModel) {
      return false
    };
    if (this.backgroundColor != other.backgroundColor) {
      return false
    };
    if (this.iconResId != other.iconResId) {
      return false
    };
    if (this.iconDescriptionResId != other.iconDescriptionResId) {
      return false
    };
    if (this.titleResId != other.titleResId) {
      return false
    };
    if (this.descriptionResId != other.descriptionResId) {
      return false
    };
    if (this.buttonTextResId != other.buttonTextResId) {
      return false
    };
    if (this.buttonIconResId != other.buttonIconResId) {
      return false
    };
    return true
  }

  public override fun hashCode(): Int {
    // Starts from the colour's hash and folds in each id with the usual multiply-by-31 step; Int
    // overflow simply wraps.
    var result: Int = backgroundColor.hashCode();
    result = (result * 31) + iconResId;
    result = (result * 31) + iconDescriptionResId;
    result = (result * 31) + titleResId;
    result = (result * 31) + descriptionResId;
    result = (result * 31) + buttonTextResId;
    result = (result * 31) + buttonIconResId;
    return result
  }

  public override fun toString(): String {
    // Lists the fields in declaration order, formatted the way a data class would be.
    return "ActionBannerModel(backgroundColor=" + backgroundColor + ", iconResId=" + iconResId + ", iconDescriptionResId=" + iconDescriptionResId + ", titleResId=" + titleResId + ", descriptionResId=" + descriptionResId + ", buttonTextResId=" + buttonTextResId + ", buttonIconResId=" + buttonIconResId + ")"
  }
}
