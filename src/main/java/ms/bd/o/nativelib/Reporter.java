package ms.bd.o.nativelib;

/**
 * 原生库提取过程的报告对象
 */
public interface Reporter {
}
