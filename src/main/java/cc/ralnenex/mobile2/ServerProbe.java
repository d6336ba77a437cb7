package cc.ralnenex.mobile2;

/**
 * One GPS helper server (host and type NTP_SERVER, SUPL_HOST or XTRA_SERVER) and its probe
 * results; ServerProbeUtils probes it.
 */
public class ServerProbe {
    final GpsconfActivity activity;
    public String host;
    public String type;
    public int attempts;
    public boolean reachable;
    public int totalTime;
    public int successCount;

    ServerProbe(GpsconfActivity activity) {
        this.activity = activity;
    }
}
