/*
 * A view that paints a blurred picture of another view. Each onDraw draws the target into a bitmap
 * one eighth of this view's size per side. It box blurs that bitmap along rows and then columns,
 * and stretches it over the whole view. The target and radius come from the setters, which
 * invalidate so the next draw uses them.
 */
package melnerix.ios11.inotify.iphone.notification.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a blurred copy of another view: the view drawn into a bitmap an eighth of the size, box
 * blurred with the radius, then drawn back scaled up.
 */
public class BlurBackground extends View {
    private static final int DOWNSAMPLE = 8;
    private View blurredView;
    private int blurRadius;

    public BlurBackground(Context context) {
        super(context);
    }

    public BlurBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlurredView(View view) {
        blurredView = view;
        invalidate();
    }

    public void setBlurRadius(int radius) {
        blurRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before a target is set or while this view has no size.
        if (blurredView == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // For example, a 1080x200 view gives a 135x25 bitmap. max keeps views under 8 pixels from
        // giving a zero size.
        int w = Math.max(1, getWidth() / DOWNSAMPLE);
        int h = Math.max(1, getHeight() / DOWNSAMPLE);
        Bitmap small = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas smallCanvas = new Canvas(small);
        smallCanvas.scale(1f / DOWNSAMPLE, 1f / DOWNSAMPLE);
        // The translate is in full-size units because it follows the scale. getLeft and getTop are
        // relative to each view's parent, so the offset lines the target up under this view when
        // both share a parent.
        smallCanvas.translate(blurredView.getLeft() - getLeft(), blurredView.getTop() - getTop());
        blurredView.draw(smallCanvas);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        // First pass: rows of w pixels, step 1, h rows w apart. Second pass swaps these: columns
        // of h pixels, step w, w columns 1 apart. Two passes in one dimension each make a square
        // box blur.
        boxBlur(pixels, w, h, blurRadius, 1, w);
        boxBlur(pixels, h, w, blurRadius, w, 1);
        small.setPixels(pixels, 0, w, 0, 0, w, h);
        // The null source rect takes the whole small bitmap; the destination rect stretches it
        // eight times back up.
        canvas.drawBitmap(small, null, new Rect(0, 0, getWidth(), getHeight()), null);
    }

    /** Box blurs count lines of n pixels; pixels of a line lie step apart, lines lineStep apart. */
    private static void boxBlur(int[] pixels, int n, int count, int radius, int step, int lineStep) {
        // The line is copied first, so each average reads original pixels and not ones already
        // blurred in this pass.
        int[] line = new int[n];
        for (int l = 0; l < count; l++) {
            int start = l * lineStep;
            for (int i = 0; i < n; i++) {
                line[i] = pixels[start + i * step];
            }
            for (int i = 0; i < n; i++) {
                int a = 0, r = 0, g = 0, b = 0, taken = 0;
                // The window is clamped at the ends. For example, radius 2 at i=0 averages pixels
                // 0 to 2, so taken is 3.
                for (int j = Math.max(0, i - radius); j <= Math.min(n - 1, i + radius); j++) {
                    int c = line[j];
                    // >>> keeps alpha unsigned; the other channels use >> with a mask.
                    a += c >>> 24;
                    r += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    taken++;
                }
                // Each channel's integer mean, packed back in ARGB order.
                pixels[start + i * step] = (a / taken) << 24 | (r / taken) << 16 | (g / taken) << 8 | (b / taken);
            }
        }
    }
}
