package cn.galnerel.happyhelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.galnerel.happyhelp.activity.PublishDynamicActivity;
import cn.galnerel.happyhelp.adapter.NearAskAdapter;
import cn.galnerel.happyhelp.bean.AudioStatus;
import cn.galnerel.happyhelp.bean.CommonListBean;
import cn.galnerel.happyhelp.face.ContentInputView;
import cn.galnerel.happyhelp.util.MediaCache;
import cn.galnerel.happyhelp.view.RecordDialog;
import cn.galnerel.happyhelp.view.RecordView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class VoiceJobsTest {

	@Before
	public void servers() throws Exception {
		AppDriver.startServers();
		// the phone's storage is there (the host starts with none mounted)
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void end() {
		AppDriver.endProcess();
	}

	/** A clip the player can play for the given time (the host's MediaPlayer plays what it is told of). */
	private static void playable(String path, int millis) {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(millis, 0));
	}

	/**
	 * The file the recorder is writing: the host's MediaRecorder records nothing, so the test writes the
	 * bytes a microphone would have given.
	 */
	private static String recording(HHBaseActivity screen) throws Exception {
		String path = ReflectionHelpers.getField(screen.dataManager, "filePath");
		try (FileOutputStream out = new FileOutputStream(path)) {
			out.write(new byte[] { 0, 0, 0, 24, 'f', 't', 'y', 'p' });
		}
		return path;
	}

	private static void release(View button, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0);
		button.dispatchTouchEvent(up);
		up.recycle();
	}

	/** The dialog's lit volume bars and its text. */
	private static int litBars(View view) {
		int lit = 0;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				lit += litBars(((ViewGroup) view).getChildAt(i));
			}
		} else if (view instanceof TextView && view.getBackground() instanceof ColorDrawable) {
			lit += ((ColorDrawable) view.getBackground()).getColor() == Color.WHITE ? 1 : 0;
		}
		return lit;
	}

	private static String dialogTime(View view) {
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				String text = dialogTime(((ViewGroup) view).getChildAt(i));
				if (text != null) {
					return text;
				}
			}
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			return ((TextView) view).getText().toString();
		}
		return null;
	}

	@Test
	public void holdToRecordAClipReleaseToKeepItAndPlayIt() throws Exception {
		PublishDynamicActivity publish = Robolectric.buildActivity(PublishDynamicActivity.class).setup().get();
		ContentInputView input = publish.findViewById(R.id.contentInputView);
		View hold = input.findViewById(R.id.hh_content_inputRecord);
		hold.performLongClick();
		RecordDialog dialog = (RecordDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		String clip = recording(publish);
		android.media.MediaRecorder recorder = ReflectionHelpers.getField(publish.dataManager, "mediaRecorder");
		assertTrue(shadowOf(recorder).getAudioEncodingBitRate() >= 8000); // bits per second, a rate AAC encodes speech at
		AppDriver.until("a second recorded", () -> "1''".equals(dialogTime(dialog.getWindow().getDecorView())));
		assertEquals(1, litBars(dialog.getWindow().getDecorView()));

		int[] at = input.getScreenLocation();
		release(hold, at[0] + input.getViewWidth() / 2f, at[1] + 5);
		assertFalse(dialog.isShowing());
		assertFalse(publish.dataManager.isRecording());
		assertEquals(View.VISIBLE, publish.findViewById(R.id.hh_publishDynamic_audioParent).getVisibility());
		String shown = ((TextView) publish.findViewById(R.id.audioDurationTv)).getText().toString();
		assertTrue(shown, shown.matches("[1-9][0-9]*''"));

		playable(clip, 1500);
		publish.findViewById(R.id.audioRl).performClick();
		assertTrue(publish.dataManager.isPlaying());
		assertEquals(View.VISIBLE, publish.findViewById(R.id.right_recordProgress).getVisibility());
		AppDriver.until("the clip played to its end", () -> !publish.dataManager.isPlaying());
		assertEquals(View.INVISIBLE, publish.findViewById(R.id.right_recordProgress).getVisibility());
	}

	@Test
	public void slideAwayCancelsTheRecording() throws Exception {
		PublishDynamicActivity publish = Robolectric.buildActivity(PublishDynamicActivity.class).setup().get();
		ContentInputView input = publish.findViewById(R.id.contentInputView);
		View hold = input.findViewById(R.id.hh_content_inputRecord);
		hold.performLongClick();
		String clip = recording(publish);
		int[] at = input.getScreenLocation();
		release(hold, at[0] + input.getViewWidth() / 2f, at[1] - 200);
		assertEquals("取消录音", AppDriver.lastToast());
		assertFalse(publish.dataManager.isRecording());
		assertFalse(new File(clip).exists());
		assertEquals(View.GONE, publish.findViewById(R.id.hh_publishDynamic_audioParent).getVisibility());
	}

	/** A list of asks with voice clips, as the nearby asks screen shows them; the rows' voice views. */
	private static RecordView[] voiceRows(Activity host, NearAskAdapter adapter, String... urls) {
		ArrayList<CommonListBean> asks = new ArrayList<CommonListBean>();
		for (String url : urls) {
			CommonListBean ask = new CommonListBean();
			ask.setTitle("Heard this?");
			ask.setHhpid("8" + ApiServer.get().newId());
			ask.setVoiceId(ApiServer.get().newId());
			ask.setVoiceUrl(url);
			ask.setDuration("3");
			ask.setLevel(1);
			asks.add(ask);
		}
		adapter.setItems(asks);
		ListView list = new ListView(host);
		RecordView[] rows = new RecordView[urls.length];
		for (int i = 0; i < urls.length; i++) {
			rows[i] = adapter.getView(i, null, list).findViewById(R.id.recordView);
		}
		return rows;
	}

	private static View bubble(RecordView row) {
		return row.getChildAt(0);
	}

	private static String servedClip() {
		return ApiServer.get().keepFile("api.example", new byte[] { 0, 0, 0, 24, 'f', 't', 'y', 'p' }, ".aac");
	}

	@Test
	public void clipsInAListPlayOneAtATime() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		NearAskAdapter adapter = new NearAskAdapter(host);
		String first = servedClip(), second = servedClip();
		RecordView[] rows = voiceRows(host, adapter, first, second);
		playable(first, 5000);
		playable(second, 5000);
		Map<String, AudioStatus> statuses = adapter.getAudioStatusMap();
		cn.galnerel.happyhelp.util.AudioController player = cn.galnerel.happyhelp.util.AudioController.getInstance(host);

		bubble(rows[0]).performClick();
		assertEquals(AudioStatus.IS_PLAYING, statuses.get(first));
		bubble(rows[1]).performClick();
		assertEquals(AudioStatus.NOT_PLAY, statuses.get(first));
		assertEquals(AudioStatus.IS_PLAYING, statuses.get(second));
		assertTrue(player.isPlaying());
		bubble(rows[1]).performClick();
		assertEquals(AudioStatus.NOT_PLAY, statuses.get(second));
		assertFalse(player.isPlaying());
	}

	@Test
	public void collectAVoiceOnce() throws Exception {
		JSONObject me = AppDriver.signUp("13316000001", "secret16", "Listener");
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		String clip = servedClip();
		MediaCache.downloadFile(clip); // as the list's loading does: the row plays the phone's copy
		RecordView row = voiceRows(host, new NearAskAdapter(host), clip)[0];

		bubble(row).performLongClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.hh_customDialog_rightRl).performClick();
		AppDriver.until("the voice collected", () -> "收藏成功".equals(AppDriver.lastToast()));
		JSONArray kept = ApiServer.get().select("collect_voice", "hhpid", me.getString("hhpid"));
		assertEquals(1, kept.length());
		assertEquals(clip, kept.getJSONObject(0).getString("voice"));
		assertEquals("3", kept.getJSONObject(0).getString("duration"));

		bubble(row).performLongClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.hh_customDialog_rightRl).performClick();
		AppDriver.until("the second collect refused", () -> "已经收藏过了".equals(AppDriver.lastToast()));
		assertEquals(1, ApiServer.get().select("collect_voice", "hhpid", me.getString("hhpid")).length());
	}
}
