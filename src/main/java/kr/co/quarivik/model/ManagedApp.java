/*
 * Bean for one app the SDK manages, holding its package name, an int type code and when it was
 * registered. A nested Column class gives the column names that go with these fields.
 */
package kr.co.quarivik.model;

import java.util.Date;

/**
 * 광고 연동 및 유도를 관리하는 앱
 */
public class ManagedApp {
    private String packageName; // 패키지명
    private int managedAppType; // 앱 타입
    private Date createDttm; // 등록일시

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getManagedAppType() {
        return managedAppType;
    }

    public void setManagedAppType(int managedAppType) {
        this.managedAppType = managedAppType;
    }

    public Date getCreateDttm() {
        return createDttm;
    }

    public void setCreateDttm(Date createDttm) {
        this.createDttm = createDttm;
    }

    /**
     * 컬럼
     */
    public static class Column {
        /**
         * Each name holds the same text as the constant itself, the upper-case form of the
         * matching field.
         */
        public static String PACKAGE_NAME = "PACKAGE_NAME";
        public static String MANAGED_APP_TYPE = "MANAGED_APP_TYPE";
        public static String CREATE_DTTM = "CREATE_DTTM";
    }
}
