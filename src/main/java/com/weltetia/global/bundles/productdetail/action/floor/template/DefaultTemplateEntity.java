/*
 * Template entity used for every floor id that has no dedicated template.
 */
package com.weltetia.global.bundles.productdetail.action.floor.template;

import com.weltetia.sdk.platform.floor.entity.BaseTemplateEntity;

public class DefaultTemplateEntity extends BaseTemplateEntity {
    public DefaultTemplateEntity(String templateId, String name) {
        super(templateId, name);
    }
}
