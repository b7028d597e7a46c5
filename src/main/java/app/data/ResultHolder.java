/*
 * Immutable holder that copies a config, a count and an extra from a ResultBuilder. A value of the
 * wrong type throws ClassCastException.
 */
package app.data;

import app.builders.ResultBuilder;

public final class ResultHolder
{

	public final DetectorConfig config;

	public final Integer count;
	public final ResultExtra extra;

	public ResultHolder( ResultBuilder builder )
	{
		this.config = (DetectorConfig) builder.config;
		this.count = (Integer) builder.count;
		this.extra = (ResultExtra) builder.extra;

	}
}
