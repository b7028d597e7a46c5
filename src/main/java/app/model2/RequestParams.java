/*
 * Mutable holder of request settings, filled in field by field by LocaleUpdateTask; boxed types
 * leave any unset field null.
 */
package app.model2;

public final class RequestParams {

    public IconRef locales;

    public Boolean enabled;

    public Integer timeoutMs;

    public Boolean secure;

    public String timezone;

    public String source;

    public String title;

    public String tag;

    public Integer retryCount;

    public String description;

    public Boolean debug;
}
