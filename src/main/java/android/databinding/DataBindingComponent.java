package android.databinding;

/**
 * Written by hand in the form the data binding compiler generates (the compiler needs Android's
 * Gradle plugin, which this Maven build does not run). The app has no static binding adapters that
 * need an instance, so the component has no members.
 */
public interface DataBindingComponent {
}
