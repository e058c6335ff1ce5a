package com.dratelin.announcements;

/**
 * The data binding mapper of this module, which has no binding layouts: like the core module's, it
 * maps none and only chains to the base adapters.
 */
public class DataBinderMapperImpl extends com.dratelin.core.DataBinderMapperImpl {
}
