package kr.co.quarivik.sdk;

/**
 * ear!ing 라이브러리 설정 Wrapper
 *
 * @see android.content.Context
 */
public final class QuarivikConfiguration {

    private int notificationId;
    private int notificationSmallIcon;
    private int notificationLargeIcon;
    private int notificationLayout;
    private String userIdentifier;
    private String appId;
    private boolean debugMode;

    /**
     * Gender values for Quarivik.setUserGender, which stores whatever string it gets without
     * checking it against these.
     */
    public static final String USER_GENDER_MALE = "Male";
    public static final String USER_GENDER_FEMALE = "Female";

    /**
     * ear!ing 라이브러리 Configurator
     *
     * @see QuarivikConfiguration
     */
    public static class Builder {

        /**
         * 광고 서버 연동을 위한 Quarivik API Key
         */
        private String appId;

        /**
         * 광고 실행 상태 노티피케이션 ID. <br>
         * (가급적 호스트 앱과 동일한 아이콘 사용 추천.)
         */
        private int notificationId, notificationSmallIcon, notificationLargeIcon, notificationLayout;

        /**
         * Optional:
         * <b>사용자 식별자</b>를 설정한다.
         */
        private String userIdentifier;
        // debug 변수를 통해서 개발 모드에 따른 log 제어
        private boolean debugMode;

        /**
         * @param appId                ear!ing API Key
         * @param notificationId       notification ID
         * @param notificationIconResId notification Icon Resource ID
         */
        public Builder(String appId, int notificationId, int notificationIconResId) {
            // The large icon defaults to -1 until setNotificationLargeIcon is called.
            // notificationLayout is left at 0.
            this.notificationLargeIcon = -1;
            this.notificationSmallIcon = notificationIconResId;
            this.appId = appId;
            this.notificationId = notificationId;
        }

        public Builder setNotificationSmallIcon(int notificationIconResId) {
            this.notificationSmallIcon = notificationIconResId;
            return this;
        }

        public Builder setNotificationLayout(int notificationLayout) {
            this.notificationLayout = notificationLayout;
            return this;
        }

        public Builder setNotificationLargeIcon(int notificationIconResId) {
            this.notificationLargeIcon = notificationIconResId;
            return this;
        }

        /**
         * 사용자 식별자를 설정하려면 이 메소드를 이용하세요.
         *
         * @param identifier 사용자 식별자
         * @return 변경 정보가 반영된 Configurator
         */
        public Builder setUserIdentifier(String identifier) {
            this.userIdentifier = identifier;
            return this;
        }

        /**
         * debugMode 설정 변수
         */
        public Builder setDebug(boolean debug) {
            this.debugMode = debug;
            return this;
        }

        /**
         * ear!ing 라이브러리 설정값 생성 기능
         *
         * @return ear!ing 설정 객체
         */
        public QuarivikConfiguration build() {
            // Each call returns a new configuration, so one builder can produce several.
            return new QuarivikConfiguration(this);
        }
    }

    /**
     * Every builder field is copied, so later setter calls on the Builder do not change a built
     * configuration.
     */
    private QuarivikConfiguration(Builder builder) {
        this.appId = builder.appId;
        this.notificationId = builder.notificationId;
        this.notificationSmallIcon = builder.notificationSmallIcon;
        this.notificationLargeIcon = builder.notificationLargeIcon;
        this.userIdentifier = builder.userIdentifier;
        this.debugMode = builder.debugMode;
        this.notificationLayout = builder.notificationLayout;
    }

    public final String getAppId() {
        return appId;
    }

    public final int getNotificationId() {
        return notificationId;
    }

    public final int getNotificationLayout() {
        return notificationLayout;
    }

    public final int getNotificationSmallIcon() {
        return notificationSmallIcon;
    }

    public final int getNotificationLargeIcon() {
        return notificationLargeIcon;
    }

    public final String getUserIdentifier() {
        return userIdentifier;
    }


    public final boolean isDebugMode() {
        return debugMode;
    }

    @Override
    public final String toString() {
        // The string includes appId and userIdentifier, and Quarivik.init logs it at debug level.
        return "QuarivikConfiguration{" +
                "_notificationId=" + notificationId +
                ", notificationSmallIcon=" + notificationSmallIcon +
                ", notificationLargeIcon=" + notificationLargeIcon +
                ", notificationLayout=" + notificationLayout +
                ", _userIdentifier='" + userIdentifier + '\'' +
                ", appId='" + appId + '\'' +
                ", _debugMode=" + debugMode +
                '}';
    }
}
