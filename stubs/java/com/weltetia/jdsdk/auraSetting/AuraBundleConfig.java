// Stand-in for the host's plugin-bundle registry: every bundle (AR, makeup) counts as installed; the pages they
// open are logged by the jump stand-ins.
package com.weltetia.jdsdk.auraSetting;

public class AuraBundleConfig {

    private static final AuraBundleConfig INSTANCE = new AuraBundleConfig();

    public static AuraBundleConfig getInstance() {
        return INSTANCE;
    }

    public boolean isBundlePrepared(String bundleName) {
        return true;
    }
}
