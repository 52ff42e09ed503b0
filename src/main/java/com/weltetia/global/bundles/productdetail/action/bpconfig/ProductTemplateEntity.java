/*
 * Carries a template type and its raw JSON string, passing both unchanged to the
 * BaseTemplateEntity constructor.
 */
package com.weltetia.global.bundles.productdetail.action.bpconfig;

import com.weltetia.sdk.platform.floor.entity.BaseTemplateEntity;

public class ProductTemplateEntity extends BaseTemplateEntity {

    public ProductTemplateEntity(String type, String jsonString) {
        super(type, jsonString);
    }
}
