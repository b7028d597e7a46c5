package components;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * An application or activity that holds its generated component. Hilt's component managers look
 * the component up through generatedComponent(), so that answers with getGeneratedComponent().
 */
public interface ComponentHolder extends GeneratedComponentManager<Object> {
    Object getGeneratedComponent();

    @Override
    default Object generatedComponent() {
        return getGeneratedComponent();
    }
}
