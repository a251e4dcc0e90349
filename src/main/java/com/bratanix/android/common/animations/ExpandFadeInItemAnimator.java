/*
 * A RecyclerView item animator that animates only added items. animateAdd queues holders, and
 * runPendingAnimations starts an expand-fade-in AnimatorSet for each queued holder, optionally
 * staggered by layout position. Running animators are tracked in runningAdditions until their end
 * listener removes them and reports the add as finished. endAnimation and endAnimations finish
 * queued holders at once and cancel running ones. On cancel, ViewResetCancelListener restores the
 * item view's alpha and scale, and the end listener then dispatches the finish.
 */
package com.bratanix.android.common.animations;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bratanix.android.common.utils.Milliseconds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ExpandFadeInItemAnimator extends SimpleItemAnimator {
  /**
   * When true, each addition is delayed by its layout position times 25. When false, all additions
   * start together.
   */
  private boolean animateForListInitialization = true;

  private final List<RecyclerView.ViewHolder> pendingAdditions = new ArrayList();

  private final Map<RecyclerView.ViewHolder, Animator> runningAdditions = new HashMap<>();

  @Override
  public boolean animateAdd(RecyclerView.ViewHolder holder) {
    if(holder != null) {
      pendingAdditions.add(holder);
    }

    // Returns true even for a null holder, which tells RecyclerView to call runPendingAnimations
    // later.
    return true;
  }

  @Override
  public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft,
                               int fromTop, int toLeft, int toTop) {
    // Changes, moves and removals are never animated; returning false tells RecyclerView that
    // nothing was queued for them.
    return false;
  }

  @Override
  public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX,
                             int toY) {
    return false;
  }

  @Override
  public boolean animateRemove(RecyclerView.ViewHolder holder) {
    return false;
  }

  @Override
  public void endAnimation(RecyclerView.ViewHolder item) {
    View itemView = item.itemView;
    // Stops the running animation; property values are restored by the cancel listener.
    itemView.clearAnimation();
    // remove is true only while the holder is still queued, so the finish is dispatched exactly
    // once here. A running animation dispatches its finish from its end listener instead.
    if(pendingAdditions.remove(item)) {
      dispatchAddFinished(item);
    }
    Animator running = runningAdditions.get(item);
    if(running != null) {
      // Animator.cancel also calls onAnimationEnd, which removes the entry and dispatches the add
      // as finished.
      running.cancel();
    }
  }

  @Override
  public void endAnimations() {
    Iterator<RecyclerView.ViewHolder> iterator = pendingAdditions.iterator();

    while(iterator.hasNext()) {
      RecyclerView.ViewHolder item = iterator.next();
      View itemView = item.itemView;
      itemView.clearAnimation();
      dispatchAddFinished(item);
    }

    pendingAdditions.clear();

    // Iterates a copy because each cancel's end listener removes entries from runningAdditions.
    for(Animator running : new ArrayList<Animator>(runningAdditions.values())) {
      running.cancel();
    }
  }

  public final boolean getAnimateForListInitialization() {
    return animateForListInitialization;
  }

  @Override
  public boolean isRunning() {
    // Counts only additions not yet started; animations already running are not counted.
    return !pendingAdditions.isEmpty();
  }

  @Override
  public void runPendingAnimations() {
    // Takes a snapshot and clears first, so additions queued while these start wait for the next
    // run.
    List<RecyclerView.ViewHolder> copyPendingAdditions = new ArrayList<>();
    copyPendingAdditions.addAll(pendingAdditions);
    pendingAdditions.clear();
    Iterator<RecyclerView.ViewHolder> iterator = copyPendingAdditions.iterator();

    while(iterator.hasNext()) {
      RecyclerView.ViewHolder holder = iterator.next();
      int delay = 0;
      if (this.animateForListInitialization) {
        // For example, a holder at layout position 4 waits 4 × 25 = 100 milliseconds before
        // starting.
        delay = ExpandFadeInItemAnimatorKt.RECYCLERVIEW_ANIMATION_DELAY_MULTIPLIER * holder.getLayoutPosition();
      }

      AnimationUtils utils = AnimationUtils.INSTANCE;
      View itemView = holder.itemView;
      AnimatorSet animatorSet = utils.expandFadeIn(itemView, Milliseconds.box_impl(delay));
      animatorSet.addListener(new Animator.AnimatorListener() {
        public void onAnimationCancel(Animator animator) {
        }

        public void onAnimationEnd(Animator animator) {
          runningAdditions.remove(holder);
          ExpandFadeInItemAnimator.this.dispatchAddFinished(holder);
        }

        public void onAnimationRepeat(Animator animator) {
        }

        public void onAnimationStart(Animator animator) {
        }
      });
      animatorSet.addListener(new ViewResetCancelListener(holder));
      // The holder stays in the map until onAnimationEnd, so endAnimation can still cancel it.
      runningAdditions.put(holder, animatorSet);
      animatorSet.start();
    }

  }

  public final void setAnimateForListInitialization(boolean animateForListInitialization) {
    this.animateForListInitialization = animateForListInitialization;
  }
}
