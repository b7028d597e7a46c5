package app.collect;

import java.util.logging.Logger;

public final class LogConstants {
  public static final int LEVEL_NONE;

  static {
    // Assigned here because LEVEL_NONE is a blank final, set exactly once.
    LEVEL_NONE = 0;
    // Creates the class logger; the instance itself is not kept.
    Logger.getLogger(LogConstants.class.getName());
  }
}
