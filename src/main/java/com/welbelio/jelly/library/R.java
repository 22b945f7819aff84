package com.welbelio.jelly.library;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    private R() {}
    public static final class attr {
        private attr() {}

        public static final int BouncingDuration = 0x7f040000;
        public static final int BouncingInterpolator = 0x7f040001;
        public static final int BouncingType = 0x7f040002;
    }
    public static final class id {
        private id() {}

        public static final int AccelerateDecelerateInterpolator = 0x7f090001;
        public static final int BounceInterpolator = 0x7f090008;
        public static final int LinearInterpolator = 0x7f090017;
        public static final int OvershootInterpolator = 0x7f09001c;
        public static final int both = 0x7f0900f2;
        public static final int bottom = 0x7f0900f3;
        public static final int none = 0x7f0905c4;
        public static final int top = 0x7f0909ea;
    }
    public static final class string {
        private string() {}

        public static final int app_name = 0x7f1100e3;
    }
    public static final class styleable {
        private styleable() {}

        public static final int[] BouncingJellyView = { 0x7f040000, 0x7f040001, 0x7f040002 };
        public static final int BouncingJellyView_BouncingDuration = 0;
        public static final int BouncingJellyView_BouncingInterpolator = 1;
        public static final int BouncingJellyView_BouncingType = 2;
    }
}
