// Stand-in for android.arch.lifecycle:livedata-core 1.1.1 (not served here; support-fragment 28's
// LoaderManagerImpl.LoaderInfo extends it and Fragment keeps its view owner in one).
package android.arch.lifecycle;

/** A {@link LiveData} whose value anyone may set. */
public class MutableLiveData<T> extends LiveData<T> {

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }
}
