// Stand-in for the host SDK's member levels: each level id has its badge icon.
package com.weltetia.jdsdk.constant;

import com.weltetia.common.R;

public enum UserLevel {
    LEVEL_1("1", R.drawable.host_sdk_user_level_1),
    LEVEL_2("2", R.drawable.host_sdk_user_level_2),
    LEVEL_3("3", R.drawable.host_sdk_user_level_3),
    LEVEL_4("4", R.drawable.host_sdk_user_level_4),
    LEVEL_5("5", R.drawable.host_sdk_user_level_5);

    private final String id;
    private final int tumbleResId;

    UserLevel(String id, int tumbleResId) {
        this.id = id;
        this.tumbleResId = tumbleResId;
    }

    /** The level with this id; unknown ids get the first level. */
    public static UserLevel getTypeById(String id) {
        for (UserLevel level : values()) {
            if (level.id.equals(id)) {
                return level;
            }
        }
        return LEVEL_1;
    }

    public int getTumbleResId() {
        return tumbleResId;
    }
}
