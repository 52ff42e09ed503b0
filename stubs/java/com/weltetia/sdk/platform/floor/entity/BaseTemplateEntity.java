// Stand-in for the host platform's floor entity: floor id, template id, the floor's JSON data and display flags.
package com.weltetia.sdk.platform.floor.entity;

import com.jd.framework.json.JDJSONObject;

public class BaseTemplateEntity {

    /** Floor id, e.g. "bpConfig"; it picks the floor class. */
    public String mId;
    /** Second name of the floor (its block id or name). */
    public String mName;
    public JDJSONObject mData;
    /** Template id (style and version). */
    public String tId;
    /** White background when true, transparent otherwise. */
    public boolean canUseDefaultBgColor = true;
    /** Height follows the content when true, fills the list otherwise. */
    public boolean wrapHeight;
    private boolean addToFloor;

    public BaseTemplateEntity(String id, String name) {
        mId = id;
        mName = name;
    }

    public void addToFloor(boolean add) {
        addToFloor = add;
    }

    public boolean isAddToFloor() {
        return addToFloor;
    }
}
