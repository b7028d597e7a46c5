/*
 * Supplies a transport whose encoding depends on the variant fixed at construction.
 * LogEventTransport passes 0, which selects the JSON form.
 */
package app.collect;

import androidx.compose.material3.p3_2;

import inject.Value;
import runtime.RuntimeTransportFactory;
import transform.EventTransformers;
import transport.Encoding;
import transport.TransportFactory;

public final class VariantTransportProvider implements Value {
    public final int variant;
    public final TransportFactory transportFactory;

    public VariantTransportProvider(RuntimeTransportFactory factory, int i) {
        variant = i;
        transportFactory = factory;
    }

    @Override // inject.Value
    public final Object get() {
        int i = variant;
        TransportFactory factory = transportFactory;
        // Variant 0 requests a json transport with p3_2.e as transformer. Any other value falls to
        // the default and requests a proto transport with EventTransformers.PROTO.
        switch (i) {
            case 0:
                return factory.getTransport("FIREBASE_ML_SDK", new Encoding("json"), p3_2.e);
            default:
                return factory.getTransport("FIREBASE_ML_SDK", new Encoding("proto"), EventTransformers.PROTO);
        }
    }
}
