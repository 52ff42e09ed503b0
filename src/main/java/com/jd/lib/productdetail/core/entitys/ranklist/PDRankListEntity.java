/*
 * Ranking entry. @Keep stops shrinking tools from removing or renaming these fields, and the boxed
 * Integer fields can be null.
 */
package com.jd.lib.productdetail.core.entitys.ranklist;

import androidx.annotation.Keep;

/**
 * 榜单实体
 */
@Keep
public class PDRankListEntity {
    public String categoryName;
    public Integer rankNum;
    public String rankContent;
    public String rankJump;
    public String rankJumpM;
    public Integer rankType;
    public String rankTypeName;
}
