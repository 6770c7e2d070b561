/*
 * Passes the list bound at construction, plus the call's argument cast to File, to
 * uploadAdvancePic on the held MaterialSpecificationsActivity; a non-File argument throws
 * ClassCastException, otherwise invoke returns null.
 */
package com.valdetix.zmd.activity;

import java.io.File;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class MaterialFileCallback implements Function1 {
    public final MaterialSpecificationsActivity activity;
    public final List list;

    public MaterialFileCallback(MaterialSpecificationsActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public final Object invoke(Object o) {
        activity.uploadAdvancePic(list, (File) o);
        return null;
    }
}
