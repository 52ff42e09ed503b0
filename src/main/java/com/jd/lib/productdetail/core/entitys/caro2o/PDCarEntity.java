/*
 * Carries a car-info introduction link and a list of car models.
 */
package com.jd.lib.productdetail.core.entitys.caro2o;

import java.util.List;

public class PDCarEntity {

    public String carInfoIntroduceUrl;
    public List<PDCarItemEntity> carModelInfo;
}
