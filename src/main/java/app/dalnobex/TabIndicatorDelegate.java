/*
 * Moves a tab indicator between two tabs by interpolating its left and right edges. It also serves
 * as an InstallResultListener that ignores results and as a Provider whose kind field chooses
 * which object get() creates.
 */
package app.dalnobex;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.card.CardListMapper;
import app.stops3.StopListParser;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.tabs.TabLayout;

import inject.Provider;

import java.io.Serializable;

public class TabIndicatorDelegate implements InstallResultListener, Provider {
    
   public final int kind;

   public TabIndicatorDelegate(int kind) {
      this.kind = kind;
   }

   public static RectF indicatorBounds(TabLayout layout, View tab) {
      // A null tab gives an empty rect at the origin, so the indicator then slides from or to x =
      // 0.
      if (tab == null) {
         return new RectF();
      }

      // The indicator covers the tab's full bounds.
      return new RectF(tab.getLeft(), tab.getTop(), tab.getRight(), tab.getBottom());
   }

   public float scaleFor(float start, float end) {
      return 1.0F;
   }

   public void updateIndicatorBounds(TabLayout layout, View currentTab, View nextTab, float fraction, Drawable indicator) {
      RectF startBounds = indicatorBounds(layout, currentTab);
      RectF endBounds = indicatorBounds(layout, nextTab);
      // Top and bottom stay as they are; left and right are interpolated, e.g. left 0 to 100 at
      // fraction 0.25 gives 25.
      indicator.setBounds(AnimationUtils.lerp((int) startBounds.left, (int) endBounds.left, fraction), indicator.getBounds().top, AnimationUtils.lerp((int) startBounds.right, (int) endBounds.right, fraction), indicator.getBounds().bottom);
   }

   @Override
   public void onResult(int resultCode, Serializable extra) {
      // Default empty implementation, can be overridden
   }

   @Override
   public Object get() {
      // Any kind other than 4 yields a StopListParser.
      switch (kind) {
         case 4:
            return new CardListMapper();
         default:
            return new StopListParser();
      }
   }
}
