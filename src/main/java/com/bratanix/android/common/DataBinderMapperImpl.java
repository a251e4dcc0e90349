/*
 * Maps layout resource ids to binding classes for seven layouts of this module. getDataBinder
 * turns the resource id into a local code from 1 to 7 through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * checks the root view's tag against the expected "layout/<name>_0" string and builds the matching
 * binding, and unknown layouts yield null. The View array overload serves only the three countdown
 * button layouts. getLayoutId and convertBrIdToString read the two nested tables, and
 * collectDependencies adds the androidx base adapters mapper.
 */
package com.bratanix.android.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bratanix.android.common.databinding.ActivityExtendedProgressbarBindingImpl;
import com.bratanix.android.common.databinding.BindingHelperBindingImpl;
import com.bratanix.android.common.databinding.CommonExtendedProgressbarBindingImpl;
import com.bratanix.android.common.databinding.CountdownButtonBindingImpl;
import com.bratanix.android.common.databinding.CountdownButtonCircularBindingImpl;
import com.bratanix.android.common.databinding.CountdownButtonRectangularBindingImpl;
import com.bratanix.android.common.databinding.JourneyCourseLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes used by the switch statements. They start at 1 because SparseIntArray.get returns
   * 0 for a missing key, and 0 therefore means "not ours".
   */
  private static final int LAYOUT_ACTIVITYEXTENDEDPROGRESSBAR = 1;

  private static final int LAYOUT_BINDINGHELPER = 2;

  private static final int LAYOUT_COMMONEXTENDEDPROGRESSBAR = 3;

  private static final int LAYOUT_COUNTDOWNBUTTON = 4;

  private static final int LAYOUT_COUNTDOWNBUTTONCIRCULAR = 5;

  private static final int LAYOUT_COUNTDOWNBUTTONRECTANGULAR = 6;

  private static final int LAYOUT_JOURNEYCOURSELAYOUT = 7;

  /**
   * Resource layout id to local code, sized for the seven entries filled in below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_extended_progressbar, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binding_helper, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_extended_progressbar, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.countdown_button, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.countdown_button_circular, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.countdown_button_rectangular, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.journey_course_layout, 7);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View view, int layoutId) {
    // A layoutId absent from the table gives 0, skips the whole branch and falls through to the
    // null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked before the switch, so a view without a tag throws RuntimeException even
      // when its layout is known.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYEXTENDEDPROGRESSBAR: {
          // With the literal on the left, a tag that is not an equal String (for example some
          // other object) fails the test and throws IllegalArgumentException instead of returning
          // null.
          if("layout/activity_extended_progressbar_0".equals(tag)) {
            return new ActivityExtendedProgressbarBindingImpl(mapperComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_extended_progressbar is invalid. Received: " + tag);
        }
        case  LAYOUT_BINDINGHELPER: {
          if("layout/binding_helper_0".equals(tag)) {
            return new BindingHelperBindingImpl(mapperComponent, view);
          }
          throw new IllegalArgumentException("The tag for binding_helper is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONEXTENDEDPROGRESSBAR: {
          if("layout/common_extended_progressbar_0".equals(tag)) {
            return new CommonExtendedProgressbarBindingImpl(mapperComponent, view);
          }
          throw new IllegalArgumentException("The tag for common_extended_progressbar is invalid. Received: " + tag);
        }
        case  LAYOUT_COUNTDOWNBUTTON: {
          if("layout/countdown_button_0".equals(tag)) {
            // The countdown button bindings take a View array, so the single root is wrapped in a
            // one-element array. The array overload below passes several roots straight through.
            return new CountdownButtonBindingImpl(mapperComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for countdown_button is invalid. Received: " + tag);
        }
        case  LAYOUT_COUNTDOWNBUTTONCIRCULAR: {
          if("layout/countdown_button_circular_0".equals(tag)) {
            return new CountdownButtonCircularBindingImpl(mapperComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for countdown_button_circular is invalid. Received: " + tag);
        }
        case  LAYOUT_COUNTDOWNBUTTONRECTANGULAR: {
          if("layout/countdown_button_rectangular_0".equals(tag)) {
            return new CountdownButtonRectangularBindingImpl(mapperComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for countdown_button_rectangular is invalid. Received: " + tag);
        }
        case  LAYOUT_JOURNEYCOURSELAYOUT: {
          if("layout/journey_course_layout_0".equals(tag)) {
            return new JourneyCourseLayoutBindingImpl(mapperComponent, view);
          }
          throw new IllegalArgumentException("The tag for journey_course_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts that are not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View[] views, int layoutId) {
    // Null or empty input returns before any lookup, which guarantees that views[0] exists below.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked; the tags of the remaining roots are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only the three countdown layouts are handled here. Any other registered layout, such as
      // binding_helper, falls out of the switch and returns null.
      switch(localizedLayoutId) {
        case  LAYOUT_COUNTDOWNBUTTON: {
          if("layout/countdown_button_0".equals(tag)) {
            return new CountdownButtonBindingImpl(mapperComponent, views);
          }
          throw new IllegalArgumentException("The tag for countdown_button is invalid. Received: " + tag);
        }
        case  LAYOUT_COUNTDOWNBUTTONCIRCULAR: {
          if("layout/countdown_button_circular_0".equals(tag)) {
            return new CountdownButtonCircularBindingImpl(mapperComponent, views);
          }
          throw new IllegalArgumentException("The tag for countdown_button_circular is invalid. Received: " + tag);
        }
        case  LAYOUT_COUNTDOWNBUTTONRECTANGULAR: {
          if("layout/countdown_button_rectangular_0".equals(tag)) {
            return new CountdownButtonRectangularBindingImpl(mapperComponent, views);
          }
          throw new IllegalArgumentException("The tag for countdown_button_rectangular is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // This mapper is the single dependency, so the data binding framework can also consult the
    // base adapters mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for an id with no entry, for example 32 or any negative id.
    return InnerBrLookup.sKeys.get(id);
  }

  public int getLayoutId(String tag) {
    // Null and unknown tags both map to 0, so 0 means "no layout". For example,
    // "layout/binding_helper_0" gives R.layout.binding_helper.
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check is needed because auto-unboxing a missing entry would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class InnerBrLookup {
    /**
     * Holds keys 0 to 31 with one name each, which matches the capacity of 32.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(32);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "additionalNameInfo");
      sKeys.put(2, "backgroundColor");
      sKeys.put(3, "contentDescription");
      sKeys.put(4, "cornerRadius");
      sKeys.put(5, "countdownColor");
      sKeys.put(6, "current");
      sKeys.put(7, "icon");
      sKeys.put(8, "iconColor");
      sKeys.put(9, "iconSizePixels");
      sKeys.put(10, "id");
      sKeys.put(11, "index");
      sKeys.put(12, "label");
      sKeys.put(13, "labelColor");
      sKeys.put(14, "leftText");
      sKeys.put(15, "masked");
      sKeys.put(16, "maximum");
      sKeys.put(17, "middleText");
      sKeys.put(18, "minimum");
      sKeys.put(19, "model");
      sKeys.put(20, "name");
      sKeys.put(21, "planned");
      sKeys.put(22, "progress");
      sKeys.put(23, "progressBarProgressColor");
      sKeys.put(24, "progressBarStepColor");
      sKeys.put(25, "rightText");
      sKeys.put(26, "served");
      sKeys.put(27, "stepProgress");
      sKeys.put(28, "stopsVM");
      sKeys.put(29, "time");
      sKeys.put(30, "value");
      sKeys.put(31, "viewModel");
    }

    private InnerBrLookup() {}
  }

  public static class InnerLayoutIdLookup {
    /**
     * Maps each tag string to its resource layout id: the same seven tags that getDataBinder
     * accepts.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/activity_extended_progressbar_0", R.layout.activity_extended_progressbar);
      sKeys.put("layout/binding_helper_0", R.layout.binding_helper);
      sKeys.put("layout/common_extended_progressbar_0", R.layout.common_extended_progressbar);
      sKeys.put("layout/countdown_button_0", R.layout.countdown_button);
      sKeys.put("layout/countdown_button_circular_0", R.layout.countdown_button_circular);
      sKeys.put("layout/countdown_button_rectangular_0", R.layout.countdown_button_rectangular);
      sKeys.put("layout/journey_course_layout_0", R.layout.journey_course_layout);
    }

    private InnerLayoutIdLookup() {}
  }
}
