/*
 * Maps data-binding layout ids and root-view tags to binding objects for three layouts. A static
 * table turns each layout id into a type from 1 to 3. The getDataBinder overloads look up that
 * type, check the view's tag against the expected layout tag and build the matching binding,
 * throwing on a tag mismatch and returning null for unknown ids. getLayoutId goes the other way,
 * from tag to id, and collectDependencies names two further mappers.
 */
package com.bratanix.android.bobapp;

import app.binding2.DepartureArrivalViaBinding;
import app.binding2.DualButtonBindingImpl;
import app.binding2.SelsaNiaBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.bratanix.android.bobapp.utils.views.HeadedCard;
import com.bratanix.android.common.ui.view.LoadingViewWithText;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
   /**
    * Maps each layout id to a type; ids not put here read back as 0 from SparseIntArray.get, which
    * both getDataBinder overloads treat as unknown.
    */
   public static final SparseIntArray layoutIds = new SparseIntArray(3);

   static {
      // Each id here is the one getLayoutId returns for the matching tag, e.g. the
      // fragment_trip_selection tag gives 2131492960, which maps to type 2.
      layoutIds.put(2131492927, 1);
      layoutIds.put(2131492960, 2);
      layoutIds.put(2131493000, 3);
   }

   @Override
   public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      int layoutType = layoutIds.get(layoutId);
      // A type of 0 means the id is not in the table, so this mapper returns null instead of
      // throwing.
      if (layoutType > 0) {
         Object tag = view.getTag();
         // A known layout whose root has no tag is rejected with a RuntimeException before its
         // type is examined.
         if (tag != null) {
            // Type 1 is departure_arrival_via_view, 2 is fragment_trip_selection and 3 is
            // journey_selection_view; each branch requires the exact tag string for its layout.
            if (layoutType != 1) {
               if (layoutType != 2) {
                  if (layoutType != 3) {
                     // Not reached for ids in the table, since it holds only types 1 to 3.
                     return null;
                  } else if ("layout/journey_selection_view_0".equals(tag)) {
                     return new SelsaNiaBinding(new View[]{view});
                  } else {
                     StringBuilder message = new StringBuilder();
                     message.append("The tag for journey_selection_view is invalid. Received: ");
                     message.append(tag);
                     throw new IllegalArgumentException(message.toString());
                  }
               } else if ("layout/fragment_trip_selection_0".equals(tag)) {
                  // mapBindings returns the layout's views in an array indexed by binding slot,
                  // with the root FrameLayout at index 0.
                  Object[] bindings = DualButtonBindingImpl.mapBindings(view);
                  // Each bound view is cast to check its type
                  Barrier barrier = (Barrier) bindings[7];
                  MaterialButton firstButton = (MaterialButton) bindings[1];
                  MaterialButton secondButton = (MaterialButton) bindings[2];
                  HeadedCard firstCard = (HeadedCard) bindings[4];
                  HeadedCard secondCard = (HeadedCard) bindings[3];
                  LinearLayout layout = (LinearLayout) bindings[10];
                  Group group = (Group) bindings[9];
                  AppCompatTextView firstText = (AppCompatTextView) bindings[8];
                  LoadingViewWithText loadingView = (LoadingViewWithText) bindings[5];
                  AppCompatTextView secondText = (AppCompatTextView) bindings[6];
                  // Only the root and the two buttons are handed to the binding; a wrong view type
                  // at any index above fails with ClassCastException before it is built.
                  DualButtonBindingImpl binding = new DualButtonBindingImpl(view, firstButton, secondButton);
                  // -1L sets every dirty bit, so all bound values count as changed.
                  binding.mDirtyFlags = -1L;
                  // With the views mapped, the tags on both buttons and on the root are cleared.
                  binding.btnFirst.setTag(null);
                  binding.btnSecond.setTag(null);
                  ((FrameLayout) bindings[0]).setTag(null);
                  // Requests a full rebind of the freshly built binding, after its flags and tags
                  // are set.
                  binding.invalidateAll();
                  return binding;
               } else {
                  StringBuilder message = new StringBuilder();
                  message.append("The tag for fragment_trip_selection is invalid. Received: ");
                  message.append(tag);
                  throw new IllegalArgumentException(message.toString());
               }
            } else if ("layout/departure_arrival_via_view_0".equals(tag)) {
               return new DepartureArrivalViaBinding(new View[]{view});
            } else {
               StringBuilder message = new StringBuilder();
               message.append("The tag for departure_arrival_via_view is invalid. Received: ");
               message.append(tag);
               throw new IllegalArgumentException(message.toString());
            }
         } else {
            throw new RuntimeException("view must have a tag");
         }
      } else {
         return null;
      }
   }

   @Override
   public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      // An empty array yields null, and only views[0] supplies the tag checked below.
      if (views.length == 0) {
         return null;
      } else {
         int layoutType = layoutIds.get(layoutId);
         if (layoutType > 0) {
            Object tag = views[0].getTag();
            if (tag != null) {
               if (layoutType != 1) {
                  // Type 2, fragment_trip_selection, has no multi-view form here, so this overload
                  // returns null for its id, as for ids outside the table.
                  if (layoutType != 3) {
                     return null;
                  } else if ("layout/journey_selection_view_0".equals(tag)) {
                     return new SelsaNiaBinding(views);
                  } else {
                     StringBuilder message = new StringBuilder();
                     message.append("The tag for journey_selection_view is invalid. Received: ");
                     message.append(tag);
                     throw new IllegalArgumentException(message.toString());
                  }
               } else if ("layout/departure_arrival_via_view_0".equals(tag)) {
                  return new DepartureArrivalViaBinding(views);
               } else {
                  StringBuilder message = new StringBuilder();
                  message.append("The tag for departure_arrival_via_view is invalid. Received: ");
                  message.append(tag);
                  throw new IllegalArgumentException(message.toString());
               }
            } else {
               throw new RuntimeException("view must have a tag");
            }
         } else {
            return null;
         }
      }
   }

   @Override
   public final int getLayoutId(String tag) {
      // Inverse of the table: a null or unrecognised tag falls through to 0, because equals is
      // called on the constant string.
      if ("layout/departure_arrival_via_view_0".equals(tag)) {
         return 2131492927;
      }
      if ("layout/fragment_trip_selection_0".equals(tag)) {
         return 2131492960;
      }
      return "layout/journey_selection_view_0".equals(tag) ? 2131493000 : 0;
   }

   @Override
   public final String convertBrIdToString(int id) {
      // Returns null for every id; no names are mapped.
      return null;
   }

   @Override
   public final List collectDependencies() {
      // A new list and new mapper instances are built on each call, holding the two mappers this
      // one declares as dependencies.
      ArrayList mappers = new ArrayList(2);
      mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      mappers.add(new com.bratanix.android.common.DataBinderMapperImpl());
      return mappers;
   }
}
