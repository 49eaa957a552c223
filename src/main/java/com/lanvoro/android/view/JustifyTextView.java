/*
 * Replaces TextView drawing with its own. onDraw walks the lines of the existing Layout and, for
 * each non-empty line that is not the last and does not end in a newline, calls drawJustifiedLine
 * to spread the leftover width evenly between characters. All other lines are drawn as they are,
 * from the left edge. A leading pair of ASCII spaces or of full-width spaces is drawn first at its
 * natural width and is not stretched.
 */
package com.lanvoro.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text justified to both edges (fill entire horizontal line).
 */
public class JustifyTextView extends TextView {

    private int tvWidth;
    private int tvBaseY;

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A line ending in a newline closes a paragraph, so it keeps its natural spacing.
     */
    private boolean needsJustify(String line) {
        if (line == null || line.length() == 0) {
            return false;
        }

        if (line.charAt(line.length() - 1) == '\n') {
            return false;
        }

        return true;
    }

    private void drawJustifiedLine(Canvas canvas, int start, String line, float width) {
        float startX = 0;
        if (startsWithIndent(start, line)) {
            canvas.drawText("  ", 0, tvBaseY, getPaint());
            startX += StaticLayout.getDesiredWidth("  ", getPaint());
            // startsWithIndent requires a length above 3, so substring(2) stays in range.
            line = line.substring(2);
        }

        if (line.length() > 2) {
            if (line.charAt(0) == '　' && line.charAt(1) == '　') {
                String starter = line.substring(0, 2);
                canvas.drawText(starter, startX, tvBaseY, getPaint());
                startX += StaticLayout.getDesiredWidth(starter, getPaint());

                line = line.substring(2);
            }
        }

        // get the extra gap to insert between characters

        int gapCount = line.length() - 1;
        // width is the natural width of the whole line, indent included. For a 300 px view, a 280
        // px line and 11 characters left, each of the 10 gaps gets 2 px.
        float gapWidth = (tvWidth - width) / gapCount;

        // draw char at time

        for (int i = 0; i < line.length(); ++i) {
            // Each character is placed separately and advances by its own width plus the shared
            // gap, so the last character ends at the right edge.
            String c = "" + line.charAt(i);
            float cw = StaticLayout.getDesiredWidth(c, getPaint());
            canvas.drawText(c, startX, tvBaseY, getPaint());
            startX += cw + gapWidth;
        }
    }

    private boolean startsWithIndent(int start, String line) {
        return line.length() > 3 && line.charAt(0) == ' ' && line.charAt(1) == ' ';
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // super.onDraw is not called, so only the text drawn here appears. The color and drawable
        // state are copied onto the reused paint on each draw.
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();

        tvWidth = getMeasuredWidth();

        String content = getText().toString();
        int left = 0;
        int tvTop = 0;

        tvBaseY = tvTop;

        // set up start y of first line

        float textHeight = getTextSize();
        // The first baseline sits one text size below the top, and padding is not taken into
        // account.
        tvBaseY += textHeight;

        // retrieve whole TextView layout

        Layout layout = getLayout();
        // Before the first layout pass there are no lines to measure, so nothing is drawn.
        if (layout == null) {
            return;
        }

        // loop through and draw line by line

        Paint.FontMetrics fm = paint.getFontMetrics();
        // The line step is the font height rounded up, then scaled by the layout's spacing and
        // truncated. For example, 18.4 px rounds to 19, and 19 times 1.2 plus 2 gives 24.8, so
        // lines step by 24.
        int textHeightI = (int) Math.ceil(fm.descent - fm.ascent);
        textHeightI = (int) (textHeightI * layout.getSpacingMultiplier() + layout.getSpacingAdd());

        for (
                int lineNum = 0;
                lineNum < layout.getLineCount();
                lineNum++
                ) {
            int lineStart = layout.getLineStart(lineNum);
            int lineEnd = layout.getLineEnd(lineNum);

            float lineWidth = StaticLayout.getDesiredWidth(content, lineStart, lineEnd, getPaint());

            String line = content.substring(lineStart, lineEnd);
            if (needsJustify(line) && lineNum < layout.getLineCount() - 1) {
                drawJustifiedLine(canvas, lineStart, line, lineWidth);
            } else {
                canvas.drawText(line, left, tvBaseY, paint);
            }

            tvBaseY += textHeightI;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
