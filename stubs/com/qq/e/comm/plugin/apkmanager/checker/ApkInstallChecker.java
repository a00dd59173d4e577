// Stand-in for the ad-network core's install check under the package name checker (outside code).
package com.qq.e.comm.plugin.apkmanager.checker;

public class ApkInstallChecker extends com.qq.e.comm.plugin.apkmanager.util.ApkInstallChecker {
}
