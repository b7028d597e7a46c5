/*
 * Indexed view over a CompactMap's values array. The field is read again on every call, and a null
 * array throws NullPointerException.
 */
package app.data;

import app.model2.IndexedAccessor;

public final class RawArrayList extends IndexedAccessor
{

	public final CompactMap source;

	public RawArrayList( CompactMap source )
	{
		super( source );
		this.source = source;
	}

	@Override
	public final Object elementAt( int offset )
	{
		Object[] array = this.source.values;
		array.getClass();
		return array[offset];
	}
}
