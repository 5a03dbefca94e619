/*
 * Looks up view models in a store by key and creates them through a factory on a miss. get builds
 * the default key from the class's canonical name. getOrCreate returns the stored instance when it
 * is of the requested class; otherwise it creates one, using the keyed create for
 * KeyedViewModelFactory, and puts it under the key.
 */
package unnamed;

public class ViewModelLookup {
    public final ViewModelFactory factory;
    public final ViewModelStore store;

    public ViewModelLookup(ViewModelStore store, ViewModelFactory factory) {
        this.factory = factory;
        this.store = store;
    }

    public <T extends ViewModel> T get(Class<T> modelClass) {
        String canonicalName = modelClass.getCanonicalName();
        if (canonicalName != null) {
            return this.getOrCreate("androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName, modelClass);
        } else {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
    }

    public <T extends ViewModel> T getOrCreate(String key, Class<T> modelClass) {
        ViewModel viewModel = store.get(key);
        // isInstance is false for null too, so a missing key or an entry of another class both
        // lead to creation, and put replaces the old entry.
        if (!modelClass.isInstance(viewModel)) {
            if (factory instanceof KeyedViewModelFactory) {
                viewModel = ((KeyedViewModelFactory) this.factory).create(key, modelClass);
            } else {
                viewModel = factory.create(modelClass);
            }
            store.put(key, viewModel);
        }
        return (T) viewModel;
    }

    public abstract static class KeyedViewModelFactory implements ViewModelFactory {
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // Keyed factories must be reached through create(key, modelClass), which getOrCreate
            // does.
            throw new UnsupportedOperationException("create(String, Class<?>) must be called on implementaions of KeyedFactory");
        }

        public abstract <T extends ViewModel> T create(String key, Class<T> modelClass);
    }

    public interface ViewModelFactory {
        <T extends ViewModel> T create(Class<T> modelClass);
    }
}
