/*
 * Keeps a process-wide reference to the application and a list of registered activities, so
 * callers can finish them all and, through exit, also kill the process.
 */
package org.wellavan.lib;

import android.app.Activity;
import android.app.Application;

import java.util.LinkedList;
import java.util.List;

public class WellaVanApplication extends Application {

	private static WellaVanApplication instance;
	private List<Activity> activityList = new LinkedList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		// getInstance returns null until the system has run onCreate.
		instance = this;
	}

	public static WellaVanApplication getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	/**
	 * 关闭已有的Activity
	 */
	public void exitOthers() {
		for (Activity activity : activityList) {
			activity.finish();
		}
		// Clearing drops the finished activities so a later exitOthers does not finish them again.
		activityList.clear();
	}

	/**
	 * 关闭所有Activity并结束进程
	 */
	public void exit() {
		exitOthers();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
