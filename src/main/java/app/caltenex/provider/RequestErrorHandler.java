/*
 * Converts a failed request into a MarketCallback error, passing the RequestError's toString text
 * as the message; a value that is not a RequestError throws ClassCastException.
 */
package app.caltenex.provider;

import app.caltenex.provider.Callbacks.MarketCallback;

import eu.normelio.module.cevtconnectivity.model.RequestError;

import kotlin.jvm.functions.Function1;

public final class RequestErrorHandler implements Function1 {
    public final MarketCallback handler;

    public RequestErrorHandler(MarketCallback listener) {
        this.handler = listener;
    }

    @Override
    public final Object invoke(Object error) {
        String errorText = ((RequestError) error).toString();
        this.handler.onError(errorText);
        return null;
    }
}
