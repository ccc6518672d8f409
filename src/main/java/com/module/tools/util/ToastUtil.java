/*
 * Shows short toasts through a Context stored by init, so init must run before any show call. The
 * String overloads post the toast to the main Looper and can be called from any thread. The int
 * overloads build and show it on the calling thread. The icon overload inflates a centred layout.
 */
package com.module.tools.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.module.tools.R;

import java.util.HashMap;

/**
 * 1.吐司的具体实现类,处理不同的吐司 详见实现方法
 * 2.对方法的重载进行吐司定制
 */
public class ToastUtil {
	private static Context context;
	public static HashMap<String, Boolean> ingnore;
	public static void init(Context appCtx){
		context = appCtx;
		ingnore = new HashMap<String, Boolean>();
		// init fills this public map with three keys, each set to true.
		ingnore.put("mic", true);
		ingnore.put("voice", true);
		ingnore.put("queue", true);
	}
	public static void show(int msgId){
		Toast toast = Toast.makeText(context, msgId,Toast.LENGTH_SHORT);
		toast.setText(msgId);
		toast.show();
	}
	public static void show(String message){
		show("toast_info", message);
	}
	/**
	 * 吐司,完成Toast的显示(线程方式)
	 * @param tag
	 * @param message
	 */
	public static void show(final String tag, final String message){
		try {
			// Each call posts the toast to the main Looper so it can be called from any
			// thread.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 带图标的吐司
	 * @param resId
	 * @param text
	 */
	public static void show(int resId, String text) {
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
	    // custom_toast must contain a TextView with id text. resId is drawn above the text as a
	    // top compound drawable, and 0 draws no icon.
	    View v = LayoutInflater.from(context).inflate(R.layout.custom_toast, null);
		TextView tv = (TextView)v.findViewById(R.id.text);
		tv.setText(text);
		tv.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
		toast.setView(v);
		toast.show();
	}
}
