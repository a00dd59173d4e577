package app.data.base.common.model.core;

/**
 * 数据模块的服务接口（无成员）
 */
public interface DataService {
}
