// Stand-in for android.arch.lifecycle:viewmodel 1.1.1 (not served here; support-fragment 28's
// LoaderManagerImpl keeps its loaders in a ViewModel subclass).
package android.arch.lifecycle;

/** Data kept for a screen in a {@link ViewModelStore}; told when the store lets it go. */
public abstract class ViewModel {

    /** Called once when the owning store is cleared or the model is replaced in it. */
    protected void onCleared() {
    }
}
