// Stand-in for the host SDK's order-form kinds, named when the order form is opened.
package com.weltetia.common.entity.settlement;

public class FillOrder {
    public static final int NORMAL = 0;
    public static final int PRESALE = 1;
    public static final int SHAREBUY = 2;
}
