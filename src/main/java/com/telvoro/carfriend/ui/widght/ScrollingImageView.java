/*
 * Tiles one bitmap down or across the view and shifts the tiles by a fixed step on every animation
 * frame. The constructor reads speed, bitmap, orientation and direction from attributes, caches
 * the bitmap size in measureImage and starts the loop. onDraw both paints the tiles and advances
 * offset, and its postInvalidateOnAnimation call requests the next onDraw, so drawing and motion
 * share the one offset field.
 */
package com.telvoro.carfriend.ui.widght;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.telvoro.carfriend.R;

/**
 * 循环平铺并滚动一张图片
 * */

public class ScrollingImageView extends View {

  /**
   * 0 tiles the bitmap down the view; any other value tiles it across.
   */
  private int orientation = 0;
  //滚动的方向
  private int scrollDirection = 0;
  private Rect clipBounds = new Rect();
  private Bitmap image;
  /**
   * Screen position of the first tile along the tiling axis; onDraw pulls it back to no lower than
   * minus one tile length before drawing.
   */
  private int offset = 0;
  private int imageWidth = 0;
  private int imageHeight = 0;
  private int speed;
  private boolean running;


  public ScrollingImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ParallaxView, 0, 0);
    try {
      // Attribute indexes follow the R.styleable.ParallaxView order; speed defaults to 10 pixels
      // per frame.
      speed = a.getDimensionPixelSize(2, 10);
      image = BitmapFactory.decodeResource(getResources(), a.getResourceId(3, 0));
      orientation = a.getInteger(0, 0);
      scrollDirection = a.getInteger(1, 0);

    } finally {
      a.recycle();
    }
    measureImage();
    startScrolling();
  }

  private void measureImage() {
    imageWidth = image.getWidth();
    imageHeight = image.getHeight();
    if(scrollDirection == 1) {
      // Starting one tile back lets a forward-moving offset climb to 0 before onDraw resets it to
      // minus one tile length.
      offset = -imageHeight;
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int width = MeasureSpec.getSize(widthMeasureSpec);
    // Height always comes from the bitmap, whichever orientation is set.
    setMeasuredDimension(width, image.getHeight());
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    if (canvas == null) {
      return;
    }

    canvas.getClipBounds(clipBounds);


    if (orientation == 0) {
      if (offset < -imageHeight) {
        // Drops whole tile lengths so the loop starts near the edge: with height 100 and offset
        // -250, floor(2.5) = 2 adds 200, leaving -50.
        offset += (int) (Math.floor((float) Math.abs(offset) / imageHeight) * imageHeight);
      }
      // From -50 with height 100 and a 300 px clip, tiles land at -50, 50, 150 and 250.
      for (int x = offset; x < clipBounds.height(); x += imageHeight) {
        canvas.drawBitmap(image, 0f, calcY(imageHeight, x), null);
      }
    } else {
      if (offset < -imageWidth) {
        offset += (int) (Math.floor((float) Math.abs(offset) / imageWidth) * imageWidth);
      }
      for (int x = offset; x < clipBounds.width(); x += imageWidth) {
        canvas.drawBitmap(image, calcX(imageWidth, x), 0f, null);
      }
    }

    if (running) {
      if(scrollDirection == 0) {
        offset -= speed;
      } else {
        offset += speed;
        // With speed 10 and width 100, offset -5 becomes 5 and is then reset to -100.
        if(offset>0) {
          // The offset wraps back to minus one tile length once it goes positive.
          offset = orientation == 0 ? -imageHeight : -imageWidth;
        }
      }
      postInvalidateOnAnimation();
    }
  }

  private float calcX(int compareValue, int value) {
    // A negative speed mirrors the tile from the far edge: with width 300, tile 100 and value -50
    // the result is 250.
    return speed < 0 ? clipBounds.width() - compareValue - value : value;
  }

  private float calcY(int compareValue, int value) {
    return speed < 0 ? clipBounds.height() - compareValue - value : value;
  }

  public void startScrolling() {
    // Only the first call sets running and requests a frame; later calls do nothing.
    if (!running) {
      running = true;
      postInvalidateOnAnimation();
    }
  }

}
