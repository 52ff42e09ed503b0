// Stand-in for the host's plugin-bundle registry: no extra bundles (AR, makeup) are installed here.
package com.weltetia.jdsdk.auraSetting;

public class AuraBundleConfig {

    private static final AuraBundleConfig INSTANCE = new AuraBundleConfig();

    public static AuraBundleConfig getInstance() {
        return INSTANCE;
    }

    public boolean isBundlePrepared(String bundleName) {
        return false;
    }
}
