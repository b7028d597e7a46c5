package eu.normelio.module.core.network;

public final class R {
  private R() {
  }
}
