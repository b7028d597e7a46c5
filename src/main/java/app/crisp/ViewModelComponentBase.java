package app.crisp;

import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.components.ViewModelComponent;
import factories.ViewModelMapFactory;

// Base of the view-model component; subclasses supply the map of view-model providers.
public abstract class ViewModelComponentBase implements ViewModelMapFactory.ViewModelMapEntryPoint, ViewModelComponent, GeneratedComponent {
}
