/*
 * Supplies the floor-template creator: the floor id "bpConfig" gets a ProductTemplateEntity, and
 * every other id, including null, gets a DefaultTemplateEntity.
 */
package com.weltetia.global.bundles.productdetail.action.floor;

import com.weltetia.global.bundles.productdetail.action.bpconfig.ProductTemplateEntity;
import com.weltetia.global.bundles.productdetail.action.floor.template.DefaultTemplateEntity;
import com.weltetia.sdk.platform.floor.entity.BaseTemplateEntity;
import com.weltetia.sdk.platform.floor.utils.FloorTemplateCreator;

public class FloorTemplateCreatorFactory {
    public static FloorTemplateCreator createCreator(){
        return new FloorTemplateCreator() {
            @Override
            public BaseTemplateEntity createFloorTemplate(String floorId, String floorName) {

                // The constant is placed first so a null floorId falls through to the default
                // instead of throwing.
                if("bpConfig".equals(floorId)) {
                    return new ProductTemplateEntity(floorId, floorName);
                }

                return new DefaultTemplateEntity(floorId, floorName);
            }
        };
    }
}
