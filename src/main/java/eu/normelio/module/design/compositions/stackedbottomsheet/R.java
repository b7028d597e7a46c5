package eu.normelio.module.design.compositions.stackedbottomsheet;

public final class R {
  private R() {
  }
}
