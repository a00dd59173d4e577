/*
 * Contract for showing an exit dialog and for setting an exit flag.
 */
package app.bootstrap;

/**
 * 退出服务
 */
public interface ExitService {
    void showExitDialog();

    void setExitFlag(boolean flag);
}
