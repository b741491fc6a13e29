// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), written from the app's calls:
// a line drawn under the selected title (as wide as its text in MODE_WRAP_CONTENT, as the tab
// otherwise), following the pager's scrolling.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a rounded line under the selected title and slides it linearly between tabs as the pager
 * scrolls. Unlike the library, whose round radius defaults to zero and so gives square ends, this
 * stub always rounds the ends.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private final float lineHeight;
    private int mode = MODE_MATCH_EDGE;
    private List<PositionData> positions = new ArrayList<>();
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF000000);
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    /**
     * Only the first colour is used, whereas the library blends between the listed colours while
     * the pager scrolls.
     */
    public void setColors(Integer... colors) {
        if (colors != null && colors.length > 0 && colors[0] != null) {
            paint.setColor(colors[0]);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (positions.isEmpty()) {
            return;
        }
        int current = Math.max(0, Math.min(position, positions.size() - 1));
        int next = Math.min(current + 1, positions.size() - 1);
        PositionData a = positions.get(current);
        PositionData b = positions.get(next);
        float left = mode == MODE_WRAP_CONTENT ? lerp(a.contentLeft, b.contentLeft) : lerp(a.left, b.left);
        float right = mode == MODE_WRAP_CONTENT ? lerp(a.contentRight, b.contentRight) : lerp(a.right, b.right);
        lineRect.set(left, getHeight() - lineHeight, right, getHeight());
        canvas.drawRoundRect(lineRect, lineHeight / 2, lineHeight / 2, paint);
    }

    private float lerp(int from, int to) {
        return from + (to - from) * offset;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        this.offset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList == null ? new ArrayList<>() : dataList;
        invalidate();
    }
}
