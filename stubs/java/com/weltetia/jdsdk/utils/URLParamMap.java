// Stand-in for the host SDK's URL parameter map handed to the web page: a serializable String map.
package com.weltetia.jdsdk.utils;

import java.util.HashMap;

public class URLParamMap extends HashMap<String, String> {
}
