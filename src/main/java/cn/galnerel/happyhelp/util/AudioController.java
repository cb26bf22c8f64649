/*
 * Records microphone audio to a timestamped .aac file in MediaCache.recordCacheDir and plays audio
 * files back, through one shared instance built by getInstance. While recording, a
 * RecordTimerRunnable on the application thread pool counts seconds into recordSeconds and posts
 * messages to RecordHandler. The handler updates the RecordDialog and, once the count passes
 * maxSeconds, calls stopRecord and hands the AudioBean to the RecordFinishListener. Playback
 * builds and prepares a MediaPlayer, and on completion or error releases it and notifies the
 * PlaybackCompleteListener; a Timer from setProgressBar moves a ProgressBar through the same
 * handler. Audio focus is requested when recording or playback starts and abandoned when it stops,
 * and most public methods near the end just forward to these.
 */
package cn.galnerel.happyhelp.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.util.SparseIntArray;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.AudioBean;
import cn.galnerel.happyhelp.bean.AudioStatus;
import cn.galnerel.happyhelp.view.RecordDialog;
import com.fct.android.util.Logger;
import com.fct.android.util.SdCardUtil;
import com.fct.android.util.ToastUtil;

import java.io.File;
import java.util.Calendar;
import java.util.Map;
import java.util.Timer;

public class AudioController implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener {
    MediaRecorder mediaRecorder = null;
    /**
     * Seconds counted by the timer runnable; shown in the dialog by message 2 and stored in the
     * AudioBean by stopRecord.
     */
    int recordSeconds;
    /**
     * The timer loop exits as soon as this is false, and it is written from both the timer thread
     * and the thread that stops the recording.
     */
    public boolean recording = false;
    private boolean playing = false;
    /**
     * Set false by the timer once the cap is exceeded and true on every earlier tick.
     */
    public boolean recordable = true;
    static Context context;
    /**
     * Created with the no-argument Handler constructor, so it runs messages on the looper of the
     * thread that first builds the instance.
     */
    Handler handler = new RecordHandler(this);
    private SparseIntArray soundIds;
    private SoundPool soundPool;
    /**
     * Reads the static context, so it depends on getInstance having stored a non-null context
     * before the constructor runs; the check in getInstance ensures that.
     */
    private AudioManager audioManager = (AudioManager) AudioController.context.getSystemService(Context.AUDIO_SERVICE);
    /**
     * Loads the tip sound once, when the single instance is built.
     */
    private AudioController(Context context) {
        initSounds();
    }
    RecordFinishListener recordListener;
    RecordDialog recordDialog;
    public void setRecordDialog(RecordDialog recordDialog) {
        this.recordDialog = recordDialog;
    }

    // 单例模式
    private static AudioController instance = null;

    /**
     * Stores the given context on every call, even when the instance already exists, so toasts,
     * focus and resources use the latest caller's context. Returns null if no instance exists yet
     * and context is null.
     */
    public static AudioController getInstance(Context context) {

        AudioController.context = context;
        if (instance == null && AudioController.context!=null) {
            instance = new AudioController(context);
        }
        return instance;
    }

    /**
     * Stops any playback first, then does nothing if already recording or if there is no SD card.
     * shortLimit picks the cap: with 29, the timer sends the stop message when the count reaches
     * 30, about 29 seconds after start; with 59, at 60.
     */
    public void startRecord(boolean showDialog,boolean shortLimit) {
        if (playing) {
            stopPlaying();//停止播放
        }
        if (recording) {//如果正在录制,则直接返回
            return;
        }
        if (!SdCardUtil.hasSdCard()) {
            ToastUtil.show(context, "没有SD卡哦");
            return;
        }
        setAudioFocus(context, true);
        try {
            if(shortLimit){
                maxSeconds=29;
            }else{
                maxSeconds=59;
            }
            // 首先判断是否存在声音存放的文件夹,不存在则创建一个
            File dir = new File(MediaCache.recordCacheDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // 创建MediaRecorder对象
            mediaRecorder = new MediaRecorder();
            // 设置输入源
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // 设置输出格式
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);

            mediaRecorder.setAudioEncoder(3);

            mediaRecorder.setAudioChannels(1);
            mediaRecorder.setAudioEncodingBitRate(16000);
            mediaRecorder.setAudioSamplingRate(11025);
            Calendar c = Calendar.getInstance();
            // The name is the current time in milliseconds plus .aac; filePath keeps it for
            // stopRecord and cancelRecord.
            String filename = String.valueOf(c.getTimeInMillis()) + ".aac";
            filePath = MediaCache.recordCacheDir + filename;
            // 设置临时音频文件保存的路径
            mediaRecorder.setOutputFile(filePath);
            // 准备录音
            mediaRecorder.prepare();
            // 开始录音
            mediaRecorder.start();

            // Only after start succeeds does this set recording to true and launch the timer.
            startRecordingThread(showDialog);
        } catch (Exception e) {//录音失败
            Logger.error("AudioUtil", "录音失败，运行时异常" + e);
            // The half-started recorder is stopped after a one-second wait. stop can throw here,
            // and that is caught so release still runs and the recorder is cleared.
            if (mediaRecorder != null) {
                try {
                    Thread.sleep(1000);
                    try {
                        mediaRecorder.stop();// 停止录音
                    } catch (RuntimeException e2) {
                        Logger.error("AudioUtil", "停止录音失败" + e2);
                    }
                    mediaRecorder.release();
                    mediaRecorder = null;
                    recording = false;
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * Cap in seconds set by startRecord, 29 or 59; the timer stops on the first count above it.
     */
    int maxSeconds;
    /**
     * Returns null unless recording is true. The one-second wait before stop runs on the calling
     * thread, which is the handler's thread when the cap fires. The bean carries filePath and
     * recordSeconds as a string, for example "30" when the 29-second cap fired.
     */
    public AudioBean stopRecord() {
        AudioBean recordObj = null;
        if (recording) {
            if (mediaRecorder != null) {
                try {
                    Thread.sleep(1000);
                    mediaRecorder.stop();// 停止录音
                    mediaRecorder.release();
                    mediaRecorder = null;
                    recording = false;
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
            dismissRecordDialog();
            setAudioFocus(context, false);
            recordObj = new AudioBean();

            recordObj.setRecordUri(filePath);
            recordObj.setRecordDuration(String.valueOf(recordSeconds));
        }
        return recordObj;
    }

    // 取消录制
    public void cancelRecord() {
        // Taken before the stop clears recording, so the file is deleted only if a recording was
        // actually in progress.
        boolean wasRecording = recording;
        if (mediaRecorder != null) {
            try {
                Thread.sleep(1000);
                mediaRecorder.stop();// 停止录音
                mediaRecorder.release();
                mediaRecorder = null;
                recording = false;
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
        }
        dismissRecordDialog();
        if (wasRecording && filePath != null) {
            new File(filePath).delete();// 删除录制是生成的文件
        }
        setAudioFocus(context, false);
    }
    public void setRecordListener(RecordFinishListener recordListener) {
        this.recordListener = recordListener;
    }

    /**
     * The dialog and the volume loop start only when showDialog is true and a dialog has been set.
     * recording and recordSeconds are reset before the runnable is submitted, because its loop
     * ends as soon as recording is false.
     */
    private void startRecordingThread(boolean showDialog) {

        if(showDialog){
        //showvolume of line
        if (recordDialog != null) {
            recordDialog.show();
            updateVolumeDialog();
        }
        }
        recording = true;
        recordSeconds = 0;


        HHApplication myapp=(HHApplication) context.getApplicationContext();
        myapp.getThreadPool().execute(new RecordTimerRunnable(this));

    }
    public void deleteFile(String fullPath){
        if(fullPath!=null) {
            File file=new File(fullPath);
            file.delete();
        }
    }

    // 按时长设置气泡宽度
    public void applyBubbleWidth(final boolean leftAligned, final RelativeLayout containerLayout, final RelativeLayout targetLayout,
                                 final int position, final Context context) {
        // The listener is never removed, so the width follows the container's on each pre-draw pass.
        containerLayout.getViewTreeObserver().addOnPreDrawListener(
                new BubbleWidthListener(this, containerLayout, position, context, leftAligned, targetLayout));


    }

    //设置文字气泡长度
    public void applyBubbleWidthAlt(final boolean leftAligned, final RelativeLayout containerLayout, final RelativeLayout targetLayout,
                                    final int position, final Context context) {
        // Same as applyBubbleWidth but uses the BubbleWidthListenerAlt percentages; the listener
        // also stays registered.
        containerLayout.getViewTreeObserver().addOnPreDrawListener(
                new BubbleWidthListenerAlt(this, containerLayout, position, context, leftAligned, targetLayout));


    }

    // 按时长设置气泡宽度,不设置对齐
    public static void applyFixedBubbleWidth(final RelativeLayout containerLayout, final RelativeLayout targetLayout,
                                             final int position, final Context context) {
        // Static, so it needs no instance; its listener sets the width without any left or right
        // alignment rule.
        containerLayout.getViewTreeObserver().addOnPreDrawListener(
                new FixedWidthListener(containerLayout, position, context, targetLayout));


    }

    /**
     * Key 1 in soundIds maps to the loaded audio_tip sample, which playSound(1, …) looks up; the
     * pool plays at most two streams at once.
     */
    private void initSounds() {
        soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC , 0);
        soundIds = new SparseIntArray();
        soundIds.put(1, soundPool.load(context, R.raw.audio_tip, 1));
    }

    /**
     * Both channel volumes come from the application's getScale(), and loop is passed through, 0
     * meaning play once. Failures are logged and not thrown.
     */
    private void playSound(int sound, int loop) {
        try {
            soundPool.play(soundIds.get(sound), ((HHApplication) context.getApplicationContext()).getScale(),
                    ((HHApplication) context.getApplicationContext()).getScale(), 1, loop, 1.0f);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("AudioUtil", "播放音效" + e.getMessage());
        }
    }
    // 最大振幅的换算基数
    private int amplitudeDivisor = 600;
    /**
     * Milliseconds between volume refreshes in updateVolumeDialog.
     */
    private int updateDelay = 200;

    /**
     * mediaPlayer and progressBar are read directly by ProgressTimerTask and RecordHandler.
     */
    MediaPlayer mediaPlayer;
    ProgressBar progressBar;
    ProgressTimerTask progressTask;
    private Timer timer;
    /**
     * Path of the current or most recent recording, set in startRecord.
     */
    private String filePath;

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Any previous player is stopped and released first, so at most one player exists. A failed
     * setDataSource is only printed, and any later failure is logged by the outer catch with
     * playing still false.
     */
    public void playAudio(String filePath,Context _mContext) {
        setAudioFocus(_mContext, true);
        try {
            if (mediaPlayer != null) {
                if(mediaPlayer.isPlaying()){
                    mediaPlayer.stop();
                }
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(filePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaPlayer.prepare(); // might take long! (for buffering, etc)
            playing = true;
            if (progressBar != null) {
                // The max is the duration in milliseconds; message 4 in RecordHandler scales the
                // current position into this range.
                progressBar.setMax(mediaPlayer.getDuration());
            }
        } catch (Exception e) {
            Log.e("mediaPlayer", "play error", e);
        }

    }

    /**
     * With no player, this only abandons audio focus; otherwise it stops, resets and releases the
     * player and clears playing.
     */
    public void stopPlaying() {

        if (mediaPlayer != null) {
            if(mediaPlayer.isPlaying()){
                mediaPlayer.stop();
            }
            playing = false;
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        setAudioFocus(context, false);

    }

    /**
     * Starts playback from the beginning once the player reports it is prepared.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        try {
            mediaPlayer.seekTo(0);
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }



    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    /**
     * Plays the tip sound once, releases the player, then calls completionListener, so
     * setCompletionListener must have been called before playback ends.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        playSound(1, 0);
        stopPlaying();
        completionListener.onPlaybackComplete();
    }
    /**
     * Handled like completion, but without the tip sound.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        stopPlaying();
        completionListener.onPlaybackComplete();
        return false;
    }

    /**
     * Reposted every updateDelay ms by updateVolumeDialog, and no longer reposted once
     * mediaRecorder is null.
     */
    private Runnable volumeRunnable = new VolumeRunnable(this);
    private PlaybackCompleteListener completionListener;

    public boolean isRecording() {
        return recording;
    }

    public void showRecordDialog() {
        if (recordDialog != null) {
            recordDialog.show();
            updateVolumeDialog();
        }
    }

    /**
     * Clears recordDialog after dismissing it, so setRecordDialog must be called again before the
     * next recording can show a dialog.
     */
    public void dismissRecordDialog() {
        if (recordDialog != null && recordDialog.isShowing()) {
            recordDialog.dismiss();
            recordDialog = null;
        }
    }

    // 设置完成监听
    public void setCompletionListener(PlaybackCompleteListener completionListener) {
        this.completionListener = completionListener;
    }

    // 除未读外,其余状态都重置为未播放
    public void markAllPlayed(Map<String, AudioStatus> isUnreadMap) {
        // Every entry that is not UNREAD becomes NOT_PLAY, and UNREAD entries stay. Only existing
        // keys are rewritten, so the map's structure does not change during the loop.
        for (String string : isUnreadMap.keySet()) {
            if (isUnreadMap.get(string) != AudioStatus.UNREAD) {
                isUnreadMap.put(string, AudioStatus.NOT_PLAY);
            }
        }
    }

    /**
     * bMute true requests transient focus on the music stream and false abandons it, both with a
     * null listener; the result is true only when the request is granted. The argument is only
     * checked for null, since audioManager comes from the static context.
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    private boolean setAudioFocus(Context context, boolean bMute) {
        boolean result = true;
        if (context == null) {
            Logger.debug("ANDROID_LAB", "context is null.");
            return false;
        } 
        if (bMute) {
        	result = audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, 
        			AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        } else {
        	result = audioManager.abandonAudioFocus(null) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
        Logger.debug("ANDROID_LAB","pauseMusic bMute="+bMute+" result="+result);
        return result;
    }

    /**
     * Each call cancels the previous task and Timer, then creates a new Timer polling every 10 ms. Each tick
     * posts message 4.
     */
    public void setProgressBar(ProgressBar progressBar2) {
        // progressBar2 must not be null, because every tick calls isPressed on it while a player
        // exists.
        progressBar = progressBar2;
        if (progressTask != null) {
            progressTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        progressTask = new ProgressTimerTask(this);
        timer.schedule(progressTask, 0, 10);
    }

    /**
     * getMaxAmplitude returns the peak since its previous call, so each 200 ms pass reflects the
     * last interval. Example: peak 6000 / 600 gives ratio 10, 20·log10(10) = 20 dB, and 20/4 = 5
     * gives level 4. A ratio of 1 or less keeps 0 dB and level 1, and a ratio of 100 or more gives
     * 40 dB and falls to the default level 1. recordDialog must be set while the recorder exists.
     */
    final void updateVolumeDialog() {
        if (mediaRecorder != null) {
            int ratio = mediaRecorder.getMaxAmplitude() / amplitudeDivisor;
            int db = 0;// 分贝
            if (ratio > 1)
                db = (int) (20 * Math.log10(ratio));
            switch (db / 4) {
                case 0:
                case 1:
                    recordDialog.setVolumeLevel(1);
                    break;
                case 2:
                case 3:
                    recordDialog.setVolumeLevel(3);
                    break;
                case 4:
                case 5:
                    recordDialog.setVolumeLevel(4);
                    break;
                case 6:
                case 7:
                case 8:
                case 9:
                    recordDialog.setVolumeLevel(5);
                    break;
                default:
                    recordDialog.setVolumeLevel(1);
                    break;

            }
            handler.postDelayed(volumeRunnable, updateDelay);
        }
    }

    /**
     * The methods from here to the end forward unchanged to the methods above.
     */
    public void play(String filePath, Context context) {
        playAudio(filePath, context);
    }

    public void stop() {
        stopPlaying();
    }

    public void stopAudio() {
        stopPlaying();
    }

    public void stopPlay() {
        stopPlaying();
    }

    public void stopPlayback() {
        stopPlaying();
    }

    public void pausePlay() {
        stopPlaying();
    }

    public void deactivate() {
        stopPlaying();
    }

    public boolean isAudioPlaying() {
        return isPlaying();
    }

    public boolean isActive() {
        return isPlaying();
    }

    public void deleteRecord(String fullPath) {
        deleteFile(fullPath);
    }

    public void deleteRecordFile(String fullPath) {
        deleteFile(fullPath);
    }

    public void startRecording(boolean showDialog, boolean shortLimit) {
        startRecord(showDialog, shortLimit);
    }

    public AudioBean stopRecording() {
        return stopRecord();
    }

    /**
     * takeAudio, getCurrentAudio and getPlayingAudio all stop the recording like stopRecord and
     * return null when nothing is being recorded.
     */
    public AudioBean takeAudio() {
        return stopRecord();
    }

    public AudioBean getCurrentAudio() {
        return stopRecord();
    }

    public AudioBean getPlayingAudio() {
        return stopRecord();
    }

    public void cancelRecording() {
        cancelRecord();
    }

    public void setAudioCallback(RecordFinishListener listener) {
        setRecordListener(listener);
    }

    public void setAudioListener(RecordFinishListener listener) {
        setRecordListener(listener);
    }

    public void setAudioSelectListener(RecordFinishListener listener) {
        setRecordListener(listener);
    }

    public void setRecordCompleteListener(RecordFinishListener listener) {
        setRecordListener(listener);
    }

    public void setRecordCallback(RecordFinishListener listener) {
        setRecordListener(listener);
    }

    public void setStatusHandler(RecordFinishListener listener) {
        setRecordListener(listener);
    }

    public void setOnPlayCompleteListener(PlaybackCompleteListener listener) {
        setCompletionListener(listener);
    }

    public void setPlayStopListener(PlaybackCompleteListener listener) {
        setCompletionListener(listener);
    }

    public void applyAudioStatuses(Map<String, AudioStatus> map) {
        markAllPlayed(map);
    }

    public void resetAudioStatus(Map<String, AudioStatus> map) {
        markAllPlayed(map);
    }

    public void restoreAudioStatus(Map<String, AudioStatus> map) {
        markAllPlayed(map);
    }

    public void saveAudioStatus(Map<String, AudioStatus> map) {
        markAllPlayed(map);
    }

    public void setAudioStates(Map<String, AudioStatus> map) {
        markAllPlayed(map);
    }

    public void setAudioStatusMap(Map<String, AudioStatus> map) {
        markAllPlayed(map);
    }

    public void setAudioStatuses(Map<String, AudioStatus> map) {
        markAllPlayed(map);
    }

    /**
     * This overload only resets statuses like markAllPlayed; the no-argument stopAudio stops
     * playback.
     */
    public void stopAudio(Map<String, AudioStatus> map) {
        markAllPlayed(map);
    }

    public void updateAudioStatus(Map<String, AudioStatus> map) {
        markAllPlayed(map);
    }

    public void updateAudioStatuses(Map<String, AudioStatus> map) {
        markAllPlayed(map);
    }

    /**
     * This overload only resets statuses; the no-argument stopPlaying releases the player.
     */
    public void stopPlaying(Map<String, AudioStatus> map) {
        markAllPlayed(map);
    }

    public boolean isRunning() {
        return isPlaying();
    }
}
