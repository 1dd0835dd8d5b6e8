// Stand-in for android.arch.lifecycle:viewmodel 1.1.1 (not served here; support-fragment 28's
// Fragment and FragmentActivity implement it).
package android.arch.lifecycle;

/** Something that holds a {@link ViewModelStore}. */
public interface ViewModelStoreOwner {

    ViewModelStore getViewModelStore();
}
