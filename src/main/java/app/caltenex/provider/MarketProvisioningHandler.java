/*
 * Takes a vehicle lookup result as a two-argument function and reports to a MarketCallback:
 * provisioning details when the vehicle has a market, an error message otherwise.
 */
package app.caltenex.provider;

import app.caltenex.provider.Callbacks.MarketCallback;

import eu.normelio.model.connectivity.vehiclelifecycle.GetVehicleResponse;

import kotlin.jvm.functions.Function2;

public final class MarketProvisioningHandler implements Function2 {
    public final MarketCallback callback;

    public MarketProvisioningHandler(MarketCallback listener) {
        this.callback = listener;
    }

    @Override
    public final Object invoke(Object result, Object extra) {
        GetVehicleResponse getVehicleResponse = (GetVehicleResponse) result;
        String extraText = (String) extra;
        String market = getVehicleResponse.getMarket();
        boolean missingMarket = true;
        // A null market and an empty market both count as missing; only a non-empty market reaches
        // onMarketLoaded, which receives the separate provisioning-details value rather than the
        // market string.
        if (market != null && !getVehicleResponse.getMarket().isEmpty()) {
            missingMarket = false;
        }
        MarketCallback marketCallback = this.callback;
        if (missingMarket) {
            marketCallback.onError("Market is null or empty");
        } else {
            marketCallback.onMarketLoaded(getVehicleResponse.getMarketProvisioningDetails());
        }
        // The return value carries nothing; the outcome is delivered only through the callback.
        return null;
    }
}
