/*
 * Immutable holder that copies five fields from a DetectorOptionsBuilder and casts each one to its
 * declared type. A value of the wrong type throws ClassCastException, and null passes through.
 */
package app.data;

import app.model2.DetectorOptionsBuilder;

public final class DetectorOptions
{

	public final PrimarySettings primary;
	public final CacheKey secondary;
	public final Options settings;
	public final Integer minSize;
	public final Integer maxSize;
	public DetectorOptions( DetectorOptionsBuilder input )
	{
		this.primary = (PrimarySettings) input.primary;
		this.secondary = (CacheKey) input.secondary;
		this.settings = (Options) input.settings;
		this.minSize = (Integer) input.minSize;
		this.maxSize = (Integer) input.maxSize;
	}

}
