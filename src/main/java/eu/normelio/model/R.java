package eu.normelio.model;

public final class R {
    private R() {
    }
}
