/*
 * Copies eleven fields of a RequestParams into final fields at construction, so reassigning params
 * fields later doesn't change the snapshot.
 */
package app.model2;

public final class ConfigSnapshot {

  public final String name;

  public final String title;

  public final String url;

  public final String description;

  public final IconRef icon;

  public final String label;

  public final Boolean enabled;

  public final Boolean visible;

  public final Boolean required;

  public final Integer minCount;

  public final Integer maxCount;

  /**
   * A null params throws NullPointerException at the first field read.
   */
  public ConfigSnapshot(RequestParams params) {
    name = params.name;
    title = params.title;
    url = params.url;
    description = params.description;
    icon = params.icon;
    label = params.label;
    enabled = params.enabled;
    visible = params.visible;
    required = params.required;
    minCount = params.minCount;
    maxCount = params.maxCount;
  }

}
