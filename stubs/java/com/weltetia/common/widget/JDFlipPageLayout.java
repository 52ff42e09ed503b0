// Stand-in for the host SDK's flip-page layout: the contract of the pages it flips between.
package com.weltetia.common.widget;

public class JDFlipPageLayout {

    /** A page tells whether it is scrolled to its top / bottom, where a flip to the previous / next page may start. */
    public interface IFlipPage {
        boolean isFlipToTop();

        boolean isFlipToBottom();
    }
}
