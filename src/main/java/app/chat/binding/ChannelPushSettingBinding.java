/*
 * Collects the views of the channel push-setting layout: a switch, title and description texts,
 * two option rows with texts and check boxes, a container for the options and three dividers.
 * inflate builds the layout with no parent and fetches fourteen required children in order. On the
 * first missing child it breaks out of a labeled block and throws. Otherwise it hands all
 * fourteen, with the ScrollView root, to the constructor.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import com.normelio.prod.normelio_app_android.R;

import views.LayoutBinding;
import androidx.viewbinding.ViewBindings;

public final class ChannelPushSettingBinding implements LayoutBinding {
  public final CheckBox allCheckBox;

  public final View firstDivider;

  /**
   * Holds the child whose layout ID is rootView, not the layout's root. The actual root is the
   * ScrollView kept in the rootView field.
   */
  public final LinearLayout contentLayout;

  /**
   * inflate casts the inflated root to this type, so the layout must begin with a ScrollView or
   * inflate throws ClassCastException.
   */
  public final ScrollView rootView;

  public final View secondDivider;

  public final View thirdDivider;

  public final SwitchCompat pushSwitch;

  public final AppCompatTextView descriptionText;

  public final AppCompatTextView optionAllText;

  public final AppCompatTextView optionMentionsOnlyText;

  public final LinearLayout mentionsOnlyOption;

  public final CheckBox mentionsOnlyCheckBox;

  public final LinearLayout optionAllContainer;

  public final LinearLayout optionContainer;

  public final AppCompatTextView titleText;

  /**
   * The parameter order differs from the field declaration order. inflate passes its arguments by
   * position, so a reorder here must be mirrored in its return statement.
   */
  public ChannelPushSettingBinding(final ScrollView rootView,
      final CheckBox allCheckBox, final View firstDivider,
      final View secondDivider, final View thirdDivider,
      final CheckBox mentionsOnlyCheckBox, final LinearLayout contentLayout,
      final SwitchCompat pushSwitch, final AppCompatTextView descriptionText,
      final AppCompatTextView optionAllText,
      final AppCompatTextView optionMentionsOnlyText,
      final AppCompatTextView titleText, final LinearLayout mentionsOnlyOption,
      final LinearLayout optionAllContainer,
      final LinearLayout optionContainer) {
    this.rootView = rootView;
    this.allCheckBox = allCheckBox;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
    this.mentionsOnlyCheckBox = mentionsOnlyCheckBox;
    this.contentLayout = contentLayout;
    this.pushSwitch = pushSwitch;
    this.descriptionText = descriptionText;
    this.optionAllText = optionAllText;
    this.optionMentionsOnlyText = optionMentionsOnlyText;
    this.mentionsOnlyOption = mentionsOnlyOption;
    this.optionAllContainer = optionAllContainer;
    this.optionContainer = optionContainer;
    this.titleText = titleText;
  }

  public static ChannelPushSettingBinding inflate(final LayoutInflater inflater) {
    // No parent is given, so the returned hierarchy is detached and the caller is responsible for
    // attaching rootView.
    final View root = inflater.inflate(R.layout.sb_view_channel_push_setting, null, false);
    int id;
    // Each failed lookup breaks out of this block with id still set to that view's ID. The success
    // path returns from inside the block, so the code after it runs only when a view is missing.
    missingId: {
    id = R.id.all;
    final CheckBox all = (CheckBox) ViewBindings.findChildViewById(root, id);
    if (all == null) {
      break missingId;
    }

    id = R.id.divider1;
    final View divider1 = ViewBindings.findChildViewById(root, id);
    if (divider1 == null) {
      break missingId;
    }

    id = R.id.divider2;
    final View divider2 = ViewBindings.findChildViewById(root, id);
    if (divider2 == null) {
      break missingId;
    }

    id = R.id.divider3;
    final View divider3 = ViewBindings.findChildViewById(root, id);
    if (divider3 == null) {
      break missingId;
    }

    id = R.id.mentionsOnly;
    final CheckBox mentionsOnly = (CheckBox) ViewBindings.findChildViewById(root, id);
    if (mentionsOnly == null) {
      break missingId;
    }

    id = R.id.rootView;
    final LinearLayout rootView = (LinearLayout) ViewBindings.findChildViewById(root, id);
    if (rootView == null) {
      break missingId;
    }

    id = R.id.scSwitch;
    final SwitchCompat scSwitch = (SwitchCompat) ViewBindings.findChildViewById(root, id);
    if (scSwitch == null) {
      break missingId;
    }

    id = R.id.tvDescription;
    final AppCompatTextView tvDescription = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
    if (tvDescription == null) {
      break missingId;
    }

    id = R.id.tvOptionAll;
    final AppCompatTextView tvOptionAll = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
    if (tvOptionAll == null) {
      break missingId;
    }

    id = R.id.tvOptionMentionsOnly;
    final AppCompatTextView tvOptionMentionsOnly = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
    if (tvOptionMentionsOnly == null) {
      break missingId;
    }

    id = R.id.tvTitle;
    final AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
    if (tvTitle == null) {
      break missingId;
    }

    id = R.id.vgMentionsOnly;
    final LinearLayout vgMentionsOnly = (LinearLayout) ViewBindings.findChildViewById(root, id);
    if (vgMentionsOnly == null) {
      break missingId;
    }

    id = R.id.vgOptionAll;
    final LinearLayout vgOptionAll = (LinearLayout) ViewBindings.findChildViewById(root, id);
    if (vgOptionAll == null) {
      break missingId;
    }

    id = R.id.vgOptionContainer;
    final LinearLayout vgOptionContainer = (LinearLayout) ViewBindings.findChildViewById(root, id);
    if (vgOptionContainer == null) {
      break missingId;
    }

    // Arguments follow the constructor's parameter order, not the lookup order. The LinearLayout
    // found under R.id.rootView goes into the seventh slot, which becomes contentLayout.
    return new ChannelPushSettingBinding((ScrollView) root, all, divider1, divider2, divider3,
        mentionsOnly, rootView, scSwitch, tvDescription, tvOptionAll, tvOptionMentionsOnly,
        tvTitle, vgMentionsOnly, vgOptionAll, vgOptionContainer);
    }
    // Converts the last attempted ID into its resource name, so the exception message names the
    // missing view. For example, if only divider2 is absent, the lookups of all and divider1
    // succeed, id equals R.id.divider2, and its name appears in the message.
    final String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
