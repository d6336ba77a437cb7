package li.xiangyang.android.blebus;

/**
 * Where BleBus writes its log lines; the host decides what each level does.
 */
public interface ILogger {
    void error(Object msg);

    void debug(Object msg);

    void info(Object msg);

    void warn(Object msg);
}
