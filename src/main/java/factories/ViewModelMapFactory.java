package factories;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.internal.LazyClassKeyMap;
import inject.InstanceProvider;

/** The view-model component's map, keyed by view-model class name, as Hilt's factory reads it. */
public final class ViewModelMapFactory {
    private ViewModelMapFactory() {
    }

    public interface ViewModelMapEntryPoint extends HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        ImmutableMap<String, InstanceProvider<ViewModel>> getViewModelFactories();

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        default Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
            return LazyClassKeyMap.of((Map) getViewModelFactories());
        }

        @Override
        default Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            return ImmutableMap.of();
        }
    }
}
