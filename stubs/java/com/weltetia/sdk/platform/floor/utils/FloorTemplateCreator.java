// Stand-in for the host platform's factory of floor entities for a floor id and name.
package com.weltetia.sdk.platform.floor.utils;

import com.weltetia.sdk.platform.floor.entity.BaseTemplateEntity;

public interface FloorTemplateCreator {

    BaseTemplateEntity createFloorTemplate(String floorId, String floorName);
}
