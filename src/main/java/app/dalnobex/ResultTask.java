/*
 * Runnable that carries one result code and payload and, when run on the installer's executor,
 * hands them to that installer's listener.
 */
package app.dalnobex;

import java.io.Serializable;

public final class ResultTask implements Runnable {
    public final ProfileInstaller installer;
    public final int code;
    public final Serializable data;

    public ResultTask(ProfileInstaller profileInstaller, int i, Serializable serializable) {
        this.installer = profileInstaller;
        this.code = i;
        this.data = serializable;
    }

    @Override
    public final void run() {
        this.installer.callback.onResult(this.code, this.data);
    }
}
