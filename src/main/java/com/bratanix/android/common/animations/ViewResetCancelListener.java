/*
 * An animator listener that acts only on cancel. It returns the holder's item view to full opacity
 * and unit scale, undoing a partly run expand-fade-in. Its start, end and repeat callbacks do
 * nothing.
 */
package com.bratanix.android.common.animations;

import android.animation.Animator;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewResetCancelListener implements Animator.AnimatorListener {
  final RecyclerView.ViewHolder holder;

  public ViewResetCancelListener(RecyclerView.ViewHolder holder) {
    this.holder = holder;
  }

  public void onAnimationCancel(Animator animator) {
    holder.itemView.setAlpha(1.0F);
    holder.itemView.setScaleX(1.0F);
    holder.itemView.setScaleY(1.0F);
  }

  public void onAnimationEnd(Animator animator) {
  }

  public void onAnimationRepeat(Animator animator) {
  }

  public void onAnimationStart(Animator animator) {
  }
}
