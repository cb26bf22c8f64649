/*
 * Shows an AMap map with a province/city/district bar, an area picker dialog, a search box and a
 * history list, and turns a chosen area into a map location. initData loads area data (the
 * process-wide AreaBean.areaDetailData, or cached region JSON parsed once) and seeds the picker
 * from saved indices, then initMap sets up the map and geocoder. Picking an area builds one
 * address string and geocodes it asynchronously; results go to GeocodeListener. initListeners
 * dereferences aMap, so initData must run first, and onCreateView must run before either because
 * both use rootView and mapView. Lifecycle overrides forward to MapView, and helper methods
 * animate a screenshot, a marker bubble and a marker drop.
 */
package cn.galnerel.happyhelp.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.HHBaseFragment;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.activity.QuizActivity;
import cn.galnerel.happyhelp.bean.AreaBean;
import cn.galnerel.happyhelp.bean.AreaDetailBean;
import cn.galnerel.happyhelp.bean.WheelInfo;
import cn.galnerel.happyhelp.util.JsonUtils;
import cn.galnerel.happyhelp.util.MediaCache;
import cn.galnerel.happyhelp.view.AreaPickerDialog;
import cn.galnerel.happyhelp.view.AreaSelectListener;
import cn.galnerel.happyhelp.view.ConditionChooseView;
import cn.galnerel.happyhelp.view.LoadingDialog;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.poisearch.PoiSearch;
import com.fct.android.util.Logger;
import com.fct.android.util.ScreenUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AskFreeFragment extends HHBaseFragment implements AreaSelectListener{
	
	/**
	 * onResume sends message 200 to this handler when the application status is "22".
	 */
	Handler messageHandler = new AskFreeHandler(this);
	
	private ConditionChooseView conditionView;
	/**
	 * When false, animateMarkerTo starts the marker 1000 screen pixels above its target so it
	 * drops into place; when true it starts at the target.
	 */
	boolean offsetEnabled;
	
	MapView mapView;
	List<PoiItem> poiItems;
	LatLonPoint locationPoint;
	PoiSearch poiSearch;
	PoiSearch.Query searchQuery;
	/**
	 * Current picker selection, read from settings in initData and refreshAreaData and overwritten
	 * by each accepted onAreaSelected.
	 */
	private int provinceIndex;
	private int cityIndex;
	private int districtIndex;
	private UiSettings uiSettings;
	private String selectedAreaText;
	private GeocodeSearch geocodeSearch;
	/**
	 * Starts true so the first onAreaSelected callback is ignored, leaving the default labels from
	 * initViews and starting no geocode; later callbacks update labels and geocode.
	 */
	private boolean initialized = true;
	
	AMap aMap;
	Marker selectedMarker;
	
	AreaPickerDialog areaChooser;
	ArrayList<String> addressList;

	ListView shareListView;
	private RelativeLayout searchLayout;

	EditText searchEdit;
	ImageView locateButton;
	private View rootView;
	
	View bubbleView;
	Bitmap screenBitmap;
	private AnimationSet screenshotAnimationSet;
	private AnimationSet bounceAnimationSet;
	private Animation alphaAnimation;
	private Animation scaleAnimation;
	private Animation translateAnimation;
	private Animation bounceAnimation;

	ImageView screenshotView;

	LoadingDialog loadingDialog;
	
	@Override
	public void onAttach(Activity activity) {
		// The instanceof check means the cast cannot fail; under any other activity quizActivity
		// stays null.
		if (activity instanceof QuizActivity){
			try {
				quizActivity = (QuizActivity) activity;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.onAttach(activity);
	}
	
	QuizActivity quizActivity;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.hh_ask_free, container, false);
		mapView = (MapView) rootView.findViewById(R.id.aMapView);
		// MapView must get onCreate with the saved state before the map is used; the other
		// lifecycle overrides below forward the matching calls.
		mapView.onCreate(savedInstanceState);// 此方法必须重写
		return rootView;
	}
	
	@Override
	protected void initViews() {
		searchEdit = (EditText) rootView.findViewById(R.id.map_searchEdit);
		conditionView = (ConditionChooseView)rootView.findViewById(R.id.map_conditionView);
		conditionView.setArrowVisible(false);
		conditionView.setDividerColor(getResources().getColor(R.color.color_diver_line));
		conditionView.setDividerVisible(true);
		conditionView.setProvinceText("北京市");
		conditionView.setCityText("北京市");
		conditionView.setDistrictText("海淀区");
		locateButton = (ImageView)rootView.findViewById(R.id.btnMapLocate);
		shareListView=(ListView)rootView.findViewById(R.id.hh_share_listview);
		searchLayout=(RelativeLayout)rootView.findViewById(R.id.hh_ask_free_searchRl);
		screenshotView = (ImageView)rootView.findViewById(R.id.free_showScreenIv);
	}

	@Override
	protected void initData() {
		areaChooser = new AreaPickerDialog(getActivity());
		areaChooser.setOnAreaSelectListener(this);
		provinceIndex = settings.getProvinceIndex();
		cityIndex = settings.getCityIndex();
		districtIndex = settings.getDistrictIndex();
		// The parsed list is static, so later fragments reuse it; if parsing left it null, the
		// next initData parses again.
		if (AreaBean.areaDetailData == null) {
			loadAreaDetails();
		} else {
			areaChooser.setAreaData(AreaBean.areaDetailData, provinceIndex,
					cityIndex, districtIndex);
			areaChooser.notifyAreaSelected();
		}
		
		initMap();
	}
	
	private void initMap() {
		loadingDialog = new LoadingDialog(context);
		loadingDialog.setTitle("搜索中......");
		// The map is fetched and zoomed out to level 5 only once, so re-running initMap keeps the
		// current camera.
		if (aMap == null) {
			aMap = mapView.getMap();
			aMap.moveCamera(CameraUpdateFactory.zoomTo(5));
		}
		// UiSettings对象包含地图中所有的交互设置。
		uiSettings = aMap.getUiSettings();
		uiSettings.setZoomControlsEnabled(true);
		uiSettings.setScaleControlsEnabled(false);
		uiSettings.setZoomGesturesEnabled(true);
		uiSettings.setRotateGesturesEnabled(false);
		uiSettings.setCompassEnabled(false);
		
		geocodeSearch = new GeocodeSearch(context);
		geocodeSearch.setOnGeocodeSearchListener(new GeocodeListener(this));
	}

	
	@Override
	protected void initListeners() {
		conditionView.setOnProvinceClickListener(new HistoryPopupClickListener(this));
		conditionView.setOnCityClickListener(new SearchPopupClickListener(this));
		conditionView.setOnDistrictClickListener(new MenuPopupClickListener(this));
		locateButton.setOnClickListener(new LocateClickListener(this));
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
		searchEdit.setOnTouchListener(new SearchHistoryTouchListener(this));
		shareListView.setOnItemClickListener(new SearchHistoryItemClickListener(this));
		searchLayout.setOnTouchListener(new HidePopupTouchListener(this));
		// These calls need aMap, which initMap assigns, so they fail if initData has not run.
		aMap.setOnMapClickListener(new AskFreeMapClickListener(this));
		aMap.setOnMapLongClickListener(new MapLongClickListener(this));
		// 对amap添加marker点击监听器
		aMap.setOnMarkerClickListener(new MarkerClickListener(this));
		aMap.setOnInfoWindowClickListener(new AskFreeInfoWindowClickListener(this));
		aMap.setInfoWindowAdapter(new MarkerInfoWindowAdapter(this));
		aMap.setOnCameraChangeListener(new CameraChangeListener(this));
	}

	/**
	 * 对marker弹窗进行内容填充
	 */
	public void bindInfoWindow(Marker marker, View view) {
		String title = marker.getTitle();
		TextView titleTV = (TextView) view.findViewById(R.id.addressNameTv);
		// A null title clears the text, so a reused info window never shows the previous marker's
		// title.
		if (title != null) {
			titleTV.setText(title);
		} else {
			titleTV.setText("");
		}
	}

	private void refreshAreaData() {
		if (AreaBean.areaDetailData != null) {
			provinceIndex = settings.getProvinceIndex();
			cityIndex = settings.getCityIndex();
			districtIndex = settings.getDistrictIndex();
			areaChooser.setAreaData(AreaBean.areaDetailData, provinceIndex,
					cityIndex, districtIndex);
			areaChooser.notifyAreaSelected();
		}
	}

	public void loadAreaDetails() {
		ArrayList<AreaDetailBean> areaDetailList;
		// Expects JSON shaped as status "1" with info.list holding objects with id, name and fid;
		// any other status leaves the static list untouched.
		String result = MediaCache.loadRegionJson(context);
		areaDetailList = new ArrayList<AreaDetailBean>();
		JSONObject resultJson;
		try {
			resultJson = new JSONObject(result);
			String status = JsonUtils.optString(resultJson, "status");
			if ("1".equals(status)) {
				JSONObject infoJson = JsonUtils.optJSONObject(resultJson,
						"info");
				JSONArray listJson = JsonUtils.optJSONArray(infoJson, "list");
				if (listJson != null && listJson.length() > 0) {
					int length = listJson.length();
					JSONObject detailJson;
					for (int i = 0; i < length; i++) {
						detailJson = listJson.optJSONObject(i);
						AreaDetailBean areaDetailBean = new AreaDetailBean();
						areaDetailBean.setId(JsonUtils.optString(detailJson,
								"id"));
						areaDetailBean.setName(JsonUtils.optString(detailJson,
								"name"));
						areaDetailBean.setFid(JsonUtils.optString(detailJson,
								"fid"));
						areaDetailList.add(areaDetailBean);
					}
				}
				// The list was created above, so the static data is replaced whenever status is
				// "1", even by an empty list.
				if (areaDetailList != null) {
					AreaBean.areaDetailData = areaDetailList;
				}
			}
			// Runs for every status; refreshAreaData does nothing while the static list is still
			// null.
			refreshAreaData();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Logger.d("AskFreeWithBgFragment", result);
	}
	
	
	@Override
	public void onAreaSelected(WheelInfo provincInfo, WheelInfo cityInfo,
			WheelInfo countyInfo) {
		if (initialized) {
			initialized = false;
		} else {
			provinceIndex = provincInfo.getIndex();
			conditionView.setProvinceText(provincInfo.getName());
			cityIndex = cityInfo.getIndex();
			conditionView.setCityText(cityInfo.getName());
			districtIndex = countyInfo.getIndex();
			conditionView.setDistrictText(countyInfo.getName());
			
			// The three names are joined with no separator, for example 北京市 + 北京市 + 海淀区 gives
			// 北京市北京市海淀区, which is geocoded as one address.
			StringBuilder sb = new StringBuilder();
			sb.append(provincInfo.getName()).append(cityInfo.getName())
					.append(countyInfo.getName());
			selectedAreaText = sb.toString();
			geocodeAddress(selectedAreaText);
		}
	}
	
	
	/** 方法必须重写 */
	@Override
	public void onResume() {
		super.onResume();
		if (mapView != null) {
			mapView.onResume();
		}
		MobclickAgent.onPageStart("AskFreeWithBgFragment");
		// Only status "22" triggers the message; any other value, including null, does nothing
		// here.
		if ("22".equals(((HHApplication) context.getApplicationContext()).getStatus())) {
			messageHandler.sendEmptyMessage(200);
		}
	}

	/** 方法必须重写 */
	@Override
	public void onPause() {
		super.onPause();
		if (mapView != null) {
			mapView.onPause();
		}
		MobclickAgent.onPageEnd("AskFreeWithBgFragment");
	}

	/** 方法必须重写 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The map state is saved into outState before super so it travels in the same bundle that
		// onCreateView later passes to mapView.onCreate.
		if (mapView != null) {
			mapView.onSaveInstanceState(outState);
		}
		super.onSaveInstanceState(outState);
	}

	/** 方法必须重写 */
	@Override
	public void onDestroy() {
		if (mapView != null) {
			mapView.onDestroy();
		}
		super.onDestroy();
	}
	
	/** 截图缩放、平移并淡出的动画 */
	public void playScreenshotAnimation() {
		// The code reads the first comma-separated value as height and the second as width,
		// halving each to get the screen centre.
		String screenPix = ScreenUtils.getScreenSize(context);
		float screenW = Float.parseFloat(screenPix.split(",")[1]) / 2;
		float screenH = Float.parseFloat(screenPix.split(",")[0]) / 2;
		alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
		alphaAnimation.setRepeatCount(0);
		alphaAnimation.setDuration(500);
		scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,  
                Animation.RELATIVE_TO_SELF, 0.5f,  
                Animation.RELATIVE_TO_SELF, 0.5f); 
		scaleAnimation.setRepeatCount(0);
		scaleAnimation.setDuration(500);
		float offsetX, offsetY;
		// The screenshot moves from the centre toward the stored tap point, with a small extra
		// margin. With width 1080 (screenW 540), xOffset 900 gives 900-540-27 = 333, and xOffset
		// 200 gives -(540-200+13.5) = -353.5.
		if (((HHApplication)context.getApplicationContext()).getXOffset() > screenW) {
			offsetX = ((HHApplication)context.getApplicationContext()).getXOffset() - screenW - screenW / 20;
		} else {
			offsetX = -(screenW - ((HHApplication)context.getApplicationContext()).getXOffset()
					+ screenW / 40);
		}
		// Same for height with different margins: with height 1920 (screenH 960), yOffset 1500
		// gives 1500-960-24 = 516, and yOffset 300 gives -(960-300+96) = -756.
		if (((HHApplication)context.getApplicationContext()).getYOffset() > screenH) {
			offsetY = ((HHApplication)context.getApplicationContext()).getYOffset() - screenH - screenH / 40;
		} else {
			offsetY = -(screenH - ((HHApplication)context.getApplicationContext()).getYOffset()
					+ screenH / 10);
		}
		// These four-float arguments are absolute pixel deltas, so the view travels about 0.5 px
		// to (offsetX, offsetY) while the scale and alpha animations shrink and fade it over the
		// same 500 ms.
		translateAnimation = new TranslateAnimation(0.5f, offsetX, 0.5f, offsetY);
		translateAnimation.setRepeatCount(0);
		translateAnimation.setDuration(500);
		// true makes the three animations share one interpolator so they stay in step.
		screenshotAnimationSet = new AnimationSet(true);
		screenshotAnimationSet.addAnimation(scaleAnimation);
		screenshotAnimationSet.addAnimation(translateAnimation);
		screenshotAnimationSet.addAnimation(alphaAnimation);
		screenshotView.startAnimation(screenshotAnimationSet);
		screenshotAnimationSet
				.setAnimationListener(new ScreenshotAnimationListener(this));
	}

	/** 定义Marker跳动效果 */
	public void playBounceAnimation() {
		// Grows from nothing to 110% around the bottom-centre pivot (0.5, 1.0), so the bubble
		// appears to rise out of its anchor point in 200 ms.
		bounceAnimation = new ScaleAnimation(0.0f, 1.1f, 0.0f, 1.1f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				1.0f);
		bounceAnimation.setRepeatCount(0);
		bounceAnimation.setDuration(200);
		bounceAnimationSet = new AnimationSet(true);
		bounceAnimationSet.addAnimation(bounceAnimation);
		// If no bubble view has been set, the built animation is never played.
		if (bubbleView != null) {
			bubbleView.startAnimation(bounceAnimationSet);
		}
	}

	/** Marker动画效果 */
	public void animateMarkerTo(final Marker marker, final LatLng finalPosition) {
		// new Handler() binds to the calling thread's looper, so this must be called from a thread
		// that has one, normally the UI thread.
		final Handler handler = new Handler();
		final long start = SystemClock.uptimeMillis();
		Projection proj = aMap.getProjection();
		// The target is projected to screen pixels, shifted up (negative y) and projected back,
		// which gives a start position directly above the target at the current zoom.
		Point startPoint = proj.toScreenLocation(finalPosition);
		if (!offsetEnabled) {
			startPoint.offset(0, -1000);// 偏移量
		}
		final LatLng startLatLng = proj.fromScreenLocation(startPoint);

		final LinearInterpolator2 interpolator = new LinearInterpolator2(this);
		// MarkerAnimator receives the start time, interpolator, both end positions and this
		// handler, so it can run the animation frames on the handler.
		handler.post(new MarkerAnimator(this, start, interpolator,
				finalPosition, startLatLng, marker, handler));
	}

	/** 根据地址名称查询坐标 */
	private void geocodeAddress(String searchTitle) {

		// The second argument is the city, left empty so the query is not tied to one city; the
		// result is delivered to GeocodeListener.
		GeocodeQuery geocodeQuery = new GeocodeQuery(searchTitle, "");
		geocodeSearch.getFromLocationNameAsyn(geocodeQuery);
	}
	
	/** 通过经纬度获取地址 */
	final void reverseGeocode(LatLonPoint point) {
		// Looks up addresses within 200 metres of the point, using AMap's coordinate system; the
		// result also arrives at GeocodeListener.
		RegeocodeQuery query = new RegeocodeQuery(point, 200,
				GeocodeSearch.AMAP);
		geocodeSearch.getFromLocationAsyn(query);
	}


	
	/** 坐标和LatLng转换 */
	public static LatLng toLatLng(LatLonPoint point) {
		// Converts a search-service point to the map LatLng type that markers and camera updates
		// take.
		return new LatLng(point.getLatitude(), point.getLongitude());
	}
	
	void drawRadiusCircles(LatLng cp) {
		// Two circles of 1700 m and 2500 m share one translucent fill (alpha 50), so the inner
		// ring looks darker where they overlap. Each call adds two more circles and removes none.
		aMap.addCircle(new CircleOptions()
		.center(cp)
		.radius(1700)
		.strokeColor(Color.argb(50, 201, 45, 14))
		.fillColor(Color.argb(50, 201, 45, 14))
		.strokeWidth(0));
		
		aMap.addCircle(new CircleOptions()
			.center(cp)
			.radius(2500)
			.strokeColor(Color.argb(50, 201, 45, 14))
			.fillColor(Color.argb(50, 201, 45, 14))
			.strokeWidth(0));
	}
}
