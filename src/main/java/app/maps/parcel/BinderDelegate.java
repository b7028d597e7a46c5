package app.maps.parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

/** The object (a bitmap) that a {@link BinderWrapper} carries, as the wrapper its binder stands for. */
public final class BinderDelegate {
  public final IObjectWrapper proxy;

  public BinderDelegate(IObjectWrapper proxy) {
    this.proxy = proxy;
  }
}
