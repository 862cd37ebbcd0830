/*
 * Enumerates fifteen animation kinds and converts a string to one of them through
 * EnumUtils.toEnum.
 */
package com.solvavo.api.ui;

import ui.list.EnumUtils;

public enum AnimationType {
    ANIM_1,
    ANIM_2,
    ANIM_3,
    ANIM_4,
    ANIM_5,
    ANIM_6,
    ANIM_7,
    ANIM_8,
    ANIM_9,
    ANIM_10,
    ANIM_11,
    ANIM_12,
    ANIM_13,
    ANIM_14,
    ANIM_15;

    public static AnimationType fromString(String str) {
        return EnumUtils.toEnum(AnimationType.class, str);
    }
}
