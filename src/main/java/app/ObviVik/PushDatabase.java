package app.ObviVik;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import app.ObviVik.encrypt.ObjectStreamException;

import org.json.JSONException;
import org.json.JSONObject;

public class PushDatabase {

	public final String tag;

	public Context context;

	public String directory = "";

	public PushDatabase(Context context) {
		this.tag = SecurityHelper.decode("");
		this.context = context;
		this.directory = context.getFilesDir().getAbsolutePath()
				+ ObjectStreamException.unscramble("") + SecurityHelper.decode("");
	}

	public PushDatabase(Context context, String directory) {
		this.tag = ObjectStreamException.unscramble("");
		this.context = context;
		this.directory = directory;
	}

	public void sendBroadcast(int newCount) {
		Intent pushSyncIntent = new Intent(
				ObjectStreamException.unscramble(""));
		pushSyncIntent.putExtra(
				SecurityHelper.decode(""), newCount);
		pushSyncIntent.putExtra(
				ObjectStreamException.unscramble(""),
				SecurityHelper.decode(""));
		pushSyncIntent.putExtra(
				ObjectStreamException.unscramble(""),
				"");
		context.sendBroadcast(pushSyncIntent);
	}

	public int countUnread() {
		int count = 0;
		ArrayList<PushItem> list = loadMessages();

		for (int i = 0; i < list.size(); i++) {
			boolean isRead = list.get(i).isEnabled;
			if (!isRead) {
				if (23 == list.get(i).pageNumber) {
					if (SecurityHelper.decode("").equals(list.get(i).issuer)) {
						count += 1;
					}
				} else {
					count += 1;
				}
			}
		}

		return count;
	}

	public int countByGroup(String group) {
		int count = 0;
		ArrayList<PushItem> list = loadMessages();

		for (int i = 0; i < list.size(); i++) {
			boolean isRead = list.get(i).isEnabled;
			if (!isRead && group.equals(list.get(i).issuer)) {
				count += 1;
			}
		}

		return count;
	}

	public int countUnreadSpecial() {
		int count = 0;
		ArrayList<PushItem> list = loadMessages();

		for (int i = 0; i < list.size(); i++) {
			boolean isRead = list.get(i).isEnabled;
			if (!isRead) {
				if (23 == list.get(i).pageNumber) {
					if (SecurityHelper.decode("").equals(list.get(i).issuer)) {
						count += 1;
					}
				}
			}
		}

		return count;
	}

	public ArrayList<PushItem> sortMessages(ArrayList<PushItem> list) {
		try {
			Collections.sort(list, new ValueDescComparator(this));
		} catch (Exception ignored) {
		}
		return list;
	}

	public PushItem parseMessage(JSONObject jsonObject) {

		byte[] pushMessage = null;
		String pushMessage2 = "";
		boolean isEnabled = false;
		long time = 0;
		int pageNumber = 0;
		String title = "";
		String content = "";
		String link = "";
		int errorCode = 0;
		String isArchive = "";

		int pushID = 0;
		int xormakerId = 0;
		String secureBoard = "";
		String depth = "";
		String attatchURL = "";
		String attatchFileName = "";

		PushItem pushItem = null;

		Iterator<String> iter = jsonObject.keys();
		while (iter.hasNext()) {
			String key = (String) iter.next();

			try {
				if (SecurityHelper.decode("").equals(key)) {
					time = jsonObject
							.getLong(ObjectStreamException.unscramble(""));
				} else if (SecurityHelper.decode("").equals(key)) {
					isEnabled = jsonObject
							.getBoolean(ObjectStreamException.unscramble(""));
				} else if (SecurityHelper.decode("").equals(key)) {
					pageNumber = jsonObject
							.getInt(ObjectStreamException.unscramble(""));
				} else if (SecurityHelper.decode("").equals(key)) {
					pushID = jsonObject.getInt(ObjectStreamException.unscramble(""));
				} else if (SecurityHelper.decode("").equals(key)) {
					title = jsonObject
							.getString(ObjectStreamException.unscramble(""));
				} else if (SecurityHelper.decode("").equals(key)) {
					content = jsonObject
							.getString(ObjectStreamException.unscramble(""));
				} else if (SecurityHelper.decode("").equals(key)) {
					link = jsonObject
							.getString(ObjectStreamException.unscramble(""));
				} else if (SecurityHelper.decode("").equals(key)) {
					errorCode = jsonObject
							.getInt(ObjectStreamException.unscramble(""));
				} else if (SecurityHelper.decode("").equals(key)) {
					pushMessage = String.valueOf(
							jsonObject.get(ObjectStreamException
													.unscramble("")))
							.getBytes();
				} else if (SecurityHelper.decode("").equals(key)) {
					pushMessage2 = jsonObject
							.getString(ObjectStreamException.unscramble(""));
				} else if (SecurityHelper.decode("").equals(key)) {
					xormakerId = jsonObject.getInt(ObjectStreamException.unscramble(""));
				} else if (SecurityHelper.decode("").equals(key)) {
					depth = jsonObject.getString(ObjectStreamException.unscramble(""));
				} else if (SecurityHelper.decode("").equals(key)) {
					secureBoard = jsonObject.getString(ObjectStreamException.unscramble(""));
				} else if (SecurityHelper.decode("").equals(key)) {
					attatchURL = jsonObject.getString(ObjectStreamException.unscramble(""));
				} else if (SecurityHelper.decode("").equals(key)) {
					attatchFileName = jsonObject
							.getString(ObjectStreamException.unscramble(""));
					if (attatchFileName == null
							|| SecurityHelper.decode("").equals(attatchFileName)) {
						attatchFileName = ObjectStreamException.unscramble("");
					}
				} else if (SecurityHelper.decode("").equals(key)) {
					isArchive = jsonObject
							.getString(ObjectStreamException.unscramble(""));
				}
			} catch (Exception e) {
			}

		}

		switch (pageNumber) {

		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6: {
			if (errorCode == 1) {
				pushItem = new PushItem(time, "", pageNumber, link, pushID,
						errorCode, pushMessage, title, isEnabled, "");
			} else {
				String certIDN = "";
				String certPW = "";
				try {
					JSONObject cert = new JSONObject(
							AppUtils.parseToken(pushMessage2));

					certIDN = cert
							.getString(SecurityHelper.decode(""));
					certPW = cert
							.getString(ObjectStreamException.unscramble(""));

				} catch (JSONException e) {
				}
				pushItem = new PushItem(time, certPW, pageNumber, link,
						pushID, errorCode, pushMessage, title, isEnabled,
						certIDN);
			}
			break;
		}

		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 22: {

			if (errorCode == 1) {
				pushItem = new PushItem(time, "", pageNumber, link, pushID,
						errorCode, pushMessage, title, isEnabled, "");
			} else {
				String certIDN = "";
				String certPW = "";
				try {
					JSONObject cert = new JSONObject(
							AppUtils.parseToken(pushMessage2));

					certIDN = cert
							.getString(SecurityHelper.decode(""));
					certPW = cert
							.getString(ObjectStreamException.unscramble(""));

				} catch (JSONException e) {
				}
				pushItem = new PushItem(time, certPW, pageNumber, link,
						pushID, errorCode, pushMessage, title, isEnabled,
						certIDN);
			}

			break;

		}

		case 20:
		case 21: {
			if (errorCode == 1) {
				pushItem = new PushItem(time, xormakerId, depth, pageNumber, link,
						pushID, errorCode, pushMessage, title, isEnabled,
						attatchFileName);
			} else {
				pushItem = new PushItem(time, xormakerId, depth, pageNumber, link,
						pushID, errorCode, title, isEnabled, pushMessage2,
						secureBoard, attatchURL, attatchFileName, isArchive);
			}

			break;
		}

		case 23: {
			if (errorCode == 1) {
				Logger3.e(
						SecurityHelper.decode(""),
						ObjectStreamException.unscramble(""));

				pushItem = new PushItem(time, "", pageNumber, link, pushID,
						errorCode, pushMessage, title, isEnabled, "");
			} else {
				String certIDN = "";
				String certPW = "";

				String alias = "";
				String subject = "";
				String issuer = "";
				String serialNo = "";
				try {
					JSONObject cert = new JSONObject(pushMessage2);

					certIDN = cert.getString(SecurityHelper
							.decode(""));
					certPW = cert
							.getString(ObjectStreamException.unscramble(""));

					alias = cert.getString(SecurityHelper.decode(""));
					subject = cert
							.getString(ObjectStreamException.unscramble(""));
					issuer = cert.getString(SecurityHelper.decode(""));
					serialNo = cert
							.getString(ObjectStreamException.unscramble(""));

					Logger3.e(
							SecurityHelper.decode(""),
										ObjectStreamException.unscramble("")
										+ certIDN);
					Logger3.e(
							SecurityHelper.decode(""),
										ObjectStreamException.unscramble(""));
					Logger3.e(
							SecurityHelper.decode(""),
										ObjectStreamException.unscramble("")
										+ alias);
					Logger3.e(
							SecurityHelper.decode(""),
										ObjectStreamException.unscramble("")
										+ subject);
					Logger3.e(
							SecurityHelper.decode(""),
										ObjectStreamException.unscramble("")
										+ issuer);
					Logger3.e(
							SecurityHelper.decode(""),
										ObjectStreamException.unscramble("")
										+ serialNo);

				} catch (JSONException e) {
				}
				pushItem = new PushItem(time, certPW, pageNumber, link,
						pushID, errorCode, pushMessage, title, isEnabled,
						certIDN, "", "", "", "");

				pushItem.setAlias(alias);
				pushItem.setSubject(subject);
				pushItem.setIssuer(issuer);
				pushItem.setSerialNo(serialNo);
			}
			break;
		}

		default: {
			pushItem = new PushItem(time, xormakerId, depth, pageNumber, link,
					pushID, errorCode, title, isEnabled, pushMessage2,
					secureBoard, attatchURL, pushMessage, content,
					attatchFileName, isArchive);
			break;

		}

		}

		return pushItem;

	}

	public ArrayList<PushItem> loadMessages() {
		ArrayList<PushItem> list;
		list = new ArrayList<PushItem>();

		ArrayList<JSONObject> jsonList = loadJsonObjects();
		for (int i = 0; i < jsonList.size(); i++) {
			list.add(parseMessage(jsonList.get(i)));
		}

		return list;
	}

	public ArrayList<PushItem> loadMessagesByGroup(String group) {
		ArrayList<PushItem> list = null;

		if (ObjectStreamException.unscramble("").equals(group)) {
			list = loadMessages();
		} else {

			list = new ArrayList<PushItem>();

			ArrayList<JSONObject> jsonList = loadJsonObjects();
			for (int i = 0; i < jsonList.size(); i++) {
				PushItem item = parseMessage(jsonList.get(i));

				if (group.equals(item.issuer)) {
					list.add(item);
				}
			}
		}

		return list;
	}

	public ArrayList<PushItem> loadMessagesByGroupAndType(String group,
			int type) {
		ArrayList<PushItem> list = null;

		if (ObjectStreamException.unscramble("").equals(group)) {
			list = loadMessagesByType(type);
		} else {
			list = new ArrayList<PushItem>();

			ArrayList<JSONObject> jsonList = loadJsonObjects();
			for (int i = 0; i < jsonList.size(); i++) {
				PushItem item = parseMessage(jsonList.get(i));

				// Items of the requested group pass, as do items of none of the listed groups
				if (!group.equals(item.issuer)
						&& (SecurityHelper.decode("").equals(item.issuer)
						|| ObjectStreamException.unscramble("").equals(
								item.issuer)
						|| SecurityHelper.decode("").equals(
								item.issuer)
						|| ObjectStreamException.unscramble("").equals(
								item.issuer)
						|| SecurityHelper.decode("").equals(item.issuer))) {

					continue;
				}

				switch (type) {
				case 100:
					switch (item.pageNumber) {
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
					case 6:
					case 7:
					case 8:
					case 9:
					case 10:
					case 11:
						list.add(item);
						break;
					default:

						break;
					}
					break;
				case 103:
					if (item.pageNumber == 20 || item.pageNumber == 21) {
						list.add(item);
					}
					break;
				default:
					break;
				}
			}
		}

		return list;
	}

	public ArrayList<PushItem> loadMessagesByType(int type) {

		ArrayList<PushItem> list = null;

		list = new ArrayList<PushItem>();

		ArrayList<JSONObject> jsonList = loadJsonObjects();
		for (int i = 0; i < jsonList.size(); i++) {
			PushItem item = parseMessage(jsonList.get(i));

			switch (type) {

			case 100:
				switch (item.pageNumber) {

				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
					list.add(item);
					break;
				default:

					break;
				}
				break;
			case 103:
				if (item.pageNumber == 20 || item.pageNumber == 21) {
					list.add(item);
				}
				break;
			default:
				break;
			}

		}

		return list;

	}

	public ArrayList<JSONObject> loadJsonObjects() {
		ArrayList<JSONObject> list = new ArrayList<JSONObject>();
		ArrayList<String> messages = null;

		try {
			messages = readFileStrings();
		} catch (Exception e) {
		}

		JSONObject item;
		if (messages != null) {
			for (int i = 0; i < messages.size(); i++) {
				String messageString = messages.get(i);

				try {
					item = new JSONObject(messageString);
					list.add(item);
				} catch (JSONException me) {
				}
			}

		}
		return list;
	}

	public ArrayList<String> readFileStrings() throws IOException {

		ArrayList<String> list = new ArrayList<String>();

		File files = new File(directory);
		File[] listFiles = null;

        if (!files.exists()) files.mkdir();

		if (files.exists()) {
			listFiles = files.listFiles();
			if (listFiles != null && listFiles.length > 0) {
				for (int i = 0; i < listFiles.length; i++) {

					FileInputStream fis = null;
					String line = null;
					String returnValue = "";
					try {

						fis = new FileInputStream(
								listFiles[i].getAbsolutePath());
						BufferedReader buffreader = new BufferedReader(new InputStreamReader(
								fis));

						while ((line = buffreader.readLine()) != null) {
							returnValue += line;
						}

						list.add(returnValue);

					} catch (Exception e) {
						// an unreadable file is skipped
					} finally {
						if (fis != null) {
							fis.close();
						}
					}
				}
			}
		}

		return list;
	}

	public PushItem loadMessage(String name) {

		PushItem message;

		JSONObject obj = loadJsonFile(name);

		if (obj == null) {
			return null;
		}

		message = parseMessage(obj);

		return message;
	}

	public JSONObject loadJsonFile(String name) {

		JSONObject jo = null;

		String items = readFileText(name);

		if (items != null) {
			try {
				jo = new JSONObject(items);
			} catch (JSONException e) {
			}
		}

		return jo;
	}

	public String readFileText(String name) {

		File filename = new File(directory
				+ ObjectStreamException.unscramble("") + name);

		BufferedReader buffreader = null;
		String line = "";
		String returnValue = "";
		FileInputStream fis = null;
		if (filename.exists()) {

			if (filename.exists()) {
				try {

					fis=new FileInputStream(filename.getAbsolutePath());

					buffreader = new BufferedReader(new InputStreamReader(
							fis));

					while ((line = buffreader.readLine()) != null) {
						returnValue += line;
					}
				} catch (Exception e) {
					// the text read so far is returned
				}  finally {
					try {
						if (buffreader!=null) {
							buffreader.close();
							buffreader=null;
						}
						if(fis!=null){
							fis.close();
							fis=null;
						}
					} catch (IOException ioe) {

					}
				}

			}
		} else {
			returnValue = null;
		}
		return returnValue;
	}

	public boolean writeFile(String text, String name) {
		FileOutputStream fos = null;
		File files = new File(directory);

		boolean writeResult = false;

        if (!files.exists()) files.mkdir();

		String fileName = directory + ObjectStreamException.unscramble("")+ name;
		File file = new File(fileName);

		try {

			fos = new FileOutputStream(new File(fileName));
			fos.write(text.getBytes());
			fos.flush();
			fos.close();

			writeResult = true;

		} catch (Exception e) {

		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException ioex) {

			}
		}
		return writeResult;
	}


	public void deleteFile(String name) {
		File f = new File(directory + SecurityHelper.decode("")
				+ name);

		if (f.exists()) {
			f.delete();
		}
	}

	public void markAllRead() {
		File files = new File(directory);
		File[] listFiles = null;

		if (files.exists()) {
			listFiles = files.listFiles();
			if (listFiles != null && listFiles.length > 0) {
				for (int i = 0; i < listFiles.length; i++) {

					JSONObject items = loadJsonFile(listFiles[i].getName());
					if (items != null) {
						try {

							items.put(SecurityHelper
									.decode(""), true);
							writeFile(items.toString(), listFiles[i].getName());

						} catch (JSONException je) {

						}
					}
				}
			}
		}

	}

	public void markSpecialRead() {
		File files = new File(directory);
		File[] listFiles = null;

		if (files.exists()) {
			listFiles = files.listFiles();
			if (listFiles != null && listFiles.length > 0) {
				for (int i = 0; i < listFiles.length; i++) {

					JSONObject items = loadJsonFile(listFiles[i].getName());
					if (items != null) {

						boolean isSpecialPush = false;
						try {
							if (23 == Integer.parseInt(items
									.getString(SecurityHelper.decode(""))
									.trim())) {
								isSpecialPush = true;
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}

						if (isSpecialPush) {
							try {
								items.put(ObjectStreamException.unscramble(""), true);
								writeFile(items.toString(), listFiles[i].getName());
							} catch (JSONException je) {

							}
						}
					}
				}
			}
		}

	}

	public int getGroupIcon(String group) {

		if (ObjectStreamException.unscramble("").equals(group)) {
			return R.drawable.gnb_top_card_01;
		}

		else if (SecurityHelper.decode("").equals(
				group)) {
			return R.drawable.gnb_top_card_02;
		}

		else if (ObjectStreamException.unscramble("").equals(group)) {
			return R.drawable.gnb_top_card_03;
		}

		else if (SecurityHelper.decode("").equals(
				group)) {
			return R.drawable.gnb_top_card_04;
		}

		else if (ObjectStreamException.unscramble("").equals(group)) {
			return R.drawable.gnb_top_card_05;

		}

		else {
			return R.drawable.push_logo_misp;
		}

	}

	public String getTypeName(int t) {

		String typeName = "";

		switch (t) {
		case 0:
			typeName = ObjectStreamException.unscramble("");
			break;
		case 1:
		    typeName = SecurityHelper.decode("");
			break;
		case 2:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
			typeName = SecurityHelper.decode("");
			break;
		case 3:
			typeName = SecurityHelper.decode("");
			break;
		case 4:
			typeName = ObjectStreamException.unscramble("");
			break;
		case 5:
			typeName = ObjectStreamException.unscramble("");
			break;
		default:
			typeName = ObjectStreamException.unscramble("");
			break;
		}

		return typeName;

	}

	public boolean openLink(String url) {

		boolean linkOpd = true;

		if (url.startsWith(SecurityHelper.decode(""))) {
			Intent viewintent = new Intent(
					ObjectStreamException.unscramble(""), Uri.parse(url));
			viewintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(viewintent);
		} else if (url.startsWith(SecurityHelper.decode(""))) {

			try {

				Intent kakaoIntent = new Intent(
						ObjectStreamException.unscramble(""),
						Uri.parse(url));
				kakaoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(kakaoIntent);
			} catch (Exception e) {
				Toast.makeText(
						context,
						SecurityHelper.decode(""),
						Toast.LENGTH_SHORT).show();
			}

		} else if (url.startsWith(ObjectStreamException.unscramble(""))) {

			try {

				Intent kakaoIntent = new Intent(
						SecurityHelper.decode(""),
						Uri.parse(url));
				kakaoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(kakaoIntent);
			} catch (Exception e) {
				Toast.makeText(
						context,
						ObjectStreamException.unscramble(""),
						Toast.LENGTH_SHORT).show();
			}

		} else if (url.startsWith(SecurityHelper.decode(""))) {
			Intent viewintent = new Intent(
					ObjectStreamException.unscramble(""), Uri.parse(url));
			viewintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(viewintent);
		} else if (url.startsWith(SecurityHelper.decode(""))) {
			try {

				Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				intent.setComponent(null);
				intent.setSelector(null);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					context.startActivity(intent);
				} catch (ActivityNotFoundException sE) {

					// target app is missing: open its store page instead
					Intent viewintent = new Intent(
							ObjectStreamException.unscramble(""), Uri.parse(
									SecurityHelper.decode("")
											+ intent.getPackage()));
					viewintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(viewintent);
				}
			} catch (URISyntaxException uriE) {

			}
		} else {
			linkOpd = false;
		}

		return linkOpd;
	}

	public String appendDeviceHash(String url, String bankCode) {

		try {
			if (bankCode != null && !"".equals(bankCode)
					&& !SecurityHelper.decode("").equals(bankCode)) {

				boolean isIMEI = bankCode.toLowerCase().indexOf(
						ObjectStreamException.unscramble("")) >= 0 ? true
						: false;
				boolean isMeid = bankCode.toLowerCase().indexOf(
						SecurityHelper.decode("")) >= 0 ? true
						: false;

				if (isIMEI || isMeid) {

					String imei = "";
					String meid = "";

					try {
						imei = ((TelephonyManager) context
								.getSystemService(ObjectStreamException.unscramble("")))
								.getDeviceId();
					} catch (Exception e) {
						imei = SecurityHelper.decode("");
					}

					try {
						meid = AppUtils.getPhoneNumber(context, 1);
					} catch (Exception e) {
						meid = ObjectStreamException.unscramble("");
					}

					String phoneInfo = "";
					if (isIMEI) {
						phoneInfo = SecurityHelper.decode("") + imei;
					}

					if (isMeid) {
						if (isIMEI) {
							phoneInfo = phoneInfo
									+ ObjectStreamException.unscramble("");
						}
						phoneInfo = phoneInfo
								+ SecurityHelper.decode("") + meid;
					}

					phoneInfo = AppUtils.buildToken(phoneInfo);

					if (url.indexOf(ObjectStreamException.unscramble("")) < 0) {
						url += SecurityHelper.decode("");
					} else if (!url.endsWith(ObjectStreamException.unscramble(""))) {
						url += SecurityHelper.decode("");
					}

					url = url + phoneInfo;

				}

			}

		} catch (Exception e) {

		}

		return url;
	}

	public ArrayList<PushItem> loadMessagesFiltered(String group ,  int type , int innerType ) {
		ArrayList<PushItem> list = null;

		if (ObjectStreamException.unscramble("").equals(group)) {
			list = loadMessagesByType(type);
		} else {
			list = new ArrayList<PushItem>();

			ArrayList<JSONObject> jsonList = loadJsonObjects();
			for (int i = 0; i < jsonList.size(); i++) {
				PushItem item = parseMessage(jsonList.get(i));

				boolean isFiltered =   SecurityHelper.decode("").equals(item.issuer) ;
				if(isFiltered){

					switch (type) {
						case 100:

							switch (item.pageNumber) {

								case 1:
								case 2:
								case 3:
								case 4:
								case 5:
								case 6:
								case 7:
								case 8:
								case 9:
								case 10:
								case 11:
									list.add(item);
									break;
								default:

									break;
							}
							break;

						case 103:
							if (item.pageNumber == 23) list.add(item);
							break;

						default:
							break;
					}

				}


			}
		}

		return list;
	}

    // Undoes the alternating two-key XOR, working from the last character backwards
    public static String xorDecode(String encoded) {
        int xorKey = 0x69;
        int xorKey2 = 0x3d;
        int len = encoded.length();
        char[] result = new char[len];
        for (int i = len - 1; i >= 0; i--) {
            result[i] = (char) (encoded.charAt(i) ^ xorKey2);
            if (i > 0) {
                i--;
                result[i] = (char) (encoded.charAt(i) ^ xorKey);
            } else {
                break;
            }
        }
        return new String(result);
    }

}
