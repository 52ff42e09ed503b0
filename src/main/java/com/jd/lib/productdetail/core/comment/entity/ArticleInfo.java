/*
 * Article card in the comment list, carrying an icon, a title and a list of articles.
 */
package com.jd.lib.productdetail.core.comment.entity;

import java.util.List;

/**
 * 晒单问答评价模块--文章余留模块
 */
public class ArticleInfo extends BaseComment {
    private String articleIcon; //文章图标
    private String articleTitle; //文章标题
    private List<ArticleListBean> articleList; //文章列表

    public String getArticleIcon() {
        return articleIcon;
    }

    public List<ArticleListBean> getArticleList() {
        return articleList;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleIcon(String articleIcon) {
        this.articleIcon = articleIcon;
    }

    public void setArticleList(List<ArticleListBean> articleList) {
        this.articleList = articleList;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    /**
     * The fixed item type 3 lets a multi-type list tell article cards from the other BaseComment
     * cards; toCardList builds these from an "articleInfo" entry.
     */
    @Override
    public int getItemType() {
        return 3;
    }
}
