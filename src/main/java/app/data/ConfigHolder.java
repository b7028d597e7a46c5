/*
 * Unpacks a TaggedHolder by casting its payload to a GroupMessage, which becomes the config.
 */
package app.data;

import analytics.TaggedHolder;

public final class ConfigHolder
{

	public final GroupMessage config;

	public ConfigHolder( TaggedHolder builder )
	{
		this.config = (GroupMessage) builder.payload;
	}
}
