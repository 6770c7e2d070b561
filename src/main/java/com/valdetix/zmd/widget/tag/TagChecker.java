package com.valdetix.zmd.widget.tag;

/**
 * Implemented by a FlowTagLayout adapter: tells which tags start checked when the data loads.
 */
public interface TagChecker {
    boolean canSelect(int position);
}
