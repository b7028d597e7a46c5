package app.crisp;

import components.GeneratedComponentMarker;

import factories.ViewModelMapFactory;

// Base of the view-model component; subclasses supply the map of view-model providers.
public abstract class ViewModelComponentBase implements ViewModelMapFactory.ViewModelMapEntryPoint, GeneratedComponentMarker {
}
