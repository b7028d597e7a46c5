package eu.normelio.module.common.chat;

public final class R {
    private R() {
    }
}
