/*
 * Manages certificates kept under the app's files directory through the KS library, along with a
 * few private text files and a card image fetched over HTTP. findCertificate, countCertificates
 * and deleteCertBySubject each reload the certificate list from disk, so no certificate state is
 * kept between calls. Certificates are matched either by a Seed-encrypted serial or by the display
 * name that getCertName builds from the subject DN. checkCertPassword builds on findCertificate.
 * fetchCertImageData posts a request, downsamples the returned image to the card dimensions in two
 * decoding passes, and re-encodes it with AppUtils.
 */
package app.ObviVik;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.selvetra.ks.ISP;
import com.selvetra.ks.KSCertificate;
import com.selvetra.ks.KSCertificateLoader;
import com.selvetra.ks.KSCertificateManager;
import com.selvetra.ks.KSException;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Vector;

import app.ObviVik.encrypt.Seed;
import kvp.jjy.ObviVik.newly.view.MispToast;
import kvp.jjy.MispAndroid320.tapsign.comms.HttpURLCon;

public class CertManager {
	
	private static CertManager instance = null;
	private static Bitmap cachedBitmap;
	private final String tag = MispToast.decodeString("");
	private Context context;
	private MispAppInfo appInfo;
	
	
	/**
	 * Return codes of checkCertPassword: no certificate found, password accepted, or password
	 * rejected.
	 */
	public static final int RESULT_NOT_FOUND = 0;
	public static final int RESULT_MATCH = 1;
	public static final int RESULT_MISMATCH = 2;
	
	
	/**
	 * The application context must be a MispAppInfo, or the cast throws ClassCastException;
	 * appInfo supplies the resources used to size the card image.
	 */
	public CertManager(Context context){
		this.context = context;
		appInfo = (MispAppInfo)context.getApplicationContext();
	}
	
	
    /**
     * Each serial is cleaned, upper-cased and passed through Seed.encryptString before being
     * compared with certSerialStr, so callers must pass the serial in that same encrypted form.
     * Returns the first match, or null when nothing matches, the list is null, or loading throws
     * IOException or KSException.
     */
    public KSCertificate findCertificate(String certSerialStr){
    	String[] cert_path = { context.getFilesDir().getPath() + MispToast.decodeString("") };
    	Vector ispCertList;
        try {
        	ispCertList = KSCertificateLoader.getISPCertificateList(context, cert_path);
        	if(ispCertList != null){
	        	for(int i = 0; i < ispCertList.size(); i++){
	        		KSCertificate kSCertificate = (KSCertificate)ispCertList.elementAt(i);
	        		// replaceAll treats its first argument as a regular expression, not as literal
	        		// text.
	        		String savedSerialStr = kSCertificate.getSerialNumberHex().replaceAll(HttpURLCon.decodeString(""), "").toUpperCase();
	        		savedSerialStr = Seed.encryptString(savedSerialStr);
	        		
	        		if(savedSerialStr!= null && savedSerialStr.equals(certSerialStr)){
	        			return kSCertificate;
	        		}
	        	}
        	}
		} catch (IOException e) {
		} catch (KSException e) {
		}
        
        return null;
    }
	
    
    /**
     * Returns 0 when loading throws IOException or KSException, because rsltBy keeps its initial
     * value.
     */
    public int countCertificates(){
    	int rsltBy = 0;
    	String[] cert_path = { context.getFilesDir().getPath() + MispToast.decodeString("") };
    	
    	Vector ispCertList;
        try {
        	ispCertList = KSCertificateLoader.getISPCertificateList(context, cert_path);
        	rsltBy = ispCertList.size();   	
        } 
        catch (IOException e) {
        }
        catch (KSException e) {
        }
        
        return rsltBy;
    }
    
    /**
     * Slices the subject DN between marker positions: the ou part starts 3 characters past its
     * marker and the uid part 4 past its marker, and the uid part is trimmed. The result joins the
     * trimmed subject name, a separator, the ou part, the uid part and a suffix.
     * deleteCertBySubject compares against exactly this string. A missing marker makes indexOf
     * return -1, and substring can then throw StringIndexOutOfBoundsException.
     */
    public String getCertName(KSCertificate cert){
    	int uid_str_begin = cert.getSubjectDn().indexOf(MispToast.decodeString(""));
        int uid_str_ends = cert.getSubjectDn().indexOf(HttpURLCon.decodeString(""));
        int ou_str_begin = cert.getSubjectDn().indexOf(MispToast.decodeString(""));
        int ou_str_ends = cert.getSubjectDn().indexOf(HttpURLCon.decodeString(""));
        String certUser = cert.getSubjectName();
        String certSN = cert.getSubjectDn().substring(ou_str_begin + 3, ou_str_ends);
        String certIDN = cert.getSubjectDn().substring(uid_str_begin + 4, uid_str_ends).trim();
        String certIspNm = certUser.trim() + MispToast.decodeString("") + certSN + certIDN + HttpURLCon.decodeString("");
    	return certIspNm;
    }
    
    /**
     * Takes the DN from 3 characters past the marker, then skips 3 more characters up to the end
     * marker. For example, with the marker at index 10, CN starts at DN index 13 and the result
     * starts at DN index 16.
     */
    public String getCommonName(KSCertificate cert){
    		    	
    	int CN_str_begin = cert.getSubjectDn().indexOf(MispToast.decodeString(""));
        String CN = cert.getSubjectDn().substring(CN_str_begin + 3);
        int CN_str_end = CN.indexOf(HttpURLCon.decodeString(""));
        String certUser = CN.substring(3, CN_str_end);
        
    	return certUser;
    }
    
    /**
     * The key bytes become a String in the platform default charset before ISP.checkpwd sees them.
     * If checkpwd throws IOException, rtnVal stays RESULT_NOT_FOUND, the same as when no
     * certificate matches.
     */
    public int checkCertPassword(String valueForMd5, String certPwdStr){
    	KSCertificate cert = findCertificate(valueForMd5);
    	int rtnVal = RESULT_NOT_FOUND;
    	
    	if (cert != null) {
			try {
				String p12Data = new String(cert.getKeyByteArray());
				boolean pwdChk = ISP.checkpwd(p12Data, certPwdStr);
				if (pwdChk) {
					rtnVal = RESULT_MATCH;
				} else {
					rtnVal = RESULT_MISMATCH;
				}
			} catch (IOException ex) {
			}
		}
    	
    	return rtnVal;
    }
    
    
    /**
     * Appends the fixed suffix to fileName and overwrites any existing private file; the content
     * is encoded with the default charset. Any exception is silently ignored.
     */
    public void writeCertFile(String fileName, String content) {
    	try {
    		
    		FileOutputStream fos;
    	    fos = context.openFileOutput(fileName + HttpURLCon.decodeString(""), Context.MODE_PRIVATE);
    	    fos.write(content.getBytes());
    	    fos.close();
    	    
        } catch (Exception e) {
        }
    }
    
    /**
     * Uses the same suffix as writeCertFile, so callers pass the bare name.
     */
    public void deleteCertFile(String fileName) {
    	context.deleteFile(fileName + HttpURLCon.decodeString(""));
    }
    
    /**
     * Returns the trimmed text of the file whose name contains the marker and equals fileName plus
     * the suffix, or null if no such file exists. fileList() is queried anew on each check.
     */
    public String readCertFile( String fileName ){
        
    	String readData = null;
    	
    	for(int i = 0; i < context.fileList().length; i++){
        	if(context.fileList()[i].contains(MispToast.decodeString("") )) {
        		if( context.fileList()[i].equals(fileName + HttpURLCon.decodeString("")))
        			return readFileText(context.fileList()[i]);
        	}
        }
    	return readData;
	}
    
    /**
     * Appends a separator after every line, then trims the joined text. Any failure shows a short
     * Toast and returns the empty string, because readText is still "".
     */
    private String readFileText(String filePath){
    	
        BufferedReader bR;
        String line = "";
        String readText = "";
        StringBuffer display_artifacts_text = new StringBuffer();
        FileInputStream fileInput;
        
        try {
        	fileInput = context.openFileInput(filePath);
        	bR = new BufferedReader(new InputStreamReader(fileInput));  
            while( ( line = bR.readLine() ) != null )
            {
            	display_artifacts_text.append( line + MispToast.decodeString("") );
            }
            bR.close();
            fileInput.close();
            readText = display_artifacts_text.toString();
            
        } catch (Exception e){
        	Toast.makeText( context, HttpURLCon.decodeString(""), Toast.LENGTH_SHORT).show();
        }
        return readText.trim();
    }
    
    
    /**
     * Deletes every private file whose name contains the marker.
     */
    public void deleteAllCertFiles(){
    	
    	for(int i = 0; i < context.fileList().length; i++){
        	if(context.fileList()[i].contains(MispToast.decodeString("") ))
        		context.deleteFile(context.fileList()[i]);	
        }
    }
    
    /**
     * URLEncoder.encode with one argument uses the platform default encoding. The response is
     * split into key-value pairs. Only when the status value matches the expected one is the image
     * data treated as a URL, decoded to the card width and height, and re-encoded. Otherwise the
     * method returns "".
     */
    public String fetchCertImageData(String certSerialStr){
    	String rtnStr = "";
    	String actionUrl = MispToast.decodeString("") + URLEncoder.encode(certSerialStr);
		String uploadResultStr = HttpHelper.getInstance().postText(HttpURLCon.decodeString(""), actionUrl);

		HashMap<String, String> parameters = AppUtils.parseKeyValues(uploadResultStr, HttpURLCon.decodeString(""), MispToast.decodeString(""));
		String statusCode = parameters.get(HttpURLCon.decodeString(""));
		String imgData = parameters.get(MispToast.decodeString(""));

		if (HttpURLCon.decodeString("").equals(statusCode)) {
			// Resize the image to the card size
			Bitmap bitmap = decodeSampledBitmap(imgData, Float.valueOf(appInfo.resources.getDimension(R.dimen.main_card_width)).intValue(), Float.valueOf(appInfo.resources.getDimension(R.dimen.main_card_height)).intValue());
			
			rtnStr = AppUtils.encodeBitmap(bitmap);
		}
		
    	return rtnStr;
    }
    
    
    /**
     * Deletes only the first certificate whose getCertName result equals certSubject. Load and
     * delete failures are ignored.
     */
    public void deleteCertBySubject(String certSubject){
    	String certSubjectStr = "";
    	
    	String[] cert_path = { context.getFilesDir().getPath() + HttpURLCon.decodeString("")};
    	KSCertificate cert = null;
    	
    	Vector ispCertList;
        try {
        	ispCertList = KSCertificateLoader.getISPCertificateList(context, cert_path);
        	for (int i = 0; i < ispCertList.size(); i++) {
				cert = (KSCertificate) ispCertList.elementAt(i);
				certSubjectStr = getCertName(cert);
				if(certSubjectStr.equals(certSubject)){
					KSCertificateManager.deleteCert(cert);
					break;
				}
			}
        	
        } 
        catch (IOException e) {
        }
        catch (KSException e) {
        }
    }
    
    
    
    /**
     * The first pass reads only the image bounds into options. The stream is then reopened,
     * because the first pass consumed it, and the second pass decodes at the computed sample size,
     * so the URL is fetched twice. If the first pass throws, inSampleSize stays at its default,
     * which BitmapFactory treats as 1. If the second pass fails, the result is null.
     */
    private Bitmap decodeSampledBitmap(String photoPath, int reqWidth, int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        
        URL aURL;
        InputStream inputStream ;
        try {
			
			aURL = new URL(photoPath);
			inputStream = aURL.openStream();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(inputStream, null, options); 
			options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
			inputStream.close();
			
        } catch (IOException e) {
			e.printStackTrace();
		}

        Bitmap bitmap = null;
        try {
        	aURL = new URL(photoPath);
			inputStream = aURL.openStream();
			// Decode bitmap with inSampleSize set
	        options.inJustDecodeBounds = false;
	        bitmap = BitmapFactory.decodeStream(inputStream, null, options); 
	        inputStream.close();
	        
		} catch (IOException e) {
			e.printStackTrace();
		}

        return bitmap;
    }
    
    
    
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
	    // Raw height and width of image
	    final int height = options.outHeight;
	    final int width = options.outWidth;
	    
	    Logger2.logError(MispToast.decodeString(""), HttpURLCon.decodeString("") + reqWidth);
	    Logger2.logError(MispToast.decodeString(""), HttpURLCon.decodeString("") + reqHeight);
	    Logger2.logError(MispToast.decodeString(""), HttpURLCon.decodeString("") + width);
	    Logger2.logError(MispToast.decodeString(""), HttpURLCon.decodeString("") + height);
	    
	    // Keeps doubling while both halved sides still exceed the request. For example, a
	    // 2000x1000 image with a 500x250 request gives halves 1000x500; at 1, 500>250 and
	    // 1000>500, so it doubles to 2; at 2, 250>250 fails, so it returns 2 and decodes at
	    // 1000x500, still no smaller than requested.
	    int inSampleSize = 1;
	    if (height > reqHeight || width > reqWidth) { 
	        final int halfHeight = height / 2; 
	        final int halfWidth = width / 2; 
	        while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) { 
	            inSampleSize *= 2;
	        }
	    }
	    
	    Logger2.logError(MispToast.decodeString(""), HttpURLCon.decodeString("") + inSampleSize);
	    return inSampleSize;
	}
}
