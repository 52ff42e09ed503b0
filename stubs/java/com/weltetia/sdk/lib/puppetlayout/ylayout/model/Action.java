// Stand-in for the host's layout-driven view action: the string params of a tapped element.
package com.weltetia.sdk.lib.puppetlayout.ylayout.model;

import java.util.HashMap;

public class Action {

    public HashMap<String, String> params;
}
