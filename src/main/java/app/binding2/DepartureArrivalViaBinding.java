/*
 * Keeps the twelve views of a departure/arrival row in step with a DepartureArrivalBinding view
 * model and the DepartureArrivalItem it holds. Both objects are observed. setViewModel and
 * onFieldChange turn their change notices into bits of mDirtyFlags, and requestRebind later runs
 * executeBindings, which takes a snapshot of those bits and clears them. executeBindings first
 * derives values (compact, editable, and whether the item's departure and arrival are present)
 * only for the dirty bits that need them. It adds high bits to record which branches were taken,
 * then writes each view only when a bit of that view's mask is set.
 */
package app.binding2;

import tripmodel.DepartureArrivalItem;
import departure.DepartureArrivalBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import app.tasks.OpenHelperConfig;
import app.booking2.Zone;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratanix.android.bobapp.R;

import com.bratanix.android.bobapp.utils.views.departurearrivalvia.NoDefaultSpinner;
import com.bratanix.android.common.ui.view.PearlNecklaceRoundView;

public final class DepartureArrivalViaBinding extends ViewDataBinding {
   public static final int ZERO;
   /**
    * Set by setViewModel, which also registers it as observable slot 1 and marks bit 2.
    */
   public DepartureArrivalBinding mViewModel;
   public final PearlNecklaceRoundView arrivalDep;
   public final Barrier barrier;
   public final View depDestDivider;
   public final View destToRsDivider;
   public final AppCompatImageView destinationIcon;
   public final ImageView dottedLine;
   public final AppCompatImageView dottedLineDest;
   public final AppCompatImageView ic_arrow;
   public final NoDefaultSpinner ic_bus;
   public final AppCompatTextView mainText;
   public final AppCompatTextView subtext;
   public final AppCompatTextView via;
   /**
    * Pending-change bits, guarded by the instance lock. The external bits are: 1 for the item or
    * view model field 20, 2 for the view model, 4 for item field 11, 8 for item field 3, 16 for
    * view model field 12, 32 for view model field 38, and 64 for invalidateAll. In this class,
    * higher bits are set only on the local copy inside executeBindings, to record branch choices.
    */
   public long mDirtyFlags;

   static {
      ZERO = 0;
   }

   public DepartureArrivalViaBinding(View[] views) {
      // mapBindings fills a 12-slot array, and the private constructor casts each slot to its view
      // field.
      this(views, ViewDataBinding.mapBindings(null, views, 12, null, null));
   }

   // Receives the views already looked up by mapBindings.
   private DepartureArrivalViaBinding(View[] views, Object[] bindings) {
      // views[0] becomes the root, and 2 is the number of observable slots: 0 for the item and 1
      // for the view model.
      super(null, views[0], 2);
      this.arrivalDep = (PearlNecklaceRoundView)bindings[11];
      this.barrier = (Barrier)bindings[5];
      this.depDestDivider = (View)bindings[6];
      this.destToRsDivider = (View)bindings[0];
      this.destinationIcon = (AppCompatImageView)bindings[10];
      this.dottedLine = (ImageView)bindings[8];
      this.dottedLineDest = (AppCompatImageView)bindings[2];
      this.ic_arrow = (AppCompatImageView)bindings[9];
      this.ic_bus = (NoDefaultSpinner)bindings[3];
      this.mainText = (AppCompatTextView)bindings[7];
      this.subtext = (AppCompatTextView)bindings[1];
      this.via = (AppCompatTextView)bindings[4];
      this.mDirtyFlags = -1L;
      // Each view's tag is cleared after mapping; from here on the views are reached only through
      // these fields.
      this.arrivalDep.setTag(null);
      this.barrier.setTag(null);
      this.depDestDivider.setTag(null);
      this.destToRsDivider.setTag(null);
      this.destinationIcon.setTag(null);
      this.dottedLine.setTag(null);
      this.dottedLineDest.setTag(null);
      this.ic_arrow.setTag(null);
      this.ic_bus.setTag(null);
      this.mainText.setTag(null);
      this.subtext.setTag(null);
      this.via.setTag(null);
      // Links the root views to this binding so DataBindingUtil can find it from a view.
      this.setRootTag(views);
      // Replaces the -1 set above with bit 64 and schedules the first executeBindings, so every
      // view is written once.
      this.invalidateAll();
   }

   /**
    * DataBindingUtil inflates departure_arrival_via_view and creates this binding class for it.
    */
   public static DepartureArrivalViaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return DataBindingUtil.inflate(inflater, R.layout.departure_arrival_via_view, root, attachToRoot);
   }

   /**
    * Moves the slot 1 observer to the new view model, stores it and marks bit 2 so that everything
    * derived from it is recomputed. It then announces variable 44 and schedules a rebind. With
    * null, every derived value falls back to false or null.
    */
   public final void setViewModel(DepartureArrivalBinding viewModel) {
      this.updateRegistration(1, viewModel);
      this.mViewModel = viewModel;
      // The lock keeps this update from racing the read-and-clear in executeBindings.
      synchronized(this) {
         this.mDirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(44);
      super.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      // Taking the snapshot and clearing under the lock means changes that arrive during this pass
      // set fresh bits for the next pass instead of being lost.
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      DepartureArrivalBinding viewModel = this.mViewModel;
      // OR'd in at the second destination check when the item's departure is present.
      long destinationPresentFlags = 269500416L;
      int activeArrowRes = 2131165477;
      String noText = null;
      boolean active;
      Drawable arrowDrawable;
      boolean enabled;
      DepartureArrivalItem item;
      Zone destination;
      int hasDestination;
      OpenHelperConfig departure;
      int hasDeparture;
      float subtextAlpha;
      float mainTextAlpha;
      int dividerVisibility;
      int maxLines;
      // 0x7f covers all seven external bits; if none is set, every derived value keeps its neutral
      // default.
      if((0x7fL & dirtyFlags) != 0L) {
         // 0x6b is 1|2|8|32|64. compact is read from the view model, and a null view model counts
         // as false.
         if((dirtyFlags & 0x6bL) != 0L) {
            if(viewModel != null) {
               active = viewModel.compact;
            } else {
               active = false;
            }
            if((dirtyFlags & 0x62L) != 0L) {
               // Bits 256/128 and 0x1000000/0x800000 only record which branch compact took;
               // 0x1000000 later gates the type-based icon choice.
               dirtyFlags |= active ? 256L : 128L;
            }
            if((dirtyFlags & 0x6bL) != 0L) {
               if(active) {
                  dirtyFlags |= 0x1000000L;
               } else {
                  dirtyFlags |= 0x800000L;
               }
            }
            if((dirtyFlags & 0x62L) != 0L) {
               // The arrow drawable is picked by compact, and only when mask 0x62 (view model,
               // field 38 or full refresh) is dirty.
               arrowDrawable = AppCompatResources.getDrawable(this.ic_arrow.getContext(), !active ? 2131165465 : activeArrowRes);
            } else {
               arrowDrawable = null;
            }
         } else {
            active = false;
            arrowDrawable = null;
         }
         // 0x5f covers every bit except 32, so editable is re-read for every change except view
         // model field 38.
         if((dirtyFlags & 0x5fL) != 0L) {
            if(viewModel != null) {
               enabled = viewModel.editable;
            } else {
               enabled = false;
            }
            if((dirtyFlags & 0x5bL) != 0L) {
               if(enabled) {
                  // 0x40000 and 0x100000000 mark editable as true; the second pass uses them to
                  // re-check which sides are present.
                  dirtyFlags |= 0x40000L;
               } else {
                  dirtyFlags |= 0x20000L;
               }
            }
            if((dirtyFlags & 0x52L) != 0L) {
               dirtyFlags |= enabled ? 1073741824L : 536870912L;
            }
            if((dirtyFlags & 0x57L) != 0L) {
               if(enabled) {
                  dirtyFlags |= 0x100000000L;
               } else {
                  dirtyFlags |= 0x80000000L;
               }
            }
            // Dividers are GONE (8) when not editable and VISIBLE (0) otherwise.
            if((dirtyFlags & 0x52L) != 0L && !enabled) {
               dividerVisibility = 8;
            } else {
               dividerVisibility = 0;
            }
         } else {
            enabled = false;
            dividerVisibility = 0;
         }
         if((dirtyFlags & 0x4fL) != 0L) {
            if(viewModel != null) {
               item = viewModel.item;
            } else {
               item = null;
            }
            // Moves the slot 0 observer to the current item, so a replaced item stops notifying
            // and the new one starts.
            this.updateRegistration(0, item);
            // 0x47 is 1|2|4|64. destination is taken from item.departure and feeds the subtext;
            // item.arrival feeds mainText below.
            long destinationFlags = dirtyFlags & 0x47L;
            if(destinationFlags != 0L) {
               if(item != null) {
                  destination = item.departure;
               } else {
                  destination = null;
               }
               if(destination != null) {
                  hasDestination = 1;
               } else {
                  hasDestination = 0;
               }
               if(destinationFlags != 0L) {
                  if(hasDestination != 0) {
                     // 0x10000000 in this set later allows destination.name to be read for the
                     // subtext.
                     dirtyFlags |= 0x10104000L;
                  } else {
                     dirtyFlags |= 0x8082000L;
                  }
               }
               // For example, with item.departure present the subtext gets alpha 1.0 and both
               // texts get two lines; with it absent, the subtext gets 0.5 and one line.
               if(hasDestination != 0) {
                  subtextAlpha = 1.0F;
               } else {
                  subtextAlpha = 0.5F;
               }
               if(hasDestination != 0) {
                  maxLines = 2;
               } else {
                  maxLines = 1;
               }
            } else {
               subtextAlpha = 0.0F;
               destination = null;
               hasDestination = 0;
               maxLines = 0;
            }
            // 0x4b is 1|2|8|64: the arrival side reacts to item field 3 instead of field 11.
            long departureFlags = dirtyFlags & 0x4bL;
            if(departureFlags != 0L) {
               if(item != null) {
                  departure = item.arrival;
               } else {
                  departure = null;
               }
               if(departure != null) {
                  hasDeparture = 1;
               } else {
                  hasDeparture = 0;
               }
               if(departureFlags != 0L) {
                  if(hasDeparture != 0) {
                     // 0x1000 in this set later allows departure.label to be read for mainText.
                     dirtyFlags |= 0x11000L;
                  } else {
                     dirtyFlags |= 0x8800L;
                  }
               }
               mainTextAlpha = hasDeparture != 0 ? 1.0F : 0.5F;
            } else {
               mainTextAlpha = 0.0F;
               departure = null;
               hasDeparture = 0;
            }
         } else {
            mainTextAlpha = 0.0F;
            subtextAlpha = 0.0F;
            destination = null;
            item = null;
            departure = null;
            hasDeparture = 0;
            hasDestination = 0;
            maxLines = 0;
         }
      } else {
         mainTextAlpha = 0.0F;
         subtextAlpha = 0.0F;
         destination = null;
         arrowDrawable = null;
         item = null;
         departure = null;
         active = false;
         enabled = false;
         hasDeparture = 0;
         hasDestination = 0;
         dividerVisibility = 0;
         maxLines = 0;
      }
      Drawable iconDrawable;
      // The second pass runs when the first pass recorded editable true (0x40000 or 0x100000000)
      // or compact true (0x1000000). It re-reads the item so that the flags below have their
      // sources even if the first pass skipped them.
      if((dirtyFlags & 0x101040000L) != 0L) {
         if(viewModel != null) {
            item = viewModel.item;
         }
         this.updateRegistration(0, item);
         if((dirtyFlags & 0x100000000L) != 0L) {
            if(item != null) {
               destination = item.departure;
            }
            if(destination != null) {
               hasDestination = 1;
            } else {
               hasDestination = 0;
            }
            if((dirtyFlags & 0x47L) != 0L) {
               // The presence markers are re-applied only if the destination mask was dirty, which
               // keeps bit 0x10000000 available for the subtext read.
               dirtyFlags |= hasDestination == 0 ? 134750208L : destinationPresentFlags;
            }
         }
         if((0x1040000L & dirtyFlags) != 0L) {
            if(item != null) {
               departure = item.arrival;
            }
            long iconFlags = dirtyFlags & 0x1000000L;
            int departurePresent;
            // When compact is true, the icon depends on the arrival's type: type 1 selects one
            // drawable, and any other type or a missing arrival selects the other.
            if(iconFlags != 0L) {
               int isFirstType;
               if(departure != null) {
                  int departureType = departure.type;
                  departurePresent = 1;
                  if(departureType == 1) {
                     isFirstType = 1;
                  } else {
                     isFirstType = 0;
                  }
               } else {
                  departurePresent = 1;
                  isFirstType = 0;
               }
               if(iconFlags != 0L) {
                  dirtyFlags |= isFirstType != 0 ? 4194304L : 2097152L;
               }
               iconDrawable = AppCompatResources.getDrawable(this.destinationIcon.getContext(), isFirstType != 0 ? 2131165477 : 2131165489);
            } else {
               departurePresent = 1;
               iconDrawable = null;
            }
            // When editable is true, hasDeparture is re-derived here because the dotted line below
            // depends on it.
            if((dirtyFlags & 0x40000L) != 0L) {
               if(departure == null) {
                  departurePresent = 0;
               }
               if((dirtyFlags & 0x4bL) != 0L) {
                  dirtyFlags |= departurePresent != 0 ? 69632L : 34816L;
               }
               hasDeparture = departurePresent;
            }
         } else {
            iconDrawable = null;
         }
      } else {
         iconDrawable = null;
      }
      long dottedLineFlags = dirtyFlags & 0x5bL;
      int dottedLineDestVisibility = 4;
      int dottedLineVisibility;
      // dottedLine is VISIBLE (0) only when the row is editable and the arrival is present;
      // otherwise it is INVISIBLE (4) and keeps its space. For example, editable true with a null
      // arrival gives 4.
      if(dottedLineFlags != 0L) {
         int showDottedLine;
         if(enabled) {
            showDottedLine = hasDeparture;
         } else {
            showDottedLine = 0;
         }
         if(dottedLineFlags != 0L) {
            dirtyFlags |= showDottedLine != 0 ? 67108864L : 33554432L;
         }
         if(showDottedLine == 0) {
            dottedLineVisibility = 4;
         } else {
            dottedLineVisibility = 0;
         }
      } else {
         dottedLineVisibility = 0;
      }
      // When not compact, a fixed drawable replaces the type-based icon; when compact, the value
      // from the second pass stays.
      if((dirtyFlags & 0x6bL) != 0L) {
         if(!active) {
            iconDrawable = AppCompatResources.getDrawable(this.destinationIcon.getContext(), 2131165450);
         }
      } else {
         iconDrawable = null;
      }
      long dottedLineDestFlags = dirtyFlags & 0x57L;
      // dottedLineDest follows editable and item.departure in the same way, using mask 0x57, which
      // is 1|2|4|16|64.
      if(dottedLineDestFlags != 0L) {
         int showDottedLineDest;
         if(enabled) {
            showDottedLineDest = hasDestination;
         } else {
            showDottedLineDest = 0;
         }
         if(dottedLineDestFlags != 0L) {
            dirtyFlags |= showDottedLineDest != 0 ? 1024L : 512L;
         }
         if(showDottedLineDest != 0) {
            dottedLineDestVisibility = 0;
         }
      } else {
         dottedLineDestVisibility = 0;
      }
      // Names and labels are read only when the presence markers were set, so a missing side is
      // never dereferenced.
      String destinationText = (dirtyFlags & 0x10000000L) != 0L && destination != null ? destination.name : null;
      String mainTextValue = (dirtyFlags & 0x1000L) != 0L && departure != null ? (String)departure.label : null;
      long mainTextFlags = dirtyFlags & 0x4bL;
      // A missing arrival shows a string resource in place of the label.
      if(mainTextFlags != 0L) {
         if(hasDeparture == 0) {
            mainTextValue = this.mainText.getResources().getString(2131951935);
         }
      } else {
         mainTextValue = null;
      }
      long subtextFlags = dirtyFlags & 0x47L;
      // noText applies only when the subtext mask is clean, and in that case the subtext is not
      // written.
      String subtextValue = subtextFlags != 0L ? hasDestination == 0 ? this.subtext.getResources().getString(2131951934) : destinationText : noText;
      // Each view is written only when one of its mask bits is dirty, so unrelated changes leave
      // it untouched.
      if((dirtyFlags & 0x52L) != 0L) {
         this.depDestDivider.setVisibility(dividerVisibility);
         this.destToRsDivider.setVisibility(dividerVisibility);
         this.ic_bus.setEnabled(enabled);
      }
      if((dirtyFlags & 0x6bL) != 0L) {
         this.destinationIcon.setImageDrawable(iconDrawable);
      }
      if((dirtyFlags & 0x5bL) != 0L) {
         this.dottedLine.setVisibility(dottedLineVisibility);
      }
      if((dirtyFlags & 0x57L) != 0L) {
         this.dottedLineDest.setVisibility(dottedLineDestVisibility);
      }
      if((dirtyFlags & 0x62L) != 0L) {
         this.ic_arrow.setImageDrawable(arrowDrawable);
      }
      if(mainTextFlags != 0L) {
         // setAlpha needs API 11, so older builds skip it.
         if(ViewDataBinding.getBuildSdkInt() >= 11) {
            this.mainText.setAlpha(mainTextAlpha);
         }
         TextViewBindingAdapter.setText(this.mainText, mainTextValue);
      }
      if(subtextFlags != 0L) {
         // maxLines is applied to both texts under the subtext mask because it derives from
         // item.departure.
         this.mainText.setMaxLines(maxLines);
         this.subtext.setMaxLines(maxLines);
         TextViewBindingAdapter.setText(this.subtext, subtextValue);
         if(ViewDataBinding.getBuildSdkInt() >= 11) {
            this.subtext.setAlpha(subtextAlpha);
         }
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.mDirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 64L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean handled = false;
      switch(localFieldId) {
      case 0:
         DepartureArrivalItem changedItem = (DepartureArrivalItem)object;
         if(fieldId == 0) {
            synchronized(this) {
               this.mDirtyFlags |= 1L;
            }
         } else if(fieldId == 11) {
            synchronized(this) {
               this.mDirtyFlags |= 4L;
            }
         } else {
            if(fieldId != 3) {
               break;
            }

            synchronized(this) {
               this.mDirtyFlags |= 8L;
            }
         }

         handled = true;
         break;
      case 1:
         DepartureArrivalBinding changedViewModel = (DepartureArrivalBinding)object;
         if(fieldId == 0) {
            synchronized(this) {
               this.mDirtyFlags |= 2L;
            }
         } else if(fieldId == 12) {
            synchronized(this) {
               this.mDirtyFlags |= 16L;
            }
         } else if(fieldId == 20) {
            // View model field 20 reuses bit 1, the item's own bit, so it refreshes everything
            // derived from the item.
            synchronized(this) {
               this.mDirtyFlags |= 1L;
            }
         } else {
            if(fieldId != 38) {
               break;
            }

            synchronized(this) {
               this.mDirtyFlags |= 32L;
            }
         }

         handled = true;
      }

      return handled;
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      boolean handled;
      if(44 == variableId) {
         this.setViewModel((DepartureArrivalBinding)value);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }
}
