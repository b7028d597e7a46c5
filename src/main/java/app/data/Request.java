/*
 * Immutable snapshot of a RequestBuilder, in which each field copies the builder's reference at
 * construction time. Later changes to the builder are not seen, fields the builder left unset stay
 * null, and the locales collection is shared, not copied.
 */
package app.data;

public final class Request
{

	public final String appId;
	public final String appVersion;
	public final String requestId;
	public final String model;
	public final CollectionEventSource locales;
	public final String token;
	public final Boolean verbose;
	public final Boolean enabled;
	public final Boolean debug;
	public final Integer timeoutMs;
	public final Integer retries;

	public Request( RequestBuilder builder )
	{
		this.appId = builder.appId;
		this.appVersion = builder.appVersion;
		this.requestId = builder.requestId;
		this.model = builder.model;
		this.locales = builder.locales;
		this.token = builder.token;
		this.verbose = builder.verbose;
		this.enabled = builder.enabled;
		this.debug = builder.debug;
		this.timeoutMs = builder.timeoutMs;
		this.retries = builder.retries;
	}
}
