/*
 * Mutable fields set one at a time and then copied by the Request constructor; any field left
 * unset stays null.
 */
package app.data;

public final class RequestBuilder
{

	public String appId;
	public String appVersion;
	public String requestId;
	public String model;
	public CollectionEventSource locales;
	public String token;
	public Boolean verbose;
	public Boolean enabled;
	public Boolean debug;
	public Integer timeoutMs;
	public Integer retries;
}
