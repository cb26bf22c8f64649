/*
 * Loads emoji definitions and turns face codes into image spans. loadFaces reads a list through
 * MediaCache, and parseFaceList maps each code to a drawable name, builds FaceItems for drawables
 * that exist and splits them into pages of 23 faces plus a delete cell. Pages land in emoji0Pages,
 * emoji1Pages or emoji2Pages according to the file name, and ContentInputView reads those lists by
 * reference. dealExpression scans text for bracketed codes and covers each known one with an
 * image, while buildImageText wraps a single code. One shared instance holds all of this state.
 */
package cn.galnerel.happyhelp.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.util.MediaCache;

import com.fct.android.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情转换Util
 */
public class FaceConversionUtil {
    /**
     * 每一页表情的个数
     */
    private int pageSize = 23;
    /**
     * 保存于内存中的表情HashMap
     */
    private HashMap<String, String> emojiMap = new HashMap<String, String>();

    /**
     * Created on the first getInstance call and reused afterwards, so emojiMap keeps the codes of
     * every loaded file.
     */
    private static FaceConversionUtil instance;

    /**
     * Scratch list for the file being parsed; it is cleared on each parse, and pages copy their
     * slice out of it, so earlier pages survive later loads.
     */
    private List<FaceItem> emojis = new ArrayList<FaceItem>();

    /**
     * Cleared and refilled in place on reload, so a reference held elsewhere sees the new pages,
     * while adapters built earlier keep the old page lists.
     */
    public List<List<FaceItem>> emoji0Pages = new ArrayList<List<FaceItem>>();
    public List<List<FaceItem>> emoji1Pages = new ArrayList<List<FaceItem>>();
    public List<List<FaceItem>> emoji2Pages = new ArrayList<List<FaceItem>>();

    public static FaceConversionUtil getInstance() {
        if (instance == null) {
            instance = new FaceConversionUtil();
        }
        return instance;
    }

    /**
     * 将表情转换 并返回 SpannableString
     */
    public SpannableString dealExpression(Context context, String emojiText) {
        SpannableString sb = new SpannableString(emojiText);
        // Matches a "[" followed by one or more characters other than "]" and a closing "]", such
        // as "[ab]"; unknown codes stay plain text.
        Pattern pattern = Pattern.compile("\\[[^\\]]+\\]", Pattern.CASE_INSENSITIVE);
        try {
            replaceFaceSpans(context, sb, pattern, 0);
        } catch (Exception e) {
            // On an error the string is still returned, with whatever spans were set before it.
            Logger.d("FaceConversionUtildealExpression", e.getMessage());
        }
        return sb;
    }

    /**
     * build image text
     */
    public SpannableString buildImageText(Context context, int res, String text) {
        // Returns null for empty text. Otherwise the bitmap is scaled to a 30 dp square, for
        // example 60 by 60 pixels at density 2, and the span covers the whole text.
        if (!TextUtils.isEmpty(text)) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), res);
            int size = (int) (context.getResources().getDisplayMetrics().density * 30);
            Bitmap bitmapsmile = Bitmap.createScaledBitmap(bitmap, size, size, true);
            ImageSpan span = new ImageSpan(context, bitmapsmile);
            SpannableString ss = new SpannableString(text);
            ss.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return ss;
        }
        return null;
    }

    /**
     * 添加ImageSpan
     */
    private void replaceFaceSpans(Context context, SpannableString spannableString, Pattern patten,
            int start) {
        // Each call sets at most one span: it takes the first match at or after start with a known
        // code and an existing drawable, recurses from the end of that match, then stops. Each
        // recursion scans from the beginning again and skips earlier matches. For "a[x]b[y]" with
        // both codes known, the first call covers 1 to 4 and recurses with 4, which covers 5 to 8
        // and stops since 8 is the length.
        Matcher matcher = patten.matcher(spannableString);
        while (matcher.find()) {
            String key = matcher.group();
            if (matcher.start() < start) {
                continue;
            }
            // Codes missing from emojiMap are skipped, and so are names with no drawable in the
            // package, for which the id is 0.
            String value = emojiMap.get(key);
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            int resId = context.getResources().getIdentifier(value, "drawable",
                    context.getPackageName());
            if (resId == 0) {
                continue;
            }
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            int size = (int) (context.getResources().getDisplayMetrics().density * 30);
            Bitmap bitmapsmile = Bitmap.createScaledBitmap(bitmap, size, size, true);
            // 通过图片资源id来得到bitmap，用一个ImageSpan来包装
            ImageSpan span = new ImageSpan(context, bitmapsmile);
            // 计算该图片名字的长度，也就是要替换的字符串的长度
            int end = matcher.start() + key.length();
            // 将该图片替换字符串中规定的位置中
            spannableString.setSpan(span, matcher.start(), end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if (end < spannableString.length()) {
                // 如果整个字符串还未验证完，则继续。。
                replaceFaceSpans(context, spannableString, patten, end);
            }
            // 找到第一个emoji直接break;
            break;
        }
    }

    /**
     * The file name also chooses the target page list; a name other than "emoji0", "emoji1" or
     * "emoji2" still fills emojiMap but stores no pages.
     */
    public void loadFaces(Context cxt, String emojiFile) {
        List<String> emojiStrs = MediaCache.loadEmojiList(cxt, emojiFile);
        parseFaceList(emojiStrs, cxt, emojiFile);
    }

    private void parseFaceList(List<String> emojiStrs, Context cxt, String emojiFile) {
        try {
            if (emojiStrs != null) {
                emojis.clear();
                for (String line : emojiStrs) {
                    // Each line is read as a file name and a code separated by a comma; for
                    // "f1.png,[a]" the drawable name is "f1" and the code "[a]". A line without
                    // "." or without a comma throws, which the catch below reports, leaving the
                    // rest of the file unread.
                    String[] strs = line.split(",");
                    String firstStr = strs[0];
                    int start = firstStr.lastIndexOf(".");
                    String faceName = firstStr.substring(0, start);
                    String faceKey = strs[1];
                    // The code is mapped even when no drawable exists; dealExpression looks the id
                    // up again and skips such names.
                    emojiMap.put(faceKey, faceName);
                    int resid = cxt.getResources().getIdentifier(faceName, "drawable",
                            cxt.getPackageName());
                    if (resid != 0) {
                        // 找到表情资源Id
                        FaceItem f = new FaceItem();
                        f.setResId(resid);
                        f.setFaceCode(faceKey);
                        f.setFaceName(faceName);
                        emojis.add(f);
                    }
                }
                // Pages are the size divided by 23, rounded up: 50 faces give 2 full pages and a
                // third for the last 4.
                int pagecount = emojis.size() / pageSize;
                if (emojis.size() % pageSize > 0) {
                    pagecount += 1;
                }
                if ("emoji0".equals(emojiFile)) {
                    emoji0Pages.clear();
                    for (int index = 0; index < pagecount; index++) {
                        List<FaceItem> childList = getPageFaces(index);
                        emoji0Pages.add(childList);
                    }
                } else if ("emoji1".equals(emojiFile)) {
                    emoji1Pages.clear();
                    for (int index = 0; index < pagecount; index++) {
                        List<FaceItem> childList = getPageFaces(index);
                        emoji1Pages.add(childList);
                    }
                } else if ("emoji2".equals(emojiFile)) {
                    emoji2Pages.clear();
                    for (int index = 0; index < pagecount; index++) {
                        List<FaceItem> childList = getPageFaces(index);
                        emoji2Pages.add(childList);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Slices faces from 23 × index up to 23 more, cut at the list end, pads with empty FaceItems
     * to 23 and appends the delete cell, so every page has 24 items. Index 2 of 50 faces holds
     * faces 46 to 49, 19 blanks and the delete cell.
     */
    private List<FaceItem> getPageFaces(int index) {
        int startIndex = pageSize * index;
        int endIndex = startIndex + pageSize;
        if (endIndex > emojis.size()) {
            endIndex = emojis.size();
        }
        List<FaceItem> list = new ArrayList<FaceItem>();
        list.addAll(emojis.subList(startIndex, endIndex));
        if (list.size() < pageSize) {
            for (int ii = list.size(); ii < pageSize; ii++) {
                FaceItem f = new FaceItem();
                list.add(f);
            }
        }
        if (list.size() == pageSize) {
            FaceItem f = new FaceItem();
            f.setResId(R.drawable.face_delete_icon);
            list.add(f);
        }
        return list;
    }

    /**
     * Other name for getInstance, returning the same shared instance.
     */
    public static FaceConversionUtil getInstace() {
        return getInstance();
    }
}
