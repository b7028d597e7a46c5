/*
 * Binder that serves as its own IInterface, returning itself from asBinder.
 */
package app.data;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class BinderStub extends Binder implements IInterface {
    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }
}
