// Stand-in for the ad engine's marker interface of a start (splash) activity (outside code): the ad control core
// starts its delayed check when one is created.
package com.qq.e.base;

public interface IStart {}
