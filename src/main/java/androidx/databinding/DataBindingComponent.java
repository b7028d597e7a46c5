package androidx.databinding;

/**
 * The app's binding component, as the data-binding compiler writes it for an app whose binding
 * adapters are all static: it has no getters.
 */
public interface DataBindingComponent {
}
