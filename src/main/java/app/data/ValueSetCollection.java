/*
 * A collection whose elements can also be returned as a Set through toSet.
 */
package app.data;

import java.util.Collection;
import java.util.Set;

public interface ValueSetCollection<T> extends Collection<T> {
  Set<T> toSet();
}
