// Stand-in for the ad engine's marker interface of an activity that counts as outside the app (outside code): the ad
// control core leaves the engine's foreground state alone for it.
package com.qq.e.base;

public interface IOutApp {}
