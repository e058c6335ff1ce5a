package com.dratelin.data;

/**
 * The mapper of the data module, which the feature mappers chain to: like the core module's, it has
 * no binding layouts of its own.
 */
public class DataBinderMapperImpl extends com.dratelin.core.DataBinderMapperImpl {
}
