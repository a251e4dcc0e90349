/*
 * Callback that receives an Outcome and may fail with InternalErrorException.
 */
package app.concurrent;

import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;

import outcomes.Outcome;

public interface ResultHandler {
    void handle(Outcome result) throws InternalErrorException;
}
