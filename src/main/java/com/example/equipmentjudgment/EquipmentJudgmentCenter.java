/*
 * initEquipmentJudgment runs three local checks in a fixed order. First come emulator signs in
 * Build fields, then an app data directory nested inside another package's directory, then su
 * binaries or a test-keys build. The first check that matches sets the verdict, so a rooted
 * emulator is reported as a simulator. An exception in any check gives verdict -1. The verdict
 * then selects exactly one callback, called on the caller's thread before the method returns.
 */
package com.example.equipmentjudgment;

import android.app.Activity;
import android.os.Build;

import com.example.equipmentjudgment.callback.EquipmentJudgmentCallBack;

import java.io.File;

/**
 * Judges this device on the device itself and reports exactly one verdict.
 */
public class EquipmentJudgmentCenter {
    private static EquipmentJudgmentCenter instance;

    public static EquipmentJudgmentCenter getInstance(){
        if(instance == null) {
            instance = new EquipmentJudgmentCenter();
        }
        return instance;
    }

    /**
     * isAbnormal checks these in order and stops at the first one that exists.
     */
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su", "/vendor/bin/su"};

    public void initEquipmentJudgment(Activity activity, String productId, boolean isLandscape, EquipmentJudgmentCallBack equipmentJudgmentCallBack){
        // 0 normal, 1 simulator, 2 multi-open, 3 abnormal, -1 a check threw.
        int verdict;
        try {
            if (isSimulator()) {
                verdict = 1;
            } else if (isMultiOpen(activity)) {
                verdict = 2;
            } else if (isAbnormal()) {
                verdict = 3;
            } else {
                verdict = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            verdict = -1;
        }
        if (verdict == 0) {
            equipmentJudgmentCallBack.NormalEquipment();
        } else if (verdict == 1) {
            equipmentJudgmentCallBack.SimulatorEquipment();
        } else if (verdict == 2) {
            equipmentJudgmentCallBack.MultiSwitchEquipment();
        } else if (verdict == 3) {
            equipmentJudgmentCallBack.AbnormalEquipment();
        } else {
            equipmentJudgmentCallBack.DeviceJudgmentFailed();
        }
    }

    //模拟器：系统指纹、型号、硬件、产品名带有模拟器特征
    private boolean isSimulator(){
        // A single match is enough; for example Build.HARDWARE equal to "ranchu" alone makes this
        // true.
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.equals("goldfish") || Build.HARDWARE.equals("ranchu") || Build.HARDWARE.contains("vbox")
                || Build.PRODUCT.equals("sdk") || Build.PRODUCT.startsWith("sdk_") || Build.PRODUCT.equals("google_sdk") || Build.PRODUCT.contains("vbox");
    }

    //多开：本应用的数据目录位于另一个应用的数据目录之下
    private boolean isMultiOpen(Activity activity){
        String dataDir = activity.getFilesDir().getAbsolutePath();
        int own = dataDir.indexOf("/" + activity.getPackageName() + "/");
        // Files dir "/data/user/0/com.host/files" with package com.host leaves the prefix
        // "/data/user/0", which has no dotted segment, so the result is false. Under
        // "/data/user/0/com.clone.app/virtual/data/user/0/com.host/files" the prefix contains
        // "/com.clone.app", so the result is true. own is -1 when the package isn't in the path,
        // which also gives false.
        return own > 0 && dataDir.substring(0, own).matches(".*/[A-Za-z]\\w*(\\.\\w+)+(/.*)?");
    }

    //异常：可获取root（存在su）或系统为测试签名
    private boolean isAbnormal(){
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        // A null TAGS counts as not test-keys.
        return Build.TAGS != null && Build.TAGS.contains("test-keys");
    }
}
