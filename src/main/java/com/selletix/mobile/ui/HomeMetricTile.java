/*
 * Shows one Home metric in one of two layouts chosen from the view's XML id: a ring gauge with the
 * value centered inside, or a card with an icon and a small chart of previous against current.
 * Callers call setMetric first, then optionally setComparison or setRingProgress. Each setter
 * updates the text children, rebuilds the tile's spoken description and invalidates Graphic, whose
 * onDraw reads the shared fraction and comparison fields.
 */
package com.selletix.mobile.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Native SelletixRMS Home metric card with explicit accessible text. */
public final class HomeMetricTile extends FrameLayout {

    /**
     * Field initializers run right after super(context, attrs) returns, and by then the inherited
     * constructor has applied android:id from the XML, so getId() already holds the inflated id.
     * The mode is fixed here and never changes.
     */
    private final boolean ring = getId() == com.selletix.mobile.R.id.home_metric_progress
            || getId() == com.selletix.mobile.R.id.home_metric_pending;
    private final boolean pending = getId() == com.selletix.mobile.R.id.home_metric_pending;
    private final Graphic graphic;
    private final android.widget.ImageView icon;
    private final TextView caption;
    private final TextView amount;
    private final TextView change;
    private float fraction;
    private MetricComparison comparison;

    public HomeMetricTile(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPadding(0, 0, 0, 0);
        setFocusable(true);
        setClickable(true);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        setForeground(context.getDrawable(outValue.resourceId));
        graphic = new Graphic(context);
        addView(graphic, place(ring ? 86 : 64, ring ? 94 : 34,
                ring ? 6 : 0, ring ? 5 : 22,
                ring ? Gravity.TOP | Gravity.START : Gravity.BOTTOM | Gravity.END));
        icon = new android.widget.ImageView(context);
        icon.setPadding(dp(6), dp(6), dp(6), dp(6));
        icon.setBackgroundResource(com.selletix.mobile.R.drawable.selletix_icon_glass);
        if (!ring) {
            addView(icon, place(30, 30, 12, 13, Gravity.TOP | Gravity.START));
        }
        caption = label(12, true); amount = label(ring ? 21 : 26, true); change = label(10, false);
        // Ring tiles center the amount over the gauge, using its 86 dp width and 6 dp start, and
        // put caption and change to its right from 95 dp. Card tiles stack caption and amount
        // beside the icon and run the change line along the lower left.
        if (ring) {
            addView(amount, place(86, 38, 6, 31, Gravity.TOP | Gravity.START));
            amount.setGravity(Gravity.CENTER);
            addView(caption, body(95, 13, 10)); addView(change, body(95, 66, 9));
        } else { addView(caption, body(51, 12, 10)); addView(amount, body(51, 33, 70)); addView(change, body(12, 67, 5)); }
        caption.setMaxLines(2); setMinimumHeight(dp(ring ? 104 : 88));
    }
    private TextView label(int size, boolean bold) {
        TextView text = new TextView(getContext()); text.setTextSize(size); text.setTextColor(0xFFF5FFFC);
        if (bold) text.setTypeface(null, android.graphics.Typeface.BOLD); text.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO); return text;
    }
    private LayoutParams body(int start, int top, int end) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START);
        params.setMarginStart(dp(start)); params.setMarginEnd(dp(end)); params.topMargin = dp(top); return params;
    }
    private LayoutParams place(int width, int height, int start, int offset, int gravity) {
        LayoutParams params = new LayoutParams(dp(width), dp(height), gravity);
        params.setMarginStart(dp(start)); params.setMarginEnd(dp(12));
        if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) params.bottomMargin = dp(offset);
        else params.topMargin = dp(offset);
        return params;
    }
    /**
     * Drops any earlier comparison and clears its text, so setComparison must come after this call
     * or its change line and chart are lost.
     */
    public void setMetric(String value, String title, int iconRes, int tint) {
        comparison = null; change.setText(""); amount.setText(value);
        // Card tiles shrink long values: "1234" stays at 26 sp and "12345" drops to 20 sp. Ring
        // tiles always use 21 sp.
        amount.setTextSize(ring ? 21 : value.length() > 4 ? 20 : 26); caption.setText(title); icon.setImageResource(iconRes);
        icon.setColorFilter(tint);
        setContentDescription(title + ", " + value); graphic.invalidate();
    }

    public void setComparison(MetricComparison value) {
        comparison = value;
        change.setText(value.compactText());
        change.setTextColor(value.direction() > 0 ? 0xFF7CFFA5
                : value.direction() < 0 ? 0xFFFFC0AF : 0xFFD5E9E6);
        // Reuses the caption and amount currently shown, so the spoken text matches whatever
        // setMetric last set.
        setContentDescription(caption.getText() + ", " + amount.getText() + ", previous "
                + value.previousText() + ", " + value.deltaText());
        graphic.invalidate();
    }
    /**
     * Clamps into [0, 1], so 1.3 becomes 1 and -0.2 becomes 0. NaN passes the clamp but draws no
     * arc, because onDraw draws only when fraction > 0.
     */
    public void setRingProgress(float value) { fraction = Math.max(0, Math.min(1, value)); graphic.invalidate(); }
    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Adds 90 dp per unit of font scale above 1. At fontScale 1.5 it adds dp(45), so a ring
        // tile needs at least 149 dp. At scale 1 or below it adds nothing.
        int fontPadding = dp((int) Math.max(0f, (getResources().getConfiguration().fontScale - 1f) * 90f));
        setMinimumHeight(dp(ring ? 104 : 88) + fontPadding); super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    private int dp(int value) { return Math.round(value * getResources().getDisplayMetrics().density); }
    private final class Graphic extends View {
        /**
         * One Paint serves every shape, so a style, cap or shader set for one shape carries into
         * the next unless it is reset.
         */
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Graphic(Context context) { super(context); setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO); }
        @Override protected void onDraw(Canvas canvas) {
            float w = getWidth(); float h = getHeight(); int accent = pending ? 0xFFFFD737
                    : HomeMetricTile.this.getId() == com.selletix.mobile.R.id.home_metric_completed
                            ? 0xFF48E0B0 : 0xFFFFE050;
            if (ring) {
                float size = Math.min(w, h) - dp(10); RectF rect = new RectF((w - size) / 2f,
                        (h - size) / 2f, (w + size) / 2f, (h + size) / 2f);
                paint.setStyle(Paint.Style.STROKE); paint.setStrokeWidth(dp(8));
                paint.setColor(pending ? 0x55E4D975 : 0x554CF3D1); canvas.drawOval(rect, paint);
                paint.setStrokeCap(Paint.Cap.ROUND); paint.setColor(pending ? accent : 0xFF42F5AB);
                // Starts at -90 degrees, the top of the circle, and sweeps clockwise: fraction
                // 0.25 draws a quarter arc ending at the 3 o'clock point.
                if (fraction > 0) canvas.drawArc(rect, -90, fraction * 360, false, paint);
                paint.setStrokeWidth(dp(1)); paint.setColor(0x5598FFDF);
                canvas.drawOval(new RectF(rect.left - dp(4), rect.top - dp(4), rect.right + dp(4),
                        rect.bottom + dp(4)), paint);
                paint.setStrokeCap(Paint.Cap.BUTT); return;
            }
            if (comparison == null || !comparison.available()) return;
            // The scale ceiling is the larger of the two values but never below 1, so 0 against 0
            // avoids dividing by zero and both points sit on the baseline.
            float max = (float) Math.max(1, Math.max(comparison.current, comparison.previous));
            // Heights rise from a baseline 5 dp above the bottom, across a range of h - 12 dp. At
            // density 1 with h = 34, previous 10 and current 20: max is 20, oldY = 34 - 5 - 22 *
            // 0.5 = 18 and newY = 7.
            float oldY = h - dp(5) - (h - dp(12)) * comparison.previous.floatValue() / max;
            float newY = h - dp(5) - (h - dp(12)) * comparison.current.floatValue() / max;
            paint.setStyle(Paint.Style.FILL);
            // The completed tile draws two bars rising from the bottom edge: previous at 14–40% of
            // the width in a faint color, and current at 56–82% in the accent.
            if (HomeMetricTile.this.getId() == com.selletix.mobile.R.id.home_metric_completed) {
                paint.setColor(0x507AFCD1);
                canvas.drawRoundRect(w * .14f, oldY, w * .40f, h, dp(3), dp(3), paint);
                paint.setColor(accent); canvas.drawRoundRect(w * .56f, newY, w * .82f, h,
                        dp(3), dp(3), paint);
            } else {
                // Other card tiles draw an S curve from the previous height on the left to the
                // current height on the right. The control points at 48% and 52% of the width keep
                // both ends flat.
                Path line = new Path(); line.moveTo(dp(3), oldY);
                line.cubicTo(w * .48f, oldY, w * .52f, newY, w - dp(4), newY);
                // Closes a copy of the curve down to the bottom and fills it with a gradient that
                // fades out. The shader is cleared afterwards so the stroke and end dot use the
                // plain accent.
                Path fill = new Path(line); fill.lineTo(w - dp(4), h); fill.lineTo(dp(3), h);
                fill.close(); paint.setShader(new LinearGradient(0, 0, 0, h, 0xAAFFE050, 0x00FFE050,
                        Shader.TileMode.CLAMP)); canvas.drawPath(fill, paint); paint.setShader(null);
                paint.setStyle(Paint.Style.STROKE); paint.setStrokeWidth(dp(2));
                paint.setColor(accent); canvas.drawPath(line, paint); paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(w - dp(4), newY, dp(3), paint);
            }
        }
    }
}
