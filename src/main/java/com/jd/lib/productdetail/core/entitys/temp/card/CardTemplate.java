/*
 * Data holder for one card template's start and end floor ids.
 */
package com.jd.lib.productdetail.core.entitys.temp.card;

/**
 * @Description 模版管理
 */
public class CardTemplate {

    public String endFloorId;

    public String startFloorId;
}
