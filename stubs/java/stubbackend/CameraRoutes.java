/*
 * The CAMERA part's endpoints of the stub backend: the journey camera's cloud storage
 * (stubs.journeycamera.JourneyCameraCloud) on the paths of JourneyCameraApi, any host (no other
 * part uses them). cloud is the part's state (the files the car uploaded).
 */
package stubbackend;

import java.io.IOException;

import stubs.journeycamera.JourneyCameraCloud;

public class CameraRoutes implements StubBackend.StubRoutes {

    public final JourneyCameraCloud cloud = new JourneyCameraCloud();

    @Override
    public void register(StubBackend.Router router) {
        router.on("GET", "/journey-camera/api/v1/files", this::forward)
            .on("GET", "/journey-camera/api/v1/files/{fileName}", this::forward)
            .on("DELETE", "/journey-camera/api/v1/files/{fileName}", this::forward);
    }

    private void forward(StubBackend.Exchange exchange) throws IOException {
        JourneyCameraCloud.Answer answer = cloud.handle(exchange.method, exchange.pathAndQuery(), exchange.header("Authorization"));
        if (answer == null) exchange.respond(404, StubBackend.error("no route for " + exchange.method + " " + exchange.path));
        else exchange.respond(answer.getStatus(), answer.getContentType(), answer.getBody());
    }
}
