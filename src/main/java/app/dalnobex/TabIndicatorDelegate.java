package app.dalnobex;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.card.CardListMapper;
import app.stops3.StopListParser;

import com.google.android.material.tabs.TabLayout;

import java.io.Serializable;

/**
 * Shared delegate that computes tab indicator bounds and, depending on kind, supplies a mapper or
 * parser instance.
 */
public class TabIndicatorDelegate implements InstallResultListener, d4.a_2 {
    
   public final int kind;

   public TabIndicatorDelegate(int kind) {
      this.kind = kind;
   }

   /**
    * Returns the rectangle the indicator should cover for one tab; a null tab gives an empty
    * rectangle.
    */
   public static RectF indicatorBounds(TabLayout layout, View tab) {
      if (tab == null) {
         return new RectF();
      }

      // The content-based rectangle is used only when flag D is off and the tab is a w1.j_2 view.
      if (!layout.D && tab instanceof w1.j_2) {
         w1.j_2 tabView = (w1.j_2) tab;
         int contentWidth = tabView.getContentWidth();
         int contentHeight = tabView.getContentHeight();
         // The content width is raised to at least the value k1.m.e returns for 24.
         int minWidth = (int) k1.m.e(tabView.getContext(), 24);
         if (contentWidth < minWidth) {
            contentWidth = minWidth;
         }
         int left = tabView.getLeft();
         int right = tabView.getRight();
         // The rectangle is centred on the tab, e.g. left 100 and right 300 give centre 200, and a
         // width of 80 spans 160 to 240.
         int centerX = (left + right) / 2;
         int top = tabView.getTop();
         int bottom = tabView.getBottom();
         int centerY = (top + bottom) / 2;
         int halfWidth = contentWidth / 2;
         return new RectF(centerX - halfWidth, centerY - (contentHeight / 2), centerX + halfWidth, centerY + (centerX / 2));
      }

      // Otherwise the indicator covers the tab's full bounds.
      return new RectF(tab.getLeft(), tab.getTop(), tab.getRight(), tab.getBottom());
   }

   public float scaleFor(float start, float end) {
      return 1.0F;
   }

   public void updateIndicatorBounds(TabLayout layout, View currentTab, View nextTab, float fraction, Drawable indicator) {
      RectF startBounds = indicatorBounds(layout, currentTab);
      RectF endBounds = indicatorBounds(layout, nextTab);
      // Only left and right are interpolated by fraction; the drawable's current top and bottom
      // are kept.
      indicator.setBounds(U0.a_2.c((int) startBounds.left, fraction, (int) endBounds.left), indicator.getBounds().top, U0.a_2.c((int) startBounds.right, fraction, (int) endBounds.right), indicator.getBounds().bottom);
   }

   @Override
   public void onResult(int resultCode, Serializable extra) {
      // Default empty implementation, can be overridden
   }

   @Override
   public Object get() {
      // Kind 4 yields a CardListMapper; every other kind yields a StopListParser.
      switch (kind) {
         case 4:
            return new CardListMapper();
         default:
            return new StopListParser();
      }
   }
}
