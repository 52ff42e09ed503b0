/*
 * Holds a response code and its ordered list of floor records.
 */
package com.weltetia.global.bundles.productdetail.purchase.model.entity;

import java.util.ArrayList;

public class ApolloData {
    public int code;
    public ArrayList<Floor> floors;
}
