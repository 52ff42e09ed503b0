// Stand-in for the host SDK's page-source record: where a page was opened from, passed along in extras.
package com.weltetia.common.entity;

import java.io.Serializable;

public class SourceEntity implements Serializable {
    private final String sourceType;
    private final String sourceValue;

    public SourceEntity(String sourceType, String sourceValue) {
        this.sourceType = sourceType;
        this.sourceValue = sourceValue;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getSourceValue() {
        return sourceValue;
    }

    @Override
    public String toString() {
        return sourceType + "/" + sourceValue;
    }
}
