package com.bratanix.android.common.ui.view.spinnerjourneycourse;

/**
 * The placeholder row always kept at index 0 of the spinner items.
 */
class SpinnerJourneyCourseItemHint implements SpinnerJourneyCourseItem {

    /**
     * A fixed value of -1 lets setSelectedItemByValue find the hint and stop without selecting it.
     */
    private final Object value = -1;
    private String hintName;

    public SpinnerJourneyCourseItemHint(final String hintName) {
        this.hintName = hintName;
    }

    @Override
    public String getName() {
        return hintName;
    }

    /**
     * Hint item does not display a time, always return empty string
     *
     * @return an empty {@link String}
     */
    @Override
    public String getTime() {
        return "";
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public boolean isToBeDisplayInDropDown() {
        return false;
    }

    public void setHintName(final String hintName) {
        this.hintName = hintName;
    }
}
