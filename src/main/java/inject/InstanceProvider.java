package inject;

/** A provider of view-model instances, as held in the view-model component's map. */
public interface InstanceProvider<T> extends javax.inject.Provider<T> {
}
