package androidx.databinding;

/**
 * The app's binding component. Every binding adapter in BindingUtils is static, so it holds no
 * adapter instances.
 */
public interface DataBindingComponent {
}
