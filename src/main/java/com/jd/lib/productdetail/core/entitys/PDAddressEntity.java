package com.jd.lib.productdetail.core.entitys;

import com.jd.framework.json.JDJSONObject;

/**
 * Reply of a third-party address request, posted under "third_address_key".
 */
public class PDAddressEntity {
    public int flag;
    public boolean success;
    public JDJSONObject data;

    public PDAddressEntity(int flag, boolean success, JDJSONObject data) {
        this.flag = flag;
        this.success = success;
        this.data = data;
    }
}
