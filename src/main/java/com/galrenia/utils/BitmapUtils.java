/*
 * Saves a bitmap as a JPEG at quality 90 to one fixed file in the external storage root and
 * reports success as a boolean.
 */
package com.galrenia.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import com.blankj.utilcode.util.SDCardUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * @功能描述：图片处理工具
 */

public class BitmapUtils {
    public static boolean bitmapSaveToImage(Bitmap bitmap){
        FileOutputStream fos = null;
        try {
            if(SDCardUtils.isSDCardEnable()) {
                File sdCardDir = Environment.getExternalStorageDirectory();
                // The name is fixed, so each call overwrites the previous image.
                File file = new File(sdCardDir, "CompanyCard" + ".jpg");
                fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                return true;
            }else{
                throw new Exception("创建文件失败!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on both the return-true path and the failure path; when external storage is
            // unavailable fos is still null, and the resulting exception is caught here.
            try {
                fos.flush();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return false;
    }
}
