/*
 * Stand-in for the colour picker library's (uz.shift.colorpicker, no registry serves it)
 * LineColorPicker: a row of colour boxes; a tap hands the colour under the finger to the listener.
 */
package uz.shift.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class LineColorPicker extends View {
    private final Paint paint = new Paint();
    private int[] colors = new int[0];
    private OnColorChangedListener listener;

    public LineColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = (float) getWidth() / Math.max(colors.length, 1);
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            canvas.drawRect(i * w, 0, (i + 1) * w, getHeight(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // No picked colour is stored and no selection marker is drawn, unlike the library, which
        // tracks and shows the selected colour.
        if (event.getAction() == MotionEvent.ACTION_UP && colors.length > 0 && getWidth() > 0) {
            int i = (int) (event.getX() * colors.length / getWidth());
            i = Math.max(0, Math.min(colors.length - 1, i));
            if (listener != null) {
                listener.onColorChanged(colors[i]);
            }
        }
        return true;
    }
}
