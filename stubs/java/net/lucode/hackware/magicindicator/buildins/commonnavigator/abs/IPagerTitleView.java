// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), written from the app's calls:
// a tab title that is told when it is selected or not.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
