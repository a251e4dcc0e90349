package com.bratanix.android.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bratanix.android.common.R;
import com.bratanix.android.common.ui.view.slidinglayer.SlidingLayer;

import java.lang.reflect.Field;

/**
 * Sliding layer host view. <br/>
 * Proxy class for SlidingLayer.<br/>
 * Child views added to this layout are placed inside the sliding layer.<br/>
 * <br/>
 * Attributes: touchSlopFactor, collapsedSize, anchoredSize, openedSize, changeStateOnTouch, enableSlideFromEdge
 * and android:gravity (where the view is stuck).
 */
public class SlidingLayout extends FrameLayout {

    /**
     * The edge size in density independent pixels (DP) used by {@link SlidingLayout#setSlideFromEdge(boolean)}.
     */
    private static final int TOUCHABLE_EDGE_SIZE_DIP = 8;


    /**
     * The gravity to which the sliding layer is bound.
     */
    private int gravity;
    private final SlidingLayer layer;
    /**
     * The size in real pixels which will be used to expand the view to its maximum.<br/>
     * -1 (match_parent) when not set.
     */
    private int openedSize;

    public SlidingLayout(final Context context){
        this(context, null);
    }

    public SlidingLayout(final Context context, final AttributeSet attrs){
        this(context, attrs, 0);
    }

    public SlidingLayout(final Context context, final AttributeSet attrs, final int defStyle){
        super(context, attrs, defStyle);

        // The layer gets the same attributes and style as this layout; its id is cleared so the
        // layout's id is not duplicated in the view tree.
        layer = new SlidingLayer(context, attrs, defStyle);
        layer.setId(NO_ID);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingLayout);
        // Defaults to RIGHT, which none of the switch cases match, so the layer sticks to the top
        // and is padded on the bottom.
        this.setGravity(a.getInt(R.styleable.SlidingLayout_android_gravity, Gravity.RIGHT));
        layer.setOffsetDistance(a.getDimensionPixelOffset(R.styleable.SlidingLayout_collapsedSize, 0));
        // -1 passes "no anchored size" on to the layer.
        layer.setPreviewOffsetDistance(a.getDimensionPixelOffset(R.styleable.SlidingLayout_anchoredSize, -1));
        layer.setChangeStateOnTap(a.getBoolean(R.styleable.SlidingLayout_changeStateOnTouch, true));
        // Must run after setOffsetDistance, because an edge is added only when no collapsed size
        // is set.
        setSlideFromEdge(a.getBoolean(R.styleable.SlidingLayout_enableSlideFromEdge, false));
        openedSize = a.getDimensionPixelOffset(R.styleable.SlidingLayout_openedSize, -1);

        try{
            // Reflection on a private SlidingLayer field; the touch slop is multiplied by
            // touchSlopFactor (default 4, e.g. 8 becomes 32). If the field is missing, the default
            // slop is kept.
            final Field touchSlop = SlidingLayer.class.getDeclaredField("mTouchSlop");
            touchSlop.setAccessible(true);
            final int oldValue = touchSlop.getInt(layer);
            touchSlop.setInt(layer, (int) (oldValue * a.getFloat(R.styleable.SlidingLayout_touchSlopFactor, 4.0f)));
        }catch(NoSuchFieldException | IllegalAccessException e){
            // Leave as is
        }

        // Recycled only after the touch slop factor has been read inside the try block above.
        a.recycle();

        configureSliderLayer();
    }

    /**
     * Configures the sliding layer and it's content
     */
    private void configureSliderLayer(){
        final FrameLayout.LayoutParams params;
        // if gravity = BOTTOM, TOP
        if(gravity == Gravity.BOTTOM || gravity == Gravity.TOP){
            // -1 is MATCH_PARENT; openedSize limits only the axis along which the layer slides.
            params = new FrameLayout.LayoutParams(-1, openedSize, gravity);
        }else{
            params = new FrameLayout.LayoutParams(openedSize, -1, gravity);
        }
        // Goes through the addView override, which lets SlidingLayer instances through to this
        // layout itself.
        addView(layer, params);
    }

    /**
     * @param px calculated value to set as padding (with gravity)
     */
    private void setPaddingBasedOnOffset(final int px){
        // Padding is on the side facing away from the stuck edge, so the content stays clear of
        // the visible collapsed strip.
        switch(gravity){
        case Gravity.BOTTOM:
            layer.setPadding(0, px, 0, 0);
            break;

        // START and END are relative gravity constants, so LEFT or RIGHT values fall through to
        // the default case.
        case Gravity.START:
            layer.setPadding(0, 0, px, 0);
            break;

        case Gravity.END:
            layer.setPadding(px, 0, 0, 0);
            break;

        default:
            layer.setPadding(0, 0, 0, px);
            break;
        }
    }

    @Override
    public void addView(final View child, final int index, final ViewGroup.LayoutParams params){
        // Every other child goes into the layer, including children inflated from XML; its index
        // is ignored.
        if(child instanceof SlidingLayer){
            super.addView(child, index, params);
        }else{
            layer.addView(child, params);
        }
    }

    /**
     * Closes the expanded view
     */
    public void close(){
        layer.closeLayer(true);
    }

    /**
     * @return whether this view is closed or not.
     */
    public boolean isClosed(){
        return layer.isClosed();
    }

    /**
     * @return whether this view is opened or not.
     */
    public boolean isOpened(){
        return layer.isOpened();
    }

    /**
     * Expands the view
     */
    public void open(){
        layer.openLayer(true);
    }

    /**
     * Opens the view to its anchored size
     */
    public void openAnchored(){
        layer.openPreview(true);
    }

    /**
     * @param dpOffset the anchored size of the view
     */
    public void setAnchoredSize(final int dpOffset){
        layer.setPreviewOffsetDistance(dpOffset);
    }

    /**
     * @param px the size of the collapsed view
     */
    public void setCollapsedSize(final int px){
        layer.setOffsetDistance(px);
    }

    /**
     * @param gravity controls, where this view is sticked to, can be
     *        <ul>
     *        <li>{@link Gravity#BOTTOM}
     *        <li>{@link Gravity#START}
     *        <li>{@link Gravity#END}
     *        </ul>
     *        any other value sticks the view to the top.
     *        This can be used within the LayoutParameters for this view
     */
    public void setGravity(final int gravity){
        this.gravity = gravity;

        switch(gravity){
        case Gravity.BOTTOM:
            // The stick-to constants for SlidingLayer are used here as bare numbers.
            layer.setStickTo(-4);
            break;

        case Gravity.START:
            layer.setStickTo(-2);
            break;

        case Gravity.END:
            layer.setStickTo(-1);
            break;

        default:
            this.gravity = Gravity.TOP;
            layer.setStickTo(-3);
            break;
        }
    }

    /**
     * The size in real pixels which will be used to expand the view to its maximum.
     * 
     * @param pxSize given in real pixels. Not DP or DIP
     */
    public void setOpenedSize(final int pxSize){
        final ViewGroup.LayoutParams params;
        // Assumes the layer is already attached with layout params, which configureSliderLayer in
        // the constructor guarantees.
        params = layer.getLayoutParams();

        openedSize = pxSize;

        if(gravity == Gravity.BOTTOM || gravity == Gravity.TOP){
            params.height = pxSize;
        }else{
            params.width = pxSize;
        }

        layer.setLayoutParams(params);
        invalidate();
    }

    /**
     * @param enabled if true and no collapsed size is set, a small edge stays visible to slide the view from
     */
    public void setSlideFromEdge(final boolean enabled){
        if(enabled && layer.getOffsetDistance() < 1){
            // convert the edge size from dp to px
            int edgeSizeDip = Math.round(TOUCHABLE_EDGE_SIZE_DIP * getContext().getResources().getDisplayMetrics().density);

            setCollapsedSize(edgeSizeDip);
            setPaddingBasedOnOffset(edgeSizeDip);
        }
    }
}
