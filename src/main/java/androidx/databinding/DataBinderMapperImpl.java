package androidx.databinding;

/**
 * The app's root binding mapper, the class that DataBindingUtil creates (the data-binding
 * compiler writes it for an app). It merges the mappers of the modules whose layouts have
 * bindings; each of them adds the mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new eu.normelio.module.journeycamera.DataBinderMapperImpl());
    }
}
