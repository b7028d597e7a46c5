package singleton;

import java.util.Map;

/** Entry points that the singleton component answers. */
public final class SingletonEntryPoints {
    private SingletonEntryPoints() {
    }

    public interface ComponentEntryPoint {
        Map<Class<?>, Boolean> getHiltInternalMap();
    }
}
