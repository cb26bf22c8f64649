package cn.galnerel.happyhelp.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import cn.galnerel.happyhelp.bean.ImageBucket;
import cn.galnerel.happyhelp.bean.ImageInfoBean;

/**
 * The device's pictures from MediaStore, grouped by album (bucket), newest first.
 */
public class ImageBucketHelper {

	private static ImageBucketHelper instance;
	private final Context context;
	private ArrayList<ImageBucket> buckets;

	private ImageBucketHelper(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized ImageBucketHelper getInstance(Context context) {
		if (instance == null) {
			instance = new ImageBucketHelper(context);
		}
		return instance;
	}

	/**
	 * @param refresh read MediaStore again instead of returning the albums read before
	 */
	public synchronized ArrayList<ImageBucket> getImageBuckets(boolean refresh) {
		if (buckets != null && !refresh) {
			return buckets;
		}
		Map<String, ImageBucket> byId = new LinkedHashMap<String, ImageBucket>();
		String[] columns = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				columns, null, null, MediaStore.Images.Media.DATE_ADDED + " desc");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String bucketId = cursor.getString(2);
				ImageBucket bucket = byId.get(bucketId);
				if (bucket == null) {
					bucket = new ImageBucket();
					bucket.bucketName = cursor.getString(3);
					bucket.imageList = new ArrayList<ImageInfoBean>();
					byId.put(bucketId, bucket);
				}
				ImageInfoBean image = new ImageInfoBean();
				image.id = cursor.getString(0);
				image.path = cursor.getString(1);
				// the grid's check box keeps the chosen pictures by imageUrl
				image.imageUrl = image.path;
				bucket.imageList.add(image);
				bucket.count++;
			}
			cursor.close();
		}
		buckets = new ArrayList<ImageBucket>(byId.values());
		return buckets;
	}
}
