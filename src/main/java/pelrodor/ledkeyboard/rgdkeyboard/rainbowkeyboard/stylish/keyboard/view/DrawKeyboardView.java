/*
 * Draws a keyboard view whose key outlines, fills and labels are painted with horizontally
 * scrolling linear gradients instead of the stock KeyboardView key art. Callers choose background
 * drawables through the setBackground methods, which fill resource-id fields where -1 means unset,
 * and pick a colour palette with setTypeKey. Each onDraw rebuilds the gradients for the current
 * palette, shifts them by accumulated offsets, runs drawKeys to paint the keys from those fields,
 * and then schedules another draw, so the view redraws continuously. Touch events record the
 * finger's x position and a lift flag that one palette reads, and a delayed task clears that flag
 * again. A local broadcast turns key previews on or off.
 */
package pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.R;
import unnamed.StringUtils;
import unnamed.KeyboardUtils;

public class DrawKeyboardView extends KeyboardView {
    /**
     * Resource-id slots for key backgrounds start at -1, meaning unset. drawKeys compares several
     * of them with -1 to pick a fallback; for example, a delete icon key whose slot is still -1
     * draws modeBgRes instead. Any slot that a drawn key reads must hold a real drawable id by the
     * first frame, since its value goes straight to ContextCompat.getDrawable.
     */
    public int deleteBgRes = -1;
    /**
     * Fallback background for code-32, code-46, mode-change and ordinary label keys. Unlike the
     * other slots it has no -1 initializer, so it holds 0 until setBackgroundKey assigns it;
     * setBackgroundButton never touches it.
     */
    public int defaultBgRes;
    /**
     * Display density, read once in the constructor; onDraw multiplies it by 10 and 19 to turn
     * those dp text sizes into whole pixels.
     */
    public final float density;
    /**
     * Read by the delayed task posted in onTouchEvent; while it stays 0 the task clears
     * touchActive on its first run.
     */
    public int holdSeconds = 0;
    public int iconRes = -1;
    /**
     * Pixel size of textPaint, recomputed on every frame from density.
     */
    public int keyTextSize;
    public Context context;
    public int bigBgRes = -1;
    /**
     * Label colour for code-32 and code-46 keys when colorMode is 1, 2 or 6; it is set together
     * with colorMode by setColorIconDamID.
     */
    public int iconDamColor;
    public int enterBgRes = -1;
    public int secondaryBgRes = -1;
    public int modeBgRes = -1;
    public int altBgRes = -1;
    public int dotBgRes = -1;
    /**
     * Only stored by setColorType and returned by getColorType; none of this view's drawing reads
     * it.
     */
    public int colorType = 0;
    /**
     * Set when a finger lifts and cleared by the delayed task from onTouchEvent. While it is true,
     * palette 2 draws its touch colours and picks its scroll direction from touchX.
     */
    public boolean touchActive = false;
    /**
     * Scratch value for the delayed task; it is recomputed from holdSeconds on every run, so no
     * count carries over from one run to the next.
     */
    public int timerValue = 1;
    /**
     * X of the latest touch event in view pixels; palette 2 compares it with half the display
     * width.
     */
    public float touchX;
    /**
     * Listens for the local broadcast action registered in the constructor and switches the key
     * preview popup on or off.
     */
    public BroadcastReceiver popupReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Expects a string extra named setup_popup; the value on, in any letter case, turns
            // previews on, and any other value turns them off.
            if (intent.getStringExtra("setup_popup").equalsIgnoreCase("on")) {
                DrawKeyboardView.this.setPreviewEnabled(true);
            } else {
                DrawKeyboardView.this.setPreviewEnabled(false);
            }
        }
    };
    /**
     * Stroke paint for key outlines and for mode-change labels; its stroke style also makes text
     * drawn with it come out as outlined glyphs.
     */
    public Paint borderPaint;
    /**
     * Holds the main gradient's horizontal offset. It outlives the gradient objects, which onDraw
     * recreates each frame, so setting its translation from scrollX keeps the motion continuous
     * across frames.
     */
    public Matrix shaderMatrix;
    /**
     * Shared by the text, label, border, icon and hint paints, so all of them show the same moving
     * colours at the same offset.
     */
    public LinearGradient gradient;
    public Matrix shadowShaderMatrix;
    /**
     * For label keys, tints the key face with the second gradient at very low alpha, drawn over
     * the outline and under the background drawable.
     */
    public Paint highlightPaint;
    public LinearGradient shadowGradient;
    /**
     * Colour stops for the main gradient; with no position array the stops are spread evenly from
     * one end of the gradient to the other.
     */
    public int[] gradientColors;
    public int[] shadowColors;
    /**
     * Length in pixels of one run of the gradient before MIRROR or REPEAT tiling takes over.
     */
    public float gradientWidth;
    /**
     * Accumulated offset of the main gradient; each animating frame adds or subtracts scrollStepX.
     * Because MIRROR tiling repeats every two gradient widths, only the offset modulo that span
     * changes the picture: with a 500 px width, offsets of 30 and 1030 look the same.
     */
    public float scrollX;
    /**
     * Offset of the highlight gradient, advanced only by palette 2; the other palettes leave the
     * highlight gradient still.
     */
    public float shadowScrollX;
    public float scrollStepX;
    public float shadowScrollStepX;
    public float scale;
    public float shadowGradientWidth;
    public Paint hintPaint;
    public Paint iconPaint;
    public Paint labelPaint;
    public Paint outlinePaint;
    public Paint textPaint;
    public Typeface typeface;
    /**
     * Chooses the label colour for code-32 and code-46 keys: 1, 2 and 6 use iconDamColor, and any
     * other value, including the starting -1, uses textSpaceColor.
     */
    public int colorMode;
    /**
     * Set by setColorTextSpace; 0 until then.
     */
    public int textSpaceColor;
    public TypedArray attributes;
    /**
     * Palette number switched on by onDraw; it starts at -1, which falls to the default palette.
     */
    public int typeKey;


    /**
     * Two-argument constructor, used when the view is inflated from a layout. It builds all
     * paints, both matrices and both gradients before the first frame, which onDraw and drawKeys
     * rely on, and registers popupReceiver.
     */
    public DrawKeyboardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        scale = 1.0f;
        colorMode = -1;
        this.typeKey = -1;
        this.context = context;
        this.density = this.getContext().getResources().getDisplayMetrics().density;
        // Each constructed view registers its own receiver for the setup_popup action with the
        // app-local broadcast manager.
        LocalBroadcastManager.getInstance(context).registerReceiver(this.popupReceiver, new IntentFilter("setup_popup"));
        // Loaded from the app's assets folder; onDraw applies it to the five text paints on every
        // frame, and setTypeface can replace it.
        this.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Stroke widths here are raw pixels, not dp, so on a denser screen the same 4 px outline
        // is physically thinner.
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(4.0f);
        this.outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.outlinePaint.setStyle(Paint.Style.STROKE);
        this.outlinePaint.setStrokeWidth(1.0f);
        // Attribute index 0 is the gradient width, index 1 is the per-frame scroll step, and index
        // 2 is the scale. Each value falls back to the default given in dp when the attribute is
        // absent. The array is kept, not recycled: onDraw reads it again on every frame.
        this.attributes = this.getContext().obtainStyledAttributes(attributeSet, R.styleable.RainbowTextView);
        this.gradientWidth = this.attributes.getDimension(0, KeyboardUtils.dpToPx(150.0f));
        this.scrollStepX = this.attributes.getDimension(1, KeyboardUtils.dpToPx(5.0f));
        // The highlight gradient reads the same two attributes as the main one, so by default both
        // share width and step.
        this.shadowGradientWidth = this.attributes.getDimension(0, KeyboardUtils.dpToPx(150.0f));
        this.shadowScrollStepX = this.attributes.getDimension(1, KeyboardUtils.dpToPx(5.0f));
        this.scale = this.attributes.getFloat(2, this.scale);
        this.shaderMatrix = new Matrix();
        this.shadowShaderMatrix = new Matrix();
        // The two stop arrays hold the same three colours, the second in reverse order, so the
        // highlight runs opposite to the main gradient.
        this.gradientColors = new int[]{-772143923, 1945699800, 1945699800};
        this.shadowColors = new int[]{1945699800, 1945699800, -772143923};
        // This first main gradient spans the full display width in pixels rather than
        // gradientWidth, MIRROR-tiled: on a 1080 px wide display it runs from 0 to 1080 and then
        // reflects. The first onDraw replaces it with one of gradientWidth.
        this.gradient = new LinearGradient(0.0f, 0.0f, (float) this.getResources().getDisplayMetrics().widthPixels, 0.0f, this.gradientColors, null, Shader.TileMode.MIRROR);
        this.shadowGradient = new LinearGradient(0.0f, 0.0f, this.shadowGradientWidth, 0.0f, this.shadowColors, null, Shader.TileMode.MIRROR);
        this.textPaint.setShader(this.gradient);
        this.labelPaint.setShader(this.gradient);
        this.borderPaint.setShader(this.gradient);
        this.iconPaint.setShader(this.gradient);
        this.hintPaint.setShader(this.gradient);
        this.outlinePaint.setShader(this.gradient);
        // The highlight paint alone takes the second gradient; every other paint shares the main
        // one.
        this.highlightPaint.setShader(this.shadowGradient);
        // Alpha 15 of 255, about 6 percent, keeps the highlight a faint tint. setShader leaves
        // this alpha alone, so palettes that skip setAlpha still draw at 15, the only alpha this
        // class ever gives the paint.
        this.highlightPaint.setAlpha(15);
    }

    /**
     * Three-argument constructor for a default style attribute. It registers the same receiver and
     * loads the same typeface, creates only the text, hint, label and icon paints, and reads no
     * styled attributes.
     */
    public DrawKeyboardView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.scale = 1.0f;
        this.colorMode = -1;
        this.typeKey = -1;
        this.context = context;
        this.density = this.getContext().getResources().getDisplayMetrics().density;
        LocalBroadcastManager.getInstance(context).registerReceiver(this.popupReceiver, new IntentFilter("setup_popup"));
        this.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Takes effect on the next frame: onDraw switches on this value every time, with cases for 1
     * to 12 and the default palette for any other number.
     */
    public void setTypeKey(int typeKey) {
        this.typeKey = typeKey;
    }

    public int getTypeKey() {
        return this.typeKey;
    }


    /**
     * Paints each key of the current keyboard straight onto the canvas. Icon keys are matched on
     * their first code and get a background drawable, a gradient outline and a gradient-filled
     * inner band; label-only keys get a drawable, an outline, a faint highlight and gradient text.
     * getKeyboard must return a keyboard by the time onDraw runs. The drawRoundRect overload
     * taking four float edges and two radii, used throughout, needs API level 21.
     */
    public final void drawKeys(Canvas canvas) {
        for (Keyboard.Key key : getKeyboard().getKeys()) {
            // The icon-key codes checked in this chain are -111, -10, delete, 10, mode change and
            // shift. Any other code on an icon key draws nothing.
            if (key.icon != null) {
                // Only the first code decides how the key is drawn; any further codes on the key
                // are not looked at here.
                int code = key.codes[0];
                // The chain reads from the inside out: the innermost test handles shift, and each
                // outer level's else branch handles the one code that level ruled out, so code
                // -111 is handled by the outermost else branch.
                if (code != -111) {
                    if (code != -10) {
                        if (code != Keyboard.KEYCODE_DELETE) {
                            if (code != 10) {
                                if (code != Keyboard.KEYCODE_MODE_CHANGE) {
                                    // Shift icon keys take their drawable from iconRes.
                                    if (code == Keyboard.KEYCODE_SHIFT) {
                                        if (this.deleteBgRes == -1) {
                                            Drawable drawable = ContextCompat.getDrawable(this.context, this.iconRes);
                                            // Pressed keys shrink: 5 px in from the left and top,
                                            // 10 px in from the right and bottom. For a key at x
                                            // 0, y 0, 100 wide and 60 high, the pressed outline
                                            // runs from (5,5) to (90,50) with 14 px corners, while
                                            // the released one fills (0,0) to (100,60).
                                            if (key.pressed) {
                                                canvas.drawRoundRect((float) (key.x + 5), (float) (key.y + 5), ((float) (key.x + key.width)) - 10.0f, ((float) (key.y + key.height)) - 10.0f, 14.0f, 14.0f, this.borderPaint);
                                                // The filled rectangle uses textPaint, so it carries
                                                // the animated gradient; it is drawn before the
                                                // drawable so the drawable covers it. Its top-left
                                                // sits 25 px right and 15 px down from the key
                                                // corner, its right edge 15 px in, and its bottom
                                                // edge comes from StringUtils.offsetBottom with the
                                                // key height and y.
                                                canvas.drawRect((float) (key.x + 25), (float) (key.y + 15), (float) ((key.x + key.width) - 15), StringUtils.offsetBottom(key.height, 4, key.height, key.y), this.textPaint);
                                                // The drawable's bounds match the outline rectangle,
                                                // so the pressed key art shrinks together with the
                                                // outline.
                                                drawable.setBounds(key.x + 5, key.y + 5, (key.x + key.width) - 10, (key.y + key.height) - 10);
                                                drawable.draw(canvas);
                                            } else {
                                                canvas.drawRoundRect((float) key.x, (float) key.y, (float) (key.x + key.width), (float) (key.y + key.height), 14.0f, 14.0f, this.borderPaint);
                                                canvas.drawRect((float) (key.x + 25), (float) (key.y + 15), (float) ((key.x + key.width) - 15), StringUtils.offsetBottom(key.height, 4, key.height, key.y), this.textPaint);
                                                // Released keys give the drawable the whole key
                                                // rectangle, so it lines up with the full-size
                                                // outline.
                                                drawable.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                                                drawable.draw(canvas);
                                            }
                                        } else {
                                            Drawable drawable = ContextCompat.getDrawable(this.context, this.iconRes);
                                            if (key.pressed) {
                                                canvas.drawRoundRect((float) (key.x + 5), (float) (key.y + 5), ((float) (key.x + key.width)) - 10.0f, ((float) (key.y + key.height)) - 10.0f, 14.0f, 14.0f, this.borderPaint);
                                                canvas.drawRect((float) (key.x + 25), (float) (key.y + 15), (float) ((key.x + key.width) - 15), StringUtils.offsetBottom(key.height, 4, key.height, key.y), this.textPaint);
                                                drawable.setBounds(key.x + 5, key.y + 5, (key.x + key.width) - 10, (key.y + key.height) - 10);
                                                drawable.draw(canvas);
                                            } else {
                                                canvas.drawRoundRect((float) key.x, (float) key.y, (float) (key.x + key.width), (float) (key.y + key.height), 14.0f, 14.0f, this.borderPaint);
                                                canvas.drawRect((float) (key.x + 25), (float) (key.y + 15), (float) ((key.x + key.width) - 15), StringUtils.offsetBottom(key.height, 4, key.height, key.y), this.textPaint);
                                                drawable.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                                                drawable.draw(canvas);
                                            }
                                        }
                                    }
                                } else if (this.modeBgRes == -1) {
                                    Drawable drawable = ContextCompat.getDrawable(this.context, this.defaultBgRes);
                                    if (key.pressed) {
                                        canvas.drawRoundRect((float) (key.x + 5), (float) (key.y + 5), ((float) (key.x + key.width)) - 10.0f, ((float) (key.y + key.height)) - 10.0f, 14.0f, 14.0f, this.borderPaint);
                                        canvas.drawRect((float) (key.x + 20), (float) (key.y + 10), (float) ((key.x + key.width) - 15), StringUtils.offsetBottom(key.height, 4, key.height, key.y), this.textPaint);
                                        drawable.setBounds(key.x + 5, key.y + 5, (key.x + key.width) - 10, (key.y + key.height) - 10);
                                        drawable.draw(canvas);
                                    } else {
                                        canvas.drawRoundRect((float) key.x, (float) key.y, (float) (key.x + key.width), (float) (key.y + key.height), 14.0f, 14.0f, this.borderPaint);
                                        canvas.drawRect((float) (key.x + 15), (float) (key.y + 5), (float) ((key.x + key.width) - 15), StringUtils.offsetBottom(key.height, 4, key.height, key.y), this.textPaint);
                                        drawable.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                                        drawable.draw(canvas);
                                    }
                                } else {
                                    Drawable drawable = ContextCompat.getDrawable(this.context, this.modeBgRes);
                                    if (key.pressed) {
                                        canvas.drawRoundRect((float) (key.x + 5), (float) (key.y + 5), ((float) (key.x + key.width)) - 10.0f, ((float) (key.y + key.height)) - 10.0f, 14.0f, 14.0f, this.borderPaint);
                                        canvas.drawRect((float) (key.x + 20), (float) (key.y + 10), (float) ((key.x + key.width) - 15), StringUtils.offsetBottom(key.height, 4, key.height, key.y), this.textPaint);
                                        drawable.setBounds(key.x + 5, key.y + 5, (key.x + key.width) - 10, (key.y + key.height) - 10);
                                        drawable.draw(canvas);
                                    } else {
                                        canvas.drawRoundRect((float) key.x, (float) key.y, (float) (key.x + key.width), (float) (key.y + key.height), 14.0f, 14.0f, this.borderPaint);
                                        canvas.drawRect((float) (key.x + 15), (float) (key.y + 5), (float) ((key.x + key.width) - 15), StringUtils.offsetBottom(key.height, 4, key.height, key.y), this.textPaint);
                                        drawable.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                                        drawable.draw(canvas);
                                    }
                                }
                            } else if (this.enterBgRes != -1) {
                                Drawable drawable = ContextCompat.getDrawable(this.context, this.enterBgRes);
                                if (key.pressed) {
                                    canvas.drawRoundRect((float) (key.x + 5), (float) (key.y + 5), ((float) (key.x + key.width)) - 10.0f, ((float) (key.y + key.height)) - 10.0f, 14.0f, 14.0f, this.borderPaint);
                                    canvas.drawRect((float) (key.x + 20), (float) (key.y + 10), (float) ((key.x + key.width) - 15), StringUtils.offsetBottom(key.height, 4, key.height, key.y), this.textPaint);
                                    drawable.setBounds(key.x + 5, key.y + 5, (key.x + key.width) - 10, (key.y + key.height) - 10);
                                    drawable.draw(canvas);
                                } else {
                                    canvas.drawRoundRect((float) key.x, (float) key.y, (float) (key.x + key.width), (float) (key.y + key.height), 14.0f, 14.0f, this.borderPaint);
                                    canvas.drawRect((float) (key.x + 15), (float) (key.y + 5), (float) ((key.x + key.width) - 15), StringUtils.offsetBottom(key.height, 4, key.height, key.y), this.textPaint);
                                    drawable.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                                    drawable.draw(canvas);
                                }
                            } else {
                                Drawable drawable = ContextCompat.getDrawable(this.context, this.bigBgRes);
                                if (key.pressed) {
                                    canvas.drawRoundRect((float) (key.x + 5), (float) (key.y + 5), ((float) (key.x + key.width)) - 10.0f, ((float) (key.y + key.height)) - 10.0f, 14.0f, 14.0f, this.borderPaint);
                                    canvas.drawRect((float) (key.x + 20), (float) (key.y + 10), (float) ((key.x + key.width) - 15), StringUtils.offsetBottom(key.height, 4, key.height, key.y), this.textPaint);
                                    drawable.setBounds(key.x + 5, key.y + 5, (key.x + key.width) - 10, (key.y + key.height) - 10);
                                    drawable.draw(canvas);
                                } else {
                                    canvas.drawRoundRect((float) key.x, (float) key.y, (float) (key.x + key.width), (float) (key.y + key.height), 14.0f, 14.0f, this.borderPaint);
                                    canvas.drawRect((float) (key.x + 15), (float) (key.y + 5), (float) ((key.x + key.width) - 15), StringUtils.offsetBottom(key.height, 4, key.height, key.y), this.textPaint);
                                    drawable.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                                    drawable.draw(canvas);
                                }
                            }
                        } else if (this.deleteBgRes != -1) {
                            Drawable drawable = ContextCompat.getDrawable(this.context, this.deleteBgRes);
                            if (key.pressed) {
                                canvas.drawRoundRect((float) (key.x + 5), (float) (key.y + 5), ((float) (key.x + key.width)) - 10.0f, ((float) (key.y + key.height)) - 10.0f, 14.0f, 14.0f, this.borderPaint);
                                canvas.drawRect((float) (key.x + 25), (float) (key.y + 15), (float) ((key.x + key.width) - 15), StringUtils.offsetBottom(key.height, 4, key.height, key.y), this.textPaint);
                                drawable.setBounds(key.x + 5, key.y + 5, (key.x + key.width) - 10, (key.y + key.height) - 10);
                                drawable.draw(canvas);
                            } else {
                                canvas.drawRoundRect((float) key.x, (float) key.y, (float) (key.x + key.width), (float) (key.y + key.height), 14.0f, 14.0f, this.borderPaint);
                                canvas.drawRect((float) (key.x + 25), (float) (key.y + 15), (float) ((key.x + key.width) - 15), StringUtils.offsetBottom(key.height, 4, key.height, key.y), this.textPaint);
                                drawable.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                                drawable.draw(canvas);
                            }
                        } else {
                            Drawable drawable = ContextCompat.getDrawable(this.context, this.modeBgRes);
                            if (key.pressed) {
                                canvas.drawRoundRect((float) (key.x + 5), (float) (key.y + 5), ((float) (key.x + key.width)) - 10.0f, ((float) (key.y + key.height)) - 10.0f, 14.0f, 14.0f, this.borderPaint);
                                canvas.drawRect((float) (key.x + 25), (float) (key.y + 15), (float) ((key.x + key.width) - 15), StringUtils.offsetBottom(key.height, 4, key.height, key.y), this.textPaint);
                                drawable.setBounds(key.x + 5, key.y + 5, (key.x + key.width) - 10, (key.y + key.height) - 10);
                                drawable.draw(canvas);
                            } else {
                                canvas.drawRoundRect((float) key.x, (float) key.y, (float) (key.x + key.width), (float) (key.y + key.height), 14.0f, 14.0f, this.borderPaint);
                                canvas.drawRect((float) (key.x + 25), (float) (key.y + 15), (float) ((key.x + key.width) - 15), StringUtils.offsetBottom(key.height, 4, key.height, key.y), this.textPaint);
                                drawable.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                                drawable.draw(canvas);
                            }
                        }
                    } else if (this.altBgRes != -1) {
                        Drawable drawable = ContextCompat.getDrawable(this.context, this.altBgRes);
                        if (key.pressed) {
                            canvas.drawRoundRect((float) (key.x + 5), (float) (key.y + 5), ((float) (key.x + key.width)) - 10.0f, ((float) (key.y + key.height)) - 10.0f, 14.0f, 14.0f, this.borderPaint);
                            canvas.drawRect((float) (key.x + 25), (float) (key.y + 15), (float) ((key.x + key.width) - 15), StringUtils.offsetBottom(key.height, 4, key.height, key.y), this.textPaint);
                            drawable.setBounds(key.x + 5, key.y + 5, (key.x + key.width) - 10, (key.y + key.height) - 10);
                            drawable.draw(canvas);
                        } else {
                            canvas.drawRoundRect((float) key.x, (float) key.y, (float) (key.x + key.width), (float) (key.y + key.height), 14.0f, 14.0f, this.borderPaint);
                            canvas.drawRect((float) (key.x + 25), (float) (key.y + 15), (float) ((key.x + key.width) - 15), StringUtils.offsetBottom(key.height, 4, key.height, key.y), this.textPaint);
                            drawable.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                            drawable.draw(canvas);
                        }
                    } else {
                        Drawable drawable = ContextCompat.getDrawable(this.context, this.altBgRes);
                        if (key.pressed) {
                            canvas.drawRoundRect((float) (key.x + 5), (float) (key.y + 5), ((float) (key.x + key.width)) - 10.0f, ((float) (key.y + key.height)) - 10.0f, 14.0f, 14.0f, this.borderPaint);
                            canvas.drawRect((float) (key.x + 25), (float) (key.y + 15), (float) ((key.x + key.width) - 15), StringUtils.offsetBottom(key.height, 4, key.height, key.y), this.textPaint);
                            drawable.setBounds(key.x + 5, key.y + 5, (key.x + key.width) - 10, (key.y + key.height) - 10);
                            drawable.draw(canvas);
                        } else {
                            canvas.drawRoundRect((float) key.x, (float) key.y, (float) (key.x + key.width), (float) (key.y + key.height), 14.0f, 14.0f, this.borderPaint);
                            canvas.drawRect((float) (key.x + 25), (float) (key.y + 15), (float) ((key.x + key.width) - 15), StringUtils.offsetBottom(key.height, 4, key.height, key.y), this.textPaint);
                            drawable.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                            drawable.draw(canvas);
                        }
                    }
                } else if (this.altBgRes != -1) {
                    Drawable drawable = ContextCompat.getDrawable(this.context, this.secondaryBgRes);
                    if (key.pressed) {
                        canvas.drawRoundRect((float) (key.x + 5), (float) (key.y + 5), ((float) (key.x + key.width)) - 10.0f, ((float) (key.y + key.height)) - 10.0f, 14.0f, 14.0f, this.borderPaint);
                        canvas.drawRect((float) (key.x + 25), (float) (key.y + 15), (float) ((key.x + key.width) - 15), StringUtils.offsetBottom(key.height, 4, key.height, key.y), this.textPaint);
                        drawable.setBounds(key.x + 5, key.y + 5, (key.x + key.width) - 10, (key.y + key.height) - 10);
                        drawable.draw(canvas);
                    } else {
                        canvas.drawRoundRect((float) key.x, (float) key.y, (float) (key.x + key.width), (float) (key.y + key.height), 14.0f, 14.0f, this.borderPaint);
                        canvas.drawRect((float) (key.x + 25), (float) (key.y + 15), (float) ((key.x + key.width) - 15), StringUtils.offsetBottom(key.height, 4, key.height, key.y), this.textPaint);
                        drawable.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        drawable.draw(canvas);
                    }
                } else {
                    Drawable drawable = ContextCompat.getDrawable(this.context, this.secondaryBgRes);
                    if (key.pressed) {
                        canvas.drawRoundRect((float) (key.x + 5), (float) (key.y + 5), ((float) (key.x + key.width)) - 10.0f, ((float) (key.y + key.height)) - 10.0f, 14.0f, 14.0f, this.borderPaint);
                        canvas.drawRect((float) (key.x + 25), (float) (key.y + 15), (float) ((key.x + key.width) - 15), StringUtils.offsetBottom(key.height, 4, key.height, key.y), this.textPaint);
                        drawable.setBounds(key.x + 5, key.y + 5, (key.x + key.width) - 10, (key.y + key.height) - 10);
                        drawable.draw(canvas);
                    } else {
                        canvas.drawRoundRect((float) key.x, (float) key.y, (float) (key.x + key.width), (float) (key.y + key.height), 14.0f, 14.0f, this.borderPaint);
                        canvas.drawRect((float) (key.x + 25), (float) (key.y + 15), (float) ((key.x + key.width) - 15), StringUtils.offsetBottom(key.height, 4, key.height, key.y), this.textPaint);
                        drawable.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                        drawable.draw(canvas);
                    }
                }
            } else if (key.label != null) {
                int[] codes = key.codes;
                // The mode-change label is drawn with borderPaint, whose stroke style outlines the
                // glyphs in the gradient instead of filling them, and its baseline sits at height
                // / 1.7 rather than the height / 1.5 used by the other labels.
                if (codes[0] == Keyboard.KEYCODE_MODE_CHANGE) {
                    Drawable drawable = ContextCompat.getDrawable(this.context, this.modeBgRes);
                    if (key.pressed) {
                        canvas.drawRoundRect((float) (key.x + 5), (float) (key.y + 5), ((float) (key.x + key.width)) - 10.0f, ((float) (key.y + key.height)) - 10.0f, 14.0f, 14.0f, this.borderPaint);
                        // The highlight rectangle covers the same area as the outline, tinting the
                        // key face with the faint highlight gradient before the drawable goes on
                        // top.
                        canvas.drawRect((float) (key.x + 5), (float) (key.y + 5), (float) ((key.x + key.width) - 10), (float) ((key.y + key.height) - 10), this.highlightPaint);
                        drawable.draw(canvas);
                    } else {
                        canvas.drawRoundRect((float) key.x, (float) key.y, (float) (key.x + key.width), (float) (key.y + key.height), 14.0f, 14.0f, this.borderPaint);
                        canvas.drawRect((float) key.x, (float) key.y, (float) (key.x + key.width), (float) (key.y + key.height), this.highlightPaint);
                        drawable.draw(canvas);
                    }
                    // key.width / 2 is integer division before the cast, so a 101 px wide key at x
                    // 0 centres its text at 50; with the centre alignment set in onDraw this x is
                    // the middle of the text. For a key 60 px high at y 0 the baseline lands at 60
                    // / 1.7, about 35.3.
                    canvas.drawText(key.label.toString(), ((float) key.x) + ((float) (key.width / 2)), ((float) key.y) + (((float) key.height) / 1.7f), this.borderPaint);
                } else if (codes[0] == 46 || codes[0] == 32) {
                    if (codes[0] == 32) {
                        // Code 32 keys prefer enterBgRes and fall back to defaultBgRes while it is
                        // unset.
                        if (this.enterBgRes != -1) {
                            Drawable drawable = ContextCompat.getDrawable(this.context, this.enterBgRes);
                            if (key.pressed) {
                                canvas.drawRoundRect((float) (key.x + 5), (float) (key.y + 5), ((float) (key.x + key.width)) - 10.0f, ((float) (key.y + key.height)) - 10.0f, 14.0f, 14.0f, this.borderPaint);
                                canvas.drawRect((float) (key.x + 5), (float) (key.y + 5), (float) ((key.x + key.width) - 10), (float) ((key.y + key.height) - 10), this.highlightPaint);
                                drawable.draw(canvas);
                            } else {
                                canvas.drawRoundRect((float) key.x, (float) key.y, (float) (key.x + key.width), (float) (key.y + key.height), 14.0f, 14.0f, this.borderPaint);
                                canvas.drawRect((float) key.x, (float) key.y, (float) (key.x + key.width), (float) (key.y + key.height), this.highlightPaint);
                                drawable.draw(canvas);
                            }
                            // labelPaint is shared, so the colour set here stays on it afterwards
                            // and is still in force when later ordinary keys draw their labels
                            // with the same paint.
                            int mode = this.colorMode;
                            if (mode == 2 || mode == 6 || mode == 1) {
                                this.labelPaint.setColor(this.iconDamColor);
                                // Baseline at height / 1.5: a key 60 px high at y 0 puts it at 40.
                                canvas.drawText(key.label.toString(), ((float) key.x) + ((float) (key.width / 2)), ((float) key.y) + (((float) key.height) / 1.5f), this.labelPaint);
                            } else {
                                this.labelPaint.setColor(this.textSpaceColor);
                                canvas.drawText(key.label.toString(), ((float) key.x) + ((float) (key.width / 2)), ((float) key.y) + (((float) key.height) / 1.5f), this.labelPaint);
                            }
                        } else {
                            Drawable drawable = ContextCompat.getDrawable(this.context, this.defaultBgRes);
                            if (key.pressed) {
                                canvas.drawRoundRect((float) (key.x + 5), (float) (key.y + 5), ((float) (key.x + key.width)) - 10.0f, ((float) (key.y + key.height)) - 10.0f, 14.0f, 14.0f, this.borderPaint);
                                canvas.drawRect((float) (key.x + 5), (float) (key.y + 5), (float) ((key.x + key.width) - 10), (float) ((key.y + key.height) - 10), this.highlightPaint);
                                drawable.draw(canvas);
                            } else {
                                canvas.drawRoundRect((float) key.x, (float) key.y, (float) (key.x + key.width), (float) (key.y + key.height), 14.0f, 14.0f, this.borderPaint);
                                canvas.drawRect((float) key.x, (float) key.y, (float) (key.x + key.width), (float) (key.y + key.height), this.highlightPaint);
                                drawable.draw(canvas);
                            }
                            int mode = this.colorMode;
                            if (mode == 2 || mode == 6 || mode == 1) {
                                this.labelPaint.setColor(this.iconDamColor);
                                canvas.drawText(key.label.toString(), ((float) key.x) + ((float) (key.width / 2)), ((float) key.y) + (((float) key.height) / 1.5f), this.labelPaint);
                            } else {
                                this.labelPaint.setColor(this.textSpaceColor);
                                canvas.drawText(key.label.toString(), ((float) key.x) + ((float) (key.width / 2)), ((float) key.y) + (((float) key.height) / 1.5f), this.labelPaint);
                            }
                        }
                    } else if (codes[0] == 46) {
                        // Code 46 keys prefer dotBgRes and fall back to defaultBgRes while it is
                        // unset.
                        if (this.dotBgRes != -1) {
                            Drawable drawable = ContextCompat.getDrawable(this.context, this.dotBgRes);
                            if (key.pressed) {
                                canvas.drawRoundRect((float) (key.x + 5), (float) (key.y + 5), ((float) (key.x + key.width)) - 10.0f, ((float) (key.y + key.height)) - 10.0f, 14.0f, 14.0f, this.borderPaint);
                                canvas.drawRect((float) (key.x + 5), (float) (key.y + 5), (float) ((key.x + key.width) - 10), (float) ((key.y + key.height) - 10), this.highlightPaint);
                                drawable.draw(canvas);
                            } else {
                                canvas.drawRoundRect((float) key.x, (float) key.y, (float) (key.x + key.width), (float) (key.y + key.height), 14.0f, 14.0f, this.borderPaint);
                                canvas.drawRect((float) key.x, (float) key.y, (float) (key.x + key.width), (float) (key.y + key.height), this.highlightPaint);
                                drawable.draw(canvas);
                            }
                            int mode = this.colorMode;
                            if (mode == 2 || mode == 6 || mode == 1) {
                                this.labelPaint.setColor(this.iconDamColor);
                                canvas.drawText(key.label.toString(), ((float) key.x) + ((float) (key.width / 2)), ((float) key.y) + (((float) key.height) / 1.5f), this.labelPaint);
                            } else {
                                this.labelPaint.setColor(this.textSpaceColor);
                                canvas.drawText(key.label.toString(), ((float) key.x) + ((float) (key.width / 2)), ((float) key.y) + (((float) key.height) / 1.5f), this.labelPaint);
                            }
                        } else {
                            Drawable drawable = ContextCompat.getDrawable(this.context, this.defaultBgRes);
                            if (key.pressed) {
                                canvas.drawRoundRect((float) (key.x + 5), (float) (key.y + 5), ((float) (key.x + key.width)) - 10.0f, ((float) (key.y + key.height)) - 10.0f, 14.0f, 14.0f, this.borderPaint);
                                canvas.drawRect((float) (key.x + 5), (float) (key.y + 5), (float) ((key.x + key.width) - 10), (float) ((key.y + key.height) - 10), this.highlightPaint);
                                drawable.draw(canvas);
                            } else {
                                canvas.drawRoundRect((float) key.x, (float) key.y, (float) (key.x + key.width), (float) (key.y + key.height), 14.0f, 14.0f, this.borderPaint);
                                canvas.drawRect((float) key.x, (float) key.y, (float) (key.x + key.width), (float) (key.y + key.height), this.highlightPaint);
                                drawable.draw(canvas);
                            }
                            int mode = this.colorMode;
                            if (mode == 2 || mode == 6 || mode == 1) {
                                this.labelPaint.setColor(this.iconDamColor);
                                canvas.drawText(key.label.toString(), ((float) key.x) + ((float) (key.width / 2)), ((float) key.y) + (((float) key.height) / 1.5f), this.labelPaint);
                            } else {
                                this.labelPaint.setColor(this.textSpaceColor);
                                canvas.drawText(key.label.toString(), ((float) key.x) + ((float) (key.width / 2)), ((float) key.y) + (((float) key.height) / 1.5f), this.labelPaint);
                            }
                        }
                    }
                } else {
                    Drawable drawable = ContextCompat.getDrawable(this.context, this.defaultBgRes);
                    if (key.pressed) {
                        canvas.drawRoundRect((float) (key.x + 5), (float) (key.y + 10), ((float) (key.x + key.width)) - 10.0f, ((float) (key.y + key.height)) - 10.0f, 14.0f, 14.0f, this.borderPaint);
                        canvas.drawRect((float) (key.x + 5), (float) (key.y + 10), (float) ((key.x + key.width) - 10), (float) ((key.y + key.height) - 10), this.highlightPaint);
                        drawable.draw(canvas);
                    } else {
                        canvas.drawRoundRect((float) key.x, (float) (key.y + 5), (float) (key.x + key.width), (float) (key.y + key.height), 14.0f, 14.0f, this.borderPaint);
                        canvas.drawRect((float) key.x, (float) (key.y + 5), (float) (key.x + key.width), (float) (key.y + key.height), this.highlightPaint);
                        drawable.draw(canvas);
                    }
                    // Ordinary labels use labelPaint as last coloured by a code-32 or code-46 key,
                    // in this frame if one came earlier in the key list, otherwise in an earlier
                    // frame; before any such key is drawn the paint keeps its starting colour.
                    canvas.drawText(key.label.toString(), ((float) key.x) + ((float) (key.width / 2)), ((float) key.y) + (((float) key.height) / 1.5f), this.labelPaint);
                }
            }
        }
    }

    public int getColorType() {
        return this.colorType;
    }

    public void setColorBgButton(int color) {
        invalidate();
    }

    public void setColorBgButtonDam(int color) {
        invalidate();
    }

    public void setColorIcon(int color) {
        invalidate();
    }

    public void setColorIconDam(int color) {
        invalidate();
    }

    /**
     * Stores both values read by the code-32 and code-46 label branches; with mode 1, 2 or 6 those
     * labels take the colour given here.
     */
    public void setColorIconDamID(int color, int mode) {
        this.iconDamColor = color;
        this.colorMode = mode;
        invalidate();
    }

    /**
     * The text paints pick up the new typeface at the end of the next onDraw, so it shows from the
     * frame after that.
     */
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    public void setColorType(int colorType) {
        this.colorType = colorType;
    }

    /**
     * Puts one resource in all nine slots, iconRes included. Afterwards no slot is -1, so every
     * fallback branch in drawKeys is skipped and every key draws keyRes.
     */
    public void setBackgroundKey(int keyRes, int extraRes) {
        this.defaultBgRes = keyRes;
        this.modeBgRes = keyRes;
        this.altBgRes = keyRes;
        this.secondaryBgRes = keyRes;
        this.deleteBgRes = keyRes;
        this.enterBgRes = keyRes;
        this.bigBgRes = keyRes;
        this.dotBgRes = keyRes;
        this.iconRes = keyRes;
        invalidate();
    }

    /**
     * Maps seven arguments onto nine slots: the delete slot reuses modeBg, the dot slot reuses
     * secondaryBg and the big-key slot reuses enterBg. For example, passing -1 for enterBg leaves
     * code-32 keys on defaultBg, since their preferred slot is then unset.
     */
    public void setBackgroundKey(int defaultBg, int extraBg, int enterBg, int altBg, int secondaryBg, int modeBg, int icon) {
        this.defaultBgRes = defaultBg;
        this.modeBgRes = modeBg;
        this.altBgRes = altBg;
        this.secondaryBgRes = secondaryBg;
        this.deleteBgRes = modeBg;
        this.enterBgRes = enterBg;
        this.dotBgRes = secondaryBg;
        this.bigBgRes = enterBg;
        this.iconRes = icon;
        invalidate();
    }

    public void setBackgroundSpace(int spaceRes, int extraRes) {
    }

    /**
     * Only bigRes is kept; it becomes the code-10 icon key's background whenever enterBgRes is -1.
     */
    public void setBackgroundButtonBig(int buttonRes, int bigRes) {
        this.bigBgRes = bigRes;
        invalidate();
    }

    /**
     * Sets the six button slots at once; defaultBgRes, bigBgRes and iconRes keep their earlier
     * values.
     */
    public void setBackgroundButton(int buttonRes) {
        this.modeBgRes = buttonRes;
        this.altBgRes = buttonRes;
        this.secondaryBgRes = buttonRes;
        this.deleteBgRes = buttonRes;
        this.enterBgRes = buttonRes;
        this.dotBgRes = buttonRes;
        invalidate();
    }

    public void setImageButton(int firstRes, int secondRes, int thirdRes, int fourthRes, int fifthRes) {
        BitmapFactory.decodeResource(getResources(), fifthRes);
        BitmapFactory.decodeResource(getResources(), firstRes);
        BitmapFactory.decodeResource(getResources(), secondRes);
        BitmapFactory.decodeResource(getResources(), thirdRes);
        BitmapFactory.decodeResource(getResources(), fourthRes);
        invalidate();
    }

    public void setTransIcon(int alpha) {
    }

    /**
     * Stores the label colour used by code-32 and code-46 keys when colorMode is not 1, 2 or 6. No
     * invalidate call is needed for it to show, as onDraw keeps scheduling the next frame itself.
     */
    public void setColorTextSpace(int color) {
        this.textSpaceColor = color;
    }


    /**
     * super.onDraw is not called, so KeyboardView's own key drawing never runs and all key art
     * comes from drawKeys. Every branch of the switch rereads the width and step attributes,
     * builds fresh gradients, points the paints at them, shifts a gradient by its accumulated
     * offset, draws the keys and posts another invalidate. The lint suppression covers these
     * allocations made on every frame.
     */
    @Override
    @SuppressLint({"DrawAllocation"})
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onDraw(Canvas canvas) {
        // Each key type picks its own gradient palette; the gradient is shifted every frame to animate it.
        switch (this.typeKey) {
            // Case 1 draws exactly as the default branch does: same widths, stops, MIRROR tiling,
            // alpha and scrolling.
            case 1:
                // The attribute fallback here is 250 dp rather than the constructor's 150 dp, so
                // without the attribute the gradient widens on the first frame.
                this.gradientWidth = this.attributes.getDimension(0, KeyboardUtils.dpToPx(250.0f));
                this.scrollStepX = this.attributes.getDimension(1, KeyboardUtils.dpToPx(5.0f));
                this.shadowGradientWidth = this.attributes.getDimension(0, KeyboardUtils.dpToPx(250.0f));
                this.shadowScrollStepX = this.attributes.getDimension(1, KeyboardUtils.dpToPx(5.0f));
                this.gradientColors = new int[]{-16737878, -3584, -65536};
                this.shadowColors = new int[]{-16737878, -3584, -65536};
                this.gradient = new LinearGradient(0.0f, 0.0f, this.gradientWidth, 0.0f, this.gradientColors, null, Shader.TileMode.MIRROR);
                this.shadowGradient = new LinearGradient(0.0f, 0.0f, this.shadowGradientWidth, 0.0f, this.shadowColors, null, Shader.TileMode.MIRROR);
                this.textPaint.setShader(this.gradient);
                this.labelPaint.setShader(this.gradient);
                this.borderPaint.setShader(this.gradient);
                this.iconPaint.setShader(this.gradient);
                this.hintPaint.setShader(this.gradient);
                this.highlightPaint.setShader(this.shadowGradient);
                this.highlightPaint.setAlpha(15);
                // scrollX advances by one step per frame; with a 10 px step it reads 10, 20, 30
                // after three frames, and the translation slides the gradient right by that
                // amount.
                this.scrollX += this.scrollStepX;
                this.shaderMatrix.setTranslate(this.scrollX, 0.0f);
                this.gradient.setLocalMatrix(this.shaderMatrix);
                drawKeys(canvas);
                // A zero delay posts the next invalidate at once, so onDraw runs again on the next
                // frame and the gradient keeps moving for as long as the view is drawn.
                postInvalidateDelayed(0);
                break;
            case 2:
                this.gradientWidth = this.attributes.getDimension(0, KeyboardUtils.dpToPx(250.0f));
                this.scrollStepX = this.attributes.getDimension(1, KeyboardUtils.dpToPx(5.0f));
                this.shadowGradientWidth = this.attributes.getDimension(0, KeyboardUtils.dpToPx(250.0f));
                this.shadowScrollStepX = this.attributes.getDimension(1, KeyboardUtils.dpToPx(5.0f));
                // While touchActive is set, palette 2 uses its touch colours with REPEAT tiling,
                // which restarts the colour run at each width instead of reflecting it.
                if (this.touchActive) {
                    this.gradientColors = new int[]{-16736257, -8191809, -1298613};
                    this.shadowColors = new int[]{-16736257, -8191809, -1298613};
                    // A touch left of the display centre runs the gradient forward and shifts it
                    // right; one right of centre reverses its endpoints and shifts it left. A
                    // touchX exactly at the centre matches neither branch, so that frame keeps the
                    // previous gradient, shaders and offset.
                    if (this.touchX < ((float) this.getResources().getDisplayMetrics().widthPixels) / 2.0f) {
                        this.gradient = new LinearGradient(0.0f, 0.0f, this.gradientWidth, 0.0f, this.gradientColors, null, Shader.TileMode.REPEAT);
                        this.shadowGradient = new LinearGradient(0.0f, 0.0f, this.gradientWidth, 0.0f, this.shadowColors, null, Shader.TileMode.REPEAT);
                        this.textPaint.setShader(this.gradient);
                        this.labelPaint.setShader(this.gradient);
                        this.borderPaint.setShader(this.gradient);
                        this.iconPaint.setShader(this.gradient);
                        this.hintPaint.setShader(this.gradient);
                        this.highlightPaint.setShader(this.shadowGradient);
                        this.highlightPaint.setAlpha(15);
                        this.scrollX += this.scrollStepX;
                        this.shaderMatrix.setTranslate(this.scrollX, 0.0f);
                        this.gradient.setLocalMatrix(this.shaderMatrix);
                    } else if (this.touchX > ((float) this.getResources().getDisplayMetrics().widthPixels) / 2.0f) {
                        this.gradient = new LinearGradient(this.gradientWidth, 0.0f, 0.0f, 0.0f, this.gradientColors, null, Shader.TileMode.REPEAT);
                        this.shadowGradient = new LinearGradient(this.gradientWidth, 0.0f, 0.0f, 0.0f, this.shadowColors, null, Shader.TileMode.REPEAT);
                        this.textPaint.setShader(this.gradient);
                        this.labelPaint.setShader(this.gradient);
                        this.borderPaint.setShader(this.gradient);
                        this.iconPaint.setShader(this.gradient);
                        this.hintPaint.setShader(this.gradient);
                        this.highlightPaint.setShader(this.shadowGradient);
                        this.highlightPaint.setAlpha(15);
                        this.scrollX -= this.scrollStepX;
                        this.shaderMatrix.setTranslate(this.scrollX, 0.0f);
                        this.gradient.setLocalMatrix(this.shaderMatrix);
                    }
                    // The highlight gradient also slides horizontally, at its own pace,
                    // independent of the main gradient.
                    this.shadowScrollX += this.shadowScrollStepX;
                    this.shadowShaderMatrix.setTranslate(this.shadowScrollX, 0.0f);
                    this.shadowGradient.setLocalMatrix(this.shadowShaderMatrix);
                } else {
                    // While idle, palette 2 uses the same stops as palette 3 but leaves its main
                    // gradient unshifted; only the highlight gradient scrolls.
                    this.gradientColors = new int[]{-16736257, -16133120, -3584};
                    this.shadowColors = new int[]{-16736257, -16133120, -3584};
                    this.gradient = new LinearGradient(0.0f, 0.0f, this.gradientWidth, 0.0f, this.gradientColors, null, Shader.TileMode.MIRROR);
                    this.shadowGradient = new LinearGradient(0.0f, 0.0f, this.shadowGradientWidth, 0.0f, this.shadowColors, null, Shader.TileMode.MIRROR);
                    this.textPaint.setShader(this.gradient);
                    this.labelPaint.setShader(this.gradient);
                    this.borderPaint.setShader(this.gradient);
                    // Once set here the border colour stays white, as no other path sets a colour
                    // on borderPaint.
                    this.borderPaint.setColor(Color.WHITE);
                    this.iconPaint.setShader(this.gradient);
                    this.hintPaint.setShader(this.gradient);
                    this.highlightPaint.setShader(this.shadowGradient);
                    this.highlightPaint.setAlpha(15);
                    this.shadowScrollX += this.shadowScrollStepX;
                    this.shadowShaderMatrix.setTranslate(this.shadowScrollX, 0.0f);
                    this.shadowGradient.setLocalMatrix(this.shadowShaderMatrix);
                }
                drawKeys(canvas);
                postInvalidateDelayed(0);
                break;
            // Cases 3 to 12 share one pattern and differ only in their colour stops. Unlike case 1
            // and the default, they do not call setAlpha on highlightPaint, so it keeps its last
            // alpha of 15.
            case 3:
                this.gradientWidth = this.attributes.getDimension(0, KeyboardUtils.dpToPx(250.0f));
                this.scrollStepX = this.attributes.getDimension(1, KeyboardUtils.dpToPx(5.0f));
                this.shadowGradientWidth = this.attributes.getDimension(0, KeyboardUtils.dpToPx(250.0f));
                this.shadowScrollStepX = this.attributes.getDimension(1, KeyboardUtils.dpToPx(5.0f));
                this.gradientColors = new int[]{-16736257, -16133120, -3584};
                this.shadowColors = new int[]{-16736257, -16133120, -3584};
                this.gradient = new LinearGradient(0.0f, 0.0f, this.gradientWidth, 0.0f, this.gradientColors, null, Shader.TileMode.MIRROR);
                this.shadowGradient = new LinearGradient(0.0f, 0.0f, this.shadowGradientWidth, 0.0f, this.shadowColors, null, Shader.TileMode.MIRROR);
                this.textPaint.setShader(this.gradient);
                this.labelPaint.setShader(this.gradient);
                this.borderPaint.setShader(this.gradient);
                this.iconPaint.setShader(this.gradient);
                this.hintPaint.setShader(this.gradient);
                this.highlightPaint.setShader(this.shadowGradient);
                this.scrollX += this.scrollStepX;
                this.shaderMatrix.setTranslate(this.scrollX, 0.0f);
                this.gradient.setLocalMatrix(this.shaderMatrix);
                drawKeys(canvas);
                postInvalidateDelayed(0);
                break;
            case 4:
                this.gradientWidth = this.attributes.getDimension(0, KeyboardUtils.dpToPx(250.0f));
                this.scrollStepX = this.attributes.getDimension(1, KeyboardUtils.dpToPx(5.0f));
                this.shadowGradientWidth = this.attributes.getDimension(0, KeyboardUtils.dpToPx(250.0f));
                this.shadowScrollStepX = this.attributes.getDimension(1, KeyboardUtils.dpToPx(5.0f));
                this.gradientColors = new int[]{-2859520, -65323, -6225665};
                this.shadowColors = new int[]{-2859520, -65323, -6225665};
                this.gradient = new LinearGradient(0.0f, 0.0f, this.gradientWidth, 0.0f, this.gradientColors, null, Shader.TileMode.MIRROR);
                this.shadowGradient = new LinearGradient(0.0f, 0.0f, this.shadowGradientWidth, 0.0f, this.shadowColors, null, Shader.TileMode.MIRROR);
                this.textPaint.setShader(this.gradient);
                this.labelPaint.setShader(this.gradient);
                this.borderPaint.setShader(this.gradient);
                this.iconPaint.setShader(this.gradient);
                this.hintPaint.setShader(this.gradient);
                this.highlightPaint.setShader(this.shadowGradient);
                this.scrollX += this.scrollStepX;
                this.shaderMatrix.setTranslate(this.scrollX, 0.0f);
                this.gradient.setLocalMatrix(this.shaderMatrix);
                drawKeys(canvas);
                postInvalidateDelayed(0);
                break;
            case 5:
                this.gradientWidth = this.attributes.getDimension(0, KeyboardUtils.dpToPx(250.0f));
                this.scrollStepX = this.attributes.getDimension(1, KeyboardUtils.dpToPx(5.0f));
                this.shadowGradientWidth = this.attributes.getDimension(0, KeyboardUtils.dpToPx(250.0f));
                this.shadowScrollStepX = this.attributes.getDimension(1, KeyboardUtils.dpToPx(5.0f));
                this.gradientColors = new int[]{-16736257, -3265793, -3584};
                this.shadowColors = new int[]{-16736257, -3265793, -3584};
                this.gradient = new LinearGradient(0.0f, 0.0f, this.gradientWidth, 0.0f, this.gradientColors, null, Shader.TileMode.MIRROR);
                this.shadowGradient = new LinearGradient(0.0f, 0.0f, this.shadowGradientWidth, 0.0f, this.shadowColors, null, Shader.TileMode.MIRROR);
                this.textPaint.setShader(this.gradient);
                this.labelPaint.setShader(this.gradient);
                this.borderPaint.setShader(this.gradient);
                this.iconPaint.setShader(this.gradient);
                this.hintPaint.setShader(this.gradient);
                this.highlightPaint.setShader(this.shadowGradient);
                this.scrollX += this.scrollStepX;
                this.shaderMatrix.setTranslate(this.scrollX, 0.0f);
                this.gradient.setLocalMatrix(this.shaderMatrix);
                drawKeys(canvas);
                postInvalidateDelayed(0);
                break;
            case 6:
                this.gradientWidth = this.attributes.getDimension(0, KeyboardUtils.dpToPx(250.0f));
                this.scrollStepX = this.attributes.getDimension(1, KeyboardUtils.dpToPx(5.0f));
                this.shadowGradientWidth = this.attributes.getDimension(0, KeyboardUtils.dpToPx(250.0f));
                this.shadowScrollStepX = this.attributes.getDimension(1, KeyboardUtils.dpToPx(5.0f));
                this.gradientColors = new int[]{-16722943, -2365184, -16751105};
                this.shadowColors = new int[]{-16722943, -2365184, -16751105};
                this.gradient = new LinearGradient(0.0f, 0.0f, this.gradientWidth, 0.0f, this.gradientColors, null, Shader.TileMode.MIRROR);
                this.shadowGradient = new LinearGradient(0.0f, 0.0f, this.shadowGradientWidth, 0.0f, this.shadowColors, null, Shader.TileMode.MIRROR);
                this.textPaint.setShader(this.gradient);
                this.labelPaint.setShader(this.gradient);
                this.borderPaint.setShader(this.gradient);
                this.iconPaint.setShader(this.gradient);
                this.hintPaint.setShader(this.gradient);
                this.highlightPaint.setShader(this.shadowGradient);
                this.scrollX += this.scrollStepX;
                this.shaderMatrix.setTranslate(this.scrollX, 0.0f);
                this.gradient.setLocalMatrix(this.shaderMatrix);
                drawKeys(canvas);
                postInvalidateDelayed(0);
                break;
            case 7:
                this.gradientWidth = this.attributes.getDimension(0, KeyboardUtils.dpToPx(250.0f));
                this.scrollStepX = this.attributes.getDimension(1, KeyboardUtils.dpToPx(5.0f));
                this.shadowGradientWidth = this.attributes.getDimension(0, KeyboardUtils.dpToPx(250.0f));
                this.shadowScrollStepX = this.attributes.getDimension(1, KeyboardUtils.dpToPx(5.0f));
                this.gradientColors = new int[]{-16737878, -3584, -7929708};
                this.shadowColors = new int[]{-16737878, -3584, -7929708};
                this.gradient = new LinearGradient(0.0f, 0.0f, this.gradientWidth, 0.0f, this.gradientColors, null, Shader.TileMode.MIRROR);
                this.shadowGradient = new LinearGradient(0.0f, 0.0f, this.shadowGradientWidth, 0.0f, this.shadowColors, null, Shader.TileMode.MIRROR);
                this.textPaint.setShader(this.gradient);
                this.labelPaint.setShader(this.gradient);
                this.borderPaint.setShader(this.gradient);
                this.iconPaint.setShader(this.gradient);
                this.hintPaint.setShader(this.gradient);
                this.highlightPaint.setShader(this.shadowGradient);
                this.scrollX += this.scrollStepX;
                this.shaderMatrix.setTranslate(this.scrollX, 0.0f);
                this.gradient.setLocalMatrix(this.shaderMatrix);
                drawKeys(canvas);
                postInvalidateDelayed(0);
                break;
            case 8:
                this.gradientWidth = this.attributes.getDimension(0, KeyboardUtils.dpToPx(250.0f));
                this.scrollStepX = this.attributes.getDimension(1, KeyboardUtils.dpToPx(5.0f));
                this.shadowGradientWidth = this.attributes.getDimension(0, KeyboardUtils.dpToPx(250.0f));
                this.shadowScrollStepX = this.attributes.getDimension(1, KeyboardUtils.dpToPx(5.0f));
                this.gradientColors = new int[]{-1965847, -14106880, -16734465};
                this.shadowColors = new int[]{-1965847, -14106880, -16734465};
                this.gradient = new LinearGradient(0.0f, 0.0f, this.gradientWidth, 0.0f, this.gradientColors, null, Shader.TileMode.MIRROR);
                this.shadowGradient = new LinearGradient(0.0f, 0.0f, this.shadowGradientWidth, 0.0f, this.shadowColors, null, Shader.TileMode.MIRROR);
                this.textPaint.setShader(this.gradient);
                this.labelPaint.setShader(this.gradient);
                this.borderPaint.setShader(this.gradient);
                this.iconPaint.setShader(this.gradient);
                this.hintPaint.setShader(this.gradient);
                this.highlightPaint.setShader(this.shadowGradient);
                this.scrollX += this.scrollStepX;
                this.shaderMatrix.setTranslate(this.scrollX, 0.0f);
                this.gradient.setLocalMatrix(this.shaderMatrix);
                drawKeys(canvas);
                postInvalidateDelayed(0);
                break;
            case 9:
                this.gradientWidth = this.attributes.getDimension(0, KeyboardUtils.dpToPx(250.0f));
                this.scrollStepX = this.attributes.getDimension(1, KeyboardUtils.dpToPx(5.0f));
                this.shadowGradientWidth = this.attributes.getDimension(0, KeyboardUtils.dpToPx(250.0f));
                this.shadowScrollStepX = this.attributes.getDimension(1, KeyboardUtils.dpToPx(5.0f));
                this.gradientColors = new int[]{-7667457, -4467712, -11152897};
                this.shadowColors = new int[]{-7667457, -4467712, -11152897};
                this.gradient = new LinearGradient(0.0f, 0.0f, this.gradientWidth, 0.0f, this.gradientColors, null, Shader.TileMode.MIRROR);
                this.shadowGradient = new LinearGradient(0.0f, 0.0f, this.shadowGradientWidth, 0.0f, this.shadowColors, null, Shader.TileMode.MIRROR);
                this.textPaint.setShader(this.gradient);
                this.labelPaint.setShader(this.gradient);
                this.borderPaint.setShader(this.gradient);
                this.iconPaint.setShader(this.gradient);
                this.hintPaint.setShader(this.gradient);
                this.highlightPaint.setShader(this.shadowGradient);
                this.scrollX += this.scrollStepX;
                this.shaderMatrix.setTranslate(this.scrollX, 0.0f);
                this.gradient.setLocalMatrix(this.shaderMatrix);
                drawKeys(canvas);
                postInvalidateDelayed(0);
                break;
            case 10:
                this.gradientWidth = this.attributes.getDimension(0, KeyboardUtils.dpToPx(250.0f));
                this.scrollStepX = this.attributes.getDimension(1, KeyboardUtils.dpToPx(5.0f));
                this.shadowGradientWidth = this.attributes.getDimension(0, KeyboardUtils.dpToPx(250.0f));
                this.shadowScrollStepX = this.attributes.getDimension(1, KeyboardUtils.dpToPx(5.0f));
                this.gradientColors = new int[]{-12779265, -60160, -14592};
                this.shadowColors = new int[]{-12779265, -60160, -14592};
                this.gradient = new LinearGradient(0.0f, 0.0f, this.gradientWidth, 0.0f, this.gradientColors, null, Shader.TileMode.MIRROR);
                this.shadowGradient = new LinearGradient(0.0f, 0.0f, this.shadowGradientWidth, 0.0f, this.shadowColors, null, Shader.TileMode.MIRROR);
                this.textPaint.setShader(this.gradient);
                this.labelPaint.setShader(this.gradient);
                this.borderPaint.setShader(this.gradient);
                this.iconPaint.setShader(this.gradient);
                this.hintPaint.setShader(this.gradient);
                this.highlightPaint.setShader(this.shadowGradient);
                this.scrollX += this.scrollStepX;
                this.shaderMatrix.setTranslate(this.scrollX, 0.0f);
                this.gradient.setLocalMatrix(this.shaderMatrix);
                drawKeys(canvas);
                postInvalidateDelayed(0);
                break;
            // Case 11 has four stops; with no position array they sit evenly at 0, 1/3, 2/3 and 1
            // of the width, against 0, 1/2 and 1 for three stops. With a 500 px width its inner
            // stops fall near 167 and 333 px.
            case 11:
                this.gradientWidth = this.attributes.getDimension(0, KeyboardUtils.dpToPx(250.0f));
                this.scrollStepX = this.attributes.getDimension(1, KeyboardUtils.dpToPx(5.0f));
                this.shadowGradientWidth = this.attributes.getDimension(0, KeyboardUtils.dpToPx(250.0f));
                this.shadowScrollStepX = this.attributes.getDimension(1, KeyboardUtils.dpToPx(5.0f));
                this.gradientColors = new int[]{-655105, -2365184, -1296196, -16062208};
                this.shadowColors = new int[]{-655105, -2365184, -1296196, -16062208};
                this.gradient = new LinearGradient(0.0f, 0.0f, this.gradientWidth, 0.0f, this.gradientColors, null, Shader.TileMode.MIRROR);
                this.shadowGradient = new LinearGradient(0.0f, 0.0f, this.shadowGradientWidth, 0.0f, this.shadowColors, null, Shader.TileMode.MIRROR);
                this.textPaint.setShader(this.gradient);
                this.labelPaint.setShader(this.gradient);
                this.borderPaint.setShader(this.gradient);
                this.iconPaint.setShader(this.gradient);
                this.hintPaint.setShader(this.gradient);
                this.highlightPaint.setShader(this.shadowGradient);
                this.scrollX += this.scrollStepX;
                this.shaderMatrix.setTranslate(this.scrollX, 0.0f);
                this.gradient.setLocalMatrix(this.shaderMatrix);
                drawKeys(canvas);
                postInvalidateDelayed(0);
                break;
            case 12:
                this.gradientWidth = this.attributes.getDimension(0, KeyboardUtils.dpToPx(250.0f));
                this.scrollStepX = this.attributes.getDimension(1, KeyboardUtils.dpToPx(5.0f));
                this.shadowGradientWidth = this.attributes.getDimension(0, KeyboardUtils.dpToPx(250.0f));
                this.shadowScrollStepX = this.attributes.getDimension(1, KeyboardUtils.dpToPx(5.0f));
                this.gradientColors = new int[]{-16722937, -60160, -16753175};
                this.shadowColors = new int[]{-16722937, -60160, -16753175};
                this.gradient = new LinearGradient(0.0f, 0.0f, this.gradientWidth, 0.0f, this.gradientColors, null, Shader.TileMode.MIRROR);
                this.shadowGradient = new LinearGradient(0.0f, 0.0f, this.shadowGradientWidth, 0.0f, this.shadowColors, null, Shader.TileMode.MIRROR);
                this.textPaint.setShader(this.gradient);
                this.labelPaint.setShader(this.gradient);
                this.borderPaint.setShader(this.gradient);
                this.iconPaint.setShader(this.gradient);
                this.hintPaint.setShader(this.gradient);
                this.highlightPaint.setShader(this.shadowGradient);
                this.scrollX += this.scrollStepX;
                this.shaderMatrix.setTranslate(this.scrollX, 0.0f);
                this.gradient.setLocalMatrix(this.shaderMatrix);
                drawKeys(canvas);
                postInvalidateDelayed(0);
                break;
            // The default branch serves the starting typeKey of -1 and any value outside 1 to 12.
            default:
                this.gradientWidth = this.attributes.getDimension(0, KeyboardUtils.dpToPx(250.0f));
                this.scrollStepX = this.attributes.getDimension(1, KeyboardUtils.dpToPx(5.0f));
                this.shadowGradientWidth = this.attributes.getDimension(0, KeyboardUtils.dpToPx(250.0f));
                this.shadowScrollStepX = this.attributes.getDimension(1, KeyboardUtils.dpToPx(5.0f));
                this.gradientColors = new int[]{-16737878, -3584, -65536};
                this.shadowColors = new int[]{-16737878, -3584, -65536};
                this.gradient = new LinearGradient(0.0f, 0.0f, this.gradientWidth, 0.0f, this.gradientColors, null, Shader.TileMode.MIRROR);
                this.shadowGradient = new LinearGradient(0.0f, 0.0f, this.shadowGradientWidth, 0.0f, this.shadowColors, null, Shader.TileMode.MIRROR);
                this.textPaint.setShader(this.gradient);
                this.labelPaint.setShader(this.gradient);
                this.borderPaint.setShader(this.gradient);
                this.iconPaint.setShader(this.gradient);
                this.hintPaint.setShader(this.gradient);
                this.highlightPaint.setShader(this.shadowGradient);
                this.highlightPaint.setAlpha(15);
                this.scrollX += this.scrollStepX;
                this.shaderMatrix.setTranslate(this.scrollX, 0.0f);
                this.gradient.setLocalMatrix(this.shaderMatrix);
                drawKeys(canvas);
                postInvalidateDelayed(0);
                break;
        }
        // These text settings run after drawKeys, so the text sizes and typeface used in a frame
        // are the ones left from the previous frame; the first frame draws text with the paints'
        // initial settings.
        Paint textPaint = this.textPaint;
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Rounded to whole pixels by adding 0.5 and truncating: at density 2.75, 10 dp gives 27.5
        // + 0.5 = 28 px.
        this.keyTextSize = (int) ((this.density * 10.0f) + 0.5f);
        textPaint.setTextSize((float) this.keyTextSize);
        textPaint.setTypeface(this.typeface);
        Paint labelPaint = this.labelPaint;
        labelPaint.setTextAlign(Paint.Align.CENTER);
        // 19 dp at density 2.75 gives 52.25 + 0.5 = 52.75, truncated to 52 px; the icon, border
        // and hint paints use the same size.
        labelPaint.setTextSize((float) ((int) ((this.density * 19.0f) + 0.5f)));
        labelPaint.setTypeface(this.typeface);
        Paint iconPaint = this.iconPaint;
        iconPaint.setTextAlign(Paint.Align.CENTER);
        iconPaint.setTextSize((float) ((int) ((this.density * 19.0f) + 0.5f)));
        iconPaint.setTypeface(this.typeface);
        Paint borderPaint = this.borderPaint;
        borderPaint.setTextAlign(Paint.Align.CENTER);
        borderPaint.setTextSize((float) ((int) ((this.density * 19.0f) + 0.5f)));
        borderPaint.setTypeface(this.typeface);
        Paint hintPaint = this.hintPaint;
        hintPaint.setTextAlign(Paint.Align.CENTER);
        hintPaint.setTextSize((float) ((int) ((this.density * 19.0f) + 0.5f)));
        hintPaint.setTypeface(this.typeface);
        if (this.shaderMatrix == null) {
            this.shaderMatrix = new Matrix();
        }
        if (this.shadowShaderMatrix == null) {
            this.shadowShaderMatrix = new Matrix();
        }
    }

    public void setOnLongClick(LongClickListener longClickListener) {
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent keyEvent) {
        return super.onKeyLongPress(keyCode, keyEvent);
    }

    @Override
    public boolean onLongPress(Keyboard.Key key) {
        // A long press on the cancel key sends code -100 to the action listener.
        // Returning true consumes the press, so the default long-press popup for that key is not
        // shown.
        if (key.codes[0] == Keyboard.KEYCODE_CANCEL) {
            getOnKeyboardActionListener().onKey(-100, null);
            return true;
        }
        // Every other key gets KeyboardView's normal long-press handling.
        return super.onLongPress(key);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // The touch palette in onDraw is switched on when the finger lifts, not when it goes
        // down. Down and move events only update touchX.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            this.touchActive = true;
        }
        // KeyboardView gives no release for a cancelled touch, so a held delete would go on
        // repeating. It is ended here as a release would end it.
        if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            getOnKeyboardActionListener().onRelease(0);
        }
        // touchX is updated for every action, so the position of the lift itself decides the
        // direction palette 2 uses.
        this.touchX = motionEvent.getX();
        // A new Handler bound to the calling thread's looper is made for each event, and each
        // posts its own task; tasks from earlier events keep running independently of later ones.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With holdSeconds 0 the task computes 0 * 1000 - 1000 = -1000, which is not above
                // 500, so it clears touchActive on its first run, a second after the event. Since
                // every event posts a task, a tap whose down comes at 0 ms and lift at 200 ms sets
                // touchActive at 200 ms and sees it cleared at 1000 ms by the down event's task,
                // 800 ms later.
                DrawKeyboardView.this.timerValue = DrawKeyboardView.this.holdSeconds * 1000;
                DrawKeyboardView.this.timerValue = DrawKeyboardView.this.timerValue - 1000;
                // Only a value above 500 reposts the task for another second; 500 or less ends it
                // here.
                if (DrawKeyboardView.this.timerValue > 500) {
                    handler.postDelayed(this, 1000);
                    return;
                }
                handler.removeCallbacks(this);
                DrawKeyboardView.this.touchActive = false;
            }
        }, 1000);
        // The superclass handles key detection and the listener callbacks for the touch, and its
        // result is returned unchanged.
        return super.onTouchEvent(motionEvent);
    }

    public interface LongClickListener {
    }
}
