package cn.galnerel.happyhelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galnerel.happyhelp.activity.ImageBucketActivity;
import cn.galnerel.happyhelp.activity.ImageGridActivity;
import cn.galnerel.happyhelp.activity.ImageScanActivity;
import cn.galnerel.happyhelp.activity.PicScanActivity;
import cn.galnerel.happyhelp.activity.PublishDynamicActivity;
import cn.galnerel.happyhelp.activity.ShowLocationActivity;
import cn.galnerel.happyhelp.adapter.CommonRoomChatAdapter;
import cn.galnerel.happyhelp.adapter.NearAskAdapter;
import cn.galnerel.happyhelp.bean.ChatMessage;
import cn.galnerel.happyhelp.bean.CommonListBean;
import cn.galnerel.happyhelp.bean.ImageBucket;
import cn.galnerel.happyhelp.bean.ImageInfoBean;
import cn.galnerel.happyhelp.util.MediaCache;

import com.amap.api.maps.MapView;
import com.fct.android.view.HackyViewPager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class PictureJobsTest {

	/** The phone's media store, which the host leaves out: one in-memory table of images. */
	public static class MediaStoreProvider extends ContentProvider {
		private SQLiteDatabase db;

		@Override
		public boolean onCreate() {
			db = SQLiteDatabase.create(null);
			db.execSQL("create table images (_id integer primary key autoincrement, _data text, bucket_id text,"
					+ " bucket_display_name text, date_added integer)");
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
			return db.query("images", columns, where, args, null, null, order);
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return ContentUris.withAppendedId(uri, db.insert("images", null, values));
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public int delete(Uri uri, String where, String[] args) {
			return db.delete("images", where, args);
		}

		@Override
		public int update(Uri uri, ContentValues values, String where, String[] args) {
			return db.update("images", values, where, args);
		}
	}

	private static int taken;

	@Before
	public void servers() throws Exception {
		AppDriver.startServers();
		// the phone's storage is there (the host starts with none mounted)
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
	}

	@After
	public void end() {
		AppDriver.endProcess();
	}

	/** A photo the camera took into an album: a JPEG file, listed in the media store as the gallery holds it. */
	static String photo(String album, int width, int height) throws Exception {
		File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), album);
		dir.mkdirs();
		File file = new File(dir, "IMG" + (++taken) + ".jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			image(width, height).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
		values.put(MediaStore.Images.Media.BUCKET_ID, String.valueOf(album.hashCode()));
		values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, album);
		values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000 + taken);
		RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		return file.getAbsolutePath();
	}

	private static Bitmap image(int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.rgb(40 * (taken % 6), 120, 200));
		return bitmap;
	}

	private static int widthOf(String path) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, bounds);
		return bounds.outWidth;
	}

	/** Hands a finished screen's result to the screen that started it for a result, as Android does. */
	static void giveResult(Activity finished, Activity caller) {
		assertTrue(finished.isFinishing());
		shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
				shadowOf(finished).getResultIntent());
	}

	/** Pictures the picker left in the cache, as a compose screen holds them. */
	private static List<String> chosen(int count) throws Exception {
		List<String> paths = new ArrayList<String>();
		for (int i = 0; i < count; i++) {
			paths.add(MediaCache.saveBitmap(MediaCache.imagesCacheDir, "chosen" + (++taken) + ".jpg", image(40, 60)));
		}
		MediaCache.paths.addAll(paths);
		return paths;
	}

	@Test
	public void pickPhotosFromTheGalleryIntoAPost() throws Exception {
		String album = "Trip" + System.nanoTime();
		photo(album, 800, 1200);
		photo(album, 800, 1200);
		photo(album, 800, 1200);
		ActivityController<PublishDynamicActivity> compose = Robolectric.buildActivity(PublishDynamicActivity.class).setup();
		PublishDynamicActivity publish = compose.get();
		GridView pictures = publish.findViewById(R.id.hh_publishDynamic_imageGrid);
		pictures.performItemClick(null, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ablum).performClick();

		ImageBucketActivity albums = AppDriver.openNext(publish);
		GridView albumGrid = AppDriver.shown(albums.findViewById(R.id.gridView));
		int at = 0;
		while (!album.equals(((ImageBucket) albumGrid.getAdapter().getItem(at)).bucketName)) {
			at++;
		}
		TextView count = albumGrid.getAdapter().getView(at, null, albumGrid).findViewById(R.id.hh_imgBucket_item_count);
		assertEquals("3", count.getText().toString());
		albumGrid.performItemClick(null, at, 0);

		ImageGridActivity grid = AppDriver.openNext(albums);
		GridView photoGrid = grid.findViewById(R.id.gridView);
		AppDriver.until("the album's photos", () -> photoGrid.getChildCount() == 3);
		AppDriver.shown(photoGrid.getChildAt(0).findViewById(R.id.image)).performClick();
		photoGrid.getChildAt(2).findViewById(R.id.image).performClick();
		TextView submit = AppDriver.shown(grid.findViewById(R.id.submitBtn));
		assertEquals("完成(2)", submit.getText().toString());
		submit.performClick();
		AppDriver.until("the photos compressed", grid::isFinishing);
		giveResult(grid, albums);
		assertTrue(albums.isFinishing());

		compose.pause().resume();
		AppDriver.until("the post's photos", () -> pictures.getAdapter().getCount() == 3);
		assertEquals(2, MediaCache.paths.size());
		for (String path : MediaCache.paths) {
			assertTrue(path, path.startsWith(MediaCache.imagesCacheDir) && new File(path).exists());
			assertEquals(400, widthOf(path));
		}
	}

	@Test
	public void thePickerKeepsToTheCallersLimit() throws Exception {
		String album = "Chat" + System.nanoTime();
		photo(album, 80, 120);
		photo(album, 80, 120);
		photo(album, 80, 120);
		chosen(1);
		ImageBucketActivity albums = Robolectric.buildActivity(ImageBucketActivity.class,
				new android.content.Intent().putExtra("context", "Chat")).setup().get();
		GridView albumGrid = albums.findViewById(R.id.gridView);
		int at = 0;
		while (!album.equals(((ImageBucket) albumGrid.getAdapter().getItem(at)).bucketName)) {
			at++;
		}
		albumGrid.performItemClick(null, at, 0);
		ImageGridActivity grid = AppDriver.openNext(albums);
		GridView photoGrid = grid.findViewById(R.id.gridView);
		AppDriver.until("the album's photos", () -> photoGrid.getChildCount() == 3);

		grid.findViewById(R.id.submitBtn).performClick();
		assertEquals("请选择图片后再提交！", AppDriver.lastToast());
		for (int i = 0; i < 3; i++) {
			photoGrid.getChildAt(i).findViewById(R.id.image).performClick();
		}
		AppDriver.until("the limit told", () -> "最多选择3张图片".equals(AppDriver.lastToast()));
		assertEquals("完成(2)", ((TextView) grid.findViewById(R.id.submitBtn)).getText().toString());
	}

	@Test
	public void reviewChosenPicturesAndDeleteOne() throws Exception {
		List<String> paths = chosen(3);
		ActivityController<PublishDynamicActivity> compose = Robolectric.buildActivity(PublishDynamicActivity.class).setup();
		GridView pictures = compose.get().findViewById(R.id.hh_publishDynamic_imageGrid);
		AppDriver.until("the post's pictures", () -> pictures.getAdapter().getCount() == 4);
		pictures.performItemClick(null, 0, 0);

		PicScanActivity review = AppDriver.openNext(compose.get());
		HackyViewPager pager = review.findViewById(R.id.hh_picScan_vp);
		assertEquals(3, pager.getAdapter().getCount());
		pager.setCurrentItem(1, false);
		review.findViewById(R.id.btnRightRl).performClick();
		assertEquals(2, pager.getAdapter().getCount());
		assertTrue(((ImageView) AppDriver.shown(review.findViewById(R.id.btnLeft1))).getDrawable() != null);
		review.findViewById(R.id.btnLeftRl).performClick();
		assertTrue(review.isFinishing());

		compose.pause().resume();
		AppDriver.until("the post's pictures", () -> pictures.getAdapter().getCount() == 3);
		assertEquals(Arrays.asList(paths.get(0), paths.get(2)), MediaCache.paths);
		assertFalse(new File(paths.get(1)).exists());
	}

	@Test
	public void viewPicturesFullScreenAndSaveOne() throws Exception {
		ArrayList<ImageInfoBean> pictures = new ArrayList<ImageInfoBean>();
		for (int i = 1; i <= 3; i++) {
			ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
			image(30 * i, 20 * i).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
			// pictures a user posted: kept by the server and served from its files
			ImageInfoBean picture = new ImageInfoBean();
			picture.largeUrl = ApiServer.get().keepFile("api.example", jpeg.toByteArray(), ".jpg");
			picture.imageUrl = picture.largeUrl;
			pictures.add(picture);
		}
		CommonListBean ask = new CommonListBean();
		ask.setTitle("Which way?");
		ask.setHhpb("5");
		ask.setPictures(pictures);
		Activity list = Robolectric.buildActivity(Activity.class).setup().get();
		NearAskAdapter adapter = new NearAskAdapter(list);
		adapter.setItems(new ArrayList<CommonListBean>(Arrays.asList(ask)));
		ListView listView = new ListView(list);
		android.view.ViewGroup row = (android.view.ViewGroup) adapter.getView(0, null, listView)
				.findViewById(R.id.hh_near_ask_item_imgLl);
		row.getChildAt(1).performClick();

		ImageScanActivity viewer = AppDriver.openNext(list);
		TextView title = viewer.findViewById(R.id.tvTitle);
		assertEquals("2/3", title.getText().toString());
		HackyViewPager pager = viewer.findViewById(R.id.hh_scan_image_viewpager);
		pager.setCurrentItem(2, false);
		assertEquals("3/3", title.getText().toString());
		AppDriver.until("the pages' pictures", () -> {
			for (android.support.v4.app.Fragment page : viewer.getSupportFragmentManager().getFragments()) {
				if (((ImageView) page.getView().findViewById(R.id.hh_scanImage_photoView)).getDrawable() == null) {
					return false;
				}
			}
			return true;
		});
		viewer.findViewById(R.id.btnRightRl).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_save).performClick();
		AppDriver.until("the picture saved", () -> "图片保存成功!".equals(AppDriver.lastToast()));
		File[] saved = new File(MediaCache.externalImagesDir).listFiles();
		long newest = 0;
		String path = null;
		for (File file : saved) {
			if (file.lastModified() >= newest) {
				newest = file.lastModified();
				path = file.getAbsolutePath();
			}
		}
		assertEquals(90, widthOf(path));
	}

	@Test
	public void savingAPictureTheServerNoLongerHasSaysItFailed() throws Exception {
		ImageInfoBean picture = new ImageInfoBean();
		picture.largeUrl = "http://api.example/files/gone.jpg";
		picture.imageUrl = picture.largeUrl;
		CommonListBean ask = new CommonListBean();
		ask.setTitle("Which way?");
		ask.setHhpb("5");
		ask.setPictures(new ArrayList<ImageInfoBean>(Arrays.asList(picture)));
		Activity list = Robolectric.buildActivity(Activity.class).setup().get();
		NearAskAdapter adapter = new NearAskAdapter(list);
		adapter.setItems(new ArrayList<CommonListBean>(Arrays.asList(ask)));
		android.view.ViewGroup row = (android.view.ViewGroup) adapter.getView(0, null, new ListView(list))
				.findViewById(R.id.hh_near_ask_item_imgLl);
		row.getChildAt(0).performClick();

		ImageScanActivity viewer = AppDriver.openNext(list);
		viewer.findViewById(R.id.btnRightRl).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_save).performClick();
		java.util.function.Predicate<String> told = text -> shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream()
				.anyMatch(toast -> toast.getView() != null && text.equals(((TextView) toast.getView().findViewById(R.id.toast_tv)).getText().toString()));
		AppDriver.until("the save ended", () -> told.test("图片保存失败!") || told.test("图片保存成功!"));
		assertFalse("told saved though nothing was fetched", told.test("图片保存成功!"));
	}

	@Test
	public void showAPlaceSentInARoom() throws Exception {
		ChatMessage message = new ChatMessage();
		message.setMsgID("42");
		message.setMsgType(1);
		message.setMsgDirect(1);
		message.setMsgContent("I am at the gate");
		message.setIsShowTime("false");
		message.setLatitude("31.2304");
		message.setLongitude("121.4737");
		Activity room = Robolectric.buildActivity(Activity.class).setup().get();
		CommonRoomChatAdapter adapter = new CommonRoomChatAdapter(room, "room");
		adapter.setChatType("help");
		adapter.setMessageId("42");
		adapter.setItems(new ArrayList<ChatMessage>(Arrays.asList(message)));
		android.view.View place = adapter.getView(0, null, new ListView(room)).findViewById(R.id.locationIv);
		assertEquals(android.view.View.VISIBLE, place.getVisibility());
		place.performClick();

		ShowLocationActivity map = AppDriver.openNext(room);
		MapView mapView = map.findViewById(R.id.aMapView);
		AppDriver.until("the place's marker", () -> {
			mapView.requestLayout();
			return map.findViewById(R.id.title_name) != null;
		});
		assertEquals("北京市东城区(31.23040,121.47370)",
				((TextView) map.findViewById(R.id.title_name)).getText().toString());
		assertEquals(31.2304, mapView.getMap().getCameraPosition().target.latitude, 1e-9);
		assertEquals(16f, mapView.getMap().getCameraPosition().zoom, 0f);
	}
}
