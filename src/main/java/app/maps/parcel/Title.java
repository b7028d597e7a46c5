package app.maps.parcel;

/** A title as {@link TitleCreator} reads it from a parcel (null when the parcel has none). */
public final class Title {
  public final String text;

  public Title(String text) {
    this.text = text;
  }
}
