package com.valdetix.zmd.widget;

/**
 * Struct containing active edges for a crop handle
 */
public class EdgePair {

    // Primary edge, e.g. if user drags up this is the edge they want to move
    public Edge primaryEdge;

    // Secondary edge, for freeform resize this edge needs to move so crop window maintains
    // aspect ratio
    public Edge secondaryEdge;

    /**
     * Both fields stay mutable. CropHandleBase reuses one instance and swaps its edges on every
     * selectEdgePair call.
     */
    public EdgePair(Edge primaryEdge, Edge secondaryEdge) {
        this.primaryEdge = primaryEdge;
        this.secondaryEdge = secondaryEdge;
    }
}
