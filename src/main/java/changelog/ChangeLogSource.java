package changelog;

/**
 * Where a changelog sync starts: the token of the last page it read, else the time from which
 * changes are asked for. A Java interface, so Kotlin reads token and defaultTimestamp as
 * properties and implements getToken() and getDefaultTimestamp().
 */
public interface ChangeLogSource {
    /** The next page's token, or null or empty when there is none. */
    String getToken();

    /** The time (ms) changes are asked from when there is no token, or null. */
    Long getDefaultTimestamp();

    /** Forgets a token the server refused. */
    void clearToken();
}
