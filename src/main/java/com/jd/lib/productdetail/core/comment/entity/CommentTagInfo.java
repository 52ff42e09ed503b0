/*
 * Public-field holder for one comment tag, mostly strings, plus a flag saying whether it can be
 * filtered.
 */
package com.jd.lib.productdetail.core.comment.entity;

public class CommentTagInfo {
    public String id;
    public String name;
    public String count;
    public boolean canBeFiltered;
    public String tagId ;
    public String type ;
    public String stand ;
}
