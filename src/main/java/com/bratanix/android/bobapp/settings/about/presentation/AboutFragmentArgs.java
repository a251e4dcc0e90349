package com.bratanix.android.bobapp.settings.about.presentation;

import java.util.HashMap;

/**
 * Navigation arguments of the about screen; projectId is required.
 */
public final class AboutFragmentArgs {
    public final HashMap arguments = new HashMap();

    public String getProjectId() {
        // Returns null when the arguments hold no projectId key.
        return (String) arguments.get("projectId");
    }
}
