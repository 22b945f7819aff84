/*
 * Decodes barcodes and QR codes from an Android Bitmap with ZXing, and reads license plates
 * through LicensePlateRecognizer. decodeQrCode copies the bitmap's pixels into a luminance source,
 * binarizes it and asks a MultiFormatReader to find any of the listed formats. If that attempt
 * fails, it retries once on a copy rotated by 90 degrees. recognizeLicensePlate runs one init,
 * recognize and release sequence per call, so no recognizer state outlives a call.
 */
package com.bradero.scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.bradero.licenseplate.LicensePlateRecognizer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.zxing.common.HybridBinarizer;

public class BitmapDecoder {

    /**
     * 解析二维码图片
     * @return 返回结果
     */
    public static String decodeQrCode(Bitmap bitmap) throws Exception {
        // A null bitmap fails with an exception instead of returning null, unlike
        // recognizeLicensePlate.
        if (bitmap == null) throw new Exception("");
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        Map<DecodeHintType,Object> hints = new HashMap<DecodeHintType,Object>();
        List<BarcodeFormat> barcodeFormatList = new ArrayList<>();
        barcodeFormatList.add(BarcodeFormat.QR_CODE);  // 二维码
        barcodeFormatList.add(BarcodeFormat.CODABAR);
        barcodeFormatList.add(BarcodeFormat.CODE_39);
        barcodeFormatList.add(BarcodeFormat.CODE_93);  // 增强型39码
        barcodeFormatList.add(BarcodeFormat.CODE_128);
        barcodeFormatList.add(BarcodeFormat.EAN_8);   // 8位短格式
        barcodeFormatList.add(BarcodeFormat.EAN_13);   // 13位标准格式
        barcodeFormatList.add(BarcodeFormat.UPC_A);   // 12位标准格式
        barcodeFormatList.add(BarcodeFormat.UPC_E);   // 8位短格式
        barcodeFormatList.add(BarcodeFormat.ITF);   // 14位物流
        barcodeFormatList.add(BarcodeFormat.RSS_14);
        // POSSIBLE_FORMATS limits the reader to exactly these eleven formats, so a code of any
        // other type is not found.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, barcodeFormatList);
        hints.put(DecodeHintType.TRY_HARDER, BarcodeFormat.QR_CODE);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8"); // 设置为utf-8识别
        MultiFormatReader multiFormatReader = new MultiFormatReader();
        // One ARGB int per pixel, row by row with a stride equal to the width; a 640x480 bitmap
        // needs 307200 entries.
        int[] data = new int[height * width];
        // Any failure of the first attempt, including ZXing finding no code, falls through to the
        // rotated retry; a failure there propagates to the caller.
        try {
            bitmap.getPixels(data, 0, width, 0, 0, width, height);
            RGBLuminanceSource rgbLuminanceSource = new RGBLuminanceSource(width, height, data);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(rgbLuminanceSource));
            return multiFormatReader.decode(binaryBitmap, hints).getText();
        } catch (Exception e1) {
            // 旋转90度 再解析一次
            Matrix matrix = new Matrix();
            matrix.setRotate(90, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
            // Rotating by 90 degrees yields a new bitmap with its sides swapped, so 640x480
            // becomes 480x640, which is why the dimensions are read again from newBitmap.
            Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            int height1 = newBitmap.getHeight();
            int width1 = newBitmap.getWidth();
            int[] data1 = new int[width1 * height1];
            newBitmap.getPixels(data1, 0, width1, 0, 0, width1, height1);
            RGBLuminanceSource rgbLuminanceSource = new RGBLuminanceSource(width1, height1, data1);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(rgbLuminanceSource));
            return multiFormatReader.decode(binaryBitmap, hints).getText();
        }
    }

    /**
     * 解析车牌图片
     * @return 返回结果
     */
    public static String recognizeLicensePlate(Context context, Bitmap bitmap) throws Exception {
        if (bitmap == null) return null;
        // The value returned by init is passed to recognize and then to release, in that order.
        long ptr = LicensePlateRecognizer.init(context);
        String plate = LicensePlateRecognizer.recognize(bitmap, ptr);
        LicensePlateRecognizer.release(ptr);
        // Both null and empty text from the recognizer are reported to the caller as null.
        if (TextUtils.isEmpty(plate)) {
            return null;
        }
        return plate;
    }
}
