package androidx.databinding;

/** The mapper DataBindingUtil instantiates; the data binding compiler normally generates it. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.obrilor.ibtc.DataBinderMapperImpl());
    }
}
