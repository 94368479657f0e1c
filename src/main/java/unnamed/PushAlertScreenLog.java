package unnamed;

/** Analytics log "PushAlertScreenLog". */
public final class PushAlertScreenLog {
    public static final PushAlertScreenLog INSTANCE = new PushAlertScreenLog();

    private PushAlertScreenLog() {
    }

    @Override
    public String toString() {
        return "PushAlertScreenLog";
    }
}
