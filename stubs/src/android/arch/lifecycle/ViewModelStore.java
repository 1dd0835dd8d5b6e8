// Stand-in for android.arch.lifecycle:viewmodel 1.1.1 (not served here; support-fragment 28's
// Fragment and FragmentActivity each keep one store).
package android.arch.lifecycle;

import java.util.HashMap;
import java.util.Map;

/** View models by key; clearing the store clears every model in it. */
public class ViewModelStore {
    private final Map<String, ViewModel> models = new HashMap<>();

    void put(String key, ViewModel model) {
        ViewModel old = models.put(key, model);
        if (old != null && old != model) {
            old.onCleared();
        }
    }

    ViewModel get(String key) {
        return models.get(key);
    }

    public void clear() {
        for (ViewModel model : models.values()) {
            model.onCleared();
        }
        models.clear();
    }
}
