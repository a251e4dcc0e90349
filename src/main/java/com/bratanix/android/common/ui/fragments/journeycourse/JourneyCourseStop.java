/*
 * Holds one stop of a journey course as an observable model. It carries a caller-defined value of
 * type T, an optional list of connections of type C, a name, time, index and id, and the state
 * flags the list adapter turns into a row layout. The setters for current, id, masked, name,
 * planned, served and time notify data binding observers, while the other setters only store.
 * updateFrom copies the changed fields of a newer stop onto this one through those setters. equals
 * and hashCode identify a stop by its name, value, index and id, and equals also compares the
 * masked flag.
 */
package com.bratanix.android.common.ui.fragments.journeycourse;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;

import java.util.List;

public class JourneyCourseStop<T, C> extends BaseObservable {

    private final T _value;
    private List<C> _connections;
    private String _name;
    private String contentDescription;
    private String _time;
    /**
     * Stays -1 until setIndex is called, and takes part in equality.
     */
    private int _index;
    private String additionalNameInfo;
    private boolean _secondImportant;
    private boolean _masked;
    private boolean _isActionModed;
    private boolean _vehiclePosition;
    private boolean _important;
    private boolean _served;
    private boolean _planned;
    private boolean _current;
    /**
     * The list adapter treats 0 as having no id and falls back to the name's hash.
     */
    private long id;

    public JourneyCourseStop(final T value,
            final String name,
            final String time) {
        this._value = value;
        this._name = name;
        this._time = time;
        this._index = -1;
    }

    /**
     * Requires exactly the same class, so a subclass instance never equals a base instance. _name
     * must be non-null on this stop.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final JourneyCourseStop<?, ?> that = (JourneyCourseStop<?, ?>) o;

        if (_index != that._index) {
            return false;
        }

        if (id != that.id) {
            return false;
        }

        if (!_name.equals(that._name)) {
            return false;
        }

        if (_masked != that._masked) {
            return false;
        }

        return _value != null ? _value.equals(that._value) : that._value == null;
    }

    public String getAdditionalNameInfo() {
        return additionalNameInfo;
    }

    public List<C> getConnections() {
        return _connections;
    }

    public String getContentDescription() {
        return contentDescription;
    }

    public long getId() {
        return id;
    }

    public int getIndex() {
        return _index;
    }

    public String getName() {
        return _name;
    }

    public String getTime() {
        return _time;
    }

    public T getValue() {
        return _value;
    }

    @Override
    public int hashCode() {
        // Uses only fields that equals also compares, so equal stops always hash alike even though
        // equals checks _masked as well. The long id is folded into 32 bits by xoring its two
        // halves, so for example id 5 contributes 5.
        int result = _name.hashCode();
        result = 31 * result + (_value != null ? _value.hashCode() : 0);
        result = 31 * result + _index;
        result = 31 * result + (int) (id ^ (id >>> 32));

        return result;
    }

    public boolean isActionModed() {
        return _isActionModed;
    }

    public boolean isCurrent() {
        return _current;
    }

    public boolean isImportant() {
        return _important;
    }

    public boolean isMasked() {
        return _masked;
    }

    public boolean isPlanned() {
        return _planned;
    }

    public boolean isSecondImportant() {
        return _secondImportant;
    }

    public boolean isServed() {
        return _served;
    }

    public boolean isVehiclePosition() {
        return _vehiclePosition;
    }

    public void setActionModed(final boolean actionModed) {
        _isActionModed = actionModed;
    }

    public void setAdditionalNameInfo(String additionalNameInfo) {
        this.additionalNameInfo = additionalNameInfo;
    }

    public void setConnections(List<C> connections) {
        _connections = connections;
    }

    public void setContentDescription(String contentDescription) {
        this.contentDescription = contentDescription;
    }

    public void setCurrent(boolean current) {
        _current = current;

        // Notifies observers under a numeric property id; the other notifying setters follow the
        // same pattern with their own ids.
        notifyPropertyChanged(10);
    }

    public void setId(long id) {
        this.id = id;

        notifyPropertyChanged(17);
    }

    public void setImportant(boolean important) {
        _important = important;
    }

    public void setIndex(int index) {
        _index = index;
    }

    public void setMasked(boolean masked) {
        _masked = masked;

        notifyPropertyChanged(25);
    }

    public void setName(String name) {
        _name = name;

        notifyPropertyChanged(30);
    }

    public void setPlanned(boolean planned) {
        _planned = planned;

        notifyPropertyChanged(31);
    }

    public void setSecondImportant(boolean secondImportant) {
        _secondImportant = secondImportant;
    }

    public void setServed(boolean served) {
        _served = served;

        notifyPropertyChanged(37);
    }

    public void setTime(String time) {
        _time = time;

        notifyPropertyChanged(41);
    }

    public void setVehiclePosition(boolean vehiclePosition) {
        _vehiclePosition = vehiclePosition;
    }

    /**
     * Copies only time, index, current, name, planned, served and masked, each only when it
     * differs, so unchanged fields raise no notification. getTime and getName must be non-null on
     * this stop for the comparisons.
     */
    public void updateFrom(@NonNull final JourneyCourseStop<T, C> newStop) {
        if (!getTime().equals(newStop.getTime())) {
            setTime(newStop.getTime());
        }

        if (getIndex() != newStop.getIndex()) {
            setIndex(newStop.getIndex());
        }

        if (isCurrent() != newStop.isCurrent()) {
            setCurrent(newStop.isCurrent());
        }

        if (!getName().equals(newStop.getName())) {
            setName(newStop.getName());
        }

        if (isPlanned() != newStop.isPlanned()) {
            setPlanned(newStop.isPlanned());
        }

        if (isServed() != newStop.isServed()) {
            setServed(newStop.isServed());
        }

        if (isMasked() != newStop.isMasked()) {
            setMasked(newStop.isMasked());
        }
    }
}
