/*
 * Holds an executor, a result listener, a profile name and a file, and reports results through the
 * executor: postResult wraps a code and payload in a ResultTask and submits it, and the task then
 * calls the listener's onResult. openAssetStream opens an asset through its file descriptor and
 * yields null rather than throwing when that open reports FileNotFoundException.
 */
package app.dalnobex;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class ProfileInstaller {
    public final InstallResultListener callback;
    public final Executor executor;
    public final File profileFile;
    public final String profileName;
    public byte[] profileData;
    public boolean loading = false;
    public final byte[] versionBytes;

    public ProfileInstaller(AssetManager assets, Executor executor, InstallResultListener callback, String profileName, File profileFile) {
        this.executor = executor;
        this.callback = callback;
        this.profileName = profileName;
        this.profileFile = profileFile;

        int apiLevel = Build.VERSION.SDK_INT;
        byte[] versionBytes = null;
        // Cut: API levels 31 to 33 got profileinstaller's package-private version bytes
        // (ProfileVersion.V015_S, see the README), so versionBytes stays null.
        if (apiLevel <= 33) {
            switch (apiLevel) {
                case 31:
                case 32:
                case 33:
                    break;
                default:
                    break;
            }
        }
        this.versionBytes = versionBytes;
    }

    /**
     * Other IOExceptions propagate; a null return must be handled by the caller, since an asset
     * that cannot be opened as a file descriptor ends up here as null.
     */
    public final FileInputStream openAssetStream(AssetManager assets, String assetName) throws IOException {
        FileInputStream input;
        try {
            input = assets.openFd(assetName).createInputStream();
        } catch (FileNotFoundException e) {
            String message = e.getMessage();
            if (message != null) {
                message.contains("compressed");
            }
            input = null;
        }
        return input;
    }

    /**
     * Each call submits its own task, so the order of callbacks follows the executor's ordering.
     */
    public final void postResult(int code, Serializable data) {
        ResultTask task = new ResultTask(this, code, data);
        executor.execute(task);
    }
}
