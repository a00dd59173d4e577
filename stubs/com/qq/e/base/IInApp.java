// Stand-in for the ad engine's marker interface of an activity that counts as inside the app (outside code): the ad
// control core sets the engine to the foreground for it.
package com.qq.e.base;

public interface IInApp {}
