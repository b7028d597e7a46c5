/*
 * Wraps a binder so it can travel inside a SafeParcelable. The constructor turns the raw IBinder
 * into an IObjectWrapper proxy held by a BinderDelegate. writeToParcel turns that proxy back into
 * its binder and writes it as field 2, the id BinderWrapperCreator reads.
 */
package app.maps.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.dynamic.IObjectWrapper;

/** Parcelable holder of a {@link BinderDelegate} built from a binder. */
public final class BinderWrapper extends AbstractSafeParcelable {

  public final BinderDelegate delegate;

  public BinderWrapper(IBinder iBinder) {
    this.delegate = new BinderDelegate(IObjectWrapper.Stub.asInterface(iBinder));
  }

  public static final Parcelable.Creator<BinderWrapper> CREATOR = new BinderWrapperCreator();

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int header = SafeParcelWriter.beginObjectHeader(parcel);
    // asBinder() on the stored proxy gives the binder that a reader later rebuilds into a new
    // BinderWrapper.
    SafeParcelWriter.writeIBinder(parcel, 2, delegate.proxy.asBinder(), false);
    SafeParcelWriter.finishObjectHeader(parcel, header);
  }
}
