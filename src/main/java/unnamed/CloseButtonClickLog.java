package unnamed;

/** Analytics log "CloseButtonClickLog". */
public final class CloseButtonClickLog {
    public static final CloseButtonClickLog INSTANCE = new CloseButtonClickLog();

    private CloseButtonClickLog() {
    }

    @Override
    public String toString() {
        return "CloseButtonClickLog";
    }
}
