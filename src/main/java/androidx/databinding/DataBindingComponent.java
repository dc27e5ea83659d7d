package androidx.databinding;

/**
 * The app's binding component, as the data-binding compiler writes it for this module. The app's
 * binding adapters (BindingUtils) are all static, so the component has no getters.
 */
public interface DataBindingComponent {
}
