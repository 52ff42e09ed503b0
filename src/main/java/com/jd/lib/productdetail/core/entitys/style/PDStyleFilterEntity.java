package com.jd.lib.productdetail.core.entitys.style;

import java.util.List;

/**
 * One style group (colour, size...) of colorSizeInfo.colorSize.
 */
public class PDStyleFilterEntity {
    public String title;
    public List<PDStylePropertyEntity> buttons;
}
