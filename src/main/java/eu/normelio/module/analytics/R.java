package eu.normelio.module.analytics;

public final class R {
    private R() {
    }
}
