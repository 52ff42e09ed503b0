/*
 * Builds a list of CardTemplate objects from a JSON array by serializing it back to text and
 * binding each element. hasTemplate reports whether any were parsed.
 */
package com.jd.lib.productdetail.core.entitys.temp.card;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

import java.util.List;

/**
 * @Description 模版管理
 */
public class CardTemplateEntity {
    public List<CardTemplate> templates;

    public CardTemplateEntity(JDJSONArray json) {
        parseTemplates(json);
    }

    private void parseTemplates(JDJSONArray array) {
        if (array != null && array.size() > 0) {
            // Left null when the array is null or empty, so callers should check hasTemplate
            // first.
            templates = JDJSONObject.parseArray(array.toJSONString(), CardTemplate.class);
        }
    }

    public boolean hasTemplate() {
        return templates != null && !templates.isEmpty();
    }
}
