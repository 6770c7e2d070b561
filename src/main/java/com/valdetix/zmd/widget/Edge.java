package com.valdetix.zmd.widget;

import android.graphics.Rect;

/**
 * The four edges of the crop window, each holding its current coordinate (x for LEFT/RIGHT, y for
 * TOP/BOTTOM).
 */
public enum Edge {
    LEFT, TOP, RIGHT, BOTTOM;

    // The window never gets narrower or shorter than this.
    private static final int MIN_CROP_LENGTH_PX = 40;

    private float coordinate;

    public float getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(float coordinate) {
        this.coordinate = coordinate;
    }

    public void offset(float distance) {
        coordinate += distance;
    }

    private Edge opposite() {
        return values()[(ordinal() + 2) % 4];
    }

    private float imageBound(Rect imageRect) {
        switch (this) {
            case LEFT:
                return imageRect.left;
            case TOP:
                return imageRect.top;
            case RIGHT:
                return imageRect.right;
            default:
                return imageRect.bottom;
        }
    }

    /**
     * Moves the edge to the touch point. Within snapRadius of the image bound, or past it, the edge
     * snaps to the bound; otherwise it stays at least MIN_CROP_LENGTH_PX from the opposite edge.
     */
    public void adjustCoordinate(float x, float y, Rect imageRect, float snapRadius, float aspectRatio) {
        coordinate = (this == LEFT || this == RIGHT) ? x : y;
        if (isOutsideMargin(imageRect, snapRadius)) {
            coordinate = imageBound(imageRect);
        } else if (this == LEFT || this == TOP) {
            coordinate = Math.min(coordinate, opposite().coordinate - MIN_CROP_LENGTH_PX);
        } else {
            coordinate = Math.max(coordinate, opposite().coordinate + MIN_CROP_LENGTH_PX);
        }
    }

    /**
     * Recomputes this edge from the other three so the window has the given width/height ratio.
     */
    public void adjustToAspectRatio(float aspectRatio) {
        float left = LEFT.coordinate, top = TOP.coordinate, right = RIGHT.coordinate, bottom = BOTTOM.coordinate;
        switch (this) {
            case LEFT:
                coordinate = AspectRatioUtils.getLeftForRatio(top, right, bottom, aspectRatio);
                break;
            case TOP:
                coordinate = AspectRatioUtils.getTopForRatio(left, right, bottom, aspectRatio);
                break;
            case RIGHT:
                coordinate = AspectRatioUtils.getRightForRatio(left, top, bottom, aspectRatio);
                break;
            default:
                coordinate = AspectRatioUtils.getBottomForRatio(left, top, right, aspectRatio);
                break;
        }
    }

    /**
     * Would snapping edge to the image (shifting its opposite edge by the same amount back) and then
     * rebuilding this edge from the ratio put the window outside the image? Nothing is changed.
     */
    public boolean isNewRectangleOutOfBounds(Edge edge, Rect imageRect, float aspectRatio) {
        float[] saved = {LEFT.coordinate, TOP.coordinate, RIGHT.coordinate, BOTTOM.coordinate};
        edge.opposite().offset(-edge.snapToRect(imageRect));
        adjustToAspectRatio(aspectRatio);
        boolean outOfBounds = LEFT.coordinate < imageRect.left || TOP.coordinate < imageRect.top
                || RIGHT.coordinate > imageRect.right || BOTTOM.coordinate > imageRect.bottom;
        for (Edge e : values()) {
            e.coordinate = saved[e.ordinal()];
        }
        return outOfBounds;
    }

    /**
     * True when the edge is closer than margin to the image bound on its side, or beyond it.
     */
    public boolean isOutsideMargin(Rect imageRect, float margin) {
        float inside = (this == LEFT || this == TOP) ? coordinate - imageBound(imageRect) : imageBound(imageRect) - coordinate;
        return inside < margin;
    }

    /**
     * Distance from the edge to the image bound on its side, without moving the edge.
     */
    public float snapOffset(Rect imageRect) {
        return imageBound(imageRect) - coordinate;
    }

    /**
     * Moves the edge onto the image bound and returns how far it moved.
     */
    public float snapToRect(Rect imageRect) {
        float offset = snapOffset(imageRect);
        coordinate = imageBound(imageRect);
        return offset;
    }
}
