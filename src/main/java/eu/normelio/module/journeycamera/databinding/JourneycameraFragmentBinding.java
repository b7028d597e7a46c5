/*
 * Exposes typed references to every named view of the journeycamera_fragment layout, plus one
 * bindable MediaViewModel variable. The views arrive once through the constructor and stay fixed.
 * The view model can be swapped at any time through the abstract setter; its implementation stores
 * the model in mMediaviewmodel and schedules a rebind. The static inflate and bind overloads route
 * to ViewDataBinding with this layout id, and the shorter ones supply DataBindingUtil's default
 * component.
 */
package eu.normelio.module.journeycamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import eu.normelio.module.journeycamera.R;
import eu.normelio.module.journeycamera.gallery.MediaViewModel;

public abstract class JourneycameraFragmentBinding extends ViewDataBinding {
  @Bindable
  protected MediaViewModel mMediaviewmodel;

  /**
   * The view fields below are final, so each one points at the same view of the inflated layout
   * for the whole life of the binding.
   */
  @NonNull
  public final FragmentContainerView cloudPromptFragment;

  @NonNull
  public final ConstraintLayout dataStateView;

  @NonNull
  public final ConstraintLayout emptyStateView;

  @NonNull
  public final RecyclerView galleryRecycler;

  @NonNull
  public final AppCompatImageButton imageDelete;

  @NonNull
  public final AppCompatImageButton imageShare;

  @NonNull
  public final AppCompatTextView instructionText;

  @NonNull
  public final Button launchSettingsButton;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final AppCompatTextView noFilesText;

  @NonNull
  public final AppCompatToggleButton selectToggleButton;

  @NonNull
  public final ConstraintLayout selectionFooter;

  @NonNull
  public final AppCompatTextView textFileCount;

  @NonNull
  public final CardView toggleCard;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve. The subclass
   * passes 1, for the selection-mode LiveData.
   */
  public JourneycameraFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull FragmentContainerView cloudPromptFragment,
      @NonNull ConstraintLayout dataStateView, @NonNull ConstraintLayout emptyStateView,
      @NonNull RecyclerView galleryRecycler, @NonNull AppCompatImageButton imageDelete,
      @NonNull AppCompatImageButton imageShare, @NonNull AppCompatTextView instructionText,
      @NonNull Button launchSettingsButton, @NonNull LinearLayout mainLayout,
      @NonNull AppCompatTextView noFilesText, @NonNull AppCompatToggleButton selectToggleButton,
      @NonNull ConstraintLayout selectionFooter, @NonNull AppCompatTextView textFileCount,
      @NonNull CardView toggleCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cloudPromptFragment = cloudPromptFragment;
    this.dataStateView = dataStateView;
    this.emptyStateView = emptyStateView;
    this.galleryRecycler = galleryRecycler;
    this.imageDelete = imageDelete;
    this.imageShare = imageShare;
    this.instructionText = instructionText;
    this.launchSettingsButton = launchSettingsButton;
    this.mainLayout = mainLayout;
    this.noFilesText = noFilesText;
    this.selectToggleButton = selectToggleButton;
    this.selectionFooter = selectionFooter;
    this.textFileCount = textFileCount;
    this.toggleCard = toggleCard;
  }

  /**
   * The implementation stores the model, flags the binding dirty and schedules a rebind. If null
   * is passed, the next rebind leaves the toggle unchecked and hides the footer.
   */
  public abstract void setMediaviewmodel(@Nullable MediaViewModel mediaviewmodel);

  @Nullable
  public MediaViewModel getMediaviewmodel() {
    return mMediaviewmodel;
  }

  @NonNull
  public static JourneycameraFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot decides whether the inflated view is added to root, or whether root only supplies
   * layout parameters.
   */
  @NonNull
  public static JourneycameraFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JourneycameraFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<JourneycameraFragmentBinding>inflateInternal(inflater, R.layout.journeycamera_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static JourneycameraFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<JourneycameraFragmentBinding>inflateInternal(inflater, R.layout.journeycamera_fragment, null, false, component);
  }

  /**
   * Binds a view that is already inflated from journeycamera_fragment. The two-argument form casts
   * the binding the library returns for that layout.
   */
  public static JourneycameraFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JourneycameraFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (JourneycameraFragmentBinding)bind(component, view, R.layout.journeycamera_fragment);
  }
}
