/*
 * Runs a camera scanner screen with three modes: 1 for QR and barcodes, 2 for faces and 3 for
 * licence plates. switchTab picks the mode, enables the matching recognizer on ScannerView and
 * highlights one tab. Live results reach the listener set in initData, while gallery images are
 * decoded off the main thread with RxJava and handled the same way per mode. QR text is returned
 * as a result intent, plates are looked up over HTTP in handleLicensePlate, and faces open
 * FaceResultActivity. scanMode, needResult and cameraDirection are shared by every path, and
 * preview runs only between onResume and onPause.
 */
package com.telvoro.carfriend.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.FaceDetector;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.bradero.scanner.ScannerView;
import com.bradero.scanner.IdCardResult;
import com.bradero.scanner.BitmapDecoder;
import com.bradero.scanner.ScanResultListener;
import com.util.PermissionUtils;
import com.util.PictureHelper;
import com.util.PhoneUtil;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.car.CarBean;
import com.telvoro.carfriend.popup.LicensePlateInputPopup;
import com.telvoro.carfriend.popup.ScanLicensePlatePopup;
import com.telvoro.carfriend.ui.face.FaceResultActivity;
import com.telvoro.carfriend.ui.friend.QrCodeCardActivity;
import com.telvoro.carfriend.view.ViewFinder;

import com.zhouyou.http.EasyHttp;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import unnamed.ApiException;
import unnamed.ChatUiHelper;
import unnamed.ClickGuard;
import unnamed.HttpCallback;
import unnamed.ScanResultHandler;

/**
 * 扫一扫、支持二维码（一维、二维）条码、识别人脸、车牌
 */
public class ScannerActivity extends BaseActivity {

    @BindView(R.id.sv)
    ScannerView scannerView;
    @BindView(R.id.mViewFinder)
    ViewFinder mViewFinder;
    @BindView(R.id.tv_tab1)
    BLTextView tvTab1;
    @BindView(R.id.line1)
    BLView line1;
    @BindView(R.id.tv_tab2)
    BLTextView tvTab2;
    @BindView(R.id.line2)
    BLView line2;
    @BindView(R.id.tv_tab3)
    BLTextView tvTab3;
    @BindView(R.id.line3)
    BLView line3;
    @BindView(R.id.tv_change)
    TextView tvChange;
    private Vibrator vibrator;

    /**
     * Current mode, 1 to 3; it stays 0 until initData's first switchTab call, so that call never
     * hits switchTab's early return.
     */
    private int scanMode;
    /**
     * When true, a QR result is only handed back through setResult; when false it is also passed
     * to ScanResultHandler.
     */
    private boolean needResult;
    /**
     * Only the values 0 and 1 are used; ll_change_camera in face mode flips it, and the QR and
     * plate tabs set it back to 0.
     */
    private int cameraDirection = 0;    //摄像头方向

    private int clickCount = 0;//设置点击次数，按下的时候+1
    private long firstClickTime = 0;//存储第一次点击的时候时间
    private long secondClickTime = 0;//存储第二次点击的时候时间
    private final int doubleClickInterval = 1000;//多长时间内双击，单位毫秒

    /**
     * The activity is opened only from the CAMERA permission callback; launch always passes
     * needResult false.
     */
    public static void start(Activity mContext, int scanMode) {
        PermissionUtils.requestPermissionsWithCallback(mContext, permissionResult->launch(mContext,scanMode,permissionResult), Manifest.permission.CAMERA);
    }

    private static void launch(Activity mContext, int scanMode,Object permissionResult) {
        mContext.startActivity(createIntent(mContext, scanMode,false));
    }

    /**
     * The extras "selectTab" and "needResult" are read back in initData; a caller that wants the
     * QR text via onActivityResult passes needResult true.
     */
    public static Intent createIntent(Activity mContext, int scanMode ,boolean needResult) {
        Intent intent = new Intent(mContext, ScannerActivity.class);
        intent.putExtra("selectTab", scanMode);
        intent.putExtra("needResult", needResult);
        return intent;
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);
    }

    @Override
    protected void initData() {
        // Registration is needed for onEventMainThread to receive the plate-rescan event.
        registerEventBus();
        scannerView.setShouldAdjustFocusArea(true);
        //使用自定义的 ViewFinder
        scannerView.setViewFinder(mViewFinder);
        //是否将扫描的图片保存到本地
        scannerView.setSaveBmp(false);
        //支持二维码旋转90°扫描
        scannerView.setRotateDegree90Recognition(true);
        //扫描结果的回调接口,在里面处理扫描的结果
        scannerView.setCallback(new ScanResultListener() {

            @Override
            public void result(IdCardResult result) {
                Log.e("识别结果：", result.toString());
                // Type 0 is QR or barcode content: the screen vibrates, returns result_type 1 with
                // the text, and finishes after this one hit.
                if (result.type == 0) {
                    vibrate();
                    Intent intent = new Intent();
                    intent.putExtra("result_type", 1);
                    intent.putExtra("result_string", result.content);
                    if(!needResult) ScanResultHandler.handleScanResult(intent);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if(result.type == 4){//车牌识别
                    // Each plate attempt costs one retry. A valid plate resets the counter to 5
                    // before the lookup, so the check below cannot fire in that case. Invalid text
                    // restarts preview after 100 ms; after five invalid reads in a row the failure
                    // popup opens with the last text.
                    retryCount--;
                    if(PhoneUtil.isLicensePlate(result.content)){
                        vibrate();
                        retryCount = 5;
                        handleLicensePlate(result.content,true);
                    }else {
                        scannerView.restartPreviewAfterDelay(100);
                    }
                    if(retryCount <= 0)handleLicensePlate(result.content,false);
                } else{
                    // Result types other than 0 and 4 call restartPreviewAfterDelay with 2000, not the 100 used for
                    // plate retries.
                    scannerView.restartPreviewAfterDelay(2000);
                }
            }
        });

        // needResult must be read before switchTab, because results can only arrive once a
        // recognizer is enabled. A missing selectTab extra falls back to the QR tab.
        needResult = getIntent().getBooleanExtra("needResult", false);
        switchTab(getIntent().getIntExtra("selectTab", 1));
    }

    /**
     * Counts down from 5 across consecutive invalid plate reads in the listener above.
     */
    private int retryCount = 5;
    /**
     * 人脸模式下双击屏幕，获取当前人脸画面并打开结果页
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN in face mode counts as a tap. All events still pass to super, so normal
        // touch handling is kept.
        if (scanMode == 2 && event.getAction() == MotionEvent.ACTION_DOWN) {
            clickCount++;
            if (1 == clickCount) {
                firstClickTime = System.currentTimeMillis();//记录第一次点击时间
            } else if (2 == clickCount) {
                secondClickTime = System.currentTimeMillis();//记录第二次点击时间
                // Example: taps at 0 ms and 600 ms are within 1000, so the face listener is armed.
                // Taps at 0 ms and 1500 ms are not, so the second tap becomes the new first tap
                // and the count stays at 1.
                if (secondClickTime - firstClickTime < doubleClickInterval) {//判断第二次点击时间是否在设定的有效时间内
                    clickCount = 0;
                    firstClickTime = 0;
                    scannerView.setOnFaceDataLinstener(new ScannerView.OnFaceDataListener() {
                        @Override
                        public void onFaceData(Bitmap bitmap) {
                            // Removing the listener on the first frame means one double tap yields
                            // exactly one saved bitmap and one FaceResultActivity launch.
                            scannerView.setOnFaceDataLinstener(null);
                            // post runs the save and launch on the view's UI thread, whatever
                            // thread delivered the frame.
                            scannerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    FaceResultActivity.start(mContext, ScannerView.saveBitmap(mContext, bitmap));
                                }
                            });
                        }
                    });
                } else {
                    firstClickTime = secondClickTime;
                    clickCount = 1;
                }
                secondClickTime = 0;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Subscribe
    public void onEventMainThread(String eventName) {
        // Matched by exact string. It calls restartPreviewAfterDelay with the same 100 used for plate retries.
        if ("SCAN_PLATE_EVENT".equals(eventName)) {
            scannerView.restartPreviewAfterDelay(100);
        }
    }

    /**
     * A valid plate is searched on the server: a CarBean with a non-empty member id opens that
     * member's friend info, and no bean or an empty id opens ScanLicensePlatePopup for the plate.
     * An invalid plate skips the request and shows the popup with a failure message. addDisposable
     * ties the request to the activity.
     */
    private void handleLicensePlate(String carNumber,boolean isLicensePlate) {
        if(isLicensePlate){
            addDisposable(EasyHttp.get("car/v1/love/search/license_plate")
                    .addParam("license_plate", carNumber)
                    .execute(new HttpCallback<CarBean>() {
                        @Override
                        public void onError(ApiException e) {
                            XToastHelper.showError(mContext, e.getMessage());
                        }

                        @Override
                        public void onSuccess(CarBean bean) {
                            if (bean != null && !TextUtils.isEmpty(bean.getMember_id())) {
                                ChatUiHelper.openFriendInfo(mContext, bean.getMember_id());
                            } else {
                                new ScanLicensePlatePopup(mContext, carNumber).show();
                            }
                        }
                    }));
        }else {
            new ScanLicensePlatePopup(mContext, carNumber,"识别失败,请重新扫描或手动输入").show();
        }

    }

    /**
     * The Vibrator service is fetched lazily on first use and reused; each call vibrates for 300
     * ms.
     */
    private void vibrate() {
        if (vibrator == null) {
            vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        }
        vibrator.vibrate(300);
    }


    @Override
    protected void onResume() {
        super.onResume();
        //开启预览
        scannerView.startScan();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //停止预览
        scannerView.stopScan();
    }

    @Override
    protected void onDestroy() {
        // The vibrator is cancelled only if vibrate ran at least once, since only then is the
        // field set.
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.tab1, R.id.tab2, R.id.tab3, R.id.ll_select_pic, R.id.ll_change_camera})
    public void onViewClicked(View view) {
        if (!ClickGuard.isAllowed(300)) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tab1:
                switchTab(1);
                // The QR and plate tabs force camera direction 0, and the camera is restarted only
                // when it was not already 0. Stop, set direction, start is the order used for
                // every camera switch.
                if(cameraDirection != 0){
                    cameraDirection = 0;
                    scannerView.stopScan();
                    scannerView.setCameraDirection(cameraDirection);
                    scannerView.startScan();
                }
                break;
            case R.id.tab2:
                switchTab(2);
                break;
            case R.id.tab3:
                switchTab(3);
                if(cameraDirection != 0){
                    cameraDirection = 0;
                    scannerView.stopScan();
                    scannerView.setCameraDirection(cameraDirection);
                    scannerView.startScan();
                }
                break;
            case R.id.ll_change_camera:
                // One button does three jobs, matching the label switchTab set: open my QR card,
                // flip the camera, or type a plate by hand.
                switch (scanMode){
                    case 1:
                        //我的二维码
                        readyGo(QrCodeCardActivity.class);
                        break;
                    case 2:
                        cameraDirection = cameraDirection == 0 ? 1 : 0;
                        scannerView.stopScan();
                        scannerView.setCameraDirection(cameraDirection);
                        scannerView.startScan();
                        break;
                    case 3:
                        //手动输入车牌
                        new LicensePlateInputPopup(mContext).show();
                        break;
                    default:
                        throw new IllegalStateException("Unexpected value: " + scanMode);
                }
                break;
            case R.id.ll_select_pic:
                PictureHelper.openImageGalleryWithCropListener(mContext, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Only the first picked item is used.
                        String url = PictureHelper.getDisplayPath(result.get(0));
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        // The first decode only reads the bounds, to size the sample rate before
                        // the real decode.
                        opts.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(url, opts);
                        opts.inJustDecodeBounds = false;
                        // The sample size is the image height divided by 1080 in face mode or 800
                        // otherwise, truncated. Example: height 3200 in QR mode gives 4, and
                        // height 500 gives 0, which is clamped to 1 below.
                        int inSampleSize = (int) ((float) opts.outHeight / (scanMode == 2 ? 1080 : 800));
                        opts.inSampleSize = inSampleSize <= 0 ? 1 : inSampleSize;
                        // RGB_565 is the bitmap format android.media.FaceDetector accepts, and the
                        // same config is used for all three modes.
                        opts.inPreferredConfig = Bitmap.Config.RGB_565;
                        Bitmap bitmap = BitmapFactory.decodeFile(url, opts);
                        switch (scanMode) {
                            case 1:
                                // Decoding runs on the io scheduler and the result is handled on
                                // the main thread. The bitmap is recycled once it has been read.
                                addDisposable(Single.create((SingleOnSubscribe<String>) emitter -> {
                                    String qrContent2 = BitmapDecoder.decodeQrCode(bitmap);
                                    bitmap.recycle();
                                    emitter.onSuccess(qrContent2);
                                }).subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe((qrCodeContent, throwable) -> {
                                            Log.e("==qrCode=", qrCodeContent + "===");
                                            Intent intent = new Intent();
                                            intent.putExtra("result_type", 1);
                                            intent.putExtra("result_string", qrCodeContent);
                                            // Same result handling as a live QR scan: hand off
                                            // unless a result was requested, then return and
                                            // finish.
                                            if(!needResult) ScanResultHandler.handleScanResult(intent);
                                            setResult(RESULT_OK, intent);
                                            finish();
                                        }));
                                break;
                            case 2:
                                addDisposable(Single.create((SingleOnSubscribe<Integer>) emitter -> {
                                    int findFaceNum = detectFaceCount(bitmap);
                                    emitter.onSuccess(findFaceNum);
                                    bitmap.recycle();
                                }).subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe((findFaceNum, throwable) -> {
                                            Log.e("==findFaceNum=", findFaceNum + "===");
                                            // The null check covers the error path of the
                                            // two-argument subscribe, where the value is null.
                                            if (findFaceNum != null && findFaceNum > 0) {
                                                FaceResultActivity.start(mContext, url);
                                            } else {
                                                XToastHelper.showWarning(mContext, "未识别到人脸,请重试");
                                            }
                                        }));
                                break;
                            case 3:
                                addDisposable(Single.create((SingleOnSubscribe<String>) emitter -> {
                                    String text = BitmapDecoder.recognizeLicensePlate(mContext, bitmap);
                                    bitmap.recycle();
                                    emitter.onSuccess(text);
                                }).subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe((result2, throwable) -> {
                                            Log.e("==licensePlate=", result2 + "===");
                                            // An empty result or the literal string "null" counts
                                            // as no plate, so only a toast is shown and no popup
                                            // opens.
                                            if (TextUtils.isEmpty(result2) || "null".equals(result2)){
                                                XToastHelper.showWarning(mContext, "未识别到车牌,请重试");
                                            }else {
                                                if(PhoneUtil.isLicensePlate(result2)){
                                                    handleLicensePlate(result2,true);
                                                }else {
                                                    handleLicensePlate(result2,false);
                                                }
                                            }
                                        }));
                                break;
                            default:
                                throw new IllegalStateException("Unexpected value: " + scanMode);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }, false);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + view.getId());
        }
    }

    /**
     * 切换扫描类型：1二维码/一维码 2人脸识别 3车牌号
     */
    private void switchTab(int tabIndex) {
        // Selecting the current tab again changes nothing.
        if (scanMode == tabIndex) return;
        mViewFinder.setScanType(tabIndex);
        scanMode = tabIndex;
        tvTab1.setSelected(false);
        tvTab2.setSelected(false);
        tvTab3.setSelected(false);
        // All tabs are first cleared so exactly one tab stays selected and one underline visible.
        // Each case enables exactly one recognizer.
        line1.setVisibility(View.INVISIBLE);
        line2.setVisibility(View.INVISIBLE);
        line3.setVisibility(View.INVISIBLE);
        switch (tabIndex) {
            case 1:
                scannerView.setEnableLicensePlate(false);
                scannerView.setEnableZXing(true);
                scannerView.setEnableFace(false);
                tvTab1.setSelected(true);
                line1.setVisibility(View.VISIBLE);
                tvChange.setText("我的二维码");
                break;
            case 2:
                scannerView.setEnableLicensePlate(false);
                scannerView.setEnableZXing(false);
                scannerView.setEnableFace(true);
                tvTab2.setSelected(true);
                line2.setVisibility(View.VISIBLE);
                tvChange.setText("切换摄像头");
                break;
            case 3:
                scannerView.setEnableLicensePlate(true);
                scannerView.setEnableZXing(false);
                scannerView.setEnableFace(false);
                tvTab3.setSelected(true);
                line3.setVisibility(View.VISIBLE);
                tvChange.setText("手动输车牌");
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + tabIndex);
        }
    }

    /**
     * Returns between 0 and 3 faces, since the detector is created with a maximum of 3 for the
     * bitmap's full size.
     */
    public int detectFaceCount(Bitmap imgR) {
        int fullW = imgR.getWidth();
        int fullH = imgR.getHeight();
        FaceDetector faceDet0 = new FaceDetector(fullW, fullH, 3);
        FaceDetector.Face[] fullResults = new FaceDetector.Face[3];
        int fullNum = faceDet0.findFaces(imgR, fullResults);
        Log.e("tag", "找到脸部数量:" + fullNum);
        return fullNum;
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }
}
