package androidx.databinding;

/**
 * The component the bindings take; the app declares no binding adapters of its own, so it is
 * empty. The data-binding compiler normally generates this interface.
 */
public interface DataBindingComponent {
}
