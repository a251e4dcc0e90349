/*
 * A ConstraintLayout that turns a menu resource into a row or column of floating action buttons,
 * one per menu item, which collapse behind a single main button and expand again. The constructor
 * reads the styled attributes, inflates one of two layouts, builds the buttons through createView
 * and then collapses them at once. Each item's colors and visibility are stored in
 * actionButtonInfoForItemMap, keyed by item id in child order, and actionButtonInfoKeys maps a
 * child index back to its id. Collapse, expand and the public setters all depend on that
 * index-to-id match. The companion's onActionButtonClick debounces clicks, selects an item and
 * toggles the state, and a selection is reported to the ItemSelectedListener.
 */
package com.bratanix.android.common.ui.view.expandingfloatingactionbutton

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import app.ui.actions.FabClickListener
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.forEachIndexed
import androidx.core.view.get
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.bratanix.android.common.R
import java.util.Date

class ExpandingFloatingActionButton : ConstraintLayout {

    // Menu
    private var selectedItemId: Int = 0
    /**
     * Menu item id of the button meant to stay visible when collapsed; -1 means none is
     * configured. findAvailableMainButton may replace it with another visible id.
     */
    private var collapsedMainButtonMenuId: Int = -1
    /**
     * Child index of the last selected button, also set by setCurrentActiveButton; -1 means none.
     * collapse uses it when the configured main button is unusable.
     */
    private var indexOfMainButton: Int = -1

    /**
     * The constructor fills at most one of these two from a single attribute, so only one axis
     * animates; with no attributes both stay NONE.
     */
    private var collapsingVerticalDirection: CollapsingDirection = CollapsingDirection.NONE
    private var collapsingHorizontalDirection: CollapsingDirection = CollapsingDirection.NONE

    private var menuRes: Int = 0
    private var selectableColorByResource: Int = 0
    /**
     * Null means no icon tint was configured, so the icons keep their own colors.
     */
    private var selectableColor: ColorStateList? = null
    /**
     * Int.MIN_VALUE marks an unset selected icon color; setSelectedItem then leaves the icon tint
     * alone.
     */
    private var selectedColor: Int = 0

    private var selectableBackgroundColorByResource: Int = 0
    private var selectableBackgroundColor: ColorStateList? = null
    private var selectedBackgroundColor: Int = 0

    // Button
    private var iconSize: Float = 0.0f
    private lateinit var view: View
    private lateinit var floatingActionButtonGroup: ViewGroup

    lateinit var items: Array<MenuItem?>
    lateinit var selectedIcons: Array<Drawable?>

    private var isExpanded: Boolean = false

    private var initialized: Boolean = false

    private var listener: ItemSelectedListener? = null

    /**
     * mutableMapOf keeps insertion order, and buttons are added in menu order, so the n-th entry
     * describes the n-th child of floatingActionButtonGroup. Menu item ids must be unique, because
     * a repeated id overwrites an entry and breaks that match.
     */
    private var actionButtonInfoForItemMap: MutableMap<Int, FloatingActionButtonInformation> = mutableMapOf()
    /**
     * Snapshot of the map keys taken after all buttons are built; index i gives the item id of
     * child i.
     */
    private var actionButtonInfoKeys: List<Int> = listOf()
    /**
     * These defaults only apply when no attributes are given; with attributes, the constructor's
     * own defaults replace them, and the spacing default there is the small spacing.
     */
    private var buttonSize = resources.getDimension(R.dimen.common_size_icon_double)
    private var buttonSpacing = resources.getDimension(R.dimen.common_spacing_normal)
    /**
     * Starts at construction time, so clicks that come within the debounce window right after
     * creation are ignored too.
     */
    private var lastButtonClick = Date()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val defaultBackgroundColor = resources.getColor(R.color.m_grey_400)
        val defaultButtonSize = resources.getDimension(R.dimen.common_size_icon_double)
        val defaultButtonSpacing = resources.getDimension(R.dimen.common_spacing_small)
        if (attrs != null) {
            val typedArray =
                context.theme.obtainStyledAttributes(attrs, R.styleable.ExpandingFloatingActionButton, 0, 0)
            menuRes = typedArray.getResourceId(R.styleable.ExpandingFloatingActionButton_expfab_menu, 0)
            selectableColorByResource =
                typedArray.getColor(R.styleable.ExpandingFloatingActionButton_expfab_selectableColor, Int.MIN_VALUE)
            selectableColor =
                if (selectableColorByResource == Int.MIN_VALUE) null else ColorStateList.valueOf(selectableColorByResource)
            selectedColor =
                typedArray.getColor(R.styleable.ExpandingFloatingActionButton_expfab_selectedColor, Int.MIN_VALUE)

            selectableBackgroundColorByResource = typedArray.getColor(
                R.styleable.ExpandingFloatingActionButton_expfab_selectableBackground, defaultBackgroundColor
            )
            selectableBackgroundColor = ColorStateList.valueOf(selectableBackgroundColorByResource)
            selectedBackgroundColor = typedArray.getColor(
                R.styleable.ExpandingFloatingActionButton_expfab_selectedBackground, resources.getColor(
                    R.color.m_green_800
                )
            )

            collapsedMainButtonMenuId = typedArray.getResourceId(
                R.styleable.ExpandingFloatingActionButton_expfab_collapsedMainButtonMenuId, -1
            )

            // One enum attribute drives both axes. START or END goes to the horizontal direction
            // and leaves the vertical one NONE; any other value becomes the vertical direction.
            collapsingVerticalDirection = typedArray.getInteger(
                R.styleable.ExpandingFloatingActionButton_expfab_collapsingDirection,
                0
            ).let {
                val directionVal = CollapsingDirection.fromValue(it)
                if (directionVal == CollapsingDirection.START || directionVal == CollapsingDirection.END) {
                    collapsingHorizontalDirection = directionVal
                    return@let CollapsingDirection.NONE
                } else {
                    return@let directionVal
                }
            }

            iconSize =
                typedArray.getDimension(
                    R.styleable.ExpandingFloatingActionButton_expfab_iconSize,
                    resources.getDimension(R.dimen.common_size_icon_standard)
                )

            buttonSize =
                typedArray.getDimension(
                    R.styleable.ExpandingFloatingActionButton_expfab_buttonSize,
                    defaultButtonSize
                )

            buttonSpacing =
                typedArray.getDimension(
                    R.styleable.ExpandingFloatingActionButton_expfab_buttonSpacing,
                    defaultButtonSpacing
                )

            // The float attribute is truncated to whole milliseconds, with 200 as the default;
            // every collapse and expand that uses the default duration reads this value.
            ExpandingFloatingActionButtonKt.setAnimationDurationInMs(typedArray.getFloat(
                R.styleable.ExpandingFloatingActionButton_expfab_animationDurationInMS,
                200f
            ).toLong())

            // The TypedArray must be recycled only after every attribute has been read.
            typedArray.recycle()
        }

        // The vertical layout is used only when a vertical direction is set; otherwise, including
        // when both directions are NONE, the horizontal layout is inflated.
        view = if (collapsingVerticalDirection != CollapsingDirection.NONE) {
            View.inflate(context, R.layout.common_expanding_floating_action_button_layout, this)
        } else {
            View.inflate(context, R.layout.common_horizontal_expanding_floating_action_button_layout, this)
        }

        // Every button is added into this container, so child indexes here line up with
        // actionButtonInfoKeys.
        floatingActionButtonGroup = view.findViewById(R.id.insert_point_for_floating_button_item)

        view.isClickable = false

        initialized = true

        if (menuRes != 0) {
            // This needs floatingActionButtonGroup to exist already, because
            // createActionFlowButton reads its childCount and adds to it.
            createView()
        }

        // A zero duration makes the menu start collapsed with no visible animation; with no menu
        // the map is empty and collapse does nothing.
        collapse(duration = 0)
    }

    /**
     * Add a new button at the end of the actual list.
     */
    private fun addFloatingButton(itemAt: MenuItem, index: Int) {
        val actionFlowButton: View = createActionFlowButton(itemAt, index)
        floatingActionButtonGroup.addView(actionFlowButton)
    }

    /**
     * Change the state of the list from open/closed to closed/open.
     */
    private fun changeState() {
        // Because it toggles on isExpanded, one call opens a collapsed list and the next one
        // closes it.
        if (isExpanded) {
            collapse()
        } else {
            expand()
        }
    }

    /**
     * Close the list of floating buttons by sliding them under the primary button.
     */
    private fun collapse(duration: Long = ExpandingFloatingActionButtonKt.getAnimationDurationInMs()) {
        // The guard reads visibility from the stored info, not from the views, so nothing happens
        // unless some item is marked visible.
        if (!actionButtonInfoForItemMap.isNullOrEmpty() && actionButtonInfoForItemMap.any { it.value.visibility == View.VISIBLE }) {
            isExpanded = false
            // The parent is picked in this order: the configured main button if it is in the keys
            // and visible, then indexOfMainButton, then the first child whose stored info is
            // visible.
            val actualMainButtonIndex = actionButtonInfoKeys.indexOfFirst { collapsedMainButtonMenuId == it }
            val actualMainButton: FloatingActionButtonInformation? =
                actionButtonInfoForItemMap[collapsedMainButtonMenuId]
            val parentIndex =
                if (actualMainButtonIndex > -1 && actualMainButton != null && actualMainButton.visibility == View.VISIBLE) {
                    actualMainButtonIndex
                } else if (indexOfMainButton > -1) {
                    indexOfMainButton
                } else {
                    // Main button is not visible, so take first visible button
                    actionButtonInfoForItemMap.values.indexOfFirst { it.visibility == View.VISIBLE }
                }
            val parentButton =
                floatingActionButtonGroup[parentIndex].findViewById<FloatingActionButton>(R.id.expanding_action_button_item)
            // Each child moves toward the first slot by index × (buttonSize + buttonSpacing),
            // scaled by the direction's directionValue. For example, with size 96 and spacing 16,
            // child 2 moves 224 and child 0 does not move. Only the parent stays clickable.
            floatingActionButtonGroup.forEachIndexed { index, view ->
                val button = view.findViewById<FloatingActionButton>(R.id.expanding_action_button_item)
                button.isClickable = index == parentIndex
                when {
                    collapsingVerticalDirection != CollapsingDirection.NONE -> {
                        collapseVertical(
                            button,
                            index * (buttonSize + buttonSpacing),
                            View.GONE,
                            collapsingVerticalDirection,
                            actionButtonInfoKeys[index],
                            actionButtonInfoKeys[parentIndex],
                            parentButton,
                            duration
                        )
                    }
                    collapsingHorizontalDirection != CollapsingDirection.NONE -> {
                        collapseHorizontal(
                            button,
                            index * (buttonSize + buttonSpacing),
                            View.GONE,
                            collapsingHorizontalDirection,
                            actionButtonInfoKeys[index],
                            actionButtonInfoKeys[parentIndex],
                            parentButton,
                            duration
                        )
                    }
                }
            }
        }
    }

    private fun collapseHorizontal(
        toAnimate: FloatingActionButton,
        distance: Float,
        visibility: Int,
        direction: CollapsingDirection,
        primaryItemId: Int,
        expandingItemId: Int,
        parentItem: FloatingActionButton,
        duration: Long
    ) {
        // translationXBy adds to the current offset, so the distance is relative. expandHorizontal
        // later resets it to an absolute 0.
        toAnimate.animate()
            .translationXBy(direction.directionValue * distance)
            .setDuration(duration)
            .alpha(0f)
            .withEndAction {
                // When a button's fade ends, it is hidden, both it and the parent get their stored
                // tints back, and the parent is animated back into view. Every button's end action
                // repeats this for the parent, including the parent's own end action, which hides
                // it just before the re-expand shows it again.
                toAnimate.visibility = visibility
                setSelectableColor(toAnimate, primaryItemId)
                setSelectableColor(parentItem, expandingItemId)
                expandHorizontal(parentItem, duration)
            }
            .start()
    }

    private fun collapseVertical(
        toAnimate: FloatingActionButton,
        distance: Float,
        visibility: Int,
        direction: CollapsingDirection,
        primaryItemId: Int,
        expandingItemId: Int,
        parentItem: FloatingActionButton,
        duration: Long
    ) {
        // Same sequence as collapseHorizontal, but along the Y axis; translationYBy is relative
        // and expandVertical resets it to 0.
        toAnimate.animate()
            .translationYBy(direction.directionValue * distance)
            .setDuration(duration)
            .alpha(0f)
            .withEndAction {
                toAnimate.visibility = visibility
                setSelectableColor(toAnimate, primaryItemId)
                setSelectableColor(parentItem, expandingItemId)
                expandVertical(parentItem, duration)
            }
            .start()
    }

    /**
     * Create a new button for the given menu item.
     */
    private fun createActionFlowButton(itemAt: MenuItem, index: Int): View {
        val inflater = LayoutInflater.from(context)
        // The layout is inflated with no parent, so its layout params are not applied and are set
        // by hand below.
        val expandingView: View = inflater.inflate(R.layout.expanding_action_button, null)
        val expandingButton = expandingView.findViewById<FloatingActionButton>(R.id.expanding_action_button_item)
        expandingButton.visibility = if (itemAt.isVisible) {
            View.VISIBLE
        } else View.GONE
        expandingButton.layoutParams = ConstraintLayout.LayoutParams(buttonSize.toInt(), buttonSize.toInt())
        expandingButton.offsetTopAndBottom(0)
        (expandingButton.layoutParams as ConstraintLayout.LayoutParams).let {
            // childCount is read before this button is added, so only the first button has no top
            // margin.
            it.topMargin = if (floatingActionButtonGroup.childCount != 0) {
                buttonSpacing.toInt()
            } else {
                0
            }
        }
        expandingButton.customSize = buttonSize.toInt()
        expandingButton.setImageDrawable(itemAt.icon)

        expandingButton.supportBackgroundTintList = selectableBackgroundColor
        // With no selectable icon color, every tint is cleared so the drawable shows its own
        // colors.
        if (selectableColor != null) {
            expandingButton.supportImageTintList = selectableColor
        } else {
            expandingButton.colorFilter
            expandingButton.supportImageTintList = null
            expandingButton.drawable.setTintList(null)
        }
        expandingButton.compatElevation = 0f

        // The starting colors and visibility are stored per item id. setSelectableColor and expand
        // read them back later, and the public setters update them.
        actionButtonInfoForItemMap[itemAt.itemId] = FloatingActionButtonInformation(
            selectableBackgroundColor,
            selectableColor,
            expandingButton.visibility
        )

        // The listener gets this view, the menu item and its child index.
        expandingButton.setOnClickListener(FabClickListener(this, itemAt, index))

        return expandingView
    }

    /**
     * Crate the base view and its buttons.
     */
    private fun createView() {
        if (menuRes != 0) {
            // A throwaway Toolbar is used only to inflate the menu resource into a Menu object.
            val toolbar = Toolbar(context, null)
            // Now create the menu
            toolbar.inflateMenu(menuRes)
            val menu = toolbar.menu
            items = arrayOfNulls(menu.size())
            // This array gets the same length as items, but its entries are not filled here.
            selectedIcons = arrayOfNulls(items.size)

            // Now create the buttons from the menu
            for (i in items.indices) {
                items[i] = menu.getItem(i)
                val item: MenuItem = items[i]!!
                addFloatingButton(item, i)
            }

            // This must run after all buttons are added; if it ran earlier the key list would be
            // short and index lookups would fail.
            actionButtonInfoKeys = actionButtonInfoForItemMap.keys.toList()

            findAvailableMainButton()
        }
    }

    /**
     * Open the list of floating buttons by widening them from the primary button.
     */
    private fun expand(duration: Long = ExpandingFloatingActionButtonKt.getAnimationDurationInMs()) {
        // This uses the same guard as collapse: at least one item must be marked visible.
        if (!actionButtonInfoForItemMap.isNullOrEmpty() && actionButtonInfoForItemMap.any { it.value.visibility == View.VISIBLE }) {
            isExpanded = true

            // Parent button
            if (indexOfMainButton >= 1 &&
                actionButtonInfoForItemMap.values.toList()[indexOfMainButton].visibility == View.GONE
            ) {
                floatingActionButtonGroup[indexOfMainButton]
                    .findViewById<FloatingActionButton>(R.id.expanding_action_button_item).visibility = View.GONE
            }
            // Normal buttons
            floatingActionButtonGroup.forEachIndexed { index, view ->
                if (actionButtonInfoForItemMap.values.toList()[index].visibility == View.VISIBLE) {
                    val button = view.findViewById<FloatingActionButton>(R.id.expanding_action_button_item)
                    button.isClickable = true
                    when {
                        collapsingVerticalDirection != CollapsingDirection.NONE -> {
                            expandVertical(button, duration)
                        }
                        collapsingHorizontalDirection != CollapsingDirection.NONE -> {
                            expandHorizontal(button, duration)
                        }
                    }
                }
            }
        }
    }

    private fun expandHorizontal(
        toAnimate: FloatingActionButton,
        duration: Long
    ) {
        // translationX(0f) is absolute, so it undoes any offset that earlier collapses added.
        // Visibility is set at the start so the fade-in can be seen.
        toAnimate.animate()
            .translationX(0f)
            .alpha(1f)
            .setDuration(duration)
            .withStartAction { toAnimate.visibility = View.VISIBLE }
            .start()
    }

    private fun expandVertical(
        toAnimate: FloatingActionButton,
        duration: Long
    ) {
        toAnimate.animate()
            .translationY(0f)
            .alpha(1f)
            .setDuration(duration)
            .withStartAction { toAnimate.visibility = View.VISIBLE }
            .start()
    }

    /**
     * Pick the main collapsed button id, falling back to the first visible button when the configured one is hidden.
     */
    private fun findAvailableMainButton() {
        val actualMainButtonIndex = actionButtonInfoKeys.indexOfFirst { collapsedMainButtonMenuId == it }
        val actualMainButton: FloatingActionButtonInformation? = actionButtonInfoForItemMap[collapsedMainButtonMenuId]
        // The id is kept when it is -1 or names a visible button. Otherwise the first visible id
        // replaces it, or -1 if none is visible. Example: keys [10, 20, 30], main id 20 hidden and
        // 10 hidden gives 30.
        collapsedMainButtonMenuId =
            if (collapsedMainButtonMenuId == -1) {
                collapsedMainButtonMenuId
            } else if (actualMainButtonIndex > -1 && actualMainButton != null && actualMainButton.visibility == View.VISIBLE) {
                collapsedMainButtonMenuId
            } else {
                // Main button is not visible, so take first visible button
                actionButtonInfoForItemMap.filter { mapElement -> mapElement.value.visibility == View.VISIBLE }.keys.firstOrNull() ?: -1
            }
    }

    /**
     * Reset the floating button list by closing it and opening it if it was previously open.
     */
    private fun resetFloatingButtonGroup() {
        // Both calls use a zero duration, so the buttons snap to the layout that matches the state
        // they were already in.
        if (isExpanded) {
            collapse(0)
            expand(0)
        } else {
            collapse(0)
        }
    }

    /**
     * Set the selectable color to each button, based on the default which was set during the creation of the base view.
     */
    private fun setSelectableColor(fabToSet: FloatingActionButton, fabIndex: Int) {
        // The second argument is a menu item id, not a child index. Nothing happens if the id has
        // no stored info.
        actionButtonInfoForItemMap[fabIndex]?.let {
            fabToSet.supportBackgroundTintList = it.backgroundColor
            fabToSet.supportImageTintList = it.foregroundColor
        }
    }

    /**
     * Set the current item as selected and change the color accordingly.
     */
    private fun setSelectedItem(item: MenuItem, index: Int) {
        selectedItemId = item.itemId
        // This makes the clicked child the fallback main button for the next collapse.
        indexOfMainButton = index
        floatingActionButtonGroup.forEachIndexed { iterationIndex, view ->
            if (iterationIndex == index) {
                val item = view.findViewById<FloatingActionButton>(R.id.expanding_action_button_item)
                // Only the view is tinted; the stored info keeps the selectable colors, which
                // collapse's end actions apply again.
                item.supportBackgroundTintList = ColorStateList.valueOf(selectedBackgroundColor)
                if (selectedColor != Int.MIN_VALUE) item.supportImageTintList = ColorStateList.valueOf(selectedColor)
            }
        }
        // The listener is called after the tint changes and receives the menu item id.
        listener?.itemSelected(selectedItemId)
    }

    /**
     * Modify the color matching the item with a given id.
     */
    fun setBackgroundColorForItem(itemId: Int, colorParam: Int) {
        // items is lateinit and only set in createView, so calling this on a view without a menu
        // throws.
        val item = items.find { it != null && it.itemId == itemId }
        if (item != null) {
            val childIndex = actionButtonInfoKeys.indexOfFirst { itemId == it }
            val actualFabInfo = actionButtonInfoForItemMap[itemId]
            actualFabInfo?.let {
                // Here colorParam is a color resource id resolved through getColor, while
                // setForegroundColorForItem takes a color int. The stored value keeps the color
                // through later collapses.
                it.backgroundColor = ColorStateList.valueOf(resources.getColor(colorParam, null))
            }
            floatingActionButtonGroup[childIndex]
                .findViewById<FloatingActionButton>(R.id.expanding_action_button_item).supportBackgroundTintList =
                ColorStateList.valueOf(resources.getColor(colorParam, null))
            resetFloatingButtonGroup()
        }
    }

    /**
     * Set the visibility of a given button by its id.
     */
    fun setButtonVisibilityForItem(itemId: Int, visible: Boolean) {
        val item = items.find { it != null && it.itemId == itemId }
        if (item != null) {
            val visibility = if (visible) View.VISIBLE else View.GONE
            // The stored info is updated as well as the view, so that collapse and expand keep the
            // new visibility.
            actionButtonInfoForItemMap[item.itemId]?.let {
                it.visibility = visibility
            }
            val childIndex = actionButtonInfoKeys.indexOfFirst { itemId == it }
            if (childIndex > -1) {
                floatingActionButtonGroup[childIndex]
                    .findViewById<FloatingActionButton>(R.id.expanding_action_button_item).visibility =
                    visibility
            }
            // If the changed item is the configured main button, a visible replacement is chosen.
            // That replacement stays in collapsedMainButtonMenuId, so showing the original again
            // does not bring it back by itself.
            if (childIndex == actionButtonInfoKeys.indexOf(collapsedMainButtonMenuId)) {
                findAvailableMainButton()
            }
            // A selected index that points at the changed button is cleared, so collapse falls
            // back to the other choices.
            if (indexOfMainButton == childIndex) {
                indexOfMainButton = -1
            }
            resetFloatingButtonGroup()
        }
    }

    /**
     * Choose which button will be the main collapsed button.
     */
    fun setCurrentActiveButton(itemId: Int) {
        // This only acts when no configured main id is among the keys, for example when it is -1.
        // An unknown itemId gives -1, and collapse then uses the first visible button.
        if (actionButtonInfoKeys.indexOf(collapsedMainButtonMenuId) == -1) {
            indexOfMainButton = actionButtonInfoKeys.indexOf(itemId)
            collapse(0)
        }
    }

    /**
     * Modify the color matching the item with a given id.
     */
    fun setForegroundColorForItem(itemId: Int, colorParam: Int) {
        val item = items.find { it != null && it.itemId == itemId }
        if (item != null) {
            val childIndex = actionButtonInfoKeys.indexOfFirst { itemId == it }
            val actualFabInfo = actionButtonInfoForItemMap[itemId]
            actualFabInfo?.let {
                // The color int is stored as given, so it survives collapses.
                it.foregroundColor = ColorStateList.valueOf(colorParam)
            }
            floatingActionButtonGroup[childIndex]
                .findViewById<FloatingActionButton>(R.id.expanding_action_button_item)
                .supportImageTintList = ColorStateList.valueOf(colorParam)
        }
        // This runs even when no item matches the id.
        resetFloatingButtonGroup()
    }

    fun setListener(listener: ItemSelectedListener?) {
        this.listener = listener
    }

    companion object {
        /**
         * Click on the button of a menu item; clicks during the previous animation are ignored.
         */
        @JvmStatic
        fun onActionButtonClick(button: ExpandingFloatingActionButton, itemAt: MenuItem, index: Int, view: View) = with(button) {
            // Ignore clicks while the previous animation is still running
            if (Date().time - lastButtonClick.time > ExpandingFloatingActionButtonKt.getAnimationDurationInMs() + ExpandingFloatingActionButtonKt.LAST_BUTTON_CLICK_BUFFER_MS) {
                lastButtonClick = Date()

                if (actionButtonInfoForItemMap.filter { visibleButton -> visibleButton.value.visibility == View.VISIBLE }.size == 1) {
                    setSelectedItem(itemAt, index)
                } else {
                    if (isExpanded) {
                        setSelectedItem(itemAt, index)
                    }
                    changeState()
                }
            }
        }
    }

    interface ItemSelectedListener {
        /**
         * Receives the menu item id of the selected button.
         */
        fun itemSelected(itemId: Int)
    }
}
