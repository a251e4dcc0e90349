/*
 * Receives an integer result code together with a serializable extra value.
 */
package app.dalnobex;

import java.io.Serializable;

public interface InstallResultListener {
    void onResult(int resultCode, Serializable extra);
}
