/*
 * Callback that receives each ID card recognition result as an IdCardResult.
 */
package com.bradero.scanner;

public interface ScanResultListener {

    void result(IdCardResult result);

}
