package com.jd.lib.productdetail.core.entitys.detailcomment;

import java.util.List;

/**
 * Comment summary of a product: counts, overall score and the first comments.
 */
public class PdCommentInfo {
    public int allCnt;
    public int consultationCount;
    public String commentTitle;
    public String noCommentText;
    /** Score level 8-10 shows the stars floor when overallScoreShow is "true". */
    public int overallScoreLevel;
    public String overallScoreShow;
    public String overallScoreText;
    /** Whether comments can be liked. */
    public boolean isPraiseSwitchOpen;
    public List<PdCommentItemInfo> commentInfoList;
    public List<PDCommentVideoItemInfo> commentVideoInfoList;

    public boolean isPraiseSwitchOpen() {
        return isPraiseSwitchOpen;
    }
}
