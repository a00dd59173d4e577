// Stand-in for the ad engine's marker interface of its game activity (outside code): the ad control core treats an
// activity that implements it as the current one.
package com.qq.e.base;

public interface IBase {}
