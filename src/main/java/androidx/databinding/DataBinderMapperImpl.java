/*
 * Registers one root mapper with the merged mapper when constructed, so every layout and
 * variable-id lookup starts at that root and follows its dependencies.
 */
package androidx.databinding;

/**
 * The mapper that the runtime's DataBindingUtil creates by this name (generated per app by the
 * Android build, left out of the runtime AAR): it adds the app's root mapper, which chains to every
 * module's mapper through collectDependencies().
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dratelin.DataBinderMapperImpl());
    }
}
