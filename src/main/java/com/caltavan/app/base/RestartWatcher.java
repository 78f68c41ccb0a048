/*
 * Detects an activity being recreated from saved state after its process was killed, and restarts
 * the app from its launcher activity. App calls watch for every created activity. watch skips
 * fresh starts (null bundle), the launcher itself and whitelisted class names. It then compares
 * the current activity with the first entry in ActivityUtils' list. On a match, restartApplication
 * opens the launcher in a cleared task and kills the process.
 */
package com.caltavan.app.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.telrovex.sdk.utils.LogUtils;

import java.util.List;

public class RestartWatcher {

    private static final String TAG = "RestartWatcher";

    /**
     * Resolved on the first watch call and cached. An empty result makes every later watch return
     * early.
     */
    private static String launchPageClassName;

    /**
     * Fully qualified class names compared with getComponentName().getClassName(). Null means no
     * activity is exempt.
     */
    private static List<String> whiteList;


    public static void setWhiteList(List<String> whiteList){
        RestartWatcher.whiteList=whiteList;
    }


    public static void watch(Activity activity, Bundle savedInstanceState){
        LogUtils.d(TAG,"savedInstanceState="+savedInstanceState);
        try {
            if (launchPageClassName==null){
                launchPageClassName= ActivityUtils.getLauncherActivity();
                LogUtils.d(TAG,"launchPageClassName="+launchPageClassName);
            }
            if (TextUtils.isEmpty(launchPageClassName)){
                return;
            }
            // A null bundle means a normal creation, not a restore, so there is nothing to do.
            if(savedInstanceState==null){
                return;
            }
            String currentActivity=activity.getComponentName().getClassName();
            LogUtils.d(TAG,"currentActivity="+currentActivity);
            if (TextUtils.isEmpty(currentActivity)){
                return;
            }
            // The launcher itself is never restarted, which prevents a restart loop.
            if(currentActivity.equals(launchPageClassName)){
                return;
            }
            if(whiteList!=null){
                if(whiteList.contains(currentActivity)){
                    return;
                }
            }
            List<Activity> activities=ActivityUtils.getActivityList();
            if(activities==null||activities.size()==0){
                return;
            }
            Activity firstActivity=activities.get(0);
            LogUtils.d(TAG,"firstActivity="+firstActivity.getComponentName().getClassName());
            // the restored activity is the bottom of the stack: the process was recreated, so restart from the launcher
            if (currentActivity.equals(firstActivity.getComponentName().getClassName())){
                LogUtils.d(TAG,"重启App");
                restartApplication(activity);
            }
        }catch (Exception ex){
            ex.printStackTrace();
            LogUtils.e(TAG,ex.getMessage());
        }
    }




    private static void restartApplication(Activity activity) {
        final Intent intent = new Intent();
        intent.setClassName(activity, launchPageClassName);
        // CLEAR_TASK, combined with NEW_TASK, removes the restored back stack so that only the
        // launcher remains.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        if (intent.getComponent() != null) {
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
        }
        activity.startActivity(intent);
        // Zero animations hide the swap between the restored screen and the launcher.
        activity.overridePendingTransition(0, 0);
        activity.finish();
        killCurrentProcess();
    }



    private static void killCurrentProcess(){
        // Ends the process after the launcher intent is sent, dropping all static and session
        // state left from the restore.
        Process.killProcess(Process.myPid());
        System.exit(10);
    }


}
