/*
 * Reads an image file from StoragePaths.IMG_DIR and decodes it into a Bitmap, returning null when
 * it cannot.
 */
package com.dranetra.custom.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dranetra.custom.StoragePaths;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class BitmapFileLoader {

    public static Bitmap readBitmap(final String filename)
    {
        Bitmap bitmap=null;
        String basepath= StoragePaths.IMG_DIR;
        File file=new File(basepath,filename);
        try {
            // A missing file throws FileNotFoundException, which is an IOException, so the method
            // returns null.
            FileInputStream fin = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer=new byte[1024];
            int len = 0;
            // The whole file is buffered in memory in 1024-byte chunks before decoding.
            while((len=fin.read(buffer))!=-1){
                bos.write(buffer,0,len);
            }
            fin.close();

            byte[] bytes=bos.toByteArray();
            // An empty file yields null without decoding, and BitmapFactory also returns null for
            // bytes it cannot decode.
            if(bytes!=null && bytes.length!=0){
                bitmap=BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;

    }
}
