/*
 * Shows one bank branch on a Baidu map. initListener reads the title, name, address, coordinates
 * and nodeType from the intent extras, then builds the title bar and centers the map. Centering
 * converts the coordinates from the common type and adds one marker, kept as selectedMarker.
 * MarkerClickListener and MapStatusChangeListener read and write this activity's popup fields
 * directly. The MapView lifecycle is forwarded from onPause, onResume and onDestroy.
 */
package cn.com.soldedex.mper.activity.node;

import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.BaseActivity2;
import cn.com.soldedex.mper.views.TitleBarView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.CoordinateConverter.CoordType;

/**
 *   对网点信息的地图试图界面 
 */
public class NodeMapView extends BaseActivity2{

	private MapView mapView = null;
	private double posX;
	private double posY;
	private String title;
	private LatLng position;
	/**
	 * screenPoint, popupPosition, popupView and infoWindow are rebuilt by MarkerClickListener on
	 * every tap.
	 */
	Point screenPoint;
	LatLng popupPosition;
	TextView popupView;
	/**
	 * The marker added by addNodeMarker; taps are compared against it to decide whether the popup
	 * gets text.
	 */
	Marker selectedMarker;
	String bankName;
	String bankAddress;
	InfoWindow infoWindow;
	BaiduMap baiduMap;
	/**
	 * Both icons are created with the activity and recycled in onDestroy.
	 */
	BitmapDescriptor blueDot = BitmapDescriptorFactory.fromResource(R.drawable.bluedot);
	BitmapDescriptor otherDot = BitmapDescriptorFactory.fromResource(R.drawable.otherdot);
	private OverlayOptions markerOptions;
	private String nodeType;//网点类型
	private CoordinateConverter converter;

	/**
	 * 转换坐标并定位地图中心,随后添加网点标注
	 */
	private void centerMapOnNode() {
		
		// 创建LatLng对象
		position = new LatLng(posX, posY);
		
		// The raw latitude and longitude are read as common coordinates and replaced by the
		// converted result, which both the map centre and the marker then use.
		converter= new CoordinateConverter();  
	    converter.from(CoordType.COMMON);  
	    // 待转换坐标  
	    converter.coord(position);  
	    position = converter.convert();
	    // 创建MapStatusUpdate
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(position);
		baiduMap.setMapStatus(u);
		addNodeMarker();
	}
	
	/**
	 * 添加网点标注
	 */
	private void addNodeMarker() {
		// 参数配置
		markerOptions = new MarkerOptions().position(position).icon(blueDot)
				.zIndex(9).draggable(false);
		// nodeType "1", compared ignoring case, swaps to the other icon; any other value keeps the
		// blue dot.
		if(nodeType.equalsIgnoreCase("1")){
			markerOptions = new MarkerOptions().position(position).icon(otherDot)
					.zIndex(9).draggable(false);
		}
		// The overlay is cast to Marker so taps can be compared with it; calling this again
		// replaces selectedMarker.
		selectedMarker =  (Marker) baiduMap.addOverlay(markerOptions);
	}

	/**
	 * 获取布局
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.nodemapview;
	}
	
	/**
	 * 初始化组件
	 */
	@Override
	protected void initView() {
		// 获取地图控件引用
		mapView = (MapView) findViewById(R.id.bmapView);
		// baiduMap is used by initData and initListener, so initView has to run before them.
		baiduMap = mapView.getMap();
	}
	

	/**
	 * 设置地图监听器
	 */
	@Override
	protected void initData() {
		
        baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
		baiduMap.setOnMapStatusChangeListener(new MapStatusChangeListener(this));
	}
	
	/**
	 * 清除图层
	 * @param view
	 */
	public void clearOverlay(View view) {
		baiduMap.clear();
	}

	/**
	 * 重新添加图层
	 * @param view
	 */
	public void resetOverlay(View view) {
		// Clears every overlay and re-adds the branch marker at the stored converted position,
		// giving a new selectedMarker.
		clearOverlay(null);
		addNodeMarker();
	}

	/**
	 * 读取网点参数
	 */
	@Override
	protected void initListener() {
		// getExtras must return a bundle here, since every value below is read from it.
		Bundle b = getIntent().getExtras();
		title = b.getString("title");
		bankName = b.getString("bankname");
		bankAddress = b.getString("bankadress");
		posX = b.getDouble("posX");
		posY = b.getDouble("posY");
		nodeType = b.getString("nodeType");
		initTitleBar();
		centerMapOnNode();

	}
	/**
	 * 初始化导航栏
	 */
	public void initTitleBar() {
	
		// 创建导航栏对象
		LinearLayout linearLayout = (LinearLayout) this.findViewById(R.id.login_title_layout);
		TitleBarView titleBarView = new TitleBarView(this);
		linearLayout.addView(titleBarView.prepareView(), WindowManager.LayoutParams.FILL_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
	
		// 参数配置
		titleBarView.setLeftButtonText("", "");
		
		titleBarView.setLeftButtonAction(new CloseMapClickListener(this));
		titleBarView.setTitle(title);
	
	}
	
	@Override
	protected void onDestroy() {
		// The MapView is destroyed first; the icon bitmaps are recycled only after the superclass
		// teardown.
		mapView.onDestroy();
		super.onDestroy();
		// 回收 bitmap 资源
		blueDot.recycle();
		otherDot.recycle();
	}
	
	@Override
	protected void onPause() {
		// The Baidu MapView needs its pause and resume calls forwarded from the activity.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}
}
