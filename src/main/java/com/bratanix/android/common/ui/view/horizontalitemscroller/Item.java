package com.bratanix.android.common.ui.view.horizontalitemscroller;

/**
 * One page of the horizontal scroller: the text shown and the value it stands for.
 */
public class Item<T>
{
    private final String representation;
    private final T      value;

    /**
     * Both values are kept as given, and either may be null. equals is not overridden, so items
     * compare by identity.
     */
    public Item(final String representation, final T value)
    {
        this.representation = representation;
        this.value = value;
    }

    public String getRepresentation()
    {
        return representation;
    }

    public T getValue()
    {
        return value;
    }
}
