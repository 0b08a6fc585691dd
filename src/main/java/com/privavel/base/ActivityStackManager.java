/*
 * The activities that are open, oldest first. Each BaseMvpActivity adds itself when created and
 * removes itself when destroyed; appExit finishes all of them and ends the process.
 */
package com.privavel.base;

import android.app.Activity;
import android.os.Process;

import java.util.ArrayList;
import java.util.Stack;

public class ActivityStackManager {
    public Stack<Activity> activityStack = new Stack<>();

    public static class InstanceHolder {
        public static final ActivityStackManager sInstance = new ActivityStackManager();
    }

    public static ActivityStackManager getInstance() {
        return InstanceHolder.sInstance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public void appExit() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
        Process.killProcess(Process.myPid());
    }
}
