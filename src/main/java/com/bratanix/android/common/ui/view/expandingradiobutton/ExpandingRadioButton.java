/*
 * Shows only the selected menu icon and, when tapped, swaps it for a row or column holding every
 * menu item so another can be picked. Construction reads styling from XML attributes in init,
 * inflates the layout and calls createView once a menu resource is known; setMenuRes calls
 * createView again later. createView loads the menu into the parallel items and selectedIcons
 * arrays, settles the selection and builds the expanded items through placeItemsInExpandedView.
 * Picking an item collapses the view, updates the collapsed icon in setSelectedItem, rebuilds the
 * expanded list if the id changed and notifies the listener.
 */
package com.bratanix.android.common.ui.view.expandingradiobutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayout;
import com.bratanix.android.common.R;
import com.bratanix.android.common.ui.view.ItemSeparationMode;

/**
 * A minimalistic Mechanism to display radio buttons that take less space
 * The selected item is visible and while the user clicks/taps it, it expand with all possible items in horizontal or vertical orientation.
 * The items are read from a menu resource, given by XML or by using setMenuRes() function.
 **/
public class ExpandingRadioButton extends RelativeLayout {
    /**
     * Read from the expandOrientation XML int: 0 maps to HORIZONTAL and any other value to
     * VERTICAL; only VERTICAL changes the Flexbox direction, to COLUMN.
     */
    public enum ExpandOrientation {
        HORIZONTAL,
        VERTICAL
    }

    /**
     * Called from setSelectedItem on every selection, including the first one made by createView
     * and reselecting the id that is already selected.
     */
    public interface ItemSelectedListener{
        void itemSelected(int itemId);
    }

    /**
     * One of the two containers is VISIBLE at a time: the collapsed view with the current icon, or
     * the Flexbox holding all items.
     */
    private View containerSelectedItem;
    private FlexboxLayout containerSelectableItems;

    private float iconSize;
    private int selectedColor;
    private int selectableColor;
    private int selectableBgResourceId;
    /**
     * Stays -1 when the XML attribute is missing, which the background branches treat as unset.
     */
    private int selectedBgResourceId;
    private int itemMargin;
    private ItemSeparationMode itemSeparationMode;
    private ExpandOrientation expandOrientation;
    private int menuRes;

    /**
     * Id of the chosen menu item; 0, or an id absent from the current menu, makes createView fall
     * back to the first item.
     */
    private int selectedItemId;
    private AppCompatImageView imageViewSelectedItem;
    /**
     * items and selectedIcons are parallel arrays with the same indexes; both stay null until
     * createView runs with a nonzero menuRes.
     */
    private MenuItem[] items;
    private Drawable[] selectedIcons;
    private ItemSelectedListener listener;
    /**
     * Set at the end of init so setMenuRes only rebuilds once the child views exist.
     */
    private boolean initialized;

    public ExpandingRadioButton(Context context) {
        super(context);
        init(context,null,0);
    }

    public ExpandingRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs,0);
    }

    public ExpandingRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs,defStyleAttr);
    }

    public ExpandingRadioButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context,attrs,defStyleAttr);
    }

    private void collapseRadioButton() {
        containerSelectedItem.setVisibility(View.VISIBLE);
        containerSelectableItems.setVisibility(View.GONE);
    }

    private boolean containsItemId(int itemId){
        for(MenuItem item : items){
            if(item.getItemId() == itemId){
                return true;
            }
        }
        return false;
    }

    private void createView(){
        if(menuRes != 0){
            containerSelectableItems.removeAllViews();

            // A Toolbar is created to inflate the menu resource into a Menu whose items, titles
            // and icons can be read.
            Toolbar toolbar = new Toolbar(getContext(),null);
            toolbar.inflateMenu(menuRes);

            items = new MenuItem[toolbar.getMenu().size()];
            selectedIcons = new Drawable[items.length];

            for(int index = 0; index < toolbar.getMenu().size(); index++){
                items[index] = toolbar.getMenu().getItem(index);
                // A selected icon gets its own drawable from the constant state, mutated so its
                // state is not shared with the menu item's icon that unselected entries show;
                // without a constant state the menu icon itself is reused.
                if(items[index].getIcon().getConstantState() != null) {
                    selectedIcons[index] = items[index].getIcon().getConstantState().newDrawable().mutate();
                }
                else {
                    selectedIcons[index] = items[index].getIcon();
                }
            }

            // Keeps a previous selection only if the new menu still contains it; e.g.
            // selectedItemId 0, or an id from an earlier menu, resets to items[0].
            if(items.length > 0 && (selectedItemId == 0 || !containsItemId(selectedItemId))){
                selectedItemId = items[0].getItemId();
            }

            // Built before setSelectedItem, whose id already matches, so itemChanged is false and
            // the list is not rebuilt twice, while the listener still fires.
            placeItemsInExpandedView();
            // selectedItemId matches an item here whenever the menu has any items.
            for(int index = 0; index < items.length; index++){
                if(selectedItemId == items[index].getItemId()) {
                    setSelectedItem(items[index],index);
                    break;
                }
            }
        }
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
          if(attrs != null) {
              // Attributes are resolved with no default style; the TypedArray is recycled in the
              // finally block even if a read throws.
              TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ExpandingRadioButton, 0, 0);
              try {
                  menuRes = typedArray.getResourceId(R.styleable.ExpandingRadioButton_menu, 0);

                  selectableColor = typedArray.getColor(R.styleable.ExpandingRadioButton_selectableColor, getResources().getColor(R.color.m_grey_600));
                  // Without its own attribute the selected tint equals the selectable tint, so the
                  // two states differ only by background.
                  selectedColor = typedArray.getColor(R.styleable.ExpandingRadioButton_selectedColor, selectableColor);
                  selectableBgResourceId = typedArray.getResourceId(R.styleable.ExpandingRadioButton_selectableBackground, R.drawable.expanding_radio_button_background);
                  selectedBgResourceId = typedArray.getResourceId(R.styleable.ExpandingRadioButton_selectedBackground, -1);
                  iconSize = typedArray.getDimension(R.styleable.ExpandingRadioButton_iconSize, getResources().getDimension(R.dimen.common_size_icon_standard));
                  float imgMargin = typedArray.getDimension(R.styleable.ExpandingRadioButton_itemMargin, 0);
                  if(imgMargin != 0){
                      // Converting from px to px leaves the value unchanged, so this only
                      // truncates it, e.g. 12.7 becomes a 12 pixel margin on every side.
                      itemMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, imgMargin, getResources().getDisplayMetrics());
                  }
                  int expandOrientationInt = typedArray.getInt(R.styleable.ExpandingRadioButton_expandOrientation, 0);
                  expandOrientation = expandOrientationInt == ExpandOrientation.HORIZONTAL.ordinal() ? ExpandOrientation.HORIZONTAL : ExpandOrientation.VERTICAL;
                  int itemSeparationModeInt = typedArray.getInt(R.styleable.ExpandingRadioButton_expandingRadioButtonItemSeparationMode, 0);
                  itemSeparationMode = itemSeparationModeInt == ItemSeparationMode.ALL_ATTACHED.ordinal() ? ItemSeparationMode.ALL_ATTACHED : ItemSeparationMode.DETACHED;
              } finally {
                  typedArray.recycle();
              }
          } else {
              // Without attributes, expandOrientation and itemSeparationMode stay null, so none of
              // the orientation or separation branches below run.
              selectableColor = getResources().getColor(R.color.m_grey_600);
              selectedColor = selectableColor;
              iconSize = getResources().getDimension(R.dimen.common_size_icon_standard);
          }

          //create view
          View view = inflate(getContext(),R.layout.common_expanding_radio_button_layout,this);
          setClickable(true);
          setFocusable(true);

          // view is this RelativeLayout, because inflate with a non-null root attaches the layout
          // and returns the root; the lookups search its new children.
          containerSelectableItems = view.findViewById(R.id.layout_container_selectable_items);
          containerSelectedItem = view.findViewById(R.id.layout_selected_item);
          imageViewSelectedItem = view.findViewById(R.id.image_view_selected_item);

          ViewGroup.LayoutParams layoutParams = imageViewSelectedItem.getLayoutParams();
          // iconSize falls back to the standard icon size when constructed without attributes.
          layoutParams.height = (int)iconSize;
          layoutParams.width = (int)iconSize;
          imageViewSelectedItem.setLayoutParams(layoutParams);

          containerSelectedItem.setVisibility(View.VISIBLE);
          containerSelectableItems.setVisibility(View.GONE);

          if(expandOrientation == ExpandOrientation.VERTICAL) {
              containerSelectableItems.setFlexDirection(FlexDirection.COLUMN);
          }
          if(itemSeparationMode == ItemSeparationMode.ALL_ATTACHED) {
              // ALL_ATTACHED draws one shared background behind the whole control, while DETACHED
              // gives each icon its own background instead.
              view.setBackgroundResource(selectableBgResourceId);
          }
          // An explicit selected background wins; otherwise only DETACHED mode gives the collapsed
          // icon the default item background.
          if(selectedBgResourceId != -1) {
              imageViewSelectedItem.setBackgroundResource(selectedBgResourceId);
          }
          else if(itemSeparationMode == ItemSeparationMode.DETACHED) {
              imageViewSelectedItem.setBackgroundResource(R.drawable.expanding_radio_button_background);
          }

          // The cast requires the icon's parent in the layout to supply margin-capable layout
          // params; it reuses the object already sized above.
          ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) imageViewSelectedItem.getLayoutParams();
          marginLayoutParams.setMargins(itemMargin, itemMargin, itemMargin, itemMargin);
          imageViewSelectedItem.setLayoutParams(marginLayoutParams);

          // Tapping the collapsed icon expands the list; it collapses again when an item is picked
          // or collapse() is called.
          containerSelectedItem.setOnClickListener(new OnClickListener() {
              @Override
              public void onClick(View view) {
                  containerSelectableItems.setVisibility(View.VISIBLE);
                  containerSelectedItem.setVisibility(View.GONE);
                  // announce focus on the first selectable item after a short delay
                  final long initialDelay = 100;
                  Runnable runnable = new Runnable() {
                      @Override
                      public void run() {
                          // Runs on the main thread; getChildAt returns null when no items were placed.
                          View view = containerSelectableItems.getChildAt(0);
                          if(view != null) {
                              view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                          }
                      }
                  };
                  // Posted to the main thread's queue after the delay.
                  containerSelectableItems.postDelayed(runnable, initialDelay);
              }
          });

          initialized = true;

          if(menuRes != 0){
              createView();
          }
    }

    /**
     * Collapses first, then selects, so the listener is notified with the list already hidden.
     */
    private void onItemClicked(MenuItem item, int index){
        collapseRadioButton();
        setSelectedItem(item,index);
    }

    private void placeItemsInExpandedView(){
        // Cleared first so repeated calls, e.g. after each selection change, do not append
        // duplicate items.
        containerSelectableItems.removeAllViews();

        for(int index = 0; index < items.length; index++) {
            final MenuItem item = items[index];
            final View layoutItem = inflate(getContext(), R.layout.common_expanding_radio_button_item, null);
            final AppCompatImageView imageViewItem = layoutItem.findViewById(R.id.image_view_item);

            ViewGroup.LayoutParams layoutParams = imageViewItem.getLayoutParams();
            layoutParams.height = (int) iconSize;
            layoutParams.width = (int) iconSize;

            // Same object as layoutParams seen as margin params, so size and margins both end up
            // on it.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) imageViewItem.getLayoutParams();
            marginLayoutParams.setMargins(itemMargin, itemMargin, itemMargin, itemMargin);

            imageViewItem.setLayoutParams(layoutParams);
            imageViewItem.setLayoutParams(marginLayoutParams);
            imageViewItem.setContentDescription(item.getTitle());

            // The selected entry uses its separate icon copy tinted selectedColor; the others use
            // the menu icon tinted selectableColor, with the selectable background only in
            // DETACHED mode.
            if (selectedItemId == item.getItemId()) {
                imageViewItem.setImageDrawable(selectedIcons[index]);
                imageViewItem.setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN);
                if(selectedBgResourceId != -1) {
                    imageViewItem.setBackgroundResource(selectedBgResourceId);
                } else if (itemSeparationMode == ItemSeparationMode.DETACHED) {
                    imageViewItem.setBackgroundResource(R.drawable.expanding_radio_button_background);
                }
            } else {
                imageViewItem.setColorFilter(selectableColor, PorterDuff.Mode.SRC_IN);
                imageViewItem.setImageDrawable(item.getIcon());
                if (itemSeparationMode == ItemSeparationMode.DETACHED) {
                    imageViewItem.setBackgroundResource(selectableBgResourceId);
                }
            }

            // Copied to a final local because the anonymous listener can only capture effectively
            // final variables.
            final int finalIndex = index;
            layoutItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClicked(item,finalIndex);
                }
            });

            containerSelectableItems.addView(layoutItem);
        }
    }

    private void setSelectedItem(MenuItem item, int index){
        // Compared before overwriting; the expanded list is rebuilt only when the id really
        // changes, since each rebuild inflates every item again.
        boolean itemChanged = item.getItemId() != selectedItemId;
        selectedItemId = item.getItemId();

        imageViewSelectedItem.setImageDrawable(selectedIcons[index]);
        imageViewSelectedItem.setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN);
        imageViewSelectedItem.setContentDescription(item.getTitle());

        if(itemChanged){
            placeItemsInExpandedView();
        }

        // Notifies even if the id did not change; with no listener set, notification is skipped.
        if(listener != null){
            listener.itemSelected(selectedItemId);
        }
    }

    /**
     * Collapse view and hide selectable items
     */
    public void collapse(){
        collapseRadioButton();
    }

    /**
     * set an listener for selected items
     */
    public void setListener(ItemSelectedListener listener){
        this.listener = listener;
    }

    /**
     * Set items for radio button.
     */
    public void setMenuRes(int menuRes){
        // Before init completes the value is only stored, and init builds the view itself when it
        // is nonzero; setting 0 later leaves the old items in place.
        this.menuRes = menuRes;
        if(initialized) {
            createView();
        }
    }

    /**
     * Select item by itemId. Do nothing if id is not included in radio button.
     */
    public void setSelectedItemId(int itemId){
        // Does nothing before a menu is loaded; the loop does not stop at a match, so with
        // duplicate ids each match is selected in turn and the last one stays.
        if(items != null) {
            for (int i = 0; i < items.length; i++) {
                if (items[i].getItemId() == itemId) {
                    setSelectedItem(items[i], i);
                }
            }
        }
    }
}
