package app.ads.control.core.base;

import app.startup.core.base.manager.BaseManager;

/**
 * 每个子类一个实例（同 BaseManager）
 */
public class EventBase extends BaseManager {
}
