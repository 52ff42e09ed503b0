// Stand-in for the host SDK's bundle wrapper that carries a URLParamMap to the web page.
package com.weltetia.jdsdk.utils;

import java.io.Serializable;

public class SerializableContainer implements Serializable {

    private URLParamMap map;

    public void setMap(URLParamMap map) {
        this.map = map;
    }
}
