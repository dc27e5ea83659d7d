/*
 * Merged mapper whose constructor registers the app package's own generated mapper, so every
 * layout lookup is forwarded to it.
 */
package androidx.databinding;

/**
 * The app's entry mapper, as the data-binding compiler writes it for this module: DataBindingUtil
 * creates it, and it hands each layout to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new ru.bravilor.DataBinderMapperImpl());
  }
}
