// Stand-in for the ADSuyi ad SDK's notice gesture listener, which is not served: Android's plain gesture listener, each gesture left to the subclass.
package cn.zalretro.adsuyi.notice.view;

import android.view.GestureDetector;

public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
}
