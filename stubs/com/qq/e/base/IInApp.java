// Stand-in: marker interface of an outside ad core (com.qq.e.base).
package com.qq.e.base;

public interface IInApp {}
