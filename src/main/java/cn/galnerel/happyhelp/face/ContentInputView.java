/*
 * Builds a chat input bar that switches between a text field and a hold-to-talk record button, and
 * can open an emoji panel below it. Construction runs initViews, initFaces and bindListeners in
 * that order, because the later two use views found by the first; all three return at once in the
 * layout editor. The emoji panel is a ViewPager of six-column grids, one per page in faceGroups,
 * with a row of dots marking the current page and, when extra emoji sets exist, a horizontal strip
 * for switching sets. Small listener classes in this package receive this view as owner and read
 * or change its package-private fields, such as editText, faceShown, currentPage and faceGroups.
 * Many public methods near the end are other names that forward to the record button's location,
 * width and label or to the input text.
 */
package cn.galnerel.happyhelp.face;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.adapter.HorizontalListAdapter;
import cn.galnerel.happyhelp.fragment.HomeFragment;
import cn.galnerel.happyhelp.view.HorizontalListView;

import com.fct.android.util.DisplayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContentInputView extends LinearLayout implements AdapterView.OnItemClickListener {
    /** 输入框 */
    EditText editText;
    /** 录音按钮 */
    private Button recordButton;
    /** 发送按钮 */
    Button sendButton;
    /** 切换到录音 */
    private ImageView recordIcon;
    /** 显示 文字输入框 */
    private ImageView keyboardIcon;
    /** 显示表情面板 */
    private ImageView faceIcon;
    /** 添加按钮 */
    ImageView addIcon;
    /** IM MANAGER */
    InputMethodManager inputMethodManager;
    /** PAGER VIEW */
    private ViewPager faceViewPager;

    private LinearLayout dotLayout;
    private RelativeLayout editLayout;
    private LinearLayout leftLayout;
    /** 每页表情的 GridView */
    private ArrayList<View> pageViews;
    /**
     * Index of the page the face pager shows. FacePageListener sets it on each page change and
     * FaceTypeItemListener resets it to 0 before rebuilding; onItemClick needs it because every
     * grid reports clicks to this view with only a position.
     */
    int currentPage = 0;
    private FaceViewPagerAdapter facePagerAdapter;

    /**
     * One adapter per emoji page, in the same order as pageViews, so faceAdapters.get(currentPage)
     * returns the adapter of the visible grid.
     */
    private List<FaceAdapter> faceAdapters;
    /**
     * Notified in onItemClick before a chosen face is appended, when it is not null.
     */
    private OnFaceSelectListener faceSelectListener;
    /**
     * One map per entry of the set strip, each holding a drawable id under "delegateId";
     * FaceTypeItemListener switches on that id to choose which page set to show.
     */
    List<Map<String, Object>> faceTypeData;
    private HorizontalListView faceTypeList;
    private HorizontalListAdapter faceTypeAdapter;
    private View faceTypeLine;
    /** 当前表情类型的分页数据 */
    List<List<FaceItem>> faceGroups;
    /* 表情面板是否显示 */
    public boolean faceShown = false;
    public boolean inputEnabled = false;
    /* 根据文字，来自动切换 发送 屏显 */
    public boolean autoSwitchSend = true;
    private RelativeLayout contentLayout;
    private RelativeLayout topLayout;
    private RelativeLayout bottomLayout;
    /**
     * Kept so the listener classes can reach the context, for example to show a toast.
     */
    Context context;

    /**
     * Both constructors run the same three steps; the order matters since initFaces and
     * bindListeners use views that initViews looks up.
     */
    public ContentInputView(Context context) {
        super(context);
        this.context = context;
        initViews(context);
        initFaces();
        bindListeners();
    }

    public ContentInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
        initFaces();
        bindListeners();
    }

    private void initViews(Context context) {
        // In the layout editor nothing is inflated and every view field stays null, which is why
        // initFaces and bindListeners make the same check.
        if (isInEditMode()) {
            return;
        }
        inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        contentLayout = (RelativeLayout) View.inflate(context, R.layout.hh_content_input_layout, null);
        // The inflated layout is attached to this view, and the lookups below search inside it.
        addView(contentLayout);

        // Searched through this view instead of contentLayout; it finds the child only because
        // addView above has already attached the layout.
        leftLayout = (LinearLayout) findViewById(R.id.hh_content_inputLeftLl);
        topLayout = (RelativeLayout) contentLayout.findViewById(R.id.hh_content_inputTopRl);
        // 录音图标
        recordIcon = (ImageView) contentLayout.findViewById(R.id.hh_content_inputRecord_icon);
        // 键盘图标
        keyboardIcon = (ImageView) contentLayout.findViewById(R.id.hh_content_inputKeyborad_icon);

        // 录音
        recordButton = (Button) contentLayout.findViewById(R.id.hh_content_inputRecord);
        // 文字输入
        editLayout = (RelativeLayout) contentLayout.findViewById(R.id.hh_content_inputEditRl);
        editText = (EditText) contentLayout.findViewById(R.id.hh_content_inputEdit);
        // 表情按钮
        faceIcon = (ImageView) contentLayout.findViewById(R.id.hh_content_inputFace);
        // 加号按钮
        addIcon = (ImageView) contentLayout.findViewById(R.id.hh_content_inputAdd);
        // 发送按钮
        sendButton = (Button) contentLayout.findViewById(R.id.hh_content_inputSend);

        //表情列表
        bottomLayout = (RelativeLayout) contentLayout.findViewById(R.id.hh_content_inputBottomRl);
        dotLayout = (LinearLayout) contentLayout.findViewById(R.id.hh_content_inputDotLl);
        faceViewPager = (ViewPager) contentLayout.findViewById(R.id.hh_content_inputViewPager);
        faceTypeList = (HorizontalListView) contentLayout.findViewById(R.id.hh_content_face_listview);
        faceTypeLine = contentLayout.findViewById(R.id.hh_content_facetype_line);
    }

    /**
     * viewpager
     */
    private void initFaces() {
        if (isInEditMode()) {
            return;
        }
        // Gives the record button its normal background; setRecordingStyle switches it to the red
        // variant.
        recordButton.setBackgroundDrawable(context.getResources().getDrawable(
                R.drawable.hh_content_input_record_seletor));
        // The list is taken by reference from the shared FaceConversionUtil, so the default set
        // must have been loaded with loadFaces under the name "emoji0" beforehand, or the pager
        // gets no pages.
        faceGroups = FaceConversionUtil.getInstance().emoji0Pages;
        initFacePager();
        // Without extra sets the strip and its divider are hidden and only the default set is
        // reachable.
        if (HomeFragment.faceList == null || HomeFragment.faceList.isEmpty()) {
            faceTypeLine.setVisibility(View.GONE);
            faceTypeList.setVisibility(View.GONE);
            return;
        }
        // The first strip entry is always the default set under the f021 drawable, which
        // FaceTypeItemListener maps to emoji0Pages.
        faceTypeData = new ArrayList<Map<String, Object>>();
        Map<String, Object> item = new HashMap<String, Object>();
        int[] dres = new int[HomeFragment.faceList.size() + 1];
        dres[0] = R.drawable.f021;
        item.put("delegateId", R.drawable.f021);
        faceTypeData.add(item);
        int ii = HomeFragment.faceList.size();
        // Each faceList entry adds a strip entry only when its id is "1", "2" or "3"; other ids
        // add nothing, so strip positions need not match faceList indices. For ids "2", "7", "1"
        // the strip becomes f021, wp008, p014.
        for (int i = 0; i < ii; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            if ("1".equals(HomeFragment.faceList.get(i).getFaceid())) {
                dres[i + 1] = R.drawable.p014;
                map.put("delegateId", R.drawable.p014);
                faceTypeData.add(map);
            }
            if ("2".equals(HomeFragment.faceList.get(i).getFaceid())) {
                dres[i + 1] = R.drawable.wp008;
                map.put("delegateId", R.drawable.wp008);
                faceTypeData.add(map);
            }
            // Id "3" reuses the f021 drawable, so selecting it shows the default set, just like
            // the first entry.
            if ("3".equals(HomeFragment.faceList.get(i).getFaceid())) {
                dres[i + 1] = R.drawable.f021;
                map.put("delegateId", R.drawable.f021);
                faceTypeData.add(map);
            }
        }
        faceTypeAdapter = new HorizontalListAdapter(context, faceTypeData);
        faceTypeList.setListAdapter(faceTypeAdapter);
    }

    /**
     * record & keyboard switch icon
     * @param show show record icon
     */
    public void setRecordIconVisible(boolean show) {
        if (show) {
            recordIcon.setVisibility(View.VISIBLE);
        } else {
            recordIcon.setVisibility(View.GONE);
        }
    }
    /**
     * @param autoSwitchSend set auto switch
     */
    public void setAutoSwitchSend(boolean autoSwitchSend) {
        this.autoSwitchSend = autoSwitchSend;
    }

    public void setKeyboardIconVisible(boolean show) {
        if (show) {
            keyboardIcon.setVisibility(View.VISIBLE);
        } else {
            keyboardIcon.setVisibility(View.GONE);
        }
    }

    public void setRecordButtonVisible(boolean show) {
        if (show) {
            recordButton.setVisibility(View.VISIBLE);
        } else {
            recordButton.setVisibility(View.GONE);
        }
    }

    public void setEditLayoutVisible(boolean show) {
        if (show) {
            editLayout.setVisibility(View.VISIBLE);
        } else {
            editLayout.setVisibility(View.GONE);
        }
    }

    public void setRecordingStyle() {
        // Switches the record button to its red selector; nothing in this class switches back to
        // the normal selector set in initFaces.
        recordButton.setBackgroundDrawable(context.getResources()
                .getDrawable(R.drawable.hh_content_input_record_red_seletor));
        recordButton.setText("直接按住说话");
        recordButton.setTextColor(context.getResources().getColor(R.color.color_white));
    }

    public void bindListeners() {
        // Returns early for the same reason as initViews, since the views used below are null in
        // the editor.
        if (isInEditMode()) {
            return;
        }
        recordIcon.setOnClickListener(new RecordClickListener(this));
        keyboardIcon.setOnClickListener(new InputClickListener(this));
        faceIcon.setOnClickListener(new FaceClickListener(this));
        editText.setOnClickListener(new EditClickListener(this));
        // addTextChangedListener adds to the existing watchers, whereas the click listeners above
        // replace earlier ones, so calling bindListeners twice leaves two SendWatcher instances.
        editText.addTextChangedListener(new SendWatcher(this));
        // 相应item 切换viewpager
        faceTypeList.setOnItemClickListener(new FaceTypeItemListener(this));
    }

    /**
     * init viewpager
     */
    final void initFacePager() {
        // Rebuilds grids, adapters and dots from whatever faceGroups holds now; this runs once
        // during construction and again on each set change.
        initFaceGrids();
        facePagerAdapter = new FaceViewPagerAdapter(pageViews);
        faceViewPager.setAdapter(facePagerAdapter);
        // Each rebuild installs a new page listener, which replaces the previous one.
        faceViewPager.setOnPageChangeListener(new FacePageListener(this));
    }

    public void setRecordText(int resId) {
        recordButton.setText(resId);
    }

    public void setRecordLongClickListener(OnLongClickListener listener) {
        recordButton.setOnLongClickListener(listener);
    }

    public void setRecordTouchListener(OnTouchListener listener) {
        recordButton.setOnTouchListener(listener);
    }

    public void setAddClickListener(OnClickListener listener) {
        addIcon.setOnClickListener(listener);
    }

    public void setSendClickListener(OnClickListener listener) {
        sendButton.setOnClickListener(listener);
    }

    /**
     * Trimmed, so text made only of spaces returns an empty string.
     */
    public String getInputText() {
        return editText.getText().toString().trim();
    }

    public void setInputText(String inputText) {
        editText.setText(inputText);
    }

    public void hideInputPanel() {
        // Does not change faceShown; the listeners that call this reset that flag themselves.
        if (bottomLayout.isShown()) {
            bottomLayout.setVisibility(View.GONE);
        }
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Only shows the panel; FaceClickListener hides the keyboard first and sets faceShown.
     */
    final void showFacePanel() {
        bottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * init viewpager
     */
    private void initFaceGrids() {
        pageViews = new ArrayList<View>();
        // Dots are rebuilt from the same page count, so there is one dot per grid.
        initDots(dotLayout, faceGroups.size());
        faceAdapters = new ArrayList<FaceAdapter>();
        int count = faceGroups.size();
        for (int i = 0; i < count; i++) {
            GridView view = new GridView(context);
            FaceAdapter adapter = new FaceAdapter(context, faceGroups.get(i));
            faceAdapters.add(adapter);
            // Every grid shares this view as its click listener, which is why onItemClick uses
            // currentPage to find the right adapter.
            view.setOnItemClickListener(this);
            // Pages from FaceConversionUtil hold 24 cells, 23 faces or blanks plus a delete cell,
            // which six columns lay out as four rows.
            view.setNumColumns(6);
            view.setBackgroundColor(0);
            view.setHorizontalSpacing(DisplayUtil.dipToPx(context, 2));
            view.setVerticalSpacing(DisplayUtil.dipToPx(context, 4));
            view.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            view.setCacheColorHint(0);
            // Unlike the spacings above, this padding is in raw pixels, not converted from dp.
            view.setPadding(5, 0, 5, 0);
            view.setSelector(new ColorDrawable(Color.TRANSPARENT));
            view.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                    LayoutParams.WRAP_CONTENT));
            view.setGravity(Gravity.CENTER);
            view.setAdapter(adapter);
            pageViews.add(view);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is resolved against the visible page's adapter, not against the grid that
        // raised the event.
        FaceItem item = faceAdapters.get(currentPage).getFace(position);
        if (item.getResId() == R.drawable.face_delete_icon) {
            int selection = editText.getSelectionStart();
            String text = editText.getText().toString();
            // At cursor position 0 there is nothing before the cursor, so nothing is deleted.
            if (selection > 0) {
                String text2 = text.substring(selection - 1, selection);
                // A preceding "]" is taken as the end of a face code, so the whole code back to
                // the nearest "[" is removed. Example: text "ab[xy]" with the cursor at 6 finds
                // "[" at 2 and deletes 2 to 6, leaving "ab".
                if ("]".equals(text2)) {
                    // 删除光标前的整个表情
                    int start = text.lastIndexOf("[", selection - 1);
                    if (start >= 0) {
                        editText.getText().delete(start, selection);
                        return;
                    }
                }
                // Otherwise, or when no "[" precedes the cursor, a single character is removed.
                editText.getText().delete(selection - 1, selection);
            }
        }
        // Delete cells and blank filler cells have no face code, so they never reach the append
        // below; a delete that did not return above ends here without adding text.
        if (!TextUtils.isEmpty(item.getFaceCode())) {
            if (faceSelectListener != null) {
                faceSelectListener.onFaceSelected(item);
            }
            SpannableString spannableString = FaceConversionUtil.getInstance().buildImageText(
                    getContext(), item.getResId(), item.getFaceCode());
            // append adds the span at the end of the text, not at the cursor position.
            editText.append(spannableString);
        }
    }

    /**
     * 创建圆点 图片
     */
    private ImageView createDot(int margin_left) {
        // Used for every margin except the left one, so the dot has no top, right or bottom
        // margin.
        int radius = 0;
        ImageView imageView = new ImageView(context);
        // Each dot is a 4 dp square.
        int width = (int) DisplayUtil.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4, context);
        int height = (int) DisplayUtil.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4, context);
        LinearLayout.LayoutParams lp_dot = new LinearLayout.LayoutParams(width, height);
        lp_dot.setMargins(margin_left, radius, radius, radius);
        imageView.setLayoutParams(lp_dot);
        imageView.setBackgroundResource(R.drawable.hh_red_dot);
        return imageView;
    }

    private void initDots(LinearLayout linearLayout, int count) {
        // Clears dots from any earlier set, then makes the first dot green, as page 0 is selected,
        // with no left margin and the rest red with a 6 dp gap; three pages give green, red, red.
        linearLayout.removeAllViews();
        View view = null;
        int margin_6 = (int) DisplayUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, context);
        for (int i = 0; i < count; i++) {
            if (i == 0) {
                view = createDot(0);
                view.setBackgroundResource(R.drawable.hh_green_dot);
            } else {
                view = createDot(margin_6);
            }
            linearLayout.addView(view);
        }
    }

    void updateDots(int i) {
        // Recolors by child index; an index with no matching dot leaves every dot red.
        int count = dotLayout.getChildCount();
        for (int j = 0; j < count; j++) {
            if (j == i) {
                dotLayout.getChildAt(j).setBackgroundResource(R.drawable.hh_green_dot);
            } else {
                dotLayout.getChildAt(j).setBackgroundResource(R.drawable.hh_red_dot);
            }
        }
    }

    /**
     * @return the edit text
     */
    public EditText getEditText() {
        return editText;
    }

    public void setVoiceMode(boolean show) {
        // Only the false case changes anything: it hides the text field itself rather than
        // editLayout, plus the keyboard icon and send button, and shows the record button with a
        // non-clickable record icon. Passing true leaves the views as they are.
        if (!show) {
            keyboardIcon.setVisibility(View.GONE);
            recordIcon.setClickable(false);
            recordIcon.setVisibility(View.VISIBLE);
            editText.setVisibility(View.GONE);
            recordButton.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.GONE);
        }
    }

    public void setAddIconEnabled(boolean enable) {
        // Enabling restores clicks but not the image cleared below; resetAddIcon sets the add
        // drawable again.
        if (enable) {
            addIcon.setClickable(true);
        } else {
            addIcon.setClickable(false);
            addIcon.setImageResource(R.color.transparent);
        }
    }

    public void setInputTouchListener(OnTouchListener listener) {
        // The same listener goes to seven views, and on recordButton it replaces any listener set
        // by setRecordTouchListener, since a view holds one touch listener.
        editText.setOnTouchListener(listener);
        addIcon.setOnTouchListener(listener);
        faceIcon.setOnTouchListener(listener);
        keyboardIcon.setOnTouchListener(listener);
        recordIcon.setOnTouchListener(listener);
        recordButton.setOnTouchListener(listener);
        topLayout.setOnTouchListener(listener);
    }

    /**
     * 表情图标是否可用
     * 
     * @param enable 是否显示
     */
    public void setFaceIconEnabled(boolean enable) {
        // A disabled icon gets a transparent image and ignores clicks, so the emoji panel cannot
        // be opened from it.
        if (enable) {
            faceIcon.setEnabled(true);
            faceIcon.setImageResource(R.drawable.hh_face);
        } else {
            faceIcon.setEnabled(false);
            faceIcon.setImageResource(R.color.transparent);
        }
    }

    /**
     * @param showAdd true 时显示发送按钮并隐藏添加按钮
     */
    public void setSendMode(boolean showAdd) {
        // Only true changes views; false leaves them. While autoSwitchSend is on, SendWatcher may
        // swap the send and add buttons again on the next text change.
        if (showAdd) {
            sendButton.setVisibility(View.VISIBLE);
            addIcon.setVisibility(View.GONE);
            leftLayout.setVisibility(View.GONE);
        }
    }

    public int[] getRecordLocation() {
        // Filled with the record button's x and y in window coordinates; a new array is returned
        // on each call.
        int[] location = new int[2];
        recordButton.getLocationInWindow(location); // 获取在当前窗口内的绝对坐标
        return location;
    }

    public int getRecordWidth() {
        return recordButton.getWidth();
    }

    public void resetAddIcon() {
        addIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.hh_add_red));
    }

    /**
     * This and the five methods after it are other names for getRecordLocation and all return the
     * record button's position.
     */
    public int[] getRecordButtonLocation() {
        return getRecordLocation();
    }

    public int[] getVoiceButtonLocation() {
        return getRecordLocation();
    }

    public int[] getInputLocation() {
        return getRecordLocation();
    }

    public int[] getPanelLocation() {
        return getRecordLocation();
    }

    public int[] getLocation() {
        return getRecordLocation();
    }

    public int[] getScreenLocation() {
        return getRecordLocation();
    }

    /**
     * These six width methods all return the record button's width.
     */
    public int getRecordButtonWidth() {
        return getRecordWidth();
    }

    public int getVoiceButtonWidth() {
        return getRecordWidth();
    }

    public int getInputWidth() {
        return getRecordWidth();
    }

    public int getPanelWidth() {
        return getRecordWidth();
    }

    public int getButtonWidth() {
        return getRecordWidth();
    }

    public int getViewWidth() {
        return getRecordWidth();
    }

    /**
     * clearInput and reset both only empty the text field; with autoSwitchSend on, SendWatcher
     * then shows the add icon again.
     */
    public void clearInput() {
        setInputText("");
    }

    public void reset() {
        setInputText("");
    }

    public void hidePanels() {
        hideInputPanel();
    }

    public String getText() {
        return getInputText();
    }

    public void setText(String text) {
        setInputText(text);
    }

    /**
     * Unlike setText(String), which sets the input text, this overload and the four methods after
     * it set the record button's label from a resource.
     */
    public void setText(int resId) {
        setRecordText(resId);
    }

    public void setTextRes(int resId) {
        setRecordText(resId);
    }

    public void setButtonText(int resId) {
        setRecordText(resId);
    }

    public void setLabel(int resId) {
        setRecordText(resId);
    }

    public void setRecordButtonText(int resId) {
        setRecordText(resId);
    }
}
