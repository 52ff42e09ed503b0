/*
 * A play method: a line, a static URL and ordered steps.
 */
package com.jd.lib.productdetail.core.entitys.sharebuy;

import java.util.List;

public class PlayMethod {

    public String line;
    public String staticUrl;
    public List<Step> stepList;

}
