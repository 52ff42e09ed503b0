package com.jd.lib.productdetail.core.entitys.temp;

import java.util.List;

/**
 * Content of the layer a common floor opens.
 */
public class CommonLayerViewEntity {
    public String titleText;
    public int titleTextC;
    public String btnText;
    public int btnTextC;
    public String btnJumpUrl;
    public List<CommonLayerItemEntity> detailList;
}
