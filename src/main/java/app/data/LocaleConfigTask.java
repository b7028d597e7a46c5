/*
 * Runnable that completes and sends off a request through its Completer. It attaches the input to
 * the callback's LogEvent and takes the model name from that event's request, or "NA". It then
 * fills a RequestBuilder from owner state, the system locale tags and a token, stores the builder
 * as the callback's details and passes the callback to the owner's listener. The locale list is
 * built under a lock on OptionalModuleLoader.class and kept in a static field, so only the first
 * run reads the system configuration.
 */
package app.data;

import android.content.res.Resources;

import androidx.core.os.LocaleListCompat;

import app.compat.ConfigurationLocales;
import app.events.Completer;
import app.results.Checks;
import app.results.TextFormat;
import app.text.TextDefaults;

import java.util.Locale;

public final class LocaleConfigTask implements Runnable
{
	public final OptionalModuleLoader owner;

	public final Completer callback;

	public final EventInput input;

	public final String requestId;

	public LocaleConfigTask( OptionalModuleLoader owner, Completer callback, EventInput input, String requestId )
	{

		this.owner = owner;
		this.callback = callback;
		this.input = input;
		this.requestId = requestId;
	}

	@Override
	public final void run()
	{

		OptionalModuleLoader owner = this.owner;
		final Completer callback = this.callback;
		EventInput input = this.input;
		String requestId = this.requestId;

		// getClass makes a null owner fail here with NullPointerException before any state is
		// touched.
		owner.getClass();

		LogEvent source = (LogEvent) callback.event;
		source.input = input;

		String model = "NA";

		Request request = (Request) source.request;
		if( request != null )
		{
			int version = BuildInfo.version;

			model = request.model;
			// A null or empty model both become "NA", the same value used when there is no
			// request.
			boolean missing = model == null || model.isEmpty();

			if( missing )
				model = "NA";
			else
				Checks.checkNotEmpty( model );
		}

		RequestBuilder builder = new RequestBuilder();
		builder.appId = owner.packageName;
		builder.appVersion = owner.appVersion;

		// The system locale tags are collected once and shared by all tasks.
		ImmutableObjectArray locales;
		synchronized( OptionalModuleLoader.class )
		{
			locales = OptionalModuleLoader.cachedLocales;
			if( locales == null )
			{
				LocaleListCompat localeList = ConfigurationLocales.getLocales( Resources.getSystem().getConfiguration() );
				ArrayCollector collector = new ListCollector();
				for( int i = 0; i < localeList.size(); i++ )
				{
					Locale locale = localeList.get( i );
					TextFormat format = TextDefaults.FORMAT;
					String tag = locale.toLanguageTag();
					tag.getClass();
					collector.ensureCapacity( collector.size + 1 );
					collector.contents[collector.size++] = tag;
				}
				collector.frozen = true;
				Object[] contents = collector.contents;
				int size = collector.size;
				EmptyListIterator emptyIterator = CollectionEventSource.EMPTY_ITERATOR;
				// An empty locale list reuses the shared EMPTY instance instead of wrapping the
				// collector's array.
				if( size == 0 )
					locales = ImmutableObjectArray.EMPTY;
				else
					locales = new ImmutableObjectArray( contents, size );
				OptionalModuleLoader.cachedLocales = locales;
			}
		}
		builder.locales = locales;

		builder.enabled = true;

		builder.model = model;
		builder.requestId = requestId;

		// The token is the fallback task's result only when that task succeeded; otherwise
		// executor.fetch() is called on this thread.
		builder.token = owner.fallbackTask.isSuccessful() ? (String) owner.fallbackTask.getResult() : owner.executor.fetch();

		builder.timeoutMs = 10;

		builder.retries = owner.localVersion;
		callback.details = builder;

		owner.listener.handle( callback );
	}
}
