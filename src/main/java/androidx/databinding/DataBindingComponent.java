/*
 * Declares one getter through which binding classes reach a single shared instance of the app's
 * binding adapters.
 */
package androidx.databinding;

/**
 * The binding component that the Android build generates per app and the runtime AAR leaves out:
 * it hands the binding classes the app's instance binding adapters.
 */
public interface DataBindingComponent {
    com.dratelin.data.binding.BindingAdapters getBindingAdapters();
}
