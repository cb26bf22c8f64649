/*
 * Keeps the app's cache directories and reads and writes media and asset files in them.
 * getInstance must run first: its constructor fills the static directory paths that the other
 * methods join file names to, with errorLogDir set only when the "log" config is "true".
 * downloadFile names a file after the URL's last segment, fetches it through fetchUrlBytes and
 * readStreamBytes, and stores it with saveBytesToFile; saveBitmap and its aliases write JPEGs, and
 * readFileBytes reads a stored file back.
 */
package cn.galnerel.happyhelp.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.fct.android.util.ConfigUtil;
import com.fct.android.util.FileUtil;
import com.fct.android.util.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MediaCache extends FileUtil{

	public static String cacheRoot, avatarCacheDir,imagesCacheDir,recordCacheDir,externalImagesDir,errorLogDir;
	/**
	 * Built once at class load from the storageRoot inherited from FileUtil, so it is fixed before
	 * any instance exists.
	 */
	public static final String ROOT_DIR = storageRoot + "/" + "HappyHelp";
	public static int bitmapCount = 0;
	/**
	 * bitmaps, paths and bitmapCount are emptied only by resetCounters here.
	 */
	public static List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	public static List<String> paths = new ArrayList<String>();
	/**
	 * Set by createImageFile to the file it last named.
	 */
	public static String lastImagePath;
	public static File lastImageFile;
	/** The address each voice file of recordCacheDir was downloaded from (downloadFile), by its path. */
	public static final Map<String, String> voiceUrls = new ConcurrentHashMap<String, String>();
	private static MediaCache instance;
	
	private MediaCache(Context context) {
		// Image, record and avatar caches go under the app's external cache directory;
		// externalImagesDir and errorLogDir sit under ROOT_DIR instead.
		cacheRoot = context.getExternalCacheDir().getAbsolutePath() + "/" + "app_cache";
		avatarCacheDir = cacheRoot + "/avatar_cache/";
		imagesCacheDir = cacheRoot + "/images_cache/";
		recordCacheDir = cacheRoot + "/record_cache/";
		externalImagesDir = ROOT_DIR + "/" + "images_cache/";
		// Without the "log" flag errorLogDir keeps its earlier value, null on first use, and
		// CrashHandler then cannot build its log folder.
		if ("true".equals(ConfigUtil.getValue(context,"log"))){
			errorLogDir = ROOT_DIR + "/" + "error_log/";
		}
	}
	
	public static MediaCache getInstance(Context context) {
		if (instance == null && context != null) {
			instance = new MediaCache(context);
		}
		return instance;

	}
	
	public static File createImageFile() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss",
				Locale.getDefault());
		// 文件目录
		lastImageFile = new File(imagesCacheDir);
		if(!lastImageFile.exists()) lastImageFile.mkdirs();
		// Only the folder is created; the file is just named, as IMG plus 14 digits from year to
		// second plus .jpg, so two calls in the same second get the same name.
		lastImageFile = new File(lastImageFile, "IMG" + format.format(date)
				+ ".jpg");
		lastImagePath = lastImageFile.getAbsolutePath();
		return lastImageFile;
	}
	
	public static List<String> loadEmojiList(Context context,String key) {
		List<String> emojiList = null;
		try {
			emojiList = new ArrayList<String>();
			// 把emoji表情的名字加入数组
			InputStream in = null;
			// emoji1 and emoji2 pick their own asset; any other key, null included, falls back to
			// emoji0.
			if ("emoji1".equals(key)) {
				in = context.getResources().getAssets().open("emoji1");
			} else if ("emoji2".equals(key)) {
				in = context.getResources().getAssets().open("emoji2");
			} else {
				in = context.getResources().getAssets().open("emoji0");
			}

			// 载入emoji表情
			BufferedReader reader = null;
			reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			try {
				// One list entry per line, with line breaks removed.
				for (String line = ""; (line = reader.readLine()) != null;) {
					emojiList.add(line);
				}
			} finally {
				reader.close();
			}

		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}

		return emojiList;
	}

	public static String loadRegionJson(Context context) {
		StringBuilder sb = new StringBuilder();
		try {
			InputStream in = context.getResources().getAssets().open("json.txt");

			BufferedReader reader = null;
			reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			try {
				// Lines are joined with no separator, and on an IOException whatever was read so
				// far, possibly empty, is returned.
				for (String line = ""; (line = reader.readLine()) != null;) {
					sb.append(line);
				}
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		Logger.d("地区数据",sb.toString());
		return sb.toString();
	}
	
	/**
	 * 保存文件
	 */
	public static String saveAudioFile(byte[] bs) {
		File file = null;
		DataOutputStream dos = null;
		try {
			// 音频保存目录
			file = new File(recordCacheDir);
			if (!file.exists())
				file.mkdirs();
			// 音频文件名称
			String audioName = System.currentTimeMillis() + ".aac";
			// 音频file
			file = new File(file, audioName);
			if (file.exists())
				file.delete();
			file.createNewFile();
			dos = new DataOutputStream(new BufferedOutputStream(
					new FileOutputStream(file)));
			dos.write(bs);
		} catch (FileNotFoundException e) {
			Logger.d("BitmapUtil", "bytes2audioFile = " + e.toString());
		} catch (IOException e) {
			Logger.d("BitmapUtil", "bytes2audioFile = " + e.toString());
		} finally {
			if (dos != null) {
				try {
					dos.close();
				} catch (IOException e) {
					Logger.d("BitmapUtil", "bytes2picFile close file = " + e.toString());
				}
			}
		}

		// Returns the path whether or not the write succeeded; failures only reach the log.
		return file.getAbsolutePath();
	}

	/**
	 * 保存bytes到本地
	 * 本地为空或者缓存过期时
	 * @return  fPath
	 */
	public static String saveBytesToFile(byte[] b,String name) {
		String fPath = "";
		// Null or empty input writes nothing and returns the empty string.
		if (b == null || b.length == 0)
			return fPath;
		DataOutputStream dos = null;
		File file = null;
		try {
			// 音频保存目录
			file = new File(recordCacheDir);;
			if (!file.exists())
				file.mkdirs();
			// 音频文件名称
			String audioName = name;
			// 音频file
			file = new File(file, audioName);
			if (file.exists())
				file.delete();
			file.createNewFile();
			dos = new DataOutputStream(new BufferedOutputStream(
					new FileOutputStream(file)));
			dos.write(b);
		} catch (FileNotFoundException e) {
			Logger.d("BitmapUtil", "bytes2audioFile = " + e.toString());
		} catch (IOException e) {
			Logger.d("BitmapUtil", "bytes2audioFile = " + e.toString());
		} finally {
			if (dos != null) {
				try {
					dos.close();
				} catch (IOException e) {
					Logger.d("BitmapUtil", "bytes2picFile close file = "
							+ e.toString());
				}
			}
		}

		if (file != null) {
			fPath = file.getAbsolutePath();
		}
		return fPath;
	}
	
	/**
	 * 读取bytes
	 */
	public static byte[] readFileBytes(String pathName) {
		File fi = null;
		byte[] b = null;
		if (pathName == null || pathName.equals(""))
			return b;
		try {
			fi = new File(pathName);
			// 文件是否存在
			if (fi.exists()) {
				// size is the file length cast to int, and the loop reads until size bytes or end
				// of stream; for 2500 bytes a 2048-byte read may be followed by one of 452. If the
				// stream ends early, the rest of data stays zero.
				int size = (int) fi.length();
				// 创建大小为size的数组
				byte[] data = new byte[size];

				DataInputStream dis = new DataInputStream(
						new BufferedInputStream(new FileInputStream(fi)));
				try {
					int reads;
					for (int byteread = 0; byteread < size; byteread += reads) {
						reads = dis.read(data, byteread, size - byteread);
						if (reads == -1) {
							break;
						}
					}
				} finally {
					dis.close();
				}
				return data;
			} else {
				Logger.d("BitmapUtil", "audio not exist[" + fi + "]");
			}

		} catch (FileNotFoundException e) {
			Logger.d("BitmapUtil", e.toString());
		}

		catch (IOException e) {
			Logger.d("BitmapUtil", e.toString());
		}
		// Null comes back for an empty path, a missing file or a read error.
		return b;
	}
	
	/**
	 * 去网络下载文件
	 */
	public static void downloadFile(String fUrl) {
		
		try {
			if (hasStorage()) {
				//语音文件保存目录
				File fDir = new File(recordCacheDir);
				if (!fDir.exists()) {
					fDir.mkdirs();
				}
				//语音文件名称
				String fName = "";
				// A URL ending in /voice/123.aac gives the name 123.aac and records the URL under
				// its local path; other strings leave the name empty and add no entry.
				if (fUrl.contains("http://") || fUrl.contains("https://")){
					fName = fUrl.split("/")[(fUrl.split("/").length-1)];
					voiceUrls.put(recordCacheDir + fName, fUrl);
				}
				//文件为空或者缓存过期
				if (!isCached(recordCacheDir + fName)) {
					byte[] b = fetchUrlBytes(fUrl);
					saveBytesToFile(b, fName);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * 把URL转化成byte
	 */
	public static byte[] fetchUrlBytes(String url) {
        HttpURLConnection connection = null;
        InputStream is = null;
        byte[] bs = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoInput(true);
            connection.setRequestMethod("GET");
            // Only the connect time is limited; no read timeout is set here.
            connection.setConnectTimeout(30 * 1000);
            is = connection.getInputStream();
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                bs = readStreamBytes(is);
            } else {
                Logger.log("", "net state" + responseCode);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                connection.disconnect();
                if (is != null) {
                    is.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Null on any failure or non-200 status.
        return bs;
    }
	
	/**
	 * 把流转化为byte
	 */
    public static byte[] readStreamBytes(InputStream inStream) {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        // An OutOfMemoryError is swallowed, so the result may be partial, or null when toByteArray
        // itself fails.
        try {
            // 把bytes写入outStream
            while ((len = inStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
            outStream.flush();
        } catch (OutOfMemoryError er) {
        } catch (IOException e) {
            e.printStackTrace();
        }

        byte[] data = null;
        try {
            data = outStream.toByteArray();
        } catch (OutOfMemoryError er) {
        }

        try {
            // Closes the caller's stream too; it must not be reused afterwards.
            inStream.close();
            outStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }
    
    /**
	 * 本地图片缓存的删除
	 */
	public static void clearImagesCache() {
		deleteDirectory(new File(imagesCacheDir));
	}
	
	/**
	 * 本地删除文件的删除
	 */
	public static void deleteImageCache(String mediaPath) {
	    // mediaPath is appended to imagesCacheDir, which ends in a slash, so it must be a path
	    // relative to that folder.
	    deleteFile(new File(imagesCacheDir + mediaPath));
	}
	
	/**
	 * 重置bitmap计数器
	 */
	public static void resetCounters(){
		// After clearing, both logged sizes are 0.
		if (!bitmaps.isEmpty()){
			bitmaps.clear();
		}
		if (!paths.isEmpty()){
			paths.clear();
		}
		bitmapCount = 0;
		Logger.d("BitmapUtil图片数量BitmapUtil.drr",paths.size()+"");
		Logger.d("BitmapUtil图片数量BitmapUtil.bmp",bitmaps.size()+"");
	}

	/**
	 * Whether the cache paths are still unset, so getInstance must run before they are used.
	 */
	public static boolean isCacheStale() {
		return instance == null;
	}

	/**
	 * Writes the bitmap as a JPEG named name into dir (created when missing) and returns the
	 * file's path, or null when it could not be written.
	 */
	public static String saveBitmap(String dir, String name, Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		File folder = new File(dir);
		if (!folder.exists()) {
			folder.mkdirs();
		}
		File file = new File(folder, name);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// Quality 100 is the JPEG maximum; FileOutputStream truncates an existing file of the
			// same name.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			return file.getAbsolutePath();
		} catch (IOException e) {
			Logger.d("MediaCache", "saveBitmap = " + e.toString());
			return null;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					Logger.d("MediaCache", "saveBitmap close file = " + e.toString());
				}
			}
		}
	}

	/**
	 * saveBitmapToFile, saveBitmapToDir, saveImage and saveImageFile all pass straight through to
	 * saveBitmap.
	 */
	public static String saveBitmapToFile(String dir, String name, Bitmap bitmap) {
		return saveBitmap(dir, name, bitmap);
	}

	public static String saveBitmapToDir(String dir, String name, Bitmap bitmap) {
		return saveBitmap(dir, name, bitmap);
	}

	public static String saveImage(String dir, String name, Bitmap bitmap) {
		return saveBitmap(dir, name, bitmap);
	}

	public static String saveImageFile(String dir, String name, Bitmap bitmap) {
		return saveBitmap(dir, name, bitmap);
	}
}
