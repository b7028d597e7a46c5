/*
 * The SHARE part's endpoints of the stub backend: the car-sharing backend (stubs.rides.RidesBackend)
 * under /api/v1/ of the car-sharing service's host in each CCC environment. The vehicle cloud
 * uses /api/v1/ too, so these routes go by host. rides is the part's state. The condition-report
 * backend (stubs.norneno.ConditionReports, conditionReports) answers under /api/ of its host.
 */
package stubbackend;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.norneno.ConditionReports;
import stubs.rides.RidesBackend;

public class ShareRoutes implements StubBackend.StubRoutes {

    public final RidesBackend rides = new RidesBackend();
    public final ConditionReports conditionReports = new ConditionReports();

    @Override
    public void register(StubBackend.Router router) {
        // The stringName of each CCCEnvironment, which CarSharingApiProvider's base URL takes.
        for (String environment : new String[] {"vat", "cat", "qa", "aion"}) {
            router.on("carsharing-service-tls." + environment + ".backend.example", "*", "/api/v1/**", this::forward);
        }
        router.on("condition-report.example", "*", "/api/**", this::conditionReport);
        router.on("GET", "/condition-report-photos/{id}", this::conditionReportPhoto);
    }

    /**
     * A booking made by the signed-in user (the borrower) on another device, as a test's call makes
     * it: LENDER's car in Gothenburg, from an hour from now for two hours, or the day before when
     * STATUS is one of the history's (FINISHED, CANCELLED_BY_...); returns its id.
     */
    public String addBooking(String lender, String status) {
        return addBooking(lender, status, null);
    }

    /** The same, under the booking id ID (a push names it). */
    public String addBooking(String lender, String status, String id) {
        java.time.ZonedDateTime start = java.time.ZonedDateTime.now().plusHours(status.equals("FINISHED") || status.startsWith("CANCELLED") ? -26 : 1);
        synchronized (rides) {
            String availability = rides.addAvailability("NLO0STUBCAR000002", "01", "ABC123",
                RidesBackend.Companion.user(lender, "", 4.8), start.minusDays(1), null, 57.7089, 11.9746,
                50.0, 400.0, List.of());
            return rides.addBooking(availability, start, start.plusHours(2), status, id);
        }
    }

    /**
     * LENDER puts a car (registration REG_NR) up for borrowing at LATITUDE, LONGITUDE, from a day
     * ago for a week, as a test's call does; returns the availability's id.
     */
    public String addAvailability(String lender, String regNr, String latitude, String longitude) {
        return addAvailability(lender, regNr, latitude, longitude, "");
    }

    /** The same, the car having EQUIPMENT (TOWBAR, ROOF_RACK, CHILD_SEAT; comma-separated). */
    public String addAvailability(String lender, String regNr, String latitude, String longitude, String equipment) {
        java.time.ZonedDateTime start = java.time.ZonedDateTime.now().minusDays(1);
        synchronized (rides) {
            return rides.addAvailability("NLO0STUBCAR0" + regNr, "01", regNr, RidesBackend.Companion.user(lender, "", 4.8),
                start, start.plusDays(7), Double.parseDouble(latitude), Double.parseDouble(longitude), 50.0, 400.0,
                equipment.isEmpty() ? List.of() : List.of(equipment.split(",")));
        }
    }

    /**
     * The signed-in user books REG_NR's car (put up by addAvailability) from now for three hours on
     * another device, as a test's call does; a booking of that time is then refused (409). Returns
     * the booking's id.
     */
    public String bookCar(String regNr) throws org.json.JSONException {
        java.time.ZonedDateTime start = java.time.ZonedDateTime.now();
        synchronized (rides) {
            String availability = new org.json.JSONObject(rides.handle("GET", "/api/v1/GetActiveAvailabilities",
                Map.of("vins", List.of("NLO0STUBCAR0" + regNr)), null).getBody())
                .getJSONArray("availabilities").getJSONObject(0).getString("id");
            return rides.addBooking(availability, start, start.plusHours(3), "REQUESTED", null);
        }
    }

    /** Billing: "true" answers the payment authorisations as paid from now on (a test's own call). */
    public boolean setPaymentsAuthorized(String authorized) {
        synchronized (rides) {
            rides.setPaymentsAuthorized(Boolean.parseBoolean(authorized));
        }
        return Boolean.parseBoolean(authorized);
    }

    /**
     * EMAIL's user gets the upcoming borrower's role on the bookings' car in the vehicle cloud, as
     * the car-sharing backend gives it once a lender accepts; returns the car's VIN.
     */
    public String giveBorrowerRole(String email) {
        String vin = "NLO0STUBCAR000002";
        stubs.vehiclecloud.VehicleCloud cloud = StubBackend.part(CarRoutes.class).cloud;
        synchronized (cloud) {
            cloud.car(vin).getPeople().add(new stubs.vehiclecloud.VehicleCloud.Person(B2CDirectory.find(email).customerId,
                "934eb4bb-c665-4edd-8c58-9fb4cecfc2fe", "UPCOMING_BORROWER", null, null));
        }
        return vin;
    }

    /**
     * The car VIN runs the lender service in the vehicle cloud and has the sharing settings that the
     * setup's price-and-settings step saves (50 an hour, 400 a day), as once its owner finished the
     * lender setup (SETUP's Z3) on another device; returns the VIN.
     */
    public String makeLender(String vin) {
        stubs.vehiclecloud.VehicleCloud cloud = StubBackend.part(CarRoutes.class).cloud;
        synchronized (cloud) {
            cloud.car(vin).setSharingLender(true);
        }
        synchronized (rides) {
            rides.handle("POST", "/api/v1/vehiclesettings", Map.of(), "{\"vin\": \"" + vin + "\", \"regNr\": null,"
                + " \"groups\": [], \"equipment\": [], \"price\": {\"hourly\": 50.0, \"daily\": 400.0}}");
        }
        return vin;
    }

    /**
     * EMAIL's user holds a key tag (engraved TAG_ID), assigned on another device, as the key a
     * booking needs; the key server's own call. Returns its status.
     */
    public int giveKeyTag(String email, String tagId) {
        stubs.keyserver.KeyServer server = StubBackend.part(KeyRoutes.class).server;
        com.google.gson.JsonObject request = new com.google.gson.JsonObject();
        request.addProperty("gid", B2CDirectory.find(email).customerId);
        request.addProperty("engravedtagId", tagId);
        request.addProperty("keyname", "Key tag");
        synchronized (server) {
            return server.handle("POST", "assign-key-tag", request.toString(), "Bearer stub").getStatus();
        }
    }

    private void conditionReport(StubBackend.Exchange exchange) throws IOException {
        ConditionReports.Answer answer;
        synchronized (conditionReports) {
            answer = conditionReports.handle(exchange.method, exchange.path, query(exchange), exchange.bodyBytes);
        }
        if (answer == null) exchange.respond(404, StubBackend.error("no route for " + exchange.method + " " + exchange.path));
        else exchange.respond(answer.getCode(), answer.getBody());
    }

    /** An uploaded photo's bytes, where its attachment's URI points. */
    private void conditionReportPhoto(StubBackend.Exchange exchange) throws IOException {
        String id = exchange.path.substring(exchange.path.lastIndexOf('/') + 1);
        byte[] photo;
        synchronized (conditionReports) {
            photo = conditionReports.photo(id);
        }
        if (photo == null) exchange.respond(404, StubBackend.error("no photo " + id));
        else exchange.respond(200, "image/jpeg", photo);
    }

    private static Map<String, List<String>> query(StubBackend.Exchange exchange) {
        // Retrofit sends a list as the same name repeated.
        Map<String, List<String>> query = new LinkedHashMap<>();
        if (exchange.rawQuery != null) {
            for (String pair : exchange.rawQuery.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                query.computeIfAbsent(eq < 0 ? pair : pair.substring(0, eq), name -> new ArrayList<>())
                    .add(eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private void forward(StubBackend.Exchange exchange) throws IOException {
        Map<String, List<String>> query = query(exchange);
        RidesBackend.Answer answer;
        synchronized (rides) {
            answer = rides.handle(exchange.method, exchange.path, query, exchange.body);
        }
        System.out.println("   car sharing: " + exchange.method + " " + exchange.path
            + (exchange.path.endsWith("/availabilities") && exchange.rawQuery != null ? "?" + exchange.rawQuery : "") + " -> " + (answer == null ? 404 : answer.getCode()));
        if (answer == null) exchange.respond(404, StubBackend.error("no route for " + exchange.method + " " + exchange.path));
        else exchange.respond(answer.getCode(), answer.getBody());
    }
}
