/*
 * Arranges visible children left to right in rows, wrapping to a new row when the next child would
 * not fit, with PAD_H between items and PAD_V added to each row's height. onMeasure measures the
 * children, stores each finished row's height in mHeightList and sizes the view, optionally
 * stopping growth at maxRows and notifying RowNumListener. onLayout then repeats the same wrapping
 * and reads those stored heights, so it depends on a prior onMeasure with the same children and
 * spacing.
 */
package com.jd.lib.productdetail.core.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 * 流式布局
 */
public class PDFlowLayout extends ViewGroup {

    private int mHeight;// 当前行的高度
    /**
     * -1 means no row limit; otherwise rows with index maxRows or higher are neither sized nor
     * placed.
     */
    private int maxRows = -1;
    /**
     * Count of wraps seen in the last onMeasure, reset to 0 at its start.
     */
    private int curRowNum = 0;
    private RowNumListener rowNumListener;
    private int PAD_H = DPIUtil.dip2px(15);// 水平间距
    private int PAD_V = DPIUtil.dip2px(15);// 垂直间距

    /**
     * Holds only completed rows; the last row's height stays in mHeight.
     */
    private ArrayList<Integer> mHeightList = new ArrayList<>();// 记录每一行的高度
    /**
     * When false, the last child gets no trailing PAD_H.
     */
    private boolean mHasPadding = true;//最后一个View有无padding

    public PDFlowLayout(Context context) {
        super(context);
    }

    /**
     * Called from onMeasure once for each visible child that lands on or past the maxRows limit.
     */
    public interface RowNumListener {
        void overflow(int curRow);
    }

    public PDFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void lastViewHasPadding(boolean hasPadding) {
        mHasPadding = hasPadding;
    }

    /**
     * Rows past the recorded list, meaning the final row, fall back to mHeight from the last
     * measure pass.
     */
    private int getRowHeight(int i) {
        if (mHeightList != null && mHeightList.size() > i) {
            return mHeightList.get(i);
        } else {
            return mHeight;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        int childCount = getChildCount();

        // Usable width excludes both paddings, matching widthSpace in onMeasure so both passes
        // wrap at the same children.
        int maxWidth = (r - l) - getPaddingLeft() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();

        int rows = 0;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() == View.GONE) {
                continue;
            }
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();

            // 换行
            if (x + childWidth > maxWidth) {
                // rows-1 is the row just finished, so y advances by its full height including
                // PAD_V.
                rows++;
                x = getPaddingLeft();
                y += getRowHeight(rows - 1);
            }

            if (maxRows != -1 && rows >= maxRows) {
                // 超过最大行
                return;
            }

            int currentHeight = getRowHeight(rows);
            // Bottom-aligns children: with a 55 row height (40 tall child plus 15), a 30 tall
            // child gets offset 55-45=10, so both bottoms end at y+40.
            int offset = (currentHeight - (PAD_V + childHeight));

            childView.layout(x, y + offset,
                    x + childWidth,
                    y + childHeight + offset);

            if (!mHasPadding && i == getChildCount() - 1) {
                //最后一个
                x += childWidth;
            } else {
                x += childWidth + PAD_H;
            }

        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpace = widthSize - getPaddingLeft() - getPaddingRight();

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightSpace = heightSize - getPaddingBottom();

        // Cleared so heights from a previous measure pass do not shift row indices.
        mHeightList.clear();

        int childCount = getChildCount();

        int x = getPaddingLeft();
        int y = getPaddingTop();

        mHeight = 0;
        curRowNum = 0;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() == View.GONE) {
                continue;
            }

            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            int childWidth = childView.getMeasuredWidth();

            if (x + childWidth > widthSpace) {
                // 换行
                curRowNum++;
                mHeightList.add(mHeight);

                // Past the limit x and y stop resetting, so x keeps growing, every later child
                // wraps again and adds no height.
                if (maxRows == -1 || (maxRows != -1 && curRowNum < maxRows)) {
                    x = getPaddingLeft();
                    y += mHeight;
                }

                mHeight = 0;
            }

            // 当前行高度
            mHeight = Math.max(mHeight, childView.getMeasuredHeight() + PAD_V);

            if (maxRows != -1 && curRowNum >= maxRows) {
                if (rowNumListener != null) {
                    rowNumListener.overflow(curRowNum);
                }
            }

            if (!mHasPadding && i == childCount - 1) {
                x += childWidth;
            } else {
                x += childWidth + PAD_H;
            }
        }

        // 最后一行高度
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // Unconstrained height takes exactly the content: top padding plus all counted rows.
            heightSpace = y + mHeight;
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            // AT_MOST shrinks to content but never grows beyond the parent's limit; EXACTLY keeps
            // heightSize.
            if (y + mHeight < heightSpace) {
                heightSpace = y + mHeight;
            }
        }

        // Bottom padding was subtracted from heightSpace earlier and is added back here.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), heightSpace + getPaddingBottom());

    }

    public int getCurRowNum() {
        return curRowNum;
    }

    public int getPADV() {
        return PAD_V;
    }

    public int getPadH() {
        return PAD_H;
    }

    public void setCurRowNum(int curRowNum) {

        this.curRowNum = curRowNum;
    }

    public void setMaxRows(int maxRows) {

        this.maxRows = maxRows;
    }

    public void setRowNumListener(RowNumListener rowNumListener) {

        this.rowNumListener = rowNumListener;
    }

    /**
     * Takes pixels, replacing the 15dp defaults; a new measure pass is needed for row heights to
     * reflect PAD_V.
     */
    public void setSpace(int spaceH, int spaceV) {

        this.PAD_H = spaceH;
        this.PAD_V = spaceV;
    }

}
