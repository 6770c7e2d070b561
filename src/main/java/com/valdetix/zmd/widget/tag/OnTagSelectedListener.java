package com.valdetix.zmd.widget.tag;

import java.util.List;

/**
 * 标签选中监听: gets the positions checked after a tap (in mode 0, the tapped position).
 */
public interface OnTagSelectedListener {
    void onTagsSelected(FlowTagLayout parent, List<Integer> selectedList);
}
