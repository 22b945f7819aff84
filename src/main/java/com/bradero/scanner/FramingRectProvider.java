/*
 * Supplies, on demand, the rectangle that marks the scan frame.
 */
package com.bradero.scanner;

import android.graphics.Rect;

public interface FramingRectProvider {

  /**
   * 获取扫描框
   */
  Rect getFramingRect();
}
