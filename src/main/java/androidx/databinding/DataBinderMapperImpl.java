package androidx.databinding;

/**
 * The app's binder mapper, the one DataBindingUtil asks which binding class a layout has: the
 * library adapters' mapper, and the mappers of the app's binding packages, named by package (the
 * merged mapper appends ".DataBinderMapperImpl") so that a package whose mapper is not in the
 * build is skipped when the layouts are looked up.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        addMapper("com.jallaza.geely_normelio");
        addMapper("eu.normelio.cevtlibrary");
        addMapper("eu.normelio.module.journeycamera");
    }
}
