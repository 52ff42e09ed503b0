// Stand-in for the host SDK's bundle wrapper that carries a URLParamMap to the web page.
package com.weltetia.jdsdk.utils;

import java.io.Serializable;

public class SerializableContainer implements Serializable {

    private URLParamMap map;

    public void setMap(URLParamMap map) {
        this.map = map;
    }

    /** The map, so a log line of the web page's extras names its url. */
    @Override
    public String toString() {
        return String.valueOf(map);
    }
}
