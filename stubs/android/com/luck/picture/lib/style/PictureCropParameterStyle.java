// Stand-in for PictureSelector's crop screen colours (no crop screen here, so they are only kept).
package com.luck.picture.lib.style;

public class PictureCropParameterStyle {
    public PictureCropParameterStyle(int titleBarColor, int statusBarColor, int navBarColor, int titleColor,
                                     boolean isChangeStatusBarFontColor) {
    }
}
