// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator), not served by Maven Central:
// where one tab title and its text lie.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft;
    public int mRight;
    public int mContentLeft;
    public int mContentRight;
}
