/*
 * The SHARE part's endpoints of the stub backend: the car-sharing backend (stubs.rides.RidesBackend)
 * under /api/v1/ of the car-sharing service's host in each CCC environment. The vehicle cloud
 * uses /api/v1/ too, so these routes go by host. rides is the part's state.
 */
package stubbackend;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.rides.RidesBackend;

public class ShareRoutes implements StubBackend.StubRoutes {

    public final RidesBackend rides = new RidesBackend();

    @Override
    public void register(StubBackend.Router router) {
        // The stringName of each CCCEnvironment, which CarSharingApiProvider's base URL takes.
        for (String environment : new String[] {"vat", "cat", "qa", "aion"}) {
            router.on("carsharing-service-tls." + environment + ".backend.example", "*", "/api/v1/**", this::forward);
        }
    }

    private void forward(StubBackend.Exchange exchange) throws IOException {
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
        RidesBackend.Answer answer;
        synchronized (rides) {
            answer = rides.handle(exchange.method, exchange.path, query, exchange.body);
        }
        if (answer == null) exchange.respond(404, StubBackend.error("no route for " + exchange.method + " " + exchange.path));
        else exchange.respond(answer.getCode(), answer.getBody());
    }
}
