/*
 * Static helpers for the game's purchase and startup checks: three lookup tables keyed by
 * three-digit item codes, persistence of five integer settings into UUCBridge's static fields, and
 * UI-thread toasts and blocking dialogs. Every UI method goes through sActivity, which is copied
 * from UUCBridge.context when the class is first initialised, so UUCBridge.context must be set
 * before any member here is touched. shared_in writes the settings that shared_out reads back, and
 * userAct turns an integer code into closing the activity, a toast or the modal warning dialog.
 */
package com.example.demo_test;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.Zenbevio.IAP.ParamTool;
import com.Zenbevio.IAP.TelephoneUtils;
import com.Zenbevio.IAP.UUCBridge;

import java.util.HashMap;
import java.util.Map;

public class cmgame {

    /**
     * Never assigned in this class, so it stays null unless set elsewhere; user passes it to
     * ParamTool.i.
     */
    public static cmgame context = null;
    /**
     * Read once at class initialisation; later changes to UUCBridge.context are not seen here.
     */
    public static Activity sActivity = UUCBridge.context;
    /**
     * Filled by the instance initialiser of an anonymous HashMap subclass, with codes "001" to
     * "016"; any other code returns null, and unboxing that null into an int throws.
     */
    public static Map<String, Integer> giftPrices = new HashMap<String, Integer>() {
        {
            put("001", 1);
            put("002", 1);
            put("003", 2901);
            put("004", 2001);
            put("005", 1001);
            put("006", 2900);
            put("007", 201);
            put("008", 1002);
            put("009", 2000);
            put("010", 600);
            put("011", 1000);
            put("012", 1500);
            put("013", 200);
            put("014", 2003);
            put("015", 601);
            put("016", 2002);
        }
    };
    /**
     * Has 15 entries, so "016" is absent; "003" maps to "016" and every other code maps to itself.
     */
    public static Map<String, String> ltPaycode = new HashMap<String, String>() {
        {
            put("001", "001");
            put("002", "002");
            put("003", "016");
            put("004", "004");
            put("005", "005");
            put("006", "006");
            put("007", "007");
            put("008", "008");
            put("009", "009");
            put("010", "010");
            put("011", "011");
            put("012", "012");
            put("013", "013");
            put("014", "014");
            put("015", "015");
        }
    };
    /**
     * Covers the same "001" to "016" codes as giftPrices with different values, e.g. "001" is 300
     * here and 1 there.
     */
    public static Map<String, Integer> oppoPrices = new HashMap<String, Integer>() {
        {
            put("001", 300);
            put("002", 1000);
            put("003", 1000);
            put("004", 2900);
            put("005", 1000);
            put("006", 1000);
            put("007", 2000);
            put("008", 1500);
            put("009", 2000);
            put("010", 300);
            put("011", 600);
            put("012", 600);
            put("013", 2000);
            put("014", 3000);
            put("015", 1);
            put("016", 10);
        }
    };



    /**
     * The activity argument is unused; a worker thread calls ParamTool.i five times with the
     * static context and 1, so the caller is not blocked.
     */
    public static void user(final Activity activity) {
        new Thread(new Runnable() {
            public void run() {
                for (int j = 0; j < 5; j++) {
                    ParamTool.i(context, 1);
                }
            }
        }).start();
    }

    /**
     * Writes the five values under "v1", "g1", "d1", "d2" and "a1" in the private "data" file;
     * commit is synchronous and returns only after the write.
     */
    public static void shared_in(Activity activity,int v1, int g1, int d1, int d2, int a1) {
        SharedPreferences preferences = activity.getSharedPreferences("data", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("v1", v1);
        editor.putInt("g1", g1);
        editor.putInt("d1", d1);
        editor.putInt("d2", d2);
        editor.putInt("a1", a1);
        editor.commit();
    }

    /**
     * Keys never written fall back to 1 for version and mode and 0 for the rest, so a first run
     * yields 1, 1, 0, 0, 0.
     */
    public static void shared_out(Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences("data", Activity.MODE_PRIVATE);
        UUCBridge.cmVersion = preferences.getInt("v1", 1);
        UUCBridge.gameMode = preferences.getInt("g1", 1);
        UUCBridge.payDelay1 = preferences.getInt("d1", 0);
        UUCBridge.payDelay2 = preferences.getInt("d2", 0);
        UUCBridge.blockedState = preferences.getInt("a1", 0);
    }

    /**
     * Codes 4 and 6 show the same toast, 5 the modal dialog, 1 finishes the activity, and any
     * other value does nothing.
     */
    public static void userAct(int useract) {
        switch (useract) {
            case 1:
                // Unlike the other cases, finish runs on the calling thread without being posted
                // to the UI thread.
                sActivity.finish();
                break;
            case 4:
                sActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(sActivity, "非法包，可能对您的手机及资料造成损坏，请到正规渠道下载游戏包", Toast.LENGTH_LONG)
                                .show();
                    }
                });
                break;
            case 5:
                dialog();
                break;
            case 6:
                sActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(sActivity, "非法包，可能对您的手机及资料造成损坏，请到正规渠道下载游戏包", Toast.LENGTH_LONG)
                                .show();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Built inside runOnUiThread because the dialog must be created on the UI thread; being
     * non-cancelable, its only exit is the button that finishes the activity.
     */
    protected static void dialog() {
        sActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(sActivity);
                builder.setMessage("非法包，可能对您的手机及资料造成损坏，请到正规渠道下载游戏包");
                builder.setTitle("提示");

                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        sActivity.finish();
                    }
                });
                builder.setCancelable(false);
                builder.show();
            }
        });
    }
    public  static  void onlineDialog(){
        sActivity.runOnUiThread(new Runnable() {
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(sActivity);
                builder.setMessage("请检查并打开网络");
                builder.setTitle("提示");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                        boolean online=    TelephoneUtils.isOnline(sActivity);
                            if(!online){
                                // Still offline: opens the wireless settings and shows a fresh
                                // copy of this dialog, so the prompt returns until a network is
                                // found; exceptions are only printed, leaving no prompt.
                                Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");

                                sActivity.startActivity(intent);
                                // keep asking until a network is available
                                onlineDialog();
                            }else{
                                dialog.dismiss();
                            }
                        } catch (Exception e) {
                            System.out.println(e);
                        }

                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        sActivity.finish();
                    }
                });
                builder.setCancelable(false);
                builder.show();
            }
        });
    }
    /**
     * Same pattern as dialog(): the single button finishes the activity, so the game cannot
     * continue past this prompt.
     */
    public static void checksimDialog() {
        sActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(sActivity);
                builder.setMessage("请插入手机卡！");
                builder.setTitle("提示");

                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        sActivity.finish();
                    }
                });
                builder.setCancelable(false);
                builder.show();
            }
        });
    }
    
}
