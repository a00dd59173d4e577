package com.qq.e.base;

public interface IBase {}
