/*
 * Registers the app's binding mapper with the merged mapper when data binding creates this class.
 */
package androidx.databinding;

import app.binding.AppDataBinderMapper;

/**
 * The mapper DataBindingUtil loads; it registers the app's own mapper. The data-binding compiler
 * normally generates this class.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new AppDataBinderMapper());
  }
}
