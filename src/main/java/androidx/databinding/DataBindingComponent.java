package androidx.databinding;

/**
 * The component passed through the bindings. The app's binding adapters are all static, so it
 * declares no getters.
 */
public interface DataBindingComponent {
}
