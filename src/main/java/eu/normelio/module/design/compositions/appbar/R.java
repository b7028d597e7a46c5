package eu.normelio.module.design.compositions.appbar;

public final class R {
  private R() {
  }
}
