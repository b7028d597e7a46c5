/*
 * Indexed view over a CompactMap's keys array. The field is read again on every call, and a null
 * array throws NullPointerException.
 */
package app.data;

import app.model2.IndexedAccessor;

public final class ObjectArrayList extends IndexedAccessor
{

	public final CompactMap source;

	public ObjectArrayList( CompactMap source )
	{
		super( source );
		this.source = source;
	}

	@Override
	public final Object elementAt( int i )
	{
		Object[] array = this.source.keys;
		array.getClass();
		return array[i];
	}
}
