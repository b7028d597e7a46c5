/*
 * The CAR part's endpoints of the stub backend: the vehicle cloud (stubs.vehiclecloud.VehicleCloud)
 * on the paths of the cevtconnectivity clients (remote vehicle control, vehicle data and shadow,
 * vehicle lifecycle, user lifecycle, car locator, delegated drivers), any host: no other part
 * uses these paths. cloud is the part's state (its cars): the car owner of B2CDirectory
 * (OWNER_USER) is the main user of one car, OWNER_VIN.
 */
package stubbackend;

import java.io.IOException;

import stubs.vehiclecloud.VehicleCloud;

public class CarRoutes implements StubBackend.StubRoutes {

    public static final String OWNER_VIN = "NLO0STUBCAR000001";

    public final VehicleCloud cloud = new VehicleCloud();

    public CarRoutes() {
        cloud.car(OWNER_VIN).getPeople().add(new VehicleCloud.Person(B2CDirectory.OWNER_CUSTOMER_ID,
            VehicleCloud.ROLE_MAIN_USER, "MAIN_USER", "Otto", "Owner"));
    }

    /** The car owner becomes main user of a second car, [vin], parked in Linnegatan (the `backend` step; V11's picker). */
    public void addOwnerCar(String vin) {
        synchronized (cloud) {
            cloud.car(vin).setLatitude(57.7000);
            cloud.car(vin).setLongitude(11.9540);
            cloud.car(vin).getPeople().add(new VehicleCloud.Person(B2CDirectory.OWNER_CUSTOMER_ID,
                VehicleCloud.ROLE_MAIN_USER, "MAIN_USER", "Otto", "Owner"));
        }
    }

    /** The car of [vin] is plugged in to a charger with power and charges (the `backend` step; V4's climate needs it, V6 shows it). */
    public void plugIn(String vin) {
        synchronized (cloud) {
            VehicleCloud.Car car = cloud.car(vin);
            car.setChargerConnected(true);
            if (car.getBatteryLevel() < 100f) car.setMinutesToFullyCharged(45);
        }
    }

    /** A window (driver, passenger, driverRear, passengerRear) of the car of [vin] opens (the `backend` step; V5). */
    public void openWindow(String vin, String side) {
        synchronized (cloud) {
            cloud.car(vin).getWindowsOpen().put(side, true);
        }
    }

    /** The car of [vin] loses its connection (the `backend` step): the vehicle cloud refuses its commands (TSP_CONNECTION_ERROR). */
    public void goOffline(String vin) {
        synchronized (cloud) {
            cloud.car(vin).setOnline(false);
        }
    }

    @Override
    public void register(StubBackend.Router router) {
        for (String path : new String[] {
            "/api/v1/rvc/**", "/api/v1/vds/**", "/api/v1/vls/**", "/user-lifecycle/**",
            "/geospatial-locator/api/carlocator/**", "/geospatial-locator/api/geocoding/**", "/delegated-driver/**",
            "/servicemanagement/**", "/ServiceAssignments/GetSubscriptions", "/VLS/{status}", "/BVS/{status}", "/VCS/{status}", "/VMS/{status}",
        }) {
            router.on("*", path, this::forward);
        }
    }

    private void forward(StubBackend.Exchange exchange) throws IOException {
        VehicleCloud.Answer answer;
        synchronized (cloud) {
            answer = cloud.handle(exchange.method, exchange.pathAndQuery(), exchange.body);
        }
        System.out.println("   car cloud: " + exchange.method + " " + exchange.pathAndQuery() + " -> " + (answer == null ? 404 : answer.getStatus()));
        if (answer == null) exchange.respond(404, StubBackend.error("no route for " + exchange.method + " " + exchange.path));
        else exchange.respond(answer.getStatus(), answer.getJson());
    }
}
