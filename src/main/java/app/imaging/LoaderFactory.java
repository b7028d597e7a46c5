package app.imaging;

/**
 * Looks up the stored thumbnail of a media item for ImageParsingContext's header parsers.
 */
public interface LoaderFactory {
}
