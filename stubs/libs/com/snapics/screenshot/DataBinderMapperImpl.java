/*
 * Stand-in for the data binding mapper of the screenshot library (com.snapics.screenshot, not
 * served; its Screenshot class is a stand-in beside this one): the app's root mapper chains to it.
 * The stand-in has no binding layouts, so like the app's core mapper it maps nothing.
 */
package com.snapics.screenshot;

public class DataBinderMapperImpl extends com.dratelin.core.DataBinderMapperImpl {
}
