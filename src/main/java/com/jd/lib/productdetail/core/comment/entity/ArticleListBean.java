/*
 * Declares an empty type with no fields or methods of its own.
 */
package com.jd.lib.productdetail.core.comment.entity;

public class ArticleListBean {
}
