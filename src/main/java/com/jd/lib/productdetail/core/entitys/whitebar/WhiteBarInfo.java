/*
 * Data holder for a white bar entry: open flag, title, link, button text and tags.
 */
package com.jd.lib.productdetail.core.entitys.whitebar;

import java.util.List;

public class WhiteBarInfo {
    public boolean isOpenWhiteBar;
    public String title;
    public String openWhiteBarUrl;
    public String jumpButtonText;
    public BestTag bestTag;
    public List<WhiteBarTag> whiteBarTagList;
    public String bannerTag;
}
