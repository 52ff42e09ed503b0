/*
 * Holds three texts: calenderTitleTxt and the add and cancel reminder texts.
 */
package com.jd.lib.productdetail.core.entitys;

public class RemindExtInfo {
    public String calenderTitleTxt;
    public String addRemindTxt;
    public String cancelRemindTxt;
}
