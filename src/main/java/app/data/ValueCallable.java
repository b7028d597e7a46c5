/*
 * Looks up the owner's moduleName in ModuleRegistry.INSTANCE each time call runs, reading the name
 * at that moment.
 */
package app.data;

import app.results.ModuleRegistry;

import java.util.concurrent.Callable;

public final class ValueCallable implements Callable
{
	public final OptionalModuleLoader owner;

	public ValueCallable( OptionalModuleLoader owner )
	{
		this.owner = owner;
	}

	@Override
	public final Object call()
	{
		return ModuleRegistry.INSTANCE.lookup( this.owner.moduleName );
	}
}
