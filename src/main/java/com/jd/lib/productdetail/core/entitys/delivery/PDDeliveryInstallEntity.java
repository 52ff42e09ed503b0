/*
 * Holds the delivery options as one list, which stays null unless assigned.
 */
package com.jd.lib.productdetail.core.entitys.delivery;

import java.util.ArrayList;

public class PDDeliveryInstallEntity {
    public ArrayList<PDDeliveryOptionEntity> optionList;
}
