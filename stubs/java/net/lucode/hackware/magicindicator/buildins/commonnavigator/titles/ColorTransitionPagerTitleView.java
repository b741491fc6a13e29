// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), written from the app's calls:
// a tab title TextView showing the normal or the selected colour.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Switches the text straight between the two colours on select and deselect, whereas the library's
 * version blends them gradually while the pager scrolls.
 */
public class ColorTransitionPagerTitleView extends TextView implements IPagerTitleView {
    private int normalColor = 0xFF555555;
    private int selectedColor = 0xFF000000;
    private boolean selectedState;

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setTextColor(normalColor);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        setTextColor(selectedState ? selectedColor : normalColor);
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        setTextColor(selectedState ? selectedColor : normalColor);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        selectedState = true;
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        selectedState = false;
        setTextColor(normalColor);
    }
}
