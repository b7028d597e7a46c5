/*
 * Collection extended with elementSet, which returns its elements as a Set.
 */
package app.model2;

import java.util.Collection;
import java.util.Set;

public interface StringCollection extends Collection {
    Set elementSet();
}
