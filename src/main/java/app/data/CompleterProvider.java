/*
 * Declares one method through which an implementer hands out its Completer.
 */
package app.data;

import app.events.Completer;

public interface CompleterProvider
{
	Completer getCompleter();

}
