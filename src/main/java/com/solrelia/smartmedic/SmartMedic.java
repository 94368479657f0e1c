/*
 * Prepares the native engine by copying data files from a package-specific location into the app's
 * files directory, falling back to a bundled resource and archive, then loading a versioned native
 * library through SmartMedicJni. init is the entry point: it holds a shared lock, runs
 * syncFilesDefault or syncFiles (chosen by useLegacyLayout), checks integrity, and escalates
 * through a forced recopy and then extractResource plus migrateFiles before giving up with an
 * exception. The sync methods, extractResource, extractAndLoad and migrateFiles all build paths
 * from the files directory and the updater's version string, so every step depends on getUpdater
 * returning a consistent version.
 */
package com.solrelia.smartmedic;

import android.content.Context;
import android.util.Log;

import com.dalleria.mvaccine.crypto.CryptoException;
import com.dalleria.mvaccine.crypto.RsaPublicKey;
import com.solrelia.smartmedic.core.Constants;
import com.solrelia.smartmedic.core.SmartMedicJni;
import com.solrelia.smartmedic.core.SmartMedicScannerImpl;
import com.solrelia.smartmedic.core.SmartMedicUpdaterImpl;
import com.solrelia.smartmedic.core.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.locks.ReentrantLock;


public final class SmartMedic {

    /**
     * Appended to the files directory path by extractResource and extractAndLoad; empty by
     * default, so results land directly in the files directory.
     */
    static String dirSuffix = "";
    /**
     * Prefix for the classpath resource name in extractResource; assetPrefix plays the same role
     * in extractAndLoad.
     */
    static String resourcePrefix = "";
    static String assetPrefix = "";
    
    public static boolean ready = false;
    
    /**
     * When true, init uses syncFilesDefault, which loads the library even if one is already
     * loaded; otherwise syncFiles, which skips loading once SmartMedicJni.loaded is set.
     */
    public static boolean useLegacyLayout = true;
    
    /**
     * Static lock shared by all init calls, so only one sync-and-verify sequence runs at a time
     * per process.
     */
    static ReentrantLock lock = new ReentrantLock(); 
    
    // Copies the data files into the files directory; an update newer than the local version forces a fresh copy.
    public static void syncFiles(Context context, boolean update) {
    	// Source and destination names are paired by index: extractedFiles[i] is copied to
    	// outputFiles[i], so both arrays must keep the same length and order.
    	String[] extractedFiles = {CryptoException.decode(""), RsaPublicKey.decode(""), CryptoException.decode(""), RsaPublicKey.decode(""), 
      		   CryptoException.decode(""),RsaPublicKey.decode(""),CryptoException.decode("")} ;
      String[] outputFiles = {RsaPublicKey.decode(""), CryptoException.decode(""), RsaPublicKey.decode(""), CryptoException.decode(""), 
      		   RsaPublicKey.decode(""), CryptoException.decode(""),RsaPublicKey.decode("")};
      boolean extract = update;
      
      String basePath = context.getFilesDir().getAbsolutePath() + "";
      // The version comparison only runs once the first output file exists, that is, after an
      // earlier copy; on a first run extract keeps the caller's value.
      if (new File(basePath + outputFiles[0]).exists()) {
      	VLog.log(CryptoException.decode(""), RsaPublicKey.decode(""));
      	String localVersion = getUpdater(context).getVersion();
      	localVersion = localVersion.replaceAll(CryptoException.decode(""), "");
      	String rsUpdateFn = RsaPublicKey.decode("") + context.getPackageName() + CryptoException.decode("");
      	File rsFile = new File(rsUpdateFn);
      	if (rsFile.exists()) {
      		String updatedata = Util.loadProperty(context, rsUpdateFn, RsaPublicKey.decode(""));
      		updatedata = updatedata.replaceAll(CryptoException.decode(""), "");
      		VLog.log(RsaPublicKey.decode(""), CryptoException.decode("")+updatedata+ RsaPublicKey.decode("")+localVersion);
      		// Both strings must parse as integers after the replaceAll cleanup; a non-numeric
      		// value throws NumberFormatException out of the method. Example: update value 12
      		// against local 10 sets extract, so every output file below is deleted and copied
      		// again.
      		int versionNum = Integer.parseInt(updatedata);
      		int localVer = Integer.parseInt(localVersion);
      		if (versionNum > localVer) extract = true;
      	}
      }
      File outdir = new File(context.getFilesDir().getAbsolutePath());
      if (!outdir.exists()) {
      	outdir.mkdirs();
      }

      boolean hasDat = false;
      for (int i = 0; i < extractedFiles.length; i++) {
      	// Each source file lives under a path built from the package name; a missing source with a
      	// missing output sets hasDat, which triggers the bundled-resource fallback after the loop.
      	File rsFile = new File(CryptoException.decode("") + context.getPackageName() + RsaPublicKey.decode("") + extractedFiles[i]);
      	File outfile = new File(basePath + outputFiles[i]);
      	if (extract) {
      		outfile.delete();
      	}
      	if (!outfile.exists()){
      		if (rsFile.exists()) {
      			FileInputStream in = null;
      			FileOutputStream out;
      			try {
      				in = new FileInputStream(rsFile);
      				// Append mode has no effect here because the copy only runs when the output
      				// file does not exist yet.
      				out = new FileOutputStream(outfile, true);
      			} catch (IOException e) {
      				out = null;
      			}
      			try {
      				// copyStream closes both streams itself; the closeQuietly calls in finally
      				// cover the case where the copy stops early.
      				copyStream(in, out);
      			} catch (IOException e) {
      				e.printStackTrace();

      			} finally {
      				CompressionUtil.closeQuietly(in);
      				CompressionUtil.closeQuietly(out);
      			}

      		} else {
      			hasDat = true;
      		}
      	}
      }

      File rsFile = new File(CryptoException.decode("") + context.getPackageName() + RsaPublicKey.decode("") + CryptoException.decode(""));
      // The library file name embeds the updater's version, so a new version gets a new file and
      // an old copy is not reused.
      File outfile = new File(basePath + RsaPublicKey.decode("") + getUpdater(context).getVersion() + CryptoException.decode(""));
      if (extract) {
      	outfile.delete();
      }

      if (!outfile.exists() && rsFile.exists()) {
      	FileInputStream in = null;
      	FileOutputStream out = null;
      	try {
      		in = new FileInputStream(rsFile);
      		out = new FileOutputStream(outfile, false);
      	} catch (IOException e) {
      	}
      	try {
      		copyStream(in, out);
      	} catch (IOException e) {
      		e.printStackTrace();
      	} finally {
      		CompressionUtil.closeQuietly(in);
      		CompressionUtil.closeQuietly(out);
      	}
      } else if (!outfile.exists() && !rsFile.exists()) {
      	hasDat = true;
      }
      // Any missing source-and-output pair sends the method to the packaged resource and archive
      // instead.
      if (hasDat) {
      	extractResource(context, RsaPublicKey.decode(""));
      	migrateFiles(context);
      }

      // Loads only when no library is loaded yet, which makes repeated calls cheap after the first
      // success.
      if (!SmartMedicJni.loaded && outfile.exists()) SmartMedicJni.loadLibrary(outfile.getAbsolutePath());
    }
    
    // Same as syncFiles, but always loads the data file when it exists.
    public static void syncFilesDefault(Context context, boolean update) {
    	String[] extractedFiles = {CryptoException.decode(""), RsaPublicKey.decode(""), CryptoException.decode(""), RsaPublicKey.decode(""), 
    		   CryptoException.decode(""),RsaPublicKey.decode(""),CryptoException.decode("")} ;
    	String[] outputFiles = {RsaPublicKey.decode(""), CryptoException.decode(""), RsaPublicKey.decode(""), CryptoException.decode(""), 
    		   RsaPublicKey.decode(""), CryptoException.decode(""),RsaPublicKey.decode("")};
    	boolean extract = update;
    	
    	String basePath = context.getFilesDir().getAbsolutePath() + "";
    	// Like syncFiles, the version check needs the first output file, but here it is also gated
    	// on the package-specific path itself existing rather than the update file.
    	if (new File(basePath + outputFiles[0]).exists()) {
    		VLog.log(CryptoException.decode(""), RsaPublicKey.decode(""));
    		String rsUpdateFn = RsaPublicKey.decode("") + context.getPackageName() + CryptoException.decode("");
    		File rsFile = new File(CryptoException.decode("") + context.getPackageName() + RsaPublicKey.decode(""));
    		if (rsFile.exists()) {
    		  String localVersion = getUpdater(context).getVersion();
    			localVersion = localVersion.replaceAll(CryptoException.decode(""), "");
    			String updatedata = Util.loadProperty(context, rsUpdateFn, RsaPublicKey.decode(""));
    			updatedata = updatedata.replaceAll(CryptoException.decode(""), "");
    			VLog.log(RsaPublicKey.decode(""), CryptoException.decode("")+updatedata+ RsaPublicKey.decode("")+localVersion);
    			int versionNum = Integer.parseInt(updatedata);
    			int localVer = Integer.parseInt(localVersion);
    			if (versionNum > localVer) extract = true;
    		}
    	}
    	File outdir = new File(context.getFilesDir().getAbsolutePath());
    	if (!outdir.exists()) {
    		outdir.mkdirs();
    	}
    	
    	boolean hasDat = false;
    	for (int i = 0; i < extractedFiles.length; i++) {
    		File rsFile = new File(CryptoException.decode("") + context.getPackageName() + RsaPublicKey.decode("") + extractedFiles[i]);
    		File outfile = new File(basePath + outputFiles[i]);
    		if (extract) {
    			outfile.delete();
    		}
    		if (!outfile.exists()){
    			if (rsFile.exists()) {
    			    FileInputStream in = null;
    			    FileOutputStream out;
    			    try {
    				      in = new FileInputStream(rsFile);
    				      out = new FileOutputStream(outfile, true); 
    			    } catch (IOException e) {
    			    	out = null;
    			    }
    			    try {
    				copyStream(in, out);
    			    } catch (IOException e) {
    			    	e.printStackTrace();
    			    	
    				} finally {
    					// Streams are closed by hand here; because copyStream already closed them,
    					// these closes normally act on closed streams.
    					if(in!=null)
    						try {
    							in.close();
    						} catch (IOException e) {
    							e.printStackTrace();
    						}
    					if(out!=null)
							try {
								out.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
    				}
    			   
    			} else {
    				hasDat = true;
    			}
    		}
    	}

    	File rsFile = new File(CryptoException.decode("") + context.getPackageName() + RsaPublicKey.decode("") + CryptoException.decode(""));
    	File outfile = new File(basePath + RsaPublicKey.decode("") + getUpdater(context).getVersion() + CryptoException.decode(""));
    	if (extract) {
    		outfile.delete();
    	}
    	
    	if (!outfile.exists() && rsFile.exists()) {
    		FileInputStream in = null;
    		FileOutputStream out = null;
    		try {
    			  in = new FileInputStream(rsFile);
    			  out = new FileOutputStream(outfile, false);
    		} catch (IOException e) {
    		}
    		try {
				  copyStream(in, out);
    		} catch (IOException e) {
    			e.printStackTrace();
				} finally {
					CompressionUtil.closeQuietly(in);
					CompressionUtil.closeQuietly(out);
				}
			    
    	} else if (!outfile.exists() && !rsFile.exists()) {
    		hasDat = true;
    	}
    	if (hasDat) {
    		extractResource(context, RsaPublicKey.decode(""));
    		migrateFiles(context);
    	}

    	// Unlike syncFiles, this loads whenever the versioned file exists, regardless of
    	// SmartMedicJni.loaded.
    	if (outfile.exists()) SmartMedicJni.loadLibrary(outfile.getAbsolutePath());	       
    }
    
    // Writes the bundled resource to the files directory unless it is already there.
    public static void extractResource(Context context, String name) {
        String resultPath = context.getFilesDir().getAbsolutePath() + dirSuffix;
        File resultDir = new File(resultPath);
        if (!resultDir.exists()) {
            resultDir.mkdirs();
        }
        String resultFileName = resultPath + name;
        
        File result = new File(resultFileName);
        // An existing file is never overwritten, so a changed bundled resource only takes effect
        // after the old file is removed, as migrateFiles does with its archive.
        if (result.exists()) return;
        // Reads from the classpath through SmartMedicScannerImpl's class loader; a missing
        // resource makes the method return without creating a file.
        InputStream in = SmartMedicScannerImpl.class.getResourceAsStream(resourcePrefix + name);
        if (in == null) return;

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(result);

            // Copies in 4096-byte chunks until read returns -1 at end of stream.
            byte buf[] = new byte[4096];
            int len = in.read(buf, 0, buf.length);
            while (len > 0) {
                out.write(buf, 0, len);
                len = in.read(buf, 0, buf.length);
            }
            out.flush();
        } catch (Exception e) {
        	e.printStackTrace();
		} finally {
        	try {
        		if (in != null) in.close();
        		if (out != null) out.close();
		    } catch (IOException e) {
			e.printStackTrace();
		    }
        }
    }
    

    /**
     * Copies the whole input to the output with a 40 KiB buffer, then flushes and closes both
     * streams, so callers must not reuse either stream afterwards.
     */
    public static void copyStream(InputStream in, OutputStream out) throws IOException{

    	byte buf[] = new byte[1024*40];
		int r = 0;
		while((r=in.read(buf)) != -1){
			out.write(buf,0,r);
		}

    	out.flush();
	    out.close();
	    in.close();
	    
    }
 
    public static void init(Context context) throws Exception {
        try{
            // The first pass passes false, so files are only recopied when missing or when the
            // update version is newer than the local one.
            lock.lock();
            if (Constants.debug) Log.d(RsaPublicKey.decode(""), CryptoException.decode("")+useLegacyLayout);
            if (useLegacyLayout) syncFilesDefault(context, false);
            else syncFiles(context, false);
            if (Constants.debug) Log.d(RsaPublicKey.decode(""), CryptoException.decode(""));
            boolean integrityOk = CheckIntegrity.verifyIntegrity(context, getUpdater(context).getVersion(), useLegacyLayout);
            if (Constants.debug) Log.d(RsaPublicKey.decode(""), CryptoException.decode(""));
            // A failed integrity check or a library that did not load escalates to a forced recopy
            // (true deletes every output first).
            if (!integrityOk || !SmartMedicJni.loaded) {
            	if (Constants.debug) Log.d(RsaPublicKey.decode(""), CryptoException.decode(""));
            	if (useLegacyLayout) syncFilesDefault(context, true);
            	else syncFiles(context, true);
            	// If the forced recopy still fails verification, the bundled resource and archive
            	// are tried as a last step before giving up.
            	if (!CheckIntegrity.verifyIntegrity(context, getUpdater(context).getVersion(), useLegacyLayout)) {
            		if (Constants.debug) Log.d(RsaPublicKey.decode(""), CryptoException.decode(""));
                	extractResource(context, RsaPublicKey.decode(""));
                	migrateFiles(context);
                    if (!CheckIntegrity.verifyIntegrity(context, getUpdater(context).getVersion(), useLegacyLayout)) {
                        // the catch below releases the lock
                        throw new Exception(CryptoException.decode(""));
                    }            	   	
            	}
            }
            if (Constants.debug) Log.d(RsaPublicKey.decode(""), CryptoException.decode(""));
        } catch(Exception e){
            // The lock is released before rethrowing so a failed init does not block later calls;
            // the success path releases it after the try.
            lock.unlock();
            e.printStackTrace();
            throw e;
        }
        lock.unlock();
    }
    
    // Writes the named resource to a versioned file and loads it.
    public static void extractAndLoad(Context context, String name) throws Exception{
        InputStream in  = null;
        FileOutputStream out = null;
        String resultPath = context.getFilesDir().getAbsolutePath() + dirSuffix;
        // The result name combines the resource name and the updater version, so each version is
        // extracted once and reused on later calls.
        String resultFileName = resultPath + name + CryptoException.decode("") + SmartMedic.getUpdater(context).getVersion() + RsaPublicKey.decode("");
        File result = new File(resultFileName);
        if (!result.exists()) {
        	try {
        	    in = SmartMedicScannerImpl.class.getResourceAsStream(assetPrefix + name);
        			
        	    out = new FileOutputStream(result);

        	    byte buf[] = new byte[4096];
        	    int len = in.read(buf, 0, buf.length);
        	    while (len > 0) {
        		out.write(buf, 0, len);
        		len = in.read(buf, 0, buf.length);
        	    }
        	    out.flush();
        	} catch (Exception e) {
        		e.printStackTrace(System.out);
        		throw e;
        	} finally {
        	    try {
        		if (in != null) in.close();
        		if (out != null) out.close();
        	    } catch (IOException e) {
        			e.printStackTrace();
        	    }
        	}
        }
        if (Constants.debug) System.out.println(CryptoException.decode("") + result.exists());
        // Loads unconditionally, even when a library is already loaded.
        SmartMedicJni.loadLibrary(result.getAbsolutePath());
    }
    
    /**
     * 압축 파일을 files 디렉터리에 풀고, 데이터 파일을 복사해 로드한다.
     * @param context Context.
     */
    public static void migrateFiles(Context context) {
    	String files = context.getFilesDir().getAbsolutePath() + "";
    	final File legacy = new File(files + RsaPublicKey.decode(""));
    	File output = new File(context.getFilesDir().getAbsolutePath());
    	CompressionUtil util = new CompressionUtil();
    	FileInputStream fis = null;
    	try {
    		// The archive is unpacked into the files directory by CompressionUtil.copy; a missing
    		// archive is only printed and the method continues.
    		fis = new FileInputStream(legacy);
    		util.copy(new FileInputStream(legacy), output);
    	} catch (FileNotFoundException e) {
    		e.printStackTrace();
    	} catch (IOException e) {
    		e.printStackTrace();
    	} finally {
    		Util.closeStream(fis);
    	}
    	// The archive is deleted whether or not unpacking succeeded, so extractResource will write
    	// it again on its next call.
    	legacy.delete();
    	
    	getUpdater(context).getVersion();
    	final String src = files + CryptoException.decode("");
		final String dest = files + RsaPublicKey.decode("") + getUpdater(context).getVersion() + CryptoException.decode("");
		
        File in = new File(src);
        File target = new File(dest);
        // The versioned target is always deleted first, so every call recopies the data file from
        // the freshly unpacked source.
        if (target.exists()) target.delete();
    	
        if (!target.exists() && in.exists()) {
        	FileInputStream fin = null;
        	FileOutputStream fout = null;
        	try {
				fin = new FileInputStream(in);
				fout = new FileOutputStream(target, false);
			} catch (IOException e1) {
			}
        	try {
				copyStream(fin, fout);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				CompressionUtil.closeQuietly(fin);
				CompressionUtil.closeQuietly(fout);
			}
        } 
        // Loads the versioned file whenever it exists, without checking SmartMedicJni.loaded.
        if (target.exists()) SmartMedicJni.loadLibrary(target.getAbsolutePath());
    }

    /**
     * Returns a new scanner instance on every call; nothing is cached here.
     */
    public static SmartMedicScanner getScanner(Context context) {
        return new SmartMedicScannerImpl(context);
    }

    /**
     * A new updater is created on each call, so every getVersion call in this class uses a fresh
     * instance.
     */
    public static SmartMedicUpdater getUpdater(Context context) {
       
        return new SmartMedicUpdaterImpl(context);
    }

    public static String label = "";
}
