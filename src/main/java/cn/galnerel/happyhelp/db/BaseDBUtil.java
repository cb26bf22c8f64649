/*
 * Caches images through a content provider on the com.fct.db.hm authority. The picture_db URI
 * stores each image as PNG bytes, keyed by the encoded url. The picture_sdcard URI stores only a
 * file path under the same key, and the PNG itself is written to that path. Every store and lookup
 * first passes the url through urlDecode, so a lookup only finds rows written with the same raw
 * url. The byte conversion helpers do the PNG encoding and decoding for the database route.
 */
package cn.galnerel.happyhelp.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class BaseDBUtil {

    /**
     * Both URIs are built once when the class loads, as content URIs on the same authority with
     * the paths picture_db/ and picture_sdcard/. Every read and write below uses them.
     */
    public static final Uri PICTURE_DB_URI = BaseDBUtil
            .build("picture_db/");
    public static final Uri PICTURE_SDCARD_URI = BaseDBUtil
            .build("picture_sdcard/");

    /**
     * 构建某一路径下的URI
     */
    public static Uri build(String port, String path) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("content");
        builder.authority("com.fct.db.hm");
        builder.path(port);
        builder.appendPath(path);
        return builder.build();
    }

    public static Uri build(String port) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("content");
        builder.authority("com.fct.db.hm");
        builder.path(port);
        return builder.build();
    }

    /**
     * 添加图片url及图片byte
     * 
     * @param context
     *            Context
     * @param url
     *            图片url
     * @param bitmap
     *            图片
     */
    public static void addDBPicture(Context context, String url, Bitmap bitmap) {
        // The url is stored in encoded form and the image as PNG bytes. bitmap must be non-null
        // because changeBitmapToByte calls compress on it.
        ContentValues values = new ContentValues();
        values.put("url", urlDecode(url));
        values.put("byteStr", changeBitmapToByte(bitmap));
        context.getContentResolver().insert(PICTURE_DB_URI, values);
    }

    /**
     * 根据url查询改url下的图片
     * 
     * @param context
     *            Context
     * @param url
     *            图片url
     * @return Bitmap 图片
     */
    public static Bitmap getDBPicture(Context context, String url) {
        Bitmap bitmap = null;
        // The encoded url is passed as the query's selection, with no selection arguments, so how
        // it matches rows is up to the provider. Only the first row is read.
        Cursor cursor = context.getContentResolver()
                .query(PICTURE_DB_URI, null, urlDecode(url), null, null);
        if (cursor != null) {
            if (cursor.getCount() != 0) {
                if (cursor.moveToFirst()) {
                    // Returns null when the cursor is null or empty, or when the stored bytes do
                    // not decode.
                    bitmap = changeByteToBitmap(cursor.getBlob(cursor
                            .getColumnIndex("byteStr")));
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return bitmap;
    }

    public static String urlDecode(String url) {
        try {
            url = URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * 把图片转为byte
     * 
     * @param bitmap
     * @return byte
     */
    public static byte[] changeBitmapToByte(Bitmap bitmap) {
        byte[] bitmapByte = null;
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect and the whole image goes into
        // the array.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        bitmapByte = os.toByteArray();
        return bitmapByte;
    }

    /**
     * 把byte转为bitmap
     * 
     * @param bitmapByte 二进制
     * @return bitmap
     */
    public static Bitmap changeByteToBitmap(byte[] bitmapByte) {
        Bitmap bitmap = null;
        // bitmapByte must be non-null. An empty array returns null without calling the decoder,
        // and decodeByteArray itself returns null for bytes it cannot decode.
        if (bitmapByte.length != 0) {
            bitmap = BitmapFactory.decodeByteArray(bitmapByte, 0,
                    bitmapByte.length);
        }
        return bitmap;
    }

    /**
     * 存储SD卡上的图片
     */

    public static boolean addSDPicture(Context context, Bitmap bitmap,
            String url, String path) {
        boolean ret = false;
        try {
            // The parent directories must already exist, because createNewFile does not create
            // them. Its IOException is caught below, and the method then returns false. An
            // existing file at path is overwritten.
            File file = new File(path);
            if (!file.exists())
                file.createNewFile();
            FileOutputStream out = new FileOutputStream(file);
            try {
                ret = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                // The provider row is inserted only after compress succeeds, so a failed write
                // leaves no url-to-path mapping.
                if (ret) {
                    out.flush();
                    out.close();
                    ContentValues values = new ContentValues();
                    values.put("path", path);
                    values.put("url", urlDecode(url));
                    context.getContentResolver().insert(PICTURE_SDCARD_URI, values);
                }
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 获取SD卡上的图片
     */

    public static Bitmap getSDPicture(Context context, String url) {
        Bitmap bitmap = null;
        String path = null;
        Cursor cursor = context.getContentResolver().query(PICTURE_SDCARD_URI,
                null, urlDecode(url), null, null);
        if (cursor != null) {
            // Each row overwrites path, so when several rows match, the last one wins.
            while (cursor.moveToNext()) {
                path = cursor.getString(cursor.getColumnIndex("path"));
            }
            cursor.close();
        }
        if (path != null) {
            File file = new File(path);
            FileInputStream fis;
            // A missing file, or an OutOfMemoryError while decoding, is caught and leaves the
            // returned bitmap null.
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inSampleSize 2 decodes at half the width and half the height, a quarter of the
                // pixels: a 1000x800 file yields a 500x400 bitmap.
                options.inSampleSize = 2;
                fis = new FileInputStream(file);
                try {
                    bitmap = BitmapFactory.decodeStream(fis, null, options);
                } finally {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            } catch (OutOfMemoryError e) {
            }
        }
        return bitmap;
    }

    /**
     * Reads only the stored path and does not touch the file. Returns null when no row matches,
     * and the last matching row's path when several do.
     */
    public static String getSDpath(Context context, String url) {
        String path = null;
        Cursor cursor = context.getContentResolver().query(PICTURE_SDCARD_URI,
                null, urlDecode(url), null, null);
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                path = cursor.getString(cursor.getColumnIndex("path"));
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return path;
    }

}
