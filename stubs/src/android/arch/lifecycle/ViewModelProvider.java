// Stand-in for android.arch.lifecycle:viewmodel 1.1.1 (not served here; support-fragment 28's
// LoaderManagerImpl gets its LoaderViewModel through it).
package android.arch.lifecycle;

/** Returns the store's model of a class, having the factory make it the first time. */
public class ViewModelProvider {
    private final ViewModelStore store;
    private final Factory factory;

    public ViewModelProvider(ViewModelStore store, Factory factory) {
        this.store = store;
        this.factory = factory;
    }

    public <T extends ViewModel> T get(Class<T> modelClass) {
        // Keyed by getName here; the library keys by canonical name and throws for local or
        // anonymous classes.
        String key = modelClass.getName();
        ViewModel model = store.get(key);
        if (modelClass.isInstance(model)) {
            return modelClass.cast(model);
        }
        T created = factory.create(modelClass);
        store.put(key, created);
        return created;
    }

    /** Makes a new model of the given class. */
    public interface Factory {

        <T extends ViewModel> T create(Class<T> modelClass);
    }
}
