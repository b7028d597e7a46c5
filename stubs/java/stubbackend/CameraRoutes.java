/*
 * The CAMERA part's endpoints of the stub backend: the journey camera's cloud storage
 * (stubs.journeycamera.JourneyCameraCloud) on the paths of JourneyCameraApi, any host (no other
 * part uses them). cloud is the part's state (the files the car uploaded). With the system property
 * headunit.files=FILE,... (and headunit.cut=FILE:BYTES) the car's head unit joins the phone's
 * hotspot once the app has started and sends those files (stubs.headunit.PhoneHotspot). With
 * journeycamera.cloud.files=FILE,... the car has uploaded those files to the cloud (and the phone
 * has its media store).
 */
package stubbackend;

import java.io.IOException;

import stubs.journeycamera.JourneyCameraCloud;

public class CameraRoutes implements StubBackend.StubRoutes {

    public final JourneyCameraCloud cloud = new JourneyCameraCloud();

    public CameraRoutes() throws IOException {
        String uploaded = System.getProperty("journeycamera.cloud.files");
        if (uploaded != null && !uploaded.isBlank()) {
            for (String file : uploaded.split(",")) {
                java.nio.file.Path path = java.nio.file.Paths.get(file);
                cloud.upload(path.getFileName().toString(), java.nio.file.Files.readAllBytes(path));
            }
            if (System.getProperty("headunit.files") == null) stubs.headunit.PhoneHotspot.phoneOnceStarted();
        }
        String files = System.getProperty("headunit.files");
        String cut = System.getProperty("headunit.cut");
        if (files != null || cut != null) {
            stubs.headunit.PhoneHotspot.carJoinsOnceStarted(
                files == null || files.isBlank() ? java.util.List.of() : java.util.List.of(files.split(",")),
                cut == null ? null : cut.substring(0, cut.lastIndexOf(':')),
                cut == null ? 0 : Integer.parseInt(cut.substring(cut.lastIndexOf(':') + 1)));
        }
    }

    /** The user's answer (true: yes) on the phone's delete confirmation (the start's backend step). */
    public String answerDeleteRequest(String yes) {
        return "delete request answered " + yes + ": " + stubs.headunit.PhoneHotspot.answerDeleteRequest(Boolean.parseBoolean(yes));
    }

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
