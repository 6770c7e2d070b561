package com.valdetix.zmd.widget;

/**
 * The corner, edge or center of the crop window that a touch grabbed.
 */
public enum Handle {
    TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, LEFT, TOP, RIGHT, BOTTOM, CENTER
}
