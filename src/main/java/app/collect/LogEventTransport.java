/*
 * Encodes LogEvents into transport Events and sends them through one of two transports chosen by
 * DeviceInfo's version code. The constructor initializes the transport runtime with the context
 * and builds a factory for LogDestination before either transport provider is created. onEvent
 * calls the static encodeEvent, which sets cache settings on the event's options and serializes an
 * EventEnvelope as JSON when the version code is 0 and as proto otherwise. The same version-code
 * test picks the transport, so the encoding and the transport stay matched.
 */
package app.collect;

import android.content.Context;

import app.components.LazyValue;
import app.workflow.CommonUtils;
import destination.LogDestination;
import event.EventOptions;
import json.JsonEncoderBuilder;
import json.JsonEncoderContext;
import runtime.RuntimeTransportFactory;
import runtime.TransportRuntime;
import transport.Encoding;
import transport.Event;
import transport.Priority;
import transport.Transport;

import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public final class LogEventTransport implements TaskListener {
    public final DeviceInfo config;
    public LazyValue jsonTransport;
    public final LazyValue protoTransport;

    public LogEventTransport(Context context, DeviceInfo deviceInfo) {
        this.config = deviceInfo;
        LogDestination destination = LogDestination.INSTANCE;
        TransportRuntime.initialize(context);
        RuntimeTransportFactory factory = TransportRuntime.getInstance().newFactory(destination);
        // The JSON transport exists only when the destination lists a json encoding. Otherwise
        // jsonTransport stays null and onEvent drops version-0 events.
        if (LogDestination.SUPPORTED_ENCODINGS.contains(new Encoding("json"))) {
            this.jsonTransport = new LazyValue<>(new VariantTransportProvider(factory, 0));
        }
        this.protoTransport = new LazyValue<>(new ProtoTransportProvider(factory));
    }

    public static Event encodeEvent(DeviceInfo deviceInfo, LogEvent logEvent) {
        int versionCode = deviceInfo.getVersionCode();
        ConfigurationProvider provider = (ConfigurationProvider) logEvent;
        boolean isJson = true;
        // versionCode ^ 1 equals 1 only when versionCode is 0. For 0 it gives 1, so isJson stays
        // true; for 1 it gives 0 and for 2 it gives 3, both setting isJson false.
        if (1 != (versionCode ^ 1)) {
            isJson = false;
        }
        provider.store.isJsonFormat = isJson;
        CacheConfigBuilder store = provider.store;
        store.optionFlag = Boolean.FALSE;
        // Both store fields are set before CacheConfig is built from the store.
        CacheConfig cacheConfig = new CacheConfig(store);
        EventOptions options = provider.options;
        options.cacheConfig = cacheConfig;
        byte[] bytes;
        try {
            EncodingCheck.run();
            CommonUtils commonUtils = CommonUtils.secondary;
            if (versionCode != 0) {
                EventEnvelope envelope = new EventEnvelope(options);
                ProtoEncoderBuilder protoBuilder = new ProtoEncoderBuilder();
                commonUtils.registerSerializers(protoBuilder);
                // The builder's object and value encoder maps are copied into new HashMaps before
                // being passed to ColorScheme.
                bytes = new ColorScheme(new HashMap(protoBuilder.objectEncoders), new HashMap(protoBuilder.valueEncoders), protoBuilder.fallbackEncoder).encode(envelope);
            } else {
                EventEnvelope envelope = new EventEnvelope(options);
                JsonEncoderBuilder jsonBuilder = new JsonEncoderBuilder();
                commonUtils.registerSerializers(jsonBuilder);
                jsonBuilder.ignoreNullValues = true;
                StringWriter stringWriter = new StringWriter();
                try {
                    JsonEncoderContext jsonContext = new JsonEncoderContext(stringWriter, jsonBuilder.objectEncoders, jsonBuilder.valueEncoders, jsonBuilder.fallbackEncoder, jsonBuilder.ignoreNullValues);
                    jsonContext.encodeObject(envelope);
                    jsonContext.finish();
                    jsonContext.writer.flush();
                } catch (IOException unused) {
                }
                // An IOException while writing is caught, so the bytes are whatever the
                // StringWriter holds at that point.
                bytes = stringWriter.toString().getBytes("utf-8");
            }
        } catch (UnsupportedEncodingException exception) {
            throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", exception);
        }
        return new Event<>(bytes, Priority.VERY_LOW);
    }

    @Override // app.collect.TaskListener
    public final void onEvent(LogEvent logEvent) {
        DeviceInfo deviceInfo = this.config;
        // The test on version code 0 matches the JSON branch in encodeEvent; any other code uses
        // the proto transport.
        if (deviceInfo.getVersionCode() == 0) {
            LazyValue lazyTransport = this.jsonTransport;
            if (lazyTransport != null) {
                ((Transport) lazyTransport.get()).send(encodeEvent(deviceInfo, logEvent));
                return;
            }
            return;
        }
        ((Transport) this.protoTransport.get()).send(encodeEvent(deviceInfo, logEvent));
    }
}
