package com.weltetia.global.bundles.productdetail.view;

/**
 * 约束可以改变内容高度的View，如果能计算出可改变的高度，则内容尽量改变高度到最大高度；
 * 如果不能计算出可改变的高度则保持原有内容的高度
 */
public interface ConstrainContent {


    /**
     * 内容改变监听器
     */
    interface OnContentChangeListener {
        /**
         * 内容高度发生改变
         */
        void onContentChange(int maxHeight);
    }

    /**
     * 设置最大高度
     */
    void setMaxHeight(int maxHeight);


    /**
     * 获取最大高度约束
     */
    int getMaxHeight();


    /**
     * 获取ContentHeight
     */
    int getContentHeight();


    /**
     * 设置内容监听器
     */
    void setOnContentChangeListener(OnContentChangeListener onContentChangeListener);


}
