package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name. It holds the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.mj.callapp.DataBinderMapperImpl());
    }
}
