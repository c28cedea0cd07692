/*
 * Registers the app package's binder mapper with the merged mapper.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.galsavik.jiogamestv.DataBinderMapperImpl());
  }
}
