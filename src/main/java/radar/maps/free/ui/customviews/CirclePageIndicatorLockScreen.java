/*
 * Draws one circle per page of the attached ViewPager and redraws on each page selection, which is
 * when the filled circle moves. All sizes come from a radius of 4 dp: the outline is a quarter of
 * the radius and the centres are three radii apart.
 */
package radar.maps.free.ui.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of circles under a ViewPager, one per page: each is drawn in the stroke colour and the
 * current page's is filled with the fill colour.
 */
public class CirclePageIndicatorLockScreen extends View implements ViewPager.OnPageChangeListener {

    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;

    public CirclePageIndicatorLockScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4 dp in pixels: with density 2 this is 8 px, making the stroke 2 px and the spacing 24
        // px.
        radius = 4 * getResources().getDisplayMetrics().density;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(radius / 4);
    }

    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for a circle plus its stroke: at density 2 this is ceil(16 + 2) = 18 px plus
        // the vertical padding. resolveSize lets an exact or smaller parent limit override it.
        int height = (int) Math.ceil(2 * radius + strokePaint.getStrokeWidth()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before a pager with an adapter is set, and an adapter with no pages
        // draws nothing either.
        if (viewPager == null || viewPager.getAdapter() == null) return;
        int count = viewPager.getAdapter().getCount();
        float spacing = 3 * radius;
        // Centres the row on the full width and ignores horizontal padding. Example: 4 pages in
        // 200 px with 24 px spacing start at (200 - 72) / 2 = 64, giving centres at 64, 88, 112
        // and 136 around 100.
        float x = (getWidth() - (count - 1) * spacing) / 2;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++, x += spacing) {
            if (i == viewPager.getCurrentItem()) {
                // The fill is drawn first so the outline stays on top of it.
                canvas.drawCircle(x, y, radius, fillPaint);
            }
            canvas.drawCircle(x, y, radius, strokePaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Only a selection redraws; scroll offsets are not drawn, so the filled circle jumps from page
     * to page.
     */
    @Override
    public void onPageSelected(int position) {
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
