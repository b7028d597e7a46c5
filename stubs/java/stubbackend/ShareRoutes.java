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
    }

    private void conditionReport(StubBackend.Exchange exchange) throws IOException {
        ConditionReports.Answer answer;
        synchronized (conditionReports) {
            answer = conditionReports.handle(exchange.method, exchange.path, query(exchange), exchange.bodyBytes);
        }
        if (answer == null) exchange.respond(404, StubBackend.error("no route for " + exchange.method + " " + exchange.path));
        else exchange.respond(answer.getCode(), answer.getBody());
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
        System.out.println("   car sharing: " + exchange.method + " " + exchange.path + " -> " + (answer == null ? 404 : answer.getCode()));
        if (answer == null) exchange.respond(404, StubBackend.error("no route for " + exchange.method + " " + exchange.path));
        else exchange.respond(answer.getCode(), answer.getBody());
    }
}
