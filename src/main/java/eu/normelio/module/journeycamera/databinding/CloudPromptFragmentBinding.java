/*
 * Typed access to the nine views of the cloud_prompt_fragment layout, plus one bindable
 * MediaViewModel variable. Callers get an instance only through the static inflate or bind
 * methods. These pass this layout id to ViewDataBinding and return the concrete binding the
 * library maps to it. The constructor receives each view already located and keeps it in a final
 * field. The view model slot is written through the abstract setter and read back through the
 * getter.
 */
package eu.normelio.module.journeycamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import eu.normelio.module.journeycamera.R;
import eu.normelio.module.journeycamera.gallery.MediaViewModel;

public abstract class CloudPromptFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView dataText;

  @NonNull
  public final TextView downloadAllText;

  @NonNull
  public final TextView downloadingStatusText;

  @NonNull
  public final TextView expiringFiles;

  @NonNull
  public final TextView filesAvailableText;

  @NonNull
  public final ImageButton kebabButton;

  @NonNull
  public final ProgressBar progressSpinner;

  /**
   * The root card of the layout; the concrete binding takes it from slot 0 of its view array, the
   * slot reserved for the root.
   */
  @NonNull
  public final CardView rootCard;

  /**
   * Holds the view model last passed to setMediaviewmodel; it stays null until that setter runs.
   */
  @Bindable
  protected MediaViewModel mMediaviewmodel;

  /**
   * The first three arguments go to ViewDataBinding unchanged; the view arguments must arrive in
   * this exact order, because subclasses pass their casts positionally rather than by name.
   */
  public CloudPromptFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelText, TextView dataText, TextView downloadAllText,
      TextView downloadingStatusText, TextView expiringFiles, TextView filesAvailableText,
      ImageButton kebabButton, ProgressBar progressSpinner, CardView rootCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelText = cancelText;
    this.dataText = dataText;
    this.downloadAllText = downloadAllText;
    this.downloadingStatusText = downloadingStatusText;
    this.expiringFiles = expiringFiles;
    this.filesAvailableText = filesAvailableText;
    this.kebabButton = kebabButton;
    this.progressSpinner = progressSpinner;
    this.rootCard = rootCard;
  }

  public abstract void setMediaviewmodel(@Nullable MediaViewModel mediaviewmodel);

  @Nullable
  public MediaViewModel getMediaviewmodel() {
    return mMediaviewmodel;
  }

  @NonNull
  public static CloudPromptFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // initializes the binding mapper; no default component is passed
    DataBindingUtil.getDefaultComponent();
    // With a null component the four-argument overload runs inflateInternal for
    // cloud_prompt_fragment.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static CloudPromptFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, LayoutInflater adds the inflated layout to root;
    // with root null the view is created detached.
    return ViewDataBinding.<CloudPromptFragmentBinding>inflateInternal(inflater, R.layout.cloud_prompt_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CloudPromptFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // initializes the binding mapper; no default component is passed
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static CloudPromptFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with no parent and attachToRoot false, so the returned
    // root view has no parent.
    return ViewDataBinding.<CloudPromptFragmentBinding>inflateInternal(inflater, R.layout.cloud_prompt_fragment, null, false, component);
  }

  public static CloudPromptFragmentBinding bind(@NonNull View view) {
    // initializes the binding mapper; no default component is passed
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static CloudPromptFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes that view came from
    // cloud_prompt_fragment.
    return (CloudPromptFragmentBinding)bind(component, view, R.layout.cloud_prompt_fragment);
  }
}
