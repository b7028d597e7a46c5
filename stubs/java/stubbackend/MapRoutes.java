/*
 * The MAP part's endpoints of the stub backend: the maps web services (stubs.maps.MapsWebServices)
 * on the paths the map module's GeoApiContext calls, and the vehicle cloud's navigation service
 * (stubs.maps.SendToCar) that send to car calls. That client goes to normelio.backend as its
 * base URL, so it names no host of its own: any host. services is the part's state.
 * carUsageMode VIN MODE (a steps file's `backend MapRoutes.carUsageMode VIN CHARGING`): the
 * vehicle cloud's car reports that usage mode in its shadow (the map reads the car's position in
 * CHARGING and DRIVING). With the system property phone.location=LAT,LNG the phone is there once
 * the app has started (stubs.location.PhoneLocation); with phone.network set, the network callbacks
 * that the app registers hear of the phone's network (stubs.network.PhoneNetwork).
 * phoneAt LAT LNG (a steps file's `backend MapRoutes.phoneAt 57.7065 11.9700`): the phone's GPS
 * gets a fix there later in the run, after the app asked for updates (PhoneLocation.at).
 */
package stubbackend;

import java.io.IOException;

import stubs.location.PhoneLocation;
import stubs.maps.MapsWebServices;
import stubs.maps.SendToCar;

public class MapRoutes implements StubBackend.StubRoutes {

    public final MapsWebServices services = new MapsWebServices();

    public final SendToCar navigation = new SendToCar();

    public MapRoutes() {
        String at = System.getProperty("phone.location");
        if (at != null) {
            String[] latLng = at.split(",");
            PhoneLocation.atOnceStarted(Double.parseDouble(latLng[0].trim()), Double.parseDouble(latLng[1].trim()));
        }
        if (System.getProperty("phone.network") != null) stubs.network.PhoneNetwork.onlineOnceStarted();
    }

    public String carUsageMode(String vin, String usageMode) {
        StubBackend.part(CarRoutes.class).cloud.car(vin).setUsageMode(usageMode);
        return vin + " " + usageMode;
    }

    public String phoneAt(String latitude, String longitude) {
        PhoneLocation.atOnceStarted(Double.parseDouble(latitude), Double.parseDouble(longitude));
        return latitude + "," + longitude;
    }

    @Override
    public void register(StubBackend.Router router) {
        router.on("GET", "/maps/api/place/autocomplete/json", this::forward)
            .on("GET", "/maps/api/place/nearbysearch/json", this::forward)
            .on("GET", "/maps/api/place/details/json", this::forward)
            .on("GET", "/maps/api/directions/json", this::forward)
            .on("*", "/vn/sendtocar/**", this::sendToCar);
    }

    private void sendToCar(StubBackend.Exchange exchange) throws IOException {
        SendToCar.Answer answer = navigation.handle(exchange.method, exchange.pathAndQuery(), exchange.body);
        if (answer == null) exchange.respond(404, StubBackend.error("no route for " + exchange.method + " " + exchange.path));
        else exchange.respond(answer.getStatus(), answer.getJson());
    }

    private void forward(StubBackend.Exchange exchange) throws IOException {
        MapsWebServices.Answer answer = services.handle(exchange.method, exchange.pathAndQuery());
        if (answer == null) exchange.respond(404, StubBackend.error("no route for " + exchange.method + " " + exchange.path));
        else exchange.respond(answer.getStatus(), answer.getJson());
    }
}
