/*
 * Animated gradient fill. The whole view is painted with a mirrored three-color horizontal
 * gradient, and each draw shifts the gradient further right and asks for another frame, so the
 * colors scroll continuously. Stripe width, step and speed come from styled attributes at indices
 * 0, 1 and 2, defaulting to 150dp, 5dp and 1.
 */
package pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import unnamed.KeyboardUtils;
import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.R;

public class GridLinesView extends View {

    /**
     * Opaque ARGB stops; with null positions they are spaced evenly across the stripe.
     */
    public int[] colors = new int[] {
            0xFF6FFFDD,
            0xFFFD00CD,
            0xFFFBD786};
    public Paint paint;
    public LinearGradient gradient;
    public Matrix gradientMatrix;
    public TypedArray attributes;
    /**
     * Total horizontal shift in pixels, added to on every frame.
     */
    public float offset;
    public float scrollStep;
    public float stripeWidth;
    public float speed = 1;


    public GridLinesView(Context context) {
        super(context);
        initAttributes(null);
    }

    public GridLinesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public GridLinesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    public final void initAttributes(AttributeSet attrs) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // All three constructors end here; with null attrs the defaults apply. attributes is
        // recycled right after reading and must not be used again.
        attributes = getContext().obtainStyledAttributes(attrs, R.styleable.RainbowTextView);
        stripeWidth = attributes.getDimension(0, KeyboardUtils.dpToPx(150.0F));
        scrollStep = attributes.getDimension(1, KeyboardUtils.dpToPx(5.0F));
        speed = attributes.getFloat(2, speed);
        attributes.recycle();

        gradientMatrix = new Matrix();
        // The gradient spans 0 to stripeWidth and MIRROR reflects it beyond that, so the pattern
        // repeats every two stripe widths, e.g. 300dp for the 150dp default.
        gradient = new LinearGradient(0, 0, stripeWidth, 0, colors, null, Shader.TileMode.MIRROR);
        paint.setShader(gradient);
        if (gradientMatrix == null) gradientMatrix = new Matrix();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        // Offset grows by scrollStep × speed pixels per frame with no wrap, so at speed 1 after 30
        // frames it is 30 × scrollStep.
        this.offset += scrollStep * speed;
        gradientMatrix.setTranslate(this.offset, 0);
        gradient.setLocalMatrix(gradientMatrix);
        // Requests the next frame at once, so the view redraws continuously while it is shown.
        postInvalidateDelayed(0);
        if (gradientMatrix == null) gradientMatrix = new Matrix();
    }

}
