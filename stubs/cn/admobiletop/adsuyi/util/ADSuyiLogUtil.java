// Stand-in for the ADSuyi ad SDK: its debug log.
package cn.admobiletop.adsuyi.util;

import android.util.Log;

public class ADSuyiLogUtil {
    public static void d(String msg) {
        Log.d("ADSuyi", msg);
    }
}
