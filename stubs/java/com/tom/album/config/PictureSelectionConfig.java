// Stand-in for PictureSelector's settings (com.tom.album): what one opening of the picker was
// asked for, handed to PictureSelectorActivity.
package com.tom.album.config;

import com.tom.album.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;

public class PictureSelectionConfig implements Serializable {
    public boolean camera;
    public int themeId;
    public int maxSelectNum = 9;
    public int minSelectNum = 0;
    public int imageSpanCount = 4;
    /** 1: one picture, taken at the first tap; 2: several. */
    public int selectionMode = 2;
    public boolean compress;
    public int minimumCompressSize = 100;
    public int overrideWidth, overrideHeight;
    public boolean isGif;
    public ArrayList<LocalMedia> selectionMedias = new ArrayList<>();
}
