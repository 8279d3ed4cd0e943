/*
 * Handles incoming GCM push messages. onMessageReceived reads the payload and the user's push
 * switches from default shared preferences, then routes each message to a system notification, an
 * in-app toast, a local broadcast to the visible chat screen, or nothing. Notifications go through
 * sendNotification, which also opens DialogActivity or shows a toast. The preference
 * RE_PUSH_TIME_KEY is shared state: every notification or toast shown moves it 30 seconds ahead,
 * and new-chat-message alerts are dropped until that moment passes.
 */
package kr.co.elvotra.dfon.push;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.gcm.GcmListenerService;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kr.co.elvotra.dfon.A00_LoddingActivity;
import kr.co.elvotra.dfon.B00_DFMainActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.menugroup_2.B270_ChatRoomActivity;
import kr.co.elvotra.dfon.menugroup_2.ChatFragment;
import kr.co.elvotra.dfon.push.dialog.DialogActivity;
import kr.co.elvotra.dfon.util.StringUtils;
import kr.co.elvotra.dfon.webview.W10_BoardWriteActivity;

public class DF_GcmListenerService extends GcmListenerService {

	private static final String TAG = "DF_GcmListenerService";

	public static String REGISTRATION_SUCCESS;
	public static String REGISTRATION_ERROR;

	private void saveMessage(final String message) {
		
	}
	
	/**
	 * The text travels in the "message" extra, which DialogActivity reads back.
	 * FLAG_ACTIVITY_NEW_TASK is needed because a service is not an activity, and Android refuses
	 * such a launch without it.
	 */
	private void pushDialog(final String message) {
		Intent pushDialog = new Intent("android.intent.action.MAIN");
		pushDialog.putExtra("message", message);
		pushDialog.setClass(this, DialogActivity.class);
		pushDialog.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(pushDialog);
	}
	
	/**
	 * The re-push window is checked only when isRePushTimeContext is true, as it is for new chat
	 * messages; a stored 0 means no alert has been shown yet. Example: an alert at time T stores
	 * T+30000, so a call at T+10000 does nothing and one at T+31000 notifies.
	 */
	private void sendNotification(final String message, final String linkUrl, int resultCode, boolean isRePushTimeContext, String pushType) {
		if(isRePushTimeContext) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			long resePushLimitTime = prefs.getLong("RE_PUSH_TIME_KEY", 0);
			if(resePushLimitTime == 0) {
				sendNotificationAction(message, linkUrl, resultCode, pushType);
			} else if(resePushLimitTime < System.currentTimeMillis()) {
				sendNotificationAction(message, linkUrl, resultCode, pushType);
			}
		} else {
			sendNotificationAction(message, linkUrl, resultCode, pushType);
		}
	}

	private void sendNotificationAction(final String message, final String linkUrl, int resultCode, String pushType) {

		// Tapping opens the loading activity with the deep link as "linkUrl"; CLEAR_TOP closes any
		// activities above an existing instance of it.
		Intent intent = new Intent(this, A00_LoddingActivity.class);
		intent.putExtra("linkUrl", linkUrl);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
		// extras, so only the latest linkUrl is delivered.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 , intent,
				PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

		Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
				.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
				.setSmallIcon(R.drawable.ic_stat_name)
				.setContentTitle(getResources().getString(R.string.app_name))
				.setContentText(message)
				.setAutoCancel(true)
				.setSound(defaultSoundUri)
				.setContentIntent(pendingIntent);

		NotificationManager notificationManager =
				(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		// With the fixed id 0, each new notification replaces the previous one.
		notificationManager.notify(0, notificationBuilder.build());
		
		if("1".equals(pushType)) {
			pushDialog(message);
		} else {
			// Passing false means this toast is never suppressed by the window, and showing it
			// rewrites the limit itself.
			setToastMessge(message, false);
		}
		
		saveMessage(message);
		
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		Editor editor = preferences.edit();
		// 1000*30 ms is 30 s; commit writes synchronously, so the next incoming message sees the
		// new limit.
		editor.putLong("RE_PUSH_TIME_KEY", System.currentTimeMillis() + (1000*30));
		editor.commit();
	}
	
	@Override
	public void onMessageReceived(String from, Bundle data) {
		final String message  = data.getString("message");		/* 푸시 메세지 내용  */
		final String linkUrl  = data.getString("link");			/* 웹뷰에서 사용할 딥링크 */		
		final String barTitle = data.getString("bar_title");
		final String messageHeaderInfo = data.getString("message_header"); 
		final String messageType = data.getString("type");  		/* 푸시 타입 */
		final String pushType = data.getString("push_type");  		/* 다이얼로그 노출여부 체크용 */
 
		
		// Each switch defaults to "OFF" when unset, so that category stays silent until "ON" is
		// stored; subscribeTopics in RegistrationIntentService sets the two topic switches.
		SharedPreferences prefs     = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		final String supportedGameStartPush  = prefs.getString("/push/game_start", "OFF");
		final String supportedNewMessagePush = prefs.getString("/push/new_message", "OFF");
		final String supportedNoticePush = prefs.getString("/topics/notice", "OFF");
		final String supportedEventPush  = prefs.getString("/topics/event", "OFF");		
		


		// When type is "/topics/notice" or "/topics/event" and its switch is OFF, neither later
		// type branch matches, so the message is dropped.
		if((from.startsWith("/topics/notice") || "/topics/notice".equals(messageType))  && "ON".equals(supportedNoticePush)) {						// 공지사항
			sendNotification(message, linkUrl, 500, false, pushType);
		} else if((from.startsWith("/topics/event") || "/topics/event".equals(messageType)) && "ON".equals(supportedEventPush)) {					// 이벤트
			sendNotification(message, linkUrl, 600, false, pushType);
		} else if(StringUtils.isNotEmpty(messageType)) {
			// A new chat message is routed by which screen is in front. From API 23 that is the
			// top activity of the app's first task; activityName stays empty if nothing is found.
			if("/push/new_message".equals(messageType)) {																		// 새로운 메시지
				
				ActivityManager taskManager = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
				ActivityManager activityManager = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
				String activityName = "";
				
				if (Build.VERSION.SDK_INT >= 23) {
				    List< ActivityManager.AppTask > tasks;
				    if(taskManager.getAppTasks() != null && taskManager.getAppTasks().size() > 0) {
				        tasks = taskManager.getAppTasks();
				        ComponentName topActivity = tasks.get( 0 ).getTaskInfo().topActivity;

					    if( topActivity != null ) {
					    	activityName = topActivity.getClassName();
				        }
					}
				} else {				
					// Below API 23, reflection reads ActivityThread's private mActivities map and
					// takes the class of a record whose paused field is false; if several are
					// unpaused, the last one iterated wins. A caught reflection failure leaves the
					// name empty, which leads to the notification branch.
					Object activityThread;
					ArrayList activities;
					try
					{
						Class activityThreadClass = Class.forName("android.app.ActivityThread");
						Method currentActivityThreadMethod = activityThreadClass.getMethod("currentActivityThread");
		    
						activityThread = currentActivityThreadMethod.invoke(null);
		        
						Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
						activitiesField.setAccessible(true);
		    
						Map activitiesMap = (Map) activitiesField.get(activityThread);
						activities = new ArrayList<Activity>(activitiesMap.values());
						for (Object o : activities) {
							Class activityRecordClass = o.getClass();
							Field pausedField = activityRecordClass.getDeclaredField("paused");
				            pausedField.setAccessible(true);
				            boolean pausedValue = pausedField.getBoolean(o);
				            
				            if(pausedValue == false) {
					            Field activityField = activityRecordClass.getDeclaredField("activity");
					            activityField.setAccessible(true);
					            	            
					            Activity activity = (Activity)activityField.get(o);
					            Class activityClass = activity.getClass();
					            // 현재 Class 형태로 Activity Instance를 확인가능하다.
					            activityName = activityClass.getName();
				            } 
				        } 
				    }  catch (ClassNotFoundException e) {
				        e.printStackTrace();  
				    } catch (InvocationTargetException e) {  
				        e.printStackTrace();  
				    } catch (NoSuchMethodException e) {  
				        e.printStackTrace();  
				    } catch (NoSuchFieldException e) {  
				        e.printStackTrace();  
				    } catch (IllegalAccessException e) {  
				        e.printStackTrace();  
				    }  
				}
				
				// The action string is the receiver's class name, so only the receiver registered
				// under it, with message_header as the extra, gets this local broadcast.
				if(activityName.equals(B00_DFMainActivity.class.getName()) && "ON".equals(supportedNewMessagePush)) {
					Intent intent = new Intent(ChatFragment.class.getName());
					intent.putExtra("message_header", messageHeaderInfo);
					LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
					setToastMessge(message, true);
				} else if(activityName.equals(W10_BoardWriteActivity.class.getName()) && "ON".equals(supportedNewMessagePush)){
					setToastMessge(message, true);
				} else if(activityName.equals(B270_ChatRoomActivity.class.getName())){
					if(StringUtils.isNotEmpty(B270_ChatRoomActivity.currentRoomCode)){
						if(B270_ChatRoomActivity.currentRoomCode.equals(messageHeaderInfo)){
							Intent intent = new Intent(B270_ChatRoomActivity.class.getName());
							intent.putExtra("message_header", messageHeaderInfo);
							LocalBroadcastManager.getInstance(this).sendBroadcast(intent);						
						} else {
							setToastMessge(message, true);							
						}
					}
				} else {
					if("ON".equals(supportedNewMessagePush)) {
						sendNotification(message, linkUrl, -1, true, pushType);
					}
				}
			} else if("/push/game_start".equals(messageType)  && "ON".equals(supportedGameStartPush)) {								// 게임 시작													 	
				sendNotification(message, linkUrl, -1, false, pushType);
			}
		}
	}
	
	/**
	 * With isNewMessageType true, the toast is skipped while the stored limit is still in the
	 * future; after a toast at T (limit T+30000), a message at T+5000 shows nothing.
	 */
	public void setToastMessge(final String message, boolean isNewMessageType) {
		if(isNewMessageType) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			long resePushLimitTime = prefs.getLong("RE_PUSH_TIME_KEY", 0);
			if(resePushLimitTime == 0) {
				showToastmessge(message);
			} else if(resePushLimitTime < System.currentTimeMillis()) {
				showToastmessge(message);
			}
		} else {
			showToastmessge(message);
		}
	}
	
	public void showToastmessge(final String message) {
		// Toast needs a thread with a Looper, so the work is posted to the main looper, and the 0
		// delay only queues it; the limit below is therefore written before the toast appears.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				
				View layout = inflater.inflate(R.layout.p01_toast, null);
				TextView textView = (TextView)layout.findViewById(R.id.pushToastText);
				textView.setText(message);
	
				ImageView img = (ImageView)layout.findViewById(R.id.pushToastIcon);
				img.setImageResource(R.mipmap.ic_launcher);
				
				Toast toast = new Toast(getApplicationContext());
				toast.setDuration(Toast.LENGTH_LONG);
				toast.setView(layout);
				toast.show();
				
			}
		}, 0);
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		Editor editor = preferences.edit();
		editor.putLong("RE_PUSH_TIME_KEY", System.currentTimeMillis() + (1000*30));
		editor.commit();
	}
}
