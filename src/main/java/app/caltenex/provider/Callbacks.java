/*
 * Holds the two listener interfaces that the adapters in this package report to: one receives a
 * list of VINs and a completion signal, the other receives market details or an error text.
 */
package app.caltenex.provider;

import java.util.ArrayList;

public final class Callbacks {

    public interface VehicleListCallback {
        void onComplete();

        void onVinsLoaded(ArrayList<String> vins);
    }

    public interface MarketCallback {
        void onError(String error);

        void onMarketLoaded(String marketDetails);
    }
}
