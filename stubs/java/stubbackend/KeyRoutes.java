/*
 * The KEY part's endpoints of the stub backend: the phone-as-key server (stubs.keyserver.KeyServer)
 * on the paths of se.caltenex.phoneaskey.network.EvreZaService and of the digital vehicle access
 * API (DigitalVehicleAccessApi: the account's keys), any host (the digital vehicle access host's
 * root; no other part uses them). server is the part's state.
 */
package stubbackend;

import java.io.IOException;

import stubs.bluetoothcar.BluetoothCar;
import stubs.bluetoothcar.PhoneBluetooth;
import stubs.keyserver.KeyServer;

public class KeyRoutes implements StubBackend.StubRoutes {

    public final KeyServer server = new KeyServer();

    /**
     * With the system property bluetoothcar=VIN (empty: the car owner's car) that car's key module
     * is near the phone once the app has started (stubs.bluetoothcar.PhoneBluetooth).
     */
    public KeyRoutes() {
        String car = System.getProperty("bluetoothcar");
        if (car != null) PhoneBluetooth.carNearbyOnceStarted(bluetoothCar(car.isBlank() ? CarRoutes.OWNER_VIN : car));
    }

    /** The key module of the car [vin], its certificate known to the key server. */
    public BluetoothCar bluetoothCar(String vin) {
        BluetoothCar car = new BluetoothCar(vin, server.getCaPublicKey());
        server.carCertificate(vin, car.getCertificateDigest());
        return car;
    }

    @Override
    public void register(StubBackend.Router router) {
        router.on("POST", "/generate-phone-as-key-certificate", this::forward)
            .on("GET", "/active-mobile-digital-keys/{id}", this::forward)
            .on("GET", "/keys/{gid}", this::forward)
            .on("POST", "/keys/deactivate", this::forward)
            .on("POST", "/keys/rename", this::forward)
            .on("POST", "/assign-key-tag", this::forward)
            .on("POST", "/unassign-key-tag", this::forward)
            .on("POST", "/assign-digital-key-as-master-key", this::forward)
            .on("POST", "/un-assign-digital-key-as-master-key", this::forward);
    }

    private void forward(StubBackend.Exchange exchange) throws IOException {
        KeyServer.Answer answer = server.handle(exchange.method, exchange.pathAndQuery(), exchange.body, exchange.header("Authorization"));
        System.out.println("   key server: " + exchange.method + " " + exchange.path + " -> " + (answer == null ? 404 : answer.getStatus()));
        if (answer == null) exchange.respond(404, StubBackend.error("no route for " + exchange.method + " " + exchange.path));
        else exchange.respond(answer.getStatus(), answer.getJson());
    }
}
