package android.databinding;

/**
 * The component the data binding compiler generates for the app. Every binding adapter of the app
 * is static, so the component has no getters.
 */
public interface DataBindingComponent {
}
