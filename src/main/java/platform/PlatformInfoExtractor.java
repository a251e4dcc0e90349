package platform;

/**
 * Names which platform value a library-version component reports: 0 the target SDK, 1 the minimum
 * SDK, 2 the device form factor, any other the installer package.
 */
public final class PlatformInfoExtractor {
    /**
     * Selects the reported value; each code is listed in the class comment.
     */
    public final int kind;

    public PlatformInfoExtractor(int kind) {
        this.kind = kind;
    }
}
