/*
 * Indexed view over a CompactMap whose elementAt builds a new CollectionUtils for the map and the
 * offset on every call.
 */
package app.data;

import app.model2.IndexedAccessor;

public final class ViewList extends IndexedAccessor
{

	public final CompactMap source;

	public ViewList( CompactMap source )
	{
		super( source );
		this.source = source;
	}

	@Override
	public final Object elementAt( int offset )
	{
		return new CollectionUtils( this.source, offset );
	}
}
