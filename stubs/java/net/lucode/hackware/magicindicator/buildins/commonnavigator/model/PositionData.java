// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), written from the app's calls:
// where a title sits inside the navigator (whole tab and its text), in pixels.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int contentLeft;
    public int contentRight;
}
