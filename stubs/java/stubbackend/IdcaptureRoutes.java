/*
 * The IDCAPTURE part's endpoints of the stub backend: the identity-check service
 * (stubs.identity.IdentityCheckApi) on the paths of IxsafenApi and of the capture SDK's
 * WorkflowApi (v4/workflow_runs) and document endpoints (v3/documents), any host (no other part uses them). api is the part's state.
 */
package stubbackend;

import java.io.IOException;

import stubs.identity.IdentityCheckApi;

public class IdcaptureRoutes implements StubBackend.StubRoutes {

    public final IdentityCheckApi api = new IdentityCheckApi();

    @Override
    public void register(StubBackend.Router router) {
        router.on("POST", "/applicant", this::forward)
            .on("POST", "/sdkToken", this::forward)
            .on("POST", "/check", this::forward)
            .on("GET", "/check-details/{checkId}", this::forward)
            .on("GET", "/v4/workflow_runs/{id}", this::forward)
            .on("POST", "/v4/workflow_runs/{id}/complete", this::forward)
            .on("POST", "/v3/documents/media", this::forwardDocuments)
            .on("POST", "/v3/documents", this::forwardDocuments);
    }

    private void forwardDocuments(StubBackend.Exchange exchange) throws IOException {
        IdentityCheckApi.Reply reply = api.handleDocuments(exchange.method, exchange.pathAndQuery(),
            exchange.header("Authorization"), exchange.header("Content-Type"), exchange.body);
        if (reply == null) exchange.respond(404, StubBackend.error("no route for " + exchange.method + " " + exchange.path));
        else exchange.respond(reply.getStatus(), reply.getJson());
    }

    private void forward(StubBackend.Exchange exchange) throws IOException {
        IdentityCheckApi.Reply reply = api.handle(exchange.method, exchange.pathAndQuery(), exchange.body);
        if (reply == null) exchange.respond(404, StubBackend.error("no route for " + exchange.method + " " + exchange.path));
        else exchange.respond(reply.getStatus(), reply.getJson());
    }
}
