/*
 * Holds one static boolean flag, which stays false until some caller sets it.
 */
package util;

/**
 * 监控模块的调试日志开关，默认关闭。
 */
public final class ResultUtils {
    public static boolean logEnabled;
}
