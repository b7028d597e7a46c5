package com.ixsafen.android.sdk.capture.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the root view of the NFC scan layout; its buttons' clicks go through the app's click
 * dispatchers with this binding.
 */
public final class IxsafenFragmentNfcScanBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private IxsafenFragmentNfcScanBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IxsafenFragmentNfcScanBinding bind(@NonNull View rootView) {
    return new IxsafenFragmentNfcScanBinding(rootView);
  }
}
