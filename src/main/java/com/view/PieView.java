/*
 * Draws a circle split into equal wedges, each with a label bent along its outer edge and an icon
 * halfway to the rim, and spins the whole view to a position computed from a chosen wedge.
 * setItems replaces the labels, colors and per-wedge bitmaps, and fetches the images through
 * Glide, redrawing as each one arrives. onDraw walks the wedges clockwise and shares currentAngle,
 * sweepAngle and arcRect with drawLabel and drawIcon through fields. rotateTo animates the view's
 * rotation property with deceleration. When that animation ends, it passes the chosen wedge's
 * label to the ValueListener set by setListener.
 */
package com.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.util.AppUtils;
import com.yuan.basemodule.R;

import java.util.List;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class PieView extends View {

    private static final String TAG = "PieView";
    private Paint circlePaint, textPaint, arcPaint;
    /**
     * Five empty labels and five placeholder icons give the view five wedges before setItems is
     * called.
     */
    private String[] labels = new String[]{"", "", "", "", ""};
    private int[] iconIds = new int[]{
            R.drawable.transparent_bg,R.drawable.transparent_bg,
            R.drawable.transparent_bg,R.drawable.transparent_bg,
            R.drawable.transparent_bg};
    private int[] colors = {
            Color.parseColor("#00FCDE91"),
            Color.parseColor("#00FAF2CE"),
            Color.parseColor("#00FFFCEF")};

    private int sectorCount = labels.length;
    /**
     * Start angle of the wedge being drawn; drawLabel and drawIcon read it, so they must run
     * before onDraw advances it.
     */
    private int currentAngle;
    private int halfSize;
    private int radius;
    private Bitmap[] bitmaps = new Bitmap[labels.length];
    /**
     * Start angle of each wedge from the last draw, in canvas degrees, where 0 points right and
     * angles grow clockwise.
     */
    private int[] angles = new int[sectorCount];
    private int sweepAngle;
    /**
     * Field initializers run after the super constructor, so getContext and getResources are
     * available here; the COMPLEX_UNIT_PX conversion returns the dp2px value unchanged.
     */
    private float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, AppUtils.dp2px(getContext(), 13.0F), getResources().getDisplayMetrics());

    private RectF arcRect;
    private ObjectAnimator rotateAnimator;
    private int startAngle;
    private ValueListener listener;

    public PieView(Context context) {
        this(context, null);
    }

    public PieView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaints();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view is a square set by the smaller measured side. With min 400 and left padding 20,
        // halfSize is 200 and radius is 180; left padding stands in for every side.
        int min = Math.min(MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec));
        halfSize = min / 2;
        radius = (min - 2 * getPaddingLeft()) / 2;
        setMeasuredDimension(min, min);
    }

    private void initPaints() {
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(Color.parseColor("#00FF4500"));

        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.rgb(243, 68, 34));
        textPaint.setTextSize(textSize);

        for (int i = 0; i < sectorCount; i++) {
            // The modulo keeps the index inside the five entries of iconIds.
            bitmaps[i] = BitmapFactory.decodeResource(getResources(), iconIds[i % 5]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every ACTION_DOWN returns true, whether inside or outside the radius, so the view keeps
        // receiving the rest of the gesture; other actions go to the default handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            double degree = 0;
            float x = event.getX() - halfSize;
            float y = event.getY() - halfSize;

            int flag = 0;
            if (x < 0 && y > 0) {
                flag = 2;
            } else if (x < 0 && y < 0) {
                flag = 3;
            } else if (x > 0 && y < 0) {
                flag = 4;
            }
            degree = Math.atan(y / x);
            degree = (float) Math.toDegrees(degree);
            int distance = (int) Math.sqrt(x * x + y * y);
            if (distance > radius) return true;

            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(halfSize, halfSize, halfSize - getPaddingLeft() / 2, circlePaint);

        // This is integer division, so 5 sectors each sweep 72 degrees. With no sectors only the
        // circle is drawn.
        if (sectorCount == 0) {
            super.onDraw(canvas);
            return;
        }
        // sweepAngle is recomputed here rather than in setItems, so drawLabel, drawIcon and
        // rotateTo's wedge size always match the current sectorCount.
        sweepAngle = 360 / sectorCount;
        // The first wedge spans -54 to 18 degrees when there are five, so its middle sits at -18
        // degrees.
        currentAngle = -54;
        // The arc box is inset by the padding, so its radius, halfSize minus paddingLeft, matches
        // radius for an even side length.
        arcRect = new RectF(getPaddingLeft(), getPaddingLeft(), halfSize * 2 - getPaddingLeft(), halfSize * 2 - getPaddingLeft());

        for (int i = 0; i < sectorCount; i++) {
            arcPaint.setColor(colors[i % colors.length]);
            canvas.drawArc(arcRect,
                    currentAngle,
                    sweepAngle,
                    true, arcPaint);

            drawLabel(canvas, labels[i]);

            drawIcon(canvas, bitmaps[i]);

            angles[i] = currentAngle;
            Log.e(TAG, "====angles[i]" + angles[i] + "     " + i);
            currentAngle += sweepAngle;
        }
        super.onDraw(canvas);
    }

    private void drawIcon(Canvas canvas, Bitmap bitmap) {
        // Icons sit halfway out along the wedge's bisector. With radius 180 and the first of five
        // wedges, the centre is 90 px out at -18 degrees, and the icon fills a 50 px square
        // because diameter is used as a half-width.
        int diameter = radius / 7;
        float angleOfCircle = (float) (((currentAngle + sweepAngle / 2) * Math.PI) / 180);
        int distance = radius / 2;
        float cx = (float) (halfSize + distance * Math.cos(angleOfCircle));
        float cy = (float) (halfSize + distance * Math.sin(angleOfCircle));

        RectF circle = new RectF(cx - diameter, cy - diameter, cx + diameter, cy + diameter);
        if (bitmap != null)
            canvas.drawBitmap(bitmap, null, circle, null);
    }

    private void drawLabel(Canvas canvas, String label) {
        Path path = new Path();
        // The path follows the wedge's outer rim clockwise, so text drawn on it reads along the
        // edge, and a positive vertical offset moves it toward the centre.
        path.addArc(arcRect, currentAngle, sweepAngle);
        float measureText = textPaint.measureText(label);
        // Half the wedge's arc length minus half the text width centres the text along the arc;
        // radius 180 with five wedges gives about 113 minus half the width.
        int firstCharCenter = (int) (radius * 2 * Math.PI / sectorCount / 2 - measureText / 2);
        // Integer steps cap a line at four fifths of the arc: with radius 180 and five wedges,
        // (int)226.19 is 226, and 226 * 4 / 5 is 180 px.
        float v = (int) ((360 / sectorCount) * Math.PI * radius / 180) * 4 / 5;
        if (measureText > v) {
            // too long for one line: split the label into two lines
            int half = label.length() / 2;
            String substring = label.substring(0, half);
            String substring2 = label.substring(half, label.length());
            float measureText1 = textPaint.measureText(substring);
            float measureText2 = textPaint.measureText(substring2);
            firstCharCenter = (int) (radius * 2 * Math.PI / sectorCount / 2 - measureText1 / 2);
            int second = (int) (radius * 2 * Math.PI / sectorCount / 2 - measureText2 / 2);

            // ascent is negative and normally larger than descent, so spacing is normally negative
            // and subtracting it puts the second line further toward the centre.
            float spacing = (textPaint.descent() + textPaint.ascent()) * (1.5f);
            canvas.drawTextOnPath(substring, path, firstCharCenter, radius / 4, textPaint);
            canvas.drawTextOnPath(substring2, path, second, radius / 4 - (int) spacing, textPaint);
        } else {
            char[] chars = label.toCharArray();
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < chars.length; i++) {
                if (stringBuffer.length() > 0)
                    stringBuffer.append(" ");
                stringBuffer.append(chars[i]);
            }
            // A label such as "AB" is drawn as "A B", and the start moves back 4 px per character
            // to allow for the inserted spaces.
            firstCharCenter = firstCharCenter - 4 * chars.length;
            canvas.drawTextOnPath(stringBuffer.toString(), path, firstCharCenter, radius / 4, textPaint);
        }
    }

    public void rotateTo(final int position) {
        // sectorCount must be nonzero or this integer division throws ArithmeticException. With
        // five wedges and position 1, startAngle is 72 * 4 = 288, and the rotation runs from 0 to
        // 1800 + 288 - 90 = 1998 degrees.
        startAngle = 360 / sectorCount * (sectorCount - position);
        rotateAnimator = ObjectAnimator.ofFloat(this, "rotation", 0, 360 * 5 + startAngle - 90);
        rotateAnimator.setDuration(5000);
        rotateAnimator.setRepeatCount(0);
        rotateAnimator.setInterpolator(new DecelerateInterpolator());
        // With auto-cancel, a new rotation animator on this view cancels one still running instead
        // of fighting it.
        rotateAnimator.setAutoCancel(true);
        rotateAnimator.start();
        // The listener is added right after start, which still catches the end, since that comes
        // later on the animation clock.
        rotateAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (listener != null) {
                    // Maps the target angle back into 0 to 359: 288 gives -18, which wraps to 342,
                    // and position 0 gives 360, which becomes -90 and then 270.
                    startAngle = 270 - startAngle;
                    if (startAngle < 0) startAngle += 360;
                    else if (startAngle == 0) startAngle = 270;

                    // position indexes labels directly, so it must lie between 0 and sectorCount -
                    // 1.
                    listener.value(labels[position]);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    public void setListener(ValueListener listener) {
        this.listener = listener;
    }

    public void setItems(List<PieItem> items,final int[] colors) {
        // With exactly five items the current colors are kept and the argument is ignored.
        if (items.size() != 5) this.colors = colors;
        this.sectorCount = items.size();
        this.angles = new int[sectorCount];
        bitmaps = new Bitmap[sectorCount];
        // A late Glide callback writes into the array it was made for, so an image from an earlier
        // setItems call cannot land in a newer list.
        final Bitmap[] slots = bitmaps;
        labels = new String[sectorCount];
        for (int i = 0; i < sectorCount; i++) {
            labels[i] = items.get(i).getLabel();
            final int index = i;
                Glide.with(getContext()).asBitmap().load(items.get(i).getImageUrl()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                        slots[index] = resource;
                        // The redraw is posted to the view's thread; wedges whose bitmap has not
                        // arrived yet are drawn without an icon, because drawIcon skips null.
                        post(() -> {
                            invalidateView();
                        });
                    }

                    private void invalidateView() {
                        invalidate();
                    }
                });
        }
        // The wedge count may have changed, so both a new layout and a redraw are requested.
        requestLayout();
        invalidate();
    }

    /**
     * Receives the label of the wedge that rotateTo was given, once its animation ends.
     */
    public interface ValueListener {
        void value(String label);
    }

    public static class PieItem {

        private String label;
        private String imageUrl;
        private String extra;

        public PieItem(String label, String imageUrl, String extra) {
            this.label = label;
            this.imageUrl = imageUrl;
            this.extra = extra;
        }

        public String getLabel() {
            return label;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
