package com.valdetix.zmd.widget;

import android.content.Context;
import android.util.Pair;
import android.util.TypedValue;

/**
 * Helper class for handle related operations
 */
public class CropHandleUtils {

    private static final int touchRadiusDp = 24;

    private static boolean shouldPreferCenter() {
        return !CropOverlayView.isEdgeTouchPreferred();
    }

    /**
     * Offset from the touch to the grabbed corner, edge or window center. Adding it to later touch
     * points gives the handle position. A null handle gives null, and an unaffected axis stays 0.
     */
    public static Pair<Float, Float> getHandleOffset(Handle handle, float touchX, float touchY, float left, float top, float right, float bottom) {
        if (handle == null) {
            return null;
        }

        float offsetX = 0;
        float offsetY = 0;
        switch (handle) {
            case TOP_LEFT:
                offsetX = left - touchX;
                offsetY = top - touchY;
                break;
            case TOP_RIGHT:
                offsetX = right - touchX;
                offsetY = top - touchY;
                break;
            case BOTTOM_LEFT:
                offsetX = left - touchX;
                offsetY = bottom - touchY;
                break;
            case BOTTOM_RIGHT:
                offsetX = right - touchX;
                offsetY = bottom - touchY;
                break;
            case LEFT:
                offsetX = left - touchX;
                break;
            case TOP:
                offsetY = top - touchY;
                break;
            case RIGHT:
                offsetX = right - touchX;
                break;
            case BOTTOM:
                offsetY = bottom - touchY;
                break;
            // CENTER falls through to default, which only breaks.
            case CENTER:
                float centerX = (left + right) / 2;
                float centerY = (top + bottom) / 2;
                offsetX = centerX - touchX;
                offsetY = centerY - touchY;
            default:
                break;
        }

        return new Pair<Float, Float>(offsetX, offsetY);
    }

    /**
     * Get the handle for the crop window edge or corner that is closest to (x, y); null if
     * none are touched or within the target radius.
     *
     * @param x            the x coordinate of the touch point
     * @param y            the y coordinate of the touch point
     * @param left         the x coordinate of the left crop window edge
     * @param top          the y coordinate of the top crop window edge
     * @param right        the x coordinate of the right crop window edge
     * @param bottom       the y coordinate of the bottom crop window edge
     * @param targetRadius the target radius in pixels
     * @return the handle that identifies the touched edge or corner, or null
     */
    public static Handle getTouchedHandle(float x,
                                          float y,
                                          float left,
                                          float top,
                                          float right,
                                          float bottom,
                                          float targetRadius) {
        // Order matters. Corner zones overlap two edge zones, so corners are tested first.
        Handle result = null;

        // Note: corners come first
        if (isNearPoint(x, y, left, top, targetRadius)) {
            result = Handle.TOP_LEFT;
        } else if (isNearPoint(x, y, right, top, targetRadius)) {
            result = Handle.TOP_RIGHT;
        } else if (isNearPoint(x, y, left, bottom, targetRadius)) {
            result = Handle.BOTTOM_LEFT;
        } else if (isNearPoint(x, y, right, bottom, targetRadius)) {
            result = Handle.BOTTOM_RIGHT;
        } else if (isInsideRect(x, y, left, top, right, bottom) && shouldPreferCenter()) {
            result = Handle.CENTER;
        } else if (isOnHorizontalEdge(x, y, left, right, top, targetRadius)) {
            result = Handle.TOP;
        } else if (isOnHorizontalEdge(x, y, left, right, bottom, targetRadius)) {
            result = Handle.BOTTOM;
        } else if (isOnVerticalEdge(x, y, left, top, bottom, targetRadius)) {
            result = Handle.LEFT;
        } else if (isOnVerticalEdge(x, y, right, top, bottom, targetRadius)) {
            result = Handle.RIGHT;
        } else if (isInsideRect(x, y, left, top, right, bottom) && !shouldPreferCenter()) {
            result = Handle.CENTER;
        }

        return result;
    }

    /**
     * 24 dp converted to pixels, e.g. 48 px at density 2.
     */
    public static float getTouchRadiusPx(Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, touchRadiusDp, context.getResources().getDisplayMetrics());
    }

    /**
     * Is (x, y) within target radius of (targetX, targetY)?
     */
    private static boolean isNearPoint(float x,
                                       float y,
                                       float targetX,
                                       float targetY,
                                       float targetRadius) {
        // The hit area is a square of side 2 × targetRadius around the point, not a circle.
        return Math.abs(x - targetX) <= targetRadius && Math.abs(y - targetY) <= targetRadius;
    }

    /**
     * Check if touch point is touching a horizontal line; x needs to be within bounds of the
     * line but y can be outside bounds as long as it's within target area for touch.
     */
    private static boolean isOnHorizontalEdge(float x,
                                              float y,
                                              float left,
                                              float right,
                                              float lineY,
                                              float targetRadius) {
        // Strict bounds mean a touch at or beyond the corners never counts as an edge; those
        // positions are left to the corner checks.
        return x > left && x < right && Math.abs(y - lineY) <= targetRadius;
    }

    /**
     * Check if touch point is touching a vertical line; y needs to be within bounds of the
     * line but x can be outside bounds as long as it's within target area for touch.
     */
    private static boolean isOnVerticalEdge(float x,
                                            float y,
                                            float lineX,
                                            float top,
                                            float bottom,
                                            float targetRadius) {
        return Math.abs(x - lineX) <= targetRadius && y > top && y < bottom;
    }

    /**
     * Is (x, y) contained in the target rectangle area?
     */
    private static boolean isInsideRect(float x,
                                        float y,
                                        float rectLeft,
                                        float rectTop,
                                        float rectRight,
                                        float rectBottom) {
        return x > rectLeft && x < rectRight && y > rectTop && y < rectBottom;
    }

}
