/*
 * A FrameLayout that inflates the scanner layout and hands the scanner a framing rectangle taken
 * from where one child image sits on screen. When the size changes it waits 40 ms, then reads that
 * image's global visible rect and widens it 70 dp to the left and up. getFramingRect returns that
 * rect, which is null until the first update, and while it is null onDraw re-invalidates every 80
 * ms. setScanType swaps the hint icon and text for one of three modes.
 */
package com.telvoro.carfriend.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradero.scanner.FramingRectProvider;
import com.util.AppUtils;
import com.telvoro.carfriend.R;

public class ViewFinder extends FrameLayout implements FramingRectProvider {

  private int fillColor = 0xFF008577;

  private int shadeColor = 0x60000000;

  private int cornerLength = 72;

  private int borderColor = 0xFF008577;

  private int borderWidth = 12;

  private Paint shadePaint;

  private Paint fillPaint;

  private Paint borderPaint;
  private Rect framingRect;
  private ImageView scanContentImage;
  private TextView scanContentText;
  private ImageView scanInImage;

  public ViewFinder(Context context) {
    super(context);
    LayoutInflater inflater = (LayoutInflater) context
      .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflating attaches the layout's children to this view, which initPaints needs before it
    // looks them up by id.
    inflater.inflate(R.layout.scanner_view_rect, this);
    initPaints();
  }

  public ViewFinder(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater inflater = (LayoutInflater) context
      .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.scanner_view_rect, this);
    initPaints();
  }

  private void initPaints() {
    fillPaint = new Paint();
    fillPaint.setColor(fillColor);
    fillPaint.setStyle(Paint.Style.FILL);
    shadePaint = new Paint();
    shadePaint.setColor(shadeColor);
    scanInImage=(ImageView)findViewById(R.id.iv_scan_in);
    scanContentImage=(ImageView)findViewById(R.id.iv_scan_content);
    scanContentText=(TextView)findViewById(R.id.tv_scan_content);

    // A ViewGroup skips onDraw by default, and this lets onDraw run.
    setWillNotDraw(false);
    borderPaint = new Paint();
    borderPaint.setColor(borderColor);
    borderPaint.setStyle(Paint.Style.STROKE);
    borderPaint.setStrokeWidth(borderWidth);
    borderPaint.setAntiAlias(true);
  }

  @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    // The delay gives the children time to be laid out, so their global positions are valid when
    // read.
    postDelayed(this::scheduleFramingUpdate, 40);
  }

  private void scheduleFramingUpdate() {
    updateFramingRect();
  }

  @Override public void onDraw(Canvas canvas) {
    Rect fr = getFramingRect();
    if (fr == null) {
      // Drawing is retried until the framing rect exists.
      postInvalidateDelayed(80);
      return;
    }
  }

  private synchronized void updateFramingRect() {
    Rect rect=new Rect();
    // The rect is in global window coordinates, not coordinates local to this view.
    scanInImage.getGlobalVisibleRect(rect);
    int dp_70 = AppUtils.dp2px(getContext(), 70.0F);
    // If dp2px returns 210, an image rect of (300,600,500,800) becomes (90,390,500,800); only left
    // and top move.
    framingRect=new Rect(rect.left-dp_70,rect.top-dp_70,rect.right,rect.bottom);
  }

  @Override
  public Rect getFramingRect() {
    if(framingRect!=null){
      Log.e("===33=",framingRect.left+"=="+framingRect.top+"=="+framingRect.right+"=="+framingRect.bottom+"==");
    }
    return framingRect;
  }

  public void setScanType(int scanType){
    // Only 1, 2 and 3 are accepted, and any other value throws IllegalStateException.
    switch (scanType){
      case 1:
        scanContentImage.setImageResource(R.drawable.scan_qrcode);
        scanContentText.setText("识别上车码找朋友");
        break;
      case 2:
        scanContentImage.setImageResource(R.drawable.scan_face);
        scanContentText.setText("连续双击捕捉人脸");
        break;
      case 3:
        scanContentImage.setImageResource(R.drawable.scan_no);
        scanContentText.setText("识别车牌号找朋友");
        break;
      default:
        throw new IllegalStateException("Unexpected value: " + scanType);
    }
  }

}
