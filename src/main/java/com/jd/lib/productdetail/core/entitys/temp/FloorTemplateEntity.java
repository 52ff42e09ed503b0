/*
 * Turns the template array into FloorTemplate objects in array order. For each entry, create picks
 * the class registered for its mId and builds it by reflection. The comData entry under the same
 * id, if there is one, then goes to parseCommonData, and a false result drops that floor.
 * hasTemplate and hasTemplateByType then query the kept list.
 */
package com.jd.lib.productdetail.core.entitys.temp;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.productdetail.core.floor.FloorConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * The floor templates of skuDyInfo "template", in page order. Each entry becomes the template class
 * FloorConstant.TEMPLATE_ID_CLASS names for its id, or a plain FloorTemplate. Its content comes from
 * comData under the same id when present.
 */
public class FloorTemplateEntity {
    public List<FloorTemplate> templates = new ArrayList<>();

    public FloorTemplateEntity(JDJSONArray array, JDJSONObject comData) {
        // A null array leaves templates empty, so hasTemplate returns false.
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.size(); i++) {
            JDJSONObject entry = array.optJSONObject(i);
            // Entries that are not JSON objects are skipped.
            if (entry == null) {
                continue;
            }
            FloorTemplate template = create(entry);
            JDJSONObject data = comData == null ? null : comData.optJSONObject(template.tempId);
            // A floor with no comData entry is kept unparsed; a floor with content stays only if
            // parseCommonData accepts it.
            if (data == null || template.parseCommonData(data)) {
                templates.add(template);
            }
        }
    }

    private static FloorTemplate create(JDJSONObject entry) {
        String className = FloorConstant.TEMPLATE_ID_CLASS.get(entry.optString("mId"));
        if (className == null) {
            return new FloorTemplate(entry);
        }
        try {
            // The registered class needs a public constructor taking a JDJSONObject. A missing
            // class or constructor, or a constructor that throws, becomes an IllegalStateException
            // that aborts the whole parse.
            return Class.forName(className).asSubclass(FloorTemplate.class)
                    .getConstructor(JDJSONObject.class).newInstance(entry);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("template " + className, e);
        }
    }

    public boolean hasTemplate() {
        return !templates.isEmpty();
    }

    /**
     * Does a linear scan and returns true as soon as a kept template has that floor type.
     */
    public boolean hasTemplateByType(int type) {
        for (FloorTemplate template : templates) {
            if (template.floorType == type) {
                return true;
            }
        }
        return false;
    }
}
