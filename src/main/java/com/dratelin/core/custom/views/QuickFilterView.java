/*
 * Builds its chips from two parallel arrays, texts for display and values as tags, and reports the
 * tag of the checked chip. The group allows exactly one checked chip. Every change of the checked
 * chip goes through one checked-change listener, which reads the tag back and passes it to
 * onFilterSelectedListener.
 */
package com.dratelin.core.custom.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ArrayRes;
import androidx.annotation.Nullable;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A row of filter chips of which one is selected; each chip shows an entry and stands for the
 * value at the same index. Java, so that Kotlin callers can use both the getters and setters and
 * the properties.
 */
public class QuickFilterView extends ChipGroup {

    @Nullable
    private Function1<String, Unit> onFilterSelectedListener;

    private boolean mergedView;

    public QuickFilterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setSingleSelection(true);
        // With selection required, touching the checked chip does not uncheck it, so once a filter
        // is selected one always stays selected.
        setSelectionRequired(true);
        setOnCheckedChangeListener((group, checkedId) -> {
            String key = getSelectedFilterKey();
            // The listener is not called when no chip is checked or no listener is set.
            if (key != null && onFilterSelectedListener != null) {
                onFilterSelectedListener.invoke(key);
            }
        });
    }

    /**
     * Shows one chip for each of {@code entries}, keyed by {@code entryValues}; the first one is
     * selected.
     */
    public void setAdapter(@ArrayRes int entries, @ArrayRes int entryValues) {
        // Note the order: values first, then texts, the reverse of this method's own parameters.
        setAdapter(getResources().getStringArray(entryValues), getResources().getStringArray(entries));
    }

    /**
     * The same with the keys and texts at hand: one chip for each of {@code texts}, keyed by
     * {@code values}.
     */
    public void setAdapter(String[] values, String[] texts) {
        // The old chips are removed first, so calling this again replaces the filters.
        removeAllViews();
        // Loops over texts, so values must be at least as long, or values[i] throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < texts.length; i++) {
            Chip chip = new Chip(getContext());
            // Every chip needs its own id, since the group tracks the checked chip by id.
            chip.setId(View.generateViewId());
            chip.setText(texts[i]);
            chip.setTag(values[i]);
            chip.setCheckable(true);
            chip.setChecked(i == 0);
            addView(chip);
        }
    }

    /**
     * Selects the chip of {@code key}.
     */
    public void setSelectedFilter(String key) {
        View chip = findViewWithTag(key);
        if (chip != null) {
            check(chip.getId());
        }
    }

    @Nullable
    public String getSelectedFilterKey() {
        // With no chip checked the id is View.NO_ID, findViewById gives null, and so does this
        // method.
        View chip = findViewById(getCheckedChipId());
        return chip == null ? null : (String) chip.getTag();
    }

    /**
     * @return the index of the selected chip, or -1.
     */
    public int getSelectedFilterPosition() {
        // indexOfChild(null) is -1; with the third chip checked this gives 2.
        return indexOfChild(findViewById(getCheckedChipId()));
    }

    /**
     * When enabled, draws the chips side by side with no gap between them.
     */
    public void setEnableMergedView(boolean enabled) {
        mergedView = enabled;
        // Only enabling changes the spacing; passing false just records the flag.
        if (enabled) {
            setChipSpacingHorizontal(0);
        }
    }

    public boolean isEnableMergedView() {
        return mergedView;
    }

    @Nullable
    public Function1<String, Unit> getOnFilterSelectedListener() {
        return onFilterSelectedListener;
    }

    public void setOnFilterSelectedListener(@Nullable Function1<String, Unit> onFilterSelectedListener) {
        this.onFilterSelectedListener = onFilterSelectedListener;
    }
}
