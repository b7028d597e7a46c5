/*
 * Immutable value object whose fields are copied from a ContinuationJob builder. Equality and
 * hashing run over those fields, so two configs built from the same values compare equal and hash
 * alike.
 */
package app.data;

import app.results.ObjectUtils;

import java.util.Arrays;

public final class DetectorConfig
{

	public final GroupMessage mode;

	public final Boolean enabled;


	public final Options options;
	public final Integer minSize;
	public final Integer maxSize;

	/**
	 * Each cast throws ClassCastException if the builder field holds another type, and a null
	 * builder field stays null here.
	 */
	public DetectorConfig( ContinuationJob builder )
	{
		this.mode = (GroupMessage) builder.mode;

		this.enabled = (Boolean) builder.enabled;
		this.options = (Options) builder.options;
		this.minSize = (Integer) builder.minSize;

		this.maxSize = (Integer) builder.maxSize;

	}

	/**
	 * equals and hashCode go through the fields in the same order, so equal objects always get
	 * equal hashes.
	 */
	@Override
	public final boolean equals( Object o )
	{
		if( o == this )
		{
			return true;
		}
		if( !( o instanceof DetectorConfig ) )
		{
			return false;
		}

		DetectorConfig config = (DetectorConfig) o;
		GroupMessage mode = config.mode;
		return ObjectUtils.equal( this.mode, mode ) && ObjectUtils.equal( this.enabled, config.enabled ) && ObjectUtils.equal( null, null ) && ObjectUtils.equal( this.options, config.options ) && ObjectUtils.equal( this.minSize, config.minSize ) && ObjectUtils.equal( this.maxSize, config.maxSize );
	}

	@Override
	public final int hashCode()
	{
		return Arrays.hashCode( new Object[]{ this.mode, this.enabled, null, this.options, this.minSize, this.maxSize } );
	}
}
