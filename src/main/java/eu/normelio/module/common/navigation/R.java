package eu.normelio.module.common.navigation;

public final class R {
  private R() {
  }
}
