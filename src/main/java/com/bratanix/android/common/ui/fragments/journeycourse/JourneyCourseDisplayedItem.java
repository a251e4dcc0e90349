/*
 * Row model for one stop of a journey course. It wraps the stop with its display state: a driven
 * flag, the neighbouring expanded-stop indexes and how many stops the row represents. It also
 * holds the action-mode flag that supportsActionMode reports to the base view model.
 */
package com.bratanix.android.common.ui.fragments.journeycourse;

import com.bratanix.android.common.ui.view.inlineactionmodedrecyclerview.BaseActionModedViewModel;

public class JourneyCourseDisplayedItem extends BaseActionModedViewModel {

    private final JourneyCourseStop _journeyCourseStop;
    private boolean _driven;
    /**
     * Both neighbour indexes stay -1 until set.
     */
    private int _indexPreviousExpandedStop = -1;
    private int _indexNextExpandedStop = -1;
    /**
     * Fixed at construction; the collapse strategies always pass 1.
     */
    private final int _nbStopsRepresented;
    /**
     * False until setSupportsActionMode is called.
     */
    private boolean supportsActionMode;

    public JourneyCourseDisplayedItem(JourneyCourseStop journeyCourseStop, int nbStopsRepresented) {
        _journeyCourseStop = journeyCourseStop;
        _nbStopsRepresented = nbStopsRepresented;
    }

    public int getIndexNextExpandedStop() {
        return _indexNextExpandedStop;
    }

    public int getIndexPreviousExpandedStop() {
        return _indexPreviousExpandedStop;
    }

    public JourneyCourseStop getJourneyCourseStop() {
        return _journeyCourseStop;
    }

    public int getNbStopsRepresented() {
        return _nbStopsRepresented;
    }

    public boolean isDriven() {
        return _driven;
    }

    public void setDriven(boolean driven) {
        this._driven = driven;
    }

    public void setIndexNextExpandedStop(int indexNextExpandedStop) {
        this._indexNextExpandedStop = indexNextExpandedStop;
    }

    public void setIndexPreviousExpandedStop(int indexPreviousExpandedStop) {
        this._indexPreviousExpandedStop = indexPreviousExpandedStop;
    }

    public void setSupportsActionMode(boolean canBeSelected) {
        this.supportsActionMode = canBeSelected;
    }

    @Override
    public boolean supportsActionMode() {
        return supportsActionMode;
    }

}
