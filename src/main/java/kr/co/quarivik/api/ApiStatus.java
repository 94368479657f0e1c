/*
 * Status code strings for API responses, with a check for the success code.
 */
package kr.co.quarivik.api;

public class ApiStatus {
    public static final String SUCCESS = "0";
    
    public static final String APP_INTENAL_ERROR = "5";
    public static final String INVAILD_PARAMETER = "4";
    public static final String INVAILD_API_KEY = "3";
    
    public static final String INTERNAL_SERVER_ERROR = "1";
    
    /**
     * Returns false for null or for any code other than "0".
     */
    public static boolean isSuccess(String status) {
        if (SUCCESS.equals(status)) {
            return true;
        } else {
            return false;
        }
    }
}
