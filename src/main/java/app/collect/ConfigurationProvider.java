/*
 * Keeps the supplied Options and a newly created TaskStore, and calls Bootstrapper.init every time
 * an instance is built.
 */
package app.collect;

import app.config.Options;

public final class ConfigurationProvider implements EventSink {
  public final Options options;
  public TaskStore store;

  public ConfigurationProvider(Options options) {
    this.store = new TaskStore();
    this.options = options;
    Bootstrapper.init();
  }
}
