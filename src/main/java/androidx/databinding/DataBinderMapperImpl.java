package androidx.databinding;

/**
 * The merged mapper DataBindingUtil loads: the app's mapper, which adds the databinding-adapters
 * mapper through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new kvp.jjy.ObviVik.DataBinderMapperImpl());
  }
}
