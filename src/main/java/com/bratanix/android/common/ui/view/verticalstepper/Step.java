package com.bratanix.android.common.ui.view.verticalstepper;

import android.view.View;
import android.widget.LinearLayout;

import java.io.Serializable;

/**
 * Represents a single step in the vertical stepper layout
 */
public abstract class Step implements Serializable {

	/**
	 * Runtime state kept on the step; the view fields below are not Serializable, so serializing a
	 * step with a layout attached fails.
	 */
	private boolean hasBeenActive;
	private int stepIndex;
	private LinearLayout stepLayout;
	private View stepContentView;

	/**
	 * Return the view that holds the step contents shown inside the expanded step layout.
	 *
	 * @return The {@link android.view.View} of the step content.
	 */
	abstract public View createStepContentView();

	/**
	 * Called to send data between steps after this step has been completed.
	 */
	abstract public void sendData();

	/**
	 * Called when the step is being opened.
	 */
	abstract public void onStepOpening();

	/**
	 * A boolean to check if the step is completed.
	 *
	 * @return whether this step is completed.
	 */
	abstract public boolean isCompleted();

	/**
	 * The main title of this step.
	 *
	 * @return the title for this step.
	 */
	abstract public String getTitle();

	/**
	 * An optional subtitle of the step.
	 *
	 * @return the subtitle to show under the title.
	 */
	abstract public String getSubtitle();

	/**
	 * A null subtitle means none, while an empty string still counts as having one.
	 */
	public boolean hasSubtitle() {
		return getSubtitle() != null;
	}

	public boolean hasBeenActive() {
		return hasBeenActive;
	}

	public void setHasBeenActive(boolean hasBeenActive) {
		this.hasBeenActive = hasBeenActive;
	}

	public int getStepIndex() {
		return stepIndex;
	}

	public void setStepIndex(int stepIndex) {
		this.stepIndex = stepIndex;
	}

	public LinearLayout getStepLayout() {
		return stepLayout;
	}

	public void setLayout(LinearLayout layout) {
		stepLayout = layout;
	}

	/**
	 * Created lazily once and cached, so createStepContentView runs at most once per step unless
	 * it returns null.
	 */
	public View getStepContentView() {
		if (stepContentView == null) {
			stepContentView = createStepContentView();
		}
		return stepContentView;
	}

}
