package com.util;

import com.luck.picture.lib.engine.ImageEngine;

/** The picture picker's image engine (pictures are loaded through Glide, see GlideUtils). */
public class GlideImageEngine implements ImageEngine {

    private static final GlideImageEngine INSTANCE = new GlideImageEngine();

    public static GlideImageEngine getInstance() {
        return INSTANCE;
    }
}
