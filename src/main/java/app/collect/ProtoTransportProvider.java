/*
 * Supplies a proto-encoded transport from the stored factory, using AppUtils.INSTANCE as the event
 * transformer.
 */
package app.collect;

import app.util.AppUtils;
import inject.Value;
import runtime.RuntimeTransportFactory;
import transport.Encoding;
import transport.TransportFactory;

public final class ProtoTransportProvider implements Value {
    public final TransportFactory transportFactory;

    public ProtoTransportProvider(RuntimeTransportFactory factory) {
        transportFactory = factory;
    }

    @Override // inject.Value
    public final Object get() {
        Encoding encoding = new Encoding("proto");
        AppUtils transformer = AppUtils.INSTANCE;
        // A new transport request is made on each call to get().
        return transportFactory.getTransport("FIREBASE_ML_SDK", encoding, transformer);
    }
}
