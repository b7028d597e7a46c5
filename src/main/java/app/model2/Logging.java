/*
 * Sets DEFAULT_LEVEL to 0 and looks up this class's logger once, at class initialization.
 */
package app.model2;

import java.util.logging.Logger;

public final class Logging {
  public static final int DEFAULT_LEVEL;

  static {
    DEFAULT_LEVEL = 0;
    Logger.getLogger(Logging.class.getName());
  }
}
