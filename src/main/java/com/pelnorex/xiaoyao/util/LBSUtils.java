/*
 * Joins an AMap location's longitude, latitude and address with & between them, in that order.
 */
package com.pelnorex.xiaoyao.util;

import com.amap.api.location.AMapLocation;

/**
 * @ClassName: LBSUtils
 * @Description: 定位结果转字符串
 */
public class LBSUtils {

	/**
	 * @return 经度&纬度&地址
	 */
	public static String getLocationStr(AMapLocation location) {
		return location.getLongitude() + "&" + location.getLatitude() + "&" + location.getAddress();
	}
}
