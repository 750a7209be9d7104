/*
 * Builds a key-behaviour report and posts it to the risk-control server without acting on the
 * reply. For type "ad_play" the top level carries the estimated eCPM; any other type is sent under
 * "type". Nested device details hold the ANDROID_ID twice, an IPv4 address from Wi-Fi or the first
 * usable interface, a filtered IPv6 address, and a fixed timezone. validateV6 blocks its caller
 * until its lookup thread ends.
 */
package com.example.server;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.example.bean.RiskControlAppInfo;
import com.example.server.callback.ServerHttpCallBack;
import com.example.utils.HttpUtils;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.json.JSONObject;

public class SdkToServer {

    public SdkToServer() {
    }

    // 关键行为上报
    public static void reportToServer(Activity activity, String type) {
        // A null type makes equals throw inside the try, so the exception is printed and the
        // request still goes out with whatever was built, possibly an empty object.
        JSONObject paramsJsonObject = new JSONObject();
        try {
            JSONObject hot_cloud_key_behavior_report = new JSONObject();
            if (type.equals("ad_play")) {
                paramsJsonObject.put("ecpm", RiskControlAppInfo.ad_ecpm_estimate);
                hot_cloud_key_behavior_report.put("what", "ad_play");
            } else {
                hot_cloud_key_behavior_report.put("what", "other");
                paramsJsonObject.put("type", type);
            }
            hot_cloud_key_behavior_report.put("deviceid", Settings.System.getString(activity.getContentResolver(), Settings.System.ANDROID_ID));
            // org.json removes a key when put with null, so imei and oaid are absent from the sent
            // object rather than present as null.
            hot_cloud_key_behavior_report.put("imei", null);
            hot_cloud_key_behavior_report.put("androidid", Settings.System.getString(activity.getContentResolver(), Settings.System.ANDROID_ID));
            hot_cloud_key_behavior_report.put("oaid", null);
            hot_cloud_key_behavior_report.put("ip", getIpAddress(activity));
            hot_cloud_key_behavior_report.put("ipv6", validateV6());
            // The timezone is always sent as "+8", whatever the device's own setting.
            hot_cloud_key_behavior_report.put("tz", "+8");
            hot_cloud_key_behavior_report.put("isreyundefaultevent", "1");
            paramsJsonObject.put("hot_cloud_key_behavior_report", hot_cloud_key_behavior_report);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpUtils httpUtils = new HttpUtils();
        // Both callbacks are empty, so success or failure changes nothing here.
        httpUtils.connect(RiskControlAppInfo.online_url + "sdk/v1/key_behavior/key_behaviors/hot_cloud_key_behavior_report", "post", paramsJsonObject, activity, new ServerHttpCallBack() {
            @Override
            public void onSuccess(JSONObject response) {

            }

            @Override
            public void onFailure(JSONObject response) {

            }
        });
    }

    /*
     * 调用系统中的方法获取ip地址
     * */
    public static String getIpAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // The Wi-Fi address is used only when Wi-Fi is on and has a non-zero address; otherwise
        // the interfaces are scanned.
        if (wifiManager.isWifiEnabled() && wifiInfo.getIpAddress() != 0) {
            return intToIp(wifiInfo.getIpAddress());
        } else {
            return getIpAddress();
        }
    }

    private static String intToIp(int i) {
        // The low byte becomes the first octet: 0x0101A8C0 gives 192.168.1.1.
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF);
    }

    /**
     * 获取手机ip
     */
    private static String getIpAddress() {
        // Returns the first address, in enumeration order, that is neither loopback nor
        // link-local; it may be IPv6. Returns null when none qualifies or on a SocketException.
        try {
            // 遍历所用的网络接口
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface nif = en.nextElement();// 得到每一个网络接口绑定的所有ip
                for (Enumeration<InetAddress> inet = nif.getInetAddresses(); inet
                        .hasMoreElements(); ) {
                    InetAddress ip = inet.nextElement();
                    if (!ip.isLoopbackAddress() && !ip.isLinkLocalAddress()) {
                        return ip.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the first non-loopback IPv6 address, including link-local ones, whose text may carry
     * a "%scope" suffix; null if none or on error.
     */
    public static String getLocalIpV6() {
        try {
            Enumeration<NetworkInterface> enumeration = NetworkInterface
                    .getNetworkInterfaces();
            while (enumeration.hasMoreElements()) {
                NetworkInterface networkInterface = enumeration.nextElement();
                Enumeration<InetAddress> en = networkInterface.getInetAddresses();
                while (en.hasMoreElements()) {
                    InetAddress address = en.nextElement();
                    if (!address.isLoopbackAddress()) {// 非回环地址
                        if (address instanceof Inet6Address) {

                            return address.getHostAddress();

                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Written by the lookup thread in validateV6 and read only after join returns.
     */
    private static String hostIp6;

    public static String validateV6() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                hostIp6 = getLocalIpV6();
            }
        });
        thread.start();
        try {
            // The address is read below, so it waits for this run's lookup.
            thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (hostIp6 != null && hostIp6.contains("%")) {
            String ipv6 = hostIp6.split("%")[0];
            if (ipv6 != null && ipv6.contains(":")) {
                String[] ipv6Ipt = ipv6.split(":");
                if ((ipv6Ipt.length == 6 || ipv6Ipt.length == 8) && !ipv6Ipt[0].contains("fe") && !ipv6Ipt[0].contains("fc")) {
                    return ipv6;
                }

            }
        }
        return "0.0.0.0";
    }

}
