// Stand-in for android.arch.lifecycle:livedata-core 1.1.1 (not served here; support-fragment 28's
// LoaderManagerImpl.LoaderObserver implements it).
package android.arch.lifecycle;

/** Receives the values a {@link LiveData} delivers. */
public interface Observer<T> {

    void onChanged(T t);
}
