/*
 * Mutable holder for a value, two enum types, data, extra and an attachment, all public.
 */
package app.model2;

public final class ReportState {
  public Object value;
  public Enum primaryType;
  public Enum secondaryType;
  public Object data;
  public Object extra;
  public Object attachment;
}
