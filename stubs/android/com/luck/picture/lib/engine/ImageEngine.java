// Stand-in for PictureSelector's image engine type (the system picker draws its own thumbnails).
package com.luck.picture.lib.engine;

public interface ImageEngine {
}
