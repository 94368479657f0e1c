/*
 * Handles results that a bound remote service pushes back through an AIDL callback and turns them
 * into state changes on the owning MispAndroid320 activity. Each call stops the activity's timer,
 * reads a JSON string from the Bundle, splits it into nested header and body objects, and picks a
 * branch by the header's action value. Each branch copies result codes, messages, key strings or
 * item lists into fields of the activity and its scanLauncher, then posts a numbered Message to
 * activity.handler so the activity can react. All the keys and compared values are strings
 * produced by the Logger2 and SlidingActivityHelper helpers at the moment of each call.
 */
package app.ObviVik;

import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;

import com.ixdedor.mobilecard.aidl.IServiceCallback;

import java.util.ArrayList;

import kvp.jjy.MispAndroid320.SlideMenu.app.SlidingActivityHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the generated AIDL Stub, so callback runs when the remote side invokes it, normally on a
 * binder thread rather than the UI thread; results reach the activity as handler messages.
 */
public class ServiceCallbackReceiver extends IServiceCallback.Stub {

	/**
	 * The one activity whose fields this receiver writes and whose handler receives every message
	 * it sends.
	 */
	public final MispAndroid320 activity;
	
	public ServiceCallbackReceiver(MispAndroid320 activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean callback(Bundle bundle) throws RemoteException {
		// Logged on every call, before any checks, so each callback leaves a trace even if the
		// bundle is null.
		Logger2.logInfo(MispAndroid320.TAG, SlidingActivityHelper.iiiiiiIIiiI(""));
		
		// Any exception here, such as a null timer, is swallowed so the response is still parsed.
		try { this.activity.timer.cancel(); } catch(Exception e) {}
		
		try {
			// A null bundle is only logged; no field changes and no message is sent.
			if(bundle == null) {
				Logger2.logInfo(MispAndroid320.TAG, Logger2.xorDecode(""));
			}
			else if(bundle.getString(SlidingActivityHelper.iiiiiiIIiiI("")) != null) {
				try {
					String result = bundle.getString(Logger2.xorDecode(""));
					// The header and body are stored as JSON strings inside the outer object, so
					// each is read with getString and parsed again; a missing key throws
					// JSONException and drops to the empty catch, sending nothing.
					JSONObject js = new JSONObject(result);
					JSONObject header = new JSONObject(js.getString(SlidingActivityHelper.iiiiiiIIiiI("")));
					JSONObject body = new JSONObject(js.getString(Logger2.xorDecode("")));
					
					// Cleared on every parsed response so a code or text left by an earlier
					// callback never reaches the handler with this one.
					activity.serviceResultCode = "";
					activity.message = "";
					// If the action matches none of the branches below, fields are updated but no
					// message is sent.
					activity.action = header.getString(SlidingActivityHelper.iiiiiiIIiiI(""));
					
					// The first two branches behave the same: on success they send 5, otherwise
					// they copy the header's text into activity.message and send 99.
					if(Logger2.xorDecode("").equals(activity.action)) {
						activity.serviceResultCode = header.getString(SlidingActivityHelper.iiiiiiIIiiI(""));
						
						if(Logger2.xorDecode("").equals(activity.serviceResultCode)) {
							activity.handler.sendMessage(Message.obtain(activity.handler, 5));
						}
						else {
							activity.message = header.getString(SlidingActivityHelper.iiiiiiIIiiI(""));
							activity.handler.sendMessage(Message.obtain(activity.handler, 99));
						}
					}
					else if(Logger2.xorDecode("").equals(activity.action)) {
						activity.serviceResultCode = header.getString(SlidingActivityHelper.iiiiiiIIiiI(""));
						
						if(Logger2.xorDecode("").equals(activity.serviceResultCode)) {
							activity.handler.sendMessage(Message.obtain(activity.handler, 5));
						}
						else {
							activity.message = header.getString(SlidingActivityHelper.iiiiiiIIiiI(""));
							activity.handler.sendMessage(Message.obtain(activity.handler, 99));
						}
					}
					else if(Logger2.xorDecode("").equals(activity.action)) {
						activity.serviceResultCode = header.getString(SlidingActivityHelper.iiiiiiIIiiI(""));
						
						if(Logger2.xorDecode("").equals(activity.serviceResultCode)) {
							// The result type picks the message: 1 also sets finished and sends 8,
							// 2 sends 16, anything else sends 97; setState(activity, 0) runs only
							// on this success path.
							if(MispAndroid320.getResultType(activity) == 1) {
								activity.finished = true;
								activity.handler.sendMessage(Message.obtain(activity.handler, 8));
							}
							else if(MispAndroid320.getResultType(activity) == 2) {
								activity.handler.sendMessage(Message.obtain(activity.handler, 16));
							}
							else {
								activity.handler.sendMessage(Message.obtain(activity.handler, 97));
							}
							MispAndroid320.setState(activity, 0);
						}
						else {
							activity.message = header.getString(SlidingActivityHelper.iiiiiiIIiiI(""));
							activity.handler.sendMessage(Message.obtain(activity.handler, 97));
						}
					}
					else if(Logger2.xorDecode("").equals(activity.action)) {
						activity.serviceResultCode = header.getString(SlidingActivityHelper.iiiiiiIIiiI(""));
						
						if(Logger2.xorDecode("").equals(activity.serviceResultCode)) {
							// Three body values become keyA, keyB and keyC; the two reads whose
							// values are discarded still throw if their keys are absent, so they
							// act as presence checks.
							String keyA = body.getString(SlidingActivityHelper.iiiiiiIIiiI(""));
							String keyB = body.getString(Logger2.xorDecode(""));
							String keyC = body.getString(SlidingActivityHelper.iiiiiiIIiiI(""));
							body.getString(Logger2.xorDecode(""));
							body.getString(SlidingActivityHelper.iiiiiiIIiiI(""));
							
							activity.scanLauncher.requestKeys.keyA = keyA;
							activity.scanLauncher.requestKeys.keyB = keyB;
							activity.scanLauncher.requestKeys.keyC = keyC;
							// Name and type come from the item at activity.index; an index outside
							// items throws, is caught by the outer catch, and no message is sent.
							activity.scanLauncher.requestKeys.name = activity.scanLauncher.items.get(activity.index)
									.name;
							activity.scanLauncher.requestKeys.type = activity.scanLauncher.items.get(activity.index)
									.type;

							// The earlier error code chooses the follow-up: 15 or 20 sends 17, any
							// other value sends 18.
							if (activity.errorCode == 15 || activity.errorCode == 20) {
								activity.handler.sendMessage(Message.obtain(activity.handler, 17));
							} else {
								activity.handler.sendMessage(Message.obtain(activity.handler, 18));
							}
							
						}
						else {
							activity.message = header.getString(Logger2.xorDecode(""));
							activity.handler.sendMessage(Message.obtain(activity.handler, 97));
						}
					}
					else if(SlidingActivityHelper.iiiiiiIIiiI("").equals(activity.action)) {
						activity.serviceResultCode = header.getString(Logger2.xorDecode(""));
						
						if(SlidingActivityHelper.iiiiiiIIiiI("").equals(activity.serviceResultCode)) {
							String appInit = body.getString(Logger2.xorDecode(""));
							
							// A successful response whose init value differs sends no message at
							// all.
							if(SlidingActivityHelper.iiiiiiIIiiI("").equals(appInit)) {
								activity.handler.sendMessage(Message.obtain(activity.handler, 9));
							}
						}
						else {
							activity.message = header.getString(Logger2.xorDecode(""));
							activity.handler.sendMessage(Message.obtain(activity.handler, 99));
						}
					}
					else if(SlidingActivityHelper.iiiiiiIIiiI("").equals(activity.action)) {
						activity.serviceResultCode = header.getString(Logger2.xorDecode(""));
						
						if(SlidingActivityHelper.iiiiiiIIiiI("").equals(activity.serviceResultCode)) {
							body.getString(Logger2.xorDecode(""));
							body.getString(SlidingActivityHelper.iiiiiiIIiiI(""));
							body.getString(Logger2.xorDecode(""));
							JSONArray data = body.getJSONArray(SlidingActivityHelper.iiiiiiIIiiI(""));
							
							if(data != null) {
								int c = 0, i = 0;
								// Created on first use and cleared each time, so jsonItems holds
								// only this response's array; c and i advance together, so i
								// always equals c.
								if(activity.jsonItems == null) {
									activity.jsonItems = new ArrayList<JSONObject>();
								}
								activity.jsonItems.clear();
								
								for(c = 0; c < data.length(); c++, i++) {
									activity.jsonItems.add(data.getJSONObject(i));
								}
							}
							
							// Each element becomes an ExtraKeys with fourteen fields; a missing
							// field throws and stops the loop, leaving items already added in
							// place. scanLauncher.items is appended to, not cleared, here.
							for(int b = 0, a = 0; b < activity.jsonItems.size(); a++, b++) {
								ExtraKeys item = new ExtraKeys();
								item.name = activity.jsonItems.get(a).getString(Logger2.xorDecode(""));
								item.type = activity.jsonItems.get(a).getString(SlidingActivityHelper.iiiiiiIIiiI(""));
								item.code = activity.jsonItems.get(a).getString(Logger2.xorDecode(""));
								item.label = activity.jsonItems.get(a).getString(SlidingActivityHelper.iiiiiiIIiiI(""));
								item.id = activity.jsonItems.get(a).getString(Logger2.xorDecode(""));
								item.title = activity.jsonItems.get(a).getString(SlidingActivityHelper.iiiiiiIIiiI(""));
								item.value = activity.jsonItems.get(a).getString(Logger2.xorDecode(""));
								item.url = activity.jsonItems.get(a).getString(SlidingActivityHelper.iiiiiiIIiiI(""));
								item.text = activity.jsonItems.get(a).getString(Logger2.xorDecode(""));
								item.hint = activity.jsonItems.get(a).getString(SlidingActivityHelper.iiiiiiIIiiI(""));
								item.extra = activity.jsonItems.get(a).getString(Logger2.xorDecode(""));
								item.unit = activity.jsonItems.get(a).getString(SlidingActivityHelper.iiiiiiIIiiI(""));
								item.memo = activity.jsonItems.get(a).getString(Logger2.xorDecode(""));
								item.children = activity.jsonItems.get(a).getJSONArray(SlidingActivityHelper.iiiiiiIIiiI(""));
								
								// configType 5, 3 and 4 each keep only one item type; any other
								// configType keeps every item whose type is none of three excluded
								// values.
								if(activity.configType == 5) {
									if(Logger2.xorDecode("").equals(item.type)) {
										activity.scanLauncher.items.add(item);
									}
								}
								else if(activity.configType == 3) {
									if(SlidingActivityHelper.iiiiiiIIiiI("").equals(item.type)) {
										activity.scanLauncher.items.add(item);
									}
								}
								else if(activity.configType == 4) {
									if(Logger2.xorDecode("").equals(item.type)) {
										activity.scanLauncher.items.add(item);
									}
								}
								else if(!SlidingActivityHelper.iiiiiiIIiiI("").equals(item.type)
										&& !Logger2.xorDecode("").equals(item.type)
										&& !SlidingActivityHelper.iiiiiiIIiiI("").equals(item.type)) {
									activity.scanLauncher.items.add(item);
								}
							}
							
							// The size check counts whatever items already held as well. When
							// empty, the message joins the raw item count, configType and the list
							// size; for example 12 array entries under configType 3 with no match
							// give text carrying 12, 3 and 0, and 99 is sent.
							if(activity.scanLauncher.items.size() == 0) {
								activity.serviceResultCode = Logger2.xorDecode("");
								activity.message = SlidingActivityHelper.iiiiiiIIiiI("").concat(String.valueOf(activity.jsonItems.size())).
										concat(Logger2.xorDecode("")).
										concat(String.valueOf(activity.configType)).
										concat(SlidingActivityHelper.iiiiiiIIiiI("")).
										concat(String.valueOf(activity.scanLauncher.items.size()));
								activity.handler.sendMessage(Message.obtain(activity.handler, 99));
							}
							else {
								activity.handler.sendMessage(Message.obtain(activity.handler, 10));
							}
						}
						else {
							activity.message = header.getString(Logger2.xorDecode(""));
							activity.handler.sendMessage(Message.obtain(activity.handler, 99));
						}
					}
					else if(SlidingActivityHelper.iiiiiiIIiiI("").equals(activity.action)) {
						activity.serviceResultCode = header.getString(Logger2.xorDecode(""));
						
						if(SlidingActivityHelper.iiiiiiIIiiI("").equals(activity.serviceResultCode)) {
							// Mode 1 stores the returned string as key A or B by requestKeys.name
							// and sends 21; mode 2 stores it as key C or D and sends 19. The local
							// result variable is reused for this value.
							if(activity.mode == 1) {
								result = body.getString(Logger2.xorDecode(""));
								if(SlidingActivityHelper.iiiiiiIIiiI("").
										equals(activity.scanLauncher.requestKeys.name)) {
									
									activity.scanLauncher.setKeyA(result);
									activity.handler.sendMessage(Message.obtain(activity.handler, 21));
								}
								else if(Logger2.xorDecode("").
										equals(activity.scanLauncher.requestKeys.name)) {
									
									activity.scanLauncher.setKeyB(result);
									activity.handler.sendMessage(Message.obtain(activity.handler, 21));
								}
								else {
									// An unknown key name shows a dialog straight from this method
									// instead of posting a handler message.
									activity.showDialog(SlidingActivityHelper.iiiiiiIIiiI(""), 
											Logger2.xorDecode("").concat(SlidingActivityHelper.iiiiiiIIiiI("")).
											concat(Logger2.xorDecode("")), 
											SlidingActivityHelper.iiiiiiIIiiI(""), 
											"", 
											1);
								}
							}
							else if(activity.mode == 2) {
								result = body.getString(Logger2.xorDecode(""));
								if(SlidingActivityHelper.iiiiiiIIiiI("").equals(activity.scanLauncher.requestKeys.name)) {
									activity.scanLauncher.setKeyC(result);
									activity.handler.sendMessage(Message.obtain(activity.handler, 19));
								}
								else if(Logger2.xorDecode("").equals(activity.scanLauncher.requestKeys.name)) {
									activity.scanLauncher.setKeyD(result);
									activity.handler.sendMessage(Message.obtain(activity.handler, 19));
								}
								else {
									activity.showDialog(SlidingActivityHelper.iiiiiiIIiiI(""), 
											Logger2.xorDecode("").concat(SlidingActivityHelper.iiiiiiIIiiI("")).
											concat(Logger2.xorDecode("")), 
											SlidingActivityHelper.iiiiiiIIiiI(""), 
											"", 
											1);
								}
							}
							else {
								// Any mode other than 1 or 2 also ends in a dialog, with no
								// handler message.
								activity.showDialog(Logger2.xorDecode(""), 
										SlidingActivityHelper.iiiiiiIIiiI("").
										concat(Logger2.xorDecode("")).
										concat(SlidingActivityHelper.iiiiiiIIiiI("")), 
										Logger2.xorDecode(""), 
										"", 
										1);
							}
						}
						else {
							activity.message = header.getString(SlidingActivityHelper.iiiiiiIIiiI(""));
							activity.handler.sendMessage(Message.obtain(activity.handler, 97));
						}
					}
				} catch(JSONException e) {}
			}
			else {
				// A bundle without the expected string entry is only logged.
				Logger2.logInfo(MispAndroid320.TAG, Logger2.xorDecode(""));
			}
		} catch(Exception e) {}
		
		// The result is false on every path, whatever the branch or outcome.
		return false;
	}

}
