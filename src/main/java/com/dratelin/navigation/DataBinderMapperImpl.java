package com.dratelin.navigation;

/**
 * The mapper of the navigation module, which the feature mappers chain to: like the core module's, it has
 * no binding layouts of its own.
 */
public class DataBinderMapperImpl extends com.dratelin.core.DataBinderMapperImpl {
}
